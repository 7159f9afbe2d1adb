/*
 * Robolectric end-to-end tests that drive MainActivity through Screen. They tap list rows, click
 * menu items and navigate up, then check titles, visible texts, icon resource ids and flags read
 * back through the app's own HadithDatabase. The expected counts and headings assume three
 * chapters holding hadiths 1 to 5, 6 to 9 and 10 to 12.
 */
package com.norlarex.sahihbukharibangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norlarex.sahihbukharibangla.database.HadithDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The Bangla names of the first and third chapters, as the chapter list shows them.
     */
    private static final String CHAPTER_1 = "প্রথম অধ্যায়";
    private static final String CHAPTER_3 = "তৃতীয় অধ্যায়";

    /**
     * The same instance the fragments use, so writes made here are seen by the screens, and the
     * other way round.
     */
    private static HadithDatabase database() {
        return BDApplication.getAppComponent().getDatabase();
    }

    /**
     * A new cursor sits before its first row, so moveToFirst is needed; try-with-resources closes
     * the cursor.
     */
    private static int flag(int hadithId, String column) {
        try (Cursor cursor = database().getHadith(hadithId)) {
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex(column));
        }
    }

    /**
     * Robolectric's shadow records the resource id a drawable was made from, so icons can be
     * compared by id.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * True when the action bar shows the up arrow.
     */
    private static boolean upShown(Screen screen) {
        return (screen.activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /**
     * Uses the menu of the first visible toolbar.
     */
    private static MenuItem menuItem(Screen screen, int id) {
        return screen.visible(Toolbar.class).get(0).getMenu().findItem(id);
    }

    /**
     * Polls, because the menu icon may be updated by work that has not run yet when the click
     * returns.
     */
    private static void waitForIcon(Screen screen, int item, int icon) {
        Screen.waitFor(() -> shadowOf(menuItem(screen, item).getIcon()).getCreatedFromResId() == icon);
    }

    /** Opens the chapter at the row and then the hadith at the row of that chapter's list. */
    private static Screen read(int chapterRow, int hadithRow, String heading) {
        Screen screen = new Screen();
        // The expected text for each chapter row is that chapter's first hadith heading: 1, 6 and
        // 10.
        screen.tap(chapterRow, new String[]{"হাদিস নং ১", "হাদিস নং ৬", "হাদিস নং ১০"}[chapterRow]);
        screen.tap(hadithRow, heading);
        return screen;
    }

    @Test
    public void startShowsChaptersWithBanglaCounts() {
        Screen screen = new Screen();
        // The root screen shows the app name and no up arrow.
        assertEquals("Hadith Reader", screen.title());
        assertFalse(upShown(screen));
        // Counts appear in Bangla digits: the chapters hold 5, 4 and 3 hadiths.
        assertTrue(screen.texts().containsAll(Arrays.asList(CHAPTER_1, "হাদিস সংখ্যা: ৫",
                "দ্বিতীয় অধ্যায়", "হাদিস সংখ্যা: ৪", CHAPTER_3, "হাদিস সংখ্যা: ৩")));
        // A chapter with no bookmark uses book_pic.
        assertEquals(R.drawable.book_pic, iconOf(screen.visible(ImageView.class).get(0)));
    }

    @Test
    public void tappedChapterOpensPagerAtItsHadithsAndBackReturns() {
        Screen screen = new Screen();
        // The second chapter row opens the pager on page 1 (counting from zero), where chapter 2's
        // list starts at hadith 6.
        screen.tap(1, "হাদিস নং ৬");
        assertEquals(1, screen.visible(ViewPager.class).get(0).getCurrentItem());
        List<String> texts = screen.texts();
        // Only the current page is visible, so hadith 5, which is on the neighbouring page, is
        // absent.
        assertTrue(texts.containsAll(Arrays.asList("হাদিস নং ৭", "হাদিস নং ৮", "হাদিস নং ৯")));
        assertFalse(texts.contains("হাদিস নং ৫"));
        assertTrue(upShown(screen));

        // Jumping to page 2 without animation and then waiting for hadith 12 shows that the pager
        // loads chapter 3's list.
        screen.visible(ViewPager.class).get(0).setCurrentItem(2, false);
        Screen.waitFor(() -> screen.texts().contains("হাদিস নং ১২"));

        // Navigating up returns to the chapter list and removes the up arrow.
        assertTrue(screen.activity.onSupportNavigateUp());
        Screen.waitFor(() -> screen.texts().contains(CHAPTER_3));
        assertFalse(upShown(screen));
    }

    @Test
    public void favoritesListShowsOnlyFavoritesAndOpensThemWithoutBookmark() {
        // Marks hadiths 2 and 7 as favorites before the screen starts; 0 is the value each has
        // now.
        database().toggleFavorite(2, 0);
        database().toggleFavorite(7, 0);
        Screen screen = new Screen();
        screen.tap(0, "হাদিস নং ১");
        // The favorites menu item is clicked while chapter 1's list is showing.
        shadowOf(screen.activity).clickMenuItem(R.id.favorite_list);
        Screen.waitFor(() -> screen.texts().contains("হাদিস নং ৭"));
        assertEquals("প্রিয় হাদিস", screen.title());
        List<String> texts = screen.texts();
        assertTrue(texts.contains("হাদিস নং ২"));
        // Hadith 1 is not a favorite, so it must not appear.
        assertFalse(texts.contains("হাদিস নং ১"));
        assertEquals(R.drawable.fav, iconOf(screen.visible(ImageView.class).get(0)));

        // Row 1 of the favorites list is hadith 7; opening it keeps the favorites title and hides
        // the bookmark item.
        screen.tap(1, "হাদিস নং ৭");
        assertEquals("প্রিয় হাদিস", screen.title());
        assertFalse(menuItem(screen, R.id.bookmark).isVisible());
    }

    @Test
    public void tappedHadithOpensAtItsPageInStoredStyle() {
        // Third chapter row, second hadith: hadith 11.
        Screen screen = read(2, 1, "হাদিস নং ১১");
        assertEquals(CHAPTER_3, screen.title());
        // The hadith pager opens at the tapped row, which is page 1.
        assertEquals(1, screen.visible(ViewPager.class).get(0).getCurrentItem());
        assertTrue(screen.texts().contains("নমুনা লেখা 11: অধ্যায় 3, পাঠ 2। এটি একটি নমুনা।"));
        TextView heading = screen.visible(TextView.class).stream()
                .filter(view -> view.getText().toString().equals("হাদিস নং ১১")).findFirst().get();
        // With no settings changed, the heading is underlined and coloured #f9c724.
        assertTrue((heading.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(Color.parseColor("#f9c724"), heading.getCurrentTextColor());
    }

    @Test
    public void favoriteTogglesStoredFlagIconAndList() {
        Screen screen = read(0, 2, "হাদিস নং ৩");
        // The first click stores 1 and turns the star yellow; the second stores 0 and brings back
        // the white star.
        shadowOf(screen.activity).clickMenuItem(R.id.favorite);
        assertEquals(1, flag(3, "favorite"));
        waitForIcon(screen, R.id.favorite, R.drawable.ic_action_yellow_star);

        shadowOf(screen.activity).clickMenuItem(R.id.favorite);
        assertEquals(0, flag(3, "favorite"));
        waitForIcon(screen, R.id.favorite, R.drawable.ic_star_white_24dp);

        // A third click leaves hadith 3 as a favorite; back in the list, its row (image index 2)
        // shows the fav icon, which proves the refresh reached the list.
        shadowOf(screen.activity).clickMenuItem(R.id.favorite);
        screen.activity.onSupportNavigateUp();
        Screen.waitFor(() -> screen.texts().contains("হাদিস নং ৫"));
        assertEquals(R.drawable.fav, iconOf(screen.visible(ImageView.class).get(2)));
    }

    @Test
    public void bookmarkTogglesStoredFlagAndMarksTheChapter() {
        Screen screen = read(0, 0, "হাদিস নং ১");
        // Bookmarking hadith 1 stores 1 and turns the bookmark icon red.
        shadowOf(screen.activity).clickMenuItem(R.id.bookmark);
        assertEquals(1, flag(1, "bookmark"));
        waitForIcon(screen, R.id.bookmark, R.drawable.ic_action_red_bookmark);

        screen.activity.onSupportNavigateUp();
        Screen.waitFor(() -> screen.texts().contains("হাদিস নং ৫"));
        // Hadith 1's row shows bookmark_non_fav, meaning bookmarked but not a favorite.
        assertEquals(R.drawable.bookmark_non_fav, iconOf(screen.visible(ImageView.class).get(0)));
        screen.activity.onSupportNavigateUp();
        Screen.waitFor(() -> screen.texts().contains(CHAPTER_3));
        List<ImageView> books = screen.visible(ImageView.class);
        // Chapter 1 now shows the bookmarked book and chapter 2 stays plain, so the refresh passed
        // through both lists.
        assertEquals(R.drawable.bookmark_book_pic, iconOf(books.get(0)));
        assertEquals(R.drawable.book_pic, iconOf(books.get(1)));
    }

    @Test
    public void chapterStaysBookmarkedWhileAnyOfItsHadithsIs() {
        // Bookmarks hadiths 6 and 7 of chapter 2 (each now at 0), then clears 6 (now at 1); hadith
        // 7 keeps chapter 2, at index 1, marked. Clearing 7 as well leaves no chapter marked.
        database().toggleBookmark(6, 2, 0);
        database().toggleBookmark(7, 2, 0);
        database().toggleBookmark(6, 2, 1);
        assertEquals(Arrays.asList(0, 1, 0), chapterBookmarks());
        database().toggleBookmark(7, 2, 1);
        assertEquals(Arrays.asList(0, 0, 0), chapterBookmarks());
    }

    /**
     * Gives the chapter bookmark flags in chapter order; after each moveToNext, getPosition is
     * that row's index.
     */
    private static List<Integer> chapterBookmarks() {
        try (Cursor cursor = database().getChapters()) {
            Integer[] marks = new Integer[cursor.getCount()];
            while (cursor.moveToNext()) marks[cursor.getPosition()] = cursor.getInt(cursor.getColumnIndex("bookmark"));
            return Arrays.asList(marks);
        }
    }

    @Test
    public void shareSendsSubjectAndText() {
        // Opens hadith 10, the first hadith of chapter 3, for sharing.
        Screen screen = read(2, 0, "হাদিস নং ১০");
        shadowOf(screen.activity).clickMenuItem(R.id.share);
        // Sharing starts a chooser that wraps the send intent.
        Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The subject is the app name followed by the hadith number in Bangla digits in brackets;
        // the text is the hadith's content.
        assertEquals("Hadith Reader[১০]", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("নমুনা লেখা 10: অধ্যায় 3, পাঠ 1। এটি একটি নমুনা।",
                send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    public void bannerAnchorsFragmentHolderAboveTheAd() {
        Screen screen = new Screen();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                screen.activity.findViewById(R.id.fragmentHolder).getLayoutParams();
        // After setup the banner has loaded, so the bottom of fragmentHolder is constrained to the
        // top of adView.
        assertEquals(R.id.adView, params.bottomToTop);
    }

    /** Taps a row of the settings list and returns the dialog it opens. */
    private static AlertDialog openSetting(Activity prefs, int row) {
        // Waits until both preference rows are laid out before tapping one: row 0 is the colour
        // and row 1 the font size.
        ListView list = prefs.findViewById(android.R.id.list);
        Screen.waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        // The latest dialog is the one the tap opened; waiting for its window to attach ensures
        // its views can be found.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Screen.waitFor(() -> dialog.getWindow().getDecorView().isAttachedToWindow());
        return dialog;
    }

    @Test
    public void settingsSliderAndColourReachTheOpenHadithPage() {
        Screen screen = read(0, 1, "হাদিস নং ২");
        // Settings open as a started activity; the test builds PrefsActivity itself from that
        // intent.
        shadowOf(screen.activity).clickMenuItem(R.id.setting);
        Intent settings = shadowOf(screen.activity).getNextStartedActivity();
        Activity prefs = Robolectric.buildActivity(PrefsActivity.class, settings).setup().get();
        assertEquals("Settings", ((PrefsActivity) prefs).getSupportActionBar().getTitle());

        AlertDialog slider = openSetting(prefs, 1);
        TextView current = slider.findViewById(R.id.current_value);
        // The slider starts at 17 with a minimum of 10; setProgress clamps 99 to the bar's
        // maximum, which shows as 30.
        assertEquals("17", current.getText().toString());
        assertEquals("10", ((TextView) slider.findViewById(R.id.min_value)).getText().toString());
        ((SeekBar) slider.findViewById(R.id.seek_bar)).setProgress(99);
        assertEquals("30", current.getText().toString());
        slider.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.waitFor(() -> !slider.isShowing());
        AlertDialog colours = openSetting(prefs, 0);
        // Picks the second colour in the list; white text is expected at the end.
        colours.getListView().performItemClick(null, 1, 1);
        Screen.waitFor(() -> !colours.isShowing());
        ListView list = prefs.findViewById(android.R.id.list);
        // The font size row's summary now reads 30 sp.
        assertEquals("30 sp", ((TextView) list.getChildAt(1).findViewById(android.R.id.summary)).getText().toString());

        prefs.finish();
        // Even with RESULT_CANCELED, the open page picks up the new size and colour, and the wait
        // checks hadith 2's text at 30 and in white.
        shadowOf(screen.activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Screen.waitFor(() -> screen.visible(TextView.class).stream().anyMatch(view -> view.getTextSize() == 30f
                && view.getCurrentTextColor() == Color.WHITE && view.getText().toString().startsWith("নমুনা লেখা 2:")));
    }
}
