/*
 * Cursor adapter for hadith rows, built the same way as the book list. newView stores a holder of
 * the heading, number and icon views in the row's tag, and bindView fills it from the content,
 * _id, bookmark and favorite columns. The _id value is shown as the hadith number in Bangla
 * digits, and the icon reflects both the bookmark and the favourite state.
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

public class HadithAdapter extends SimpleCursorAdapter {

    String[] banglaNumbers;
    Context context;

    public HadithAdapter(Context context, int layout, Cursor c, String[]
            from, int[] to) {
        super(context, layout, c, from, to, FLAG_REGISTER_CONTENT_OBSERVER);
        banglaNumbers = context.getResources().getStringArray(R.array.bangla_numbers);
        this.context = context;
    }

    private class HadithViewHolder {
        TextView headingView;
        TextView numberView;
        ImageView iconView;
    }

    /**
     * Uses the same digit-by-digit conversion as the book adapter. For 42, the entry for 2 is
     * prepended and then the entry for 4, and 0 yields a single digit.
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

        final HadithViewHolder holder = (HadithViewHolder) view.getTag();

        if (cursor != null) {
            int hasBookmark = cursor.getInt(cursor.getColumnIndex("bookmark"));
            int hasFavourite = cursor.getInt(cursor.getColumnIndex("favorite"));
            // The row id also serves as the hadith number shown to the user.
            int hadithNo = cursor.getInt(cursor.getColumnIndex("_id"));
            String hadithNoInBengali = toBanglaNumeral(hadithNo);
            holder.numberView.setText(this.context.getString(R.string.hadith_id, hadithNoInBengali));

            holder.headingView.setText(cursor.getString(cursor.getColumnIndex("content")));

            // There are four icons. Without a bookmark, only a favorite value of exactly 1 gives
            // the favourite icon, and any other value gives the plain one. With a bookmark, only a
            // favorite value of exactly 0 gives the non-favourite icon, and any other value gives
            // the favourite one.
            if (hasBookmark == 0){
                if (hasFavourite == 1){
                    holder.iconView.setImageResource(R.drawable.fav);
                }
                else{
                    holder.iconView.setImageResource(R.drawable.non_fav);
                }

            }
            else {
                if (hasFavourite == 0){
                    holder.iconView.setImageResource(R.drawable.bookmark_non_fav);
                }
                else {
                    holder.iconView.setImageResource(R.drawable.bookmark_fav);
                }

            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.hadith_item, parent, false);

        HadithViewHolder holder = new HadithViewHolder();
        holder.headingView = view.findViewById(R.id.heading);
        holder.numberView = view.findViewById(R.id.hadithnumber);
        holder.iconView = view.findViewById(R.id.fav_icon);
        view.setTag(holder);
        return view;
    }
}
