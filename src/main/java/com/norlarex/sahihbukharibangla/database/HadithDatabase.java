/*
 * An SQLiteOpenHelper over hadith.db at schema version 1. The first open runs every statement of
 * the hadith.sql asset, and after that the getters return raw cursors that the caller must close.
 * The hadith queries share one column list joined with the chapter name. Each toggle takes the
 * flag's current value and writes its opposite; the bookmark toggle then recomputes the chapter's
 * flag from that chapter's hadiths.
 */
package com.norlarex.sahihbukharibangla.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The chapters and their hadiths, created from the SQL file shipped in the assets. A chapter is
 * bookmarked while any of its hadiths is.
 */
public class HadithDatabase extends SQLiteOpenHelper {
    /**
     * The shared select for the hadith getters; callers append their own WHERE and ORDER BY, and
     * the name column is the chapter name that ChapterHadithListFragment reads.
     */
    private static final String HADITH_ROWS = "SELECT h._id, h.chapter_id, h.content, h.favorite, h.bookmark, c.name"
            + " FROM hadiths h JOIN chapters c ON c._id = h.chapter_id";

    private final Context context;

    public HadithDatabase(Context context) {
        super(context, "hadith.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement must end its line with a semicolon, because the split happens only at a
        // semicolon followed by optional whitespace and a newline; a semicolon that ends a line
        // inside a statement would cut it in two.
        try (InputStream in = context.getAssets().open("hadith.sql");
             Scanner statements = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter(";\\s*\n")) {
            while (statements.hasNext()) {
                db.execSQL(statements.next());
            }
        } catch (IOException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so this exception leaves it
            // uncommitted and the next open tries creation again.
            throw new IllegalStateException("hadith.sql is missing from the assets", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }

    /** Rows _id, name, count (hadiths in the chapter) and bookmark, in chapter order. */
    public Cursor getChapters() {
        // The LEFT JOIN with COUNT(h._id) gives 0, not 1, for a chapter with no hadiths, and
        // grouping by c._id gives one row per chapter; chapters holding 5, 4 and 3 hadiths give
        // counts 5, 4 and 3 in id order. CursorAdapter needs the _id column.
        return getReadableDatabase().rawQuery("SELECT c._id, c.name, c.bookmark, COUNT(h._id) AS count"
                + " FROM chapters c LEFT JOIN hadiths h ON h.chapter_id = c._id GROUP BY c._id ORDER BY c._id", null);
    }

    public Cursor getChapterHadiths(int chapterId) {
        // The id is bound as a string parameter; an id that matches no hadith gives an empty
        // cursor.
        return getReadableDatabase().rawQuery(HADITH_ROWS + " WHERE h.chapter_id = ? ORDER BY h._id",
                new String[]{String.valueOf(chapterId)});
    }

    public Cursor getFavoriteHadiths() {
        // Only rows with favorite exactly 1 appear, and toggleFavorite only ever writes 0 or 1.
        return getReadableDatabase().rawQuery(HADITH_ROWS + " WHERE h.favorite = 1 ORDER BY h._id", null);
    }

    public Cursor getHadith(int hadithId) {
        // Returns zero or one row; callers must move the cursor before reading it.
        return getReadableDatabase().rawQuery(HADITH_ROWS + " WHERE h._id = ?",
                new String[]{String.valueOf(hadithId)});
    }

    /** Flips the stored flag; favorite is the value it has now. */
    public void toggleFavorite(int hadithId, int favorite) {
        // The new value comes from the argument and is not read from the table, so the caller must
        // pass the value stored now: 0 stores 1, and any non-zero value stores 0.
        getWritableDatabase().execSQL("UPDATE hadiths SET favorite = ? WHERE _id = ?",
                new Object[]{favorite == 0 ? 1 : 0, hadithId});
    }

    /** Flips the hadith's bookmark (bookmark is the value it has now), then its chapter's. */
    public void toggleBookmark(int hadithId, int chapterId, int bookmark) {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("UPDATE hadiths SET bookmark = ? WHERE _id = ?", new Object[]{bookmark == 0 ? 1 : 0, hadithId});
        // This runs after the hadith update so that EXISTS sees the new value, and EXISTS gives 1
        // or 0, so the chapter flag is set in both directions. For example, with hadiths 6 and 7
        // of chapter 2 bookmarked, clearing 6 leaves 7 at 1, so chapter 2 stays at 1.
        db.execSQL("UPDATE chapters SET bookmark = EXISTS (SELECT 1 FROM hadiths WHERE chapter_id = ? AND bookmark = 1)"
                + " WHERE _id = ?", new Object[]{chapterId, chapterId});
    }
}
