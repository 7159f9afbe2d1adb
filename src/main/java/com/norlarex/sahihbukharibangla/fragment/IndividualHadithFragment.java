/*
 * Shows a single hadith, loaded by row id in the background, with its text rendered from HTML
 * under a numbered heading, and lets the user share it, toggle favorite and bookmark, or open
 * settings. Text size and color come from shared preferences when the view is created. When the
 * load finishes, the row's id, favorite, bookmark and chapter values are kept in fields and the
 * options menu is invalidated so onPrepareOptionsMenu can show the matching icons. Each toggle
 * writes to the database, flips the kept flag, redraws the menu and notifies the parent through
 * refreshListener.
 */
package com.norlarex.sahihbukharibangla.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlarex.sahihbukharibangla.PrefsActivity;
import com.norlarex.sahihbukharibangla.R;
import com.norlarex.sahihbukharibangla.base.BaseFragment;

public class IndividualHadithFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    Cursor cursor;
    /**
     * Digit strings indexed by digit value, filled from resources in onCreateView and read by
     * toBanglaNumber.
     */
    String[] banglaNumbers;
    @BindView(R.id.hadithHeading)
    TextView hadithHeading;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Row id taken from the arguments; hadithId is the id read back from the loaded row.
     */
    private int requestedId;
    private int chapterId;
    private int hadithId;
    /**
     * For bookmark and favorite, 0 means off; any other value counts as on, and a toggle turns it
     * into 0.
     */
    private int bookmark;
    private int favorite;
    /**
     * True when opened from the favorites list; hides the bookmark action.
     */
    private boolean favoriteMode;
    private int fontSize;
    private SharedPreferences preferences;


    /**
     * Redraws the icons through onPrepareOptionsMenu and lets the parent pager rebuild its pages.
     */
    private void refreshMenu() {
        getActivity().invalidateOptionsMenu();
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    /**
     * Sends the displayed text as plain text through a chooser; the subject is the app name
     * followed by the hadith number in brackets.
     */
    private void shareHadith() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "[" + toBanglaNumber(hadithId) + "]");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, textView.getText());
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Takes digits from the lowest upward and puts each one in front, e.g. 305 gives 5, 0, 3 and
     * so banglaNumbers[3] + banglaNumbers[0] + banglaNumbers[5]; the do-while makes 0 come out as
     * banglaNumbers[0].
     */
    private String toBanglaNumber(int n) {
        int i = 0;
        String str = "";

        do {
            i = n % 10;
            n /= 10;
            str = banglaNumbers[i] + str;
        } while (n != 0);
        return str;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                // requestedId is set in onCreateView before initLoader, so the background query
                // sees it.
                return database.getHadith(requestedId);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hadith, container, false);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String textColor = preferences.getString("HadithTextColor", "#f9c724");
        // Defaults apply until the settings screen stores values; the heading is drawn 2 sp
        // larger, e.g. 19 sp for the default 17.
        fontSize = preferences.getInt("STORY_FONT_SIZE", 17);
        hadithHeading.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        textView.setTextColor(Color.parseColor(textColor));
        hadithHeading.setTextColor(Color.parseColor(textColor));


        banglaNumbers = getResources().getStringArray(R.array.bangla_numbers);
        requestedId = getArguments().getInt(getString(R.string.hadith_parameter_name));
        favoriteMode = getArguments().getBoolean(getString(R.string.favorite_parameter_name), false);
        // Adds underlining to the heading while keeping its other paint flags.
        hadithHeading.setPaintFlags(hadithHeading.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Log.d("ID", "" + requestedId);
        getLoaderManager().initLoader(1, null, this);
        return view;
    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Icons follow the kept flags, so until the load finishes both show the off state.
        menu.findItem(R.id.favorite).setIcon(favorite == 0 ? R.drawable.ic_star_white_24dp : R.drawable.ic_action_yellow_star);
        // The bookmark item is hidden in favorite mode, so its icon is left alone.
        if (!favoriteMode)
            menu.findItem(R.id.bookmark).setIcon(bookmark == 0 ? R.drawable.ic_bookmark_white_24dp : R.drawable.ic_action_red_bookmark);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.hadith_menu, menu);
        if (favoriteMode) {
            menu.findItem(R.id.bookmark).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty result leaves the text blank and the flags at 0.
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("data.getCount()", "" + cursor.getCount());
            // Moves to the only row that is read before any column is accessed.
            cursor.moveToFirst();
            this.cursor = cursor;
            Log.d("content", "" + cursor.getString(cursor.getColumnIndex("content")));
            hadithId = this.cursor.getInt(this.cursor.getColumnIndex(BaseColumns._ID));
            favorite = this.cursor.getInt(this.cursor.getColumnIndex("favorite"));
            chapterId = this.cursor.getInt(this.cursor.getColumnIndex("chapter_id"));
            bookmark = this.cursor.getInt(this.cursor.getColumnIndex("bookmark"));
            textView.setText(Html.fromHtml(cursor.getString(cursor.getColumnIndex("content"))));
            hadithHeading.setText(getString(R.string.hadith_id,toBanglaNumber(hadithId)));
            // Makes onPrepareOptionsMenu run again so the icons match the loaded flags.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share: {
                shareHadith();
                break;
            }
            case R.id.favorite: {
                // The current flag goes to the database first, then the kept copy is flipped so
                // the icon matches without a reload.
                database.toggleFavorite(hadithId, favorite);
                favorite = favorite == 0 ? 1 : 0;
                refreshMenu();
                break;
            }
            case R.id.bookmark: {
                // Bookmarking also passes the chapter id read from the row.
                database.toggleBookmark(hadithId, chapterId, bookmark);
                bookmark = bookmark == 0 ? 1 : 0;
                refreshMenu();
                break;
            }
            case R.id.setting: {
                Intent intent = new Intent(getActivity(), PrefsActivity.class);
                // Started from the parent fragment so that its onActivityResult runs and rebuilds
                // the pages, which read the preferences again as they are created.
                getParentFragment().startActivityForResult(intent, 0);
                break;
            }
            default:
                break;
        }
        // Every selection, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
