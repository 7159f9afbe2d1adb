/*
 * Shows one hadith per page in a swipeable pager, either for a single chapter or for the favorites
 * list. The fragment reads its chapter id, chapter name and starting page from its arguments, sets
 * the title and starts a background cursor load. When the load finishes it builds a fresh pager
 * adapter over that cursor and jumps to the starting page. Each page is an
 * IndividualHadithFragment made from the cursor row at its position, and its refresh calls come
 * back here and are passed on to this fragment's own listener.
 */
package com.norlarex.sahihbukharibangla.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlarex.sahihbukharibangla.R;
import com.norlarex.sahihbukharibangla.Refreshable;
import com.norlarex.sahihbukharibangla.base.BaseFragment;

public class HadithFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, Refreshable {
    @BindView(R.id.chapterPager)
    ViewPager chapterPager;
    private HadithPagerAdapter pagerAdapter;
    /**
     * Page count, copied from the cursor when a load finishes.
     */
    private int itemCount;
    /**
     * Page to open once the data is loaded; Bundle.getInt gives 0 when the argument is absent.
     */
    private int clickPosition;
    private int chapterId;
    /**
     * Shared with the adapter, which moves it to each page's row; replaced on every finished load.
     */
    private Cursor cursor;


    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // Hidden again in onLoadFinished.
        showProgress();
        // loadInBackground reads chapterId when it runs, so chapterId must be set from the
        // arguments before initLoader is called in onCreateView.
        return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                // a chapter id of -1 means the favorite list is shown
                if (chapterId == -1) {
                    return database.getFavoriteHadiths();
                }
                else {
                    return database.getChapterHadiths(chapterId);
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hadith_list, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        clickPosition = getArguments().getInt(getString(R.string.click_position));
        // A missing chapter argument yields -1, which switches both the title and the loader to
        // favorites.
        chapterId = getArguments().getInt(getString(R.string.chapter_parameter_name), -1);
        String chapterName = getArguments().getString(getString(R.string.chapter_name_parameter_name));
        if (chapterId == -1) {
            titleSetter.setTitle(getString(R.string.favorite_title));
        } else {
            titleSetter.setTitle(chapterName);
        }
        Log.d("HADITH", "" + chapterId + clickPosition);
        // On a configuration change initLoader reconnects to the existing loader with id 1 instead
        // of creating a new one.
        getLoaderManager().initLoader(1, null, this);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page is rebuilt because the adapter reports POSITION_NONE for each one.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        hideProgress();
        // Kept so getItem can read rows lazily as pages are created.
        this.cursor = cursor;
        itemCount = cursor.getCount();
        Log.d("COUNT", "" + itemCount);
        // A new adapter on each finished load, on the child fragment manager so the pages belong
        // to this fragment.
        pagerAdapter = new HadithPagerAdapter(getChildFragmentManager());
        chapterPager.setAdapter(pagerAdapter);
        // Row order equals page order, e.g. clickPosition 4 opens the fifth row of the result.
        chapterPager.setCurrentItem(clickPosition);
    }


    public class HadithPagerAdapter extends FragmentStatePagerAdapter {

        public HadithPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: pages are always recreated when the data changes
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            IndividualHadithFragment hadithFragment = new IndividualHadithFragment();
            // Pages call back here when their favorite or bookmark changes.
            hadithFragment.refreshListener = HadithFragment.this;
            Bundle bundle = new Bundle();
            // Page position is used directly as the row position, so page 0 shows the first row.
            cursor.moveToPosition(position);
            Log.d("ID", "" + cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
            // Only the row id is passed; the page queries the full hadith itself.
            bundle.putInt(HadithFragment.this.getString(R.string.hadith_parameter_name), cursor.getInt(cursor.getColumnIndex(BaseColumns._ID)));
            if (chapterId == -1) {
                // Favorite mode makes the page hide its bookmark action.
                bundle.putBoolean(HadithFragment.this.getString(R.string.favorite_parameter_name), true);
            }
            hadithFragment.setArguments(bundle);
            return hadithFragment;
        }

        @Override
        public int getCount() {
            return itemCount;
        }
    }

    @Override
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }
}
