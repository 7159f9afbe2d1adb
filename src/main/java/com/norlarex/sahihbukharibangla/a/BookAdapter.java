/*
 * Cursor adapter for the book list. newView inflates a row and stores a holder of its name, count
 * and icon views in the view's tag, and bindView fills that holder from the cursor's name, count
 * and bookmark columns. Counts are shown in Bangla digits taken from a string array resource.
 */
package com.norlarex.sahihbukharibangla.a;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.norlarex.sahihbukharibangla.R;

public class BookAdapter extends SimpleCursorAdapter {

    /**
     * Indexed by decimal digit, so it must hold at least ten entries, with entry i used for digit
     * i.
     */
    String[] banglaNumbers;
    Context context;

    public BookAdapter(Context context, int layout, Cursor c,
                       String[] from, int[] to) {
        super(context, layout, c, from, to, FLAG_REGISTER_CONTENT_OBSERVER);
        banglaNumbers = context.getResources().getStringArray(R.array.bangla_numbers);
        this.context = context;
    }

    private class BookViewHolder {
        TextView nameView;
        TextView countView;
        ImageView iconView;
    }

    /**
     * Builds the numeral from the least significant digit, prepending each one in turn. For 305,
     * the entries for 5, 0 and 3 are prepended in that order, which gives 3, 0, 5. The do-while
     * makes 0 produce one digit instead of an empty string.
     */
    private String toBanglaNumeral(int number) {
        String banglaNumeral = "";
        do{
            int i = number % 10;
            banglaNumeral = banglaNumbers[i]+banglaNumeral;
            number/=10;
        }
        while (number!=0);
        return banglaNumeral;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder was attached in newView, which the adapter calls before it first binds a new
        // row.
        final BookViewHolder holder = (BookViewHolder) view.getTag();

        if (cursor != null) {
            int hasBookmark = cursor.getInt(cursor.getColumnIndex("bookmark"));
            int count = cursor.getInt(cursor.getColumnIndex("count"));
            String countInBengali = toBanglaNumeral(count);
            holder.countView.setText(this.context.getString(R.string.hadith_amount, countInBengali));

            holder.nameView.setText(cursor.getString(cursor.getColumnIndex("name")));

            // Zero means no bookmark and shows the plain book icon, while any other value shows
            // the bookmarked icon.
            if (hasBookmark == 0){
                holder.iconView.setImageResource(R.drawable.book_pic);

            }
            else {
                holder.iconView.setImageResource(R.drawable.bookmark_book_pic);
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.book_item, parent, false);

        BookViewHolder holder = new BookViewHolder();
        holder.nameView = view.findViewById(R.id.chapter_name);
        holder.countView = view.findViewById(R.id.hadithCount);
        holder.iconView = view.findViewById(R.id.book_pic);
        view.setTag(holder);
        return view;
    }
}
