/*
 * Shows the chapters in a swipeable pager in which each page lists one chapter's hadiths, and
 * offers a menu action that opens the favorites list. It sets the app name as the title, reads the
 * starting page from its arguments and installs an adapter with a fixed page count. Each page is a
 * ChapterHadithListFragment whose refresh calls are passed on to this fragment's own listener.
 */
package com.norlarex.sahihbukharibangla.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlarex.sahihbukharibangla.R;
import com.norlarex.sahihbukharibangla.Refreshable;
import com.norlarex.sahihbukharibangla.base.BaseFragment;

public class HadithListFragment extends BaseFragment implements Refreshable {
    String tag = HadithListFragment.class.getSimpleName();
    @BindView(R.id.chapterPager)
    ViewPager chapterPager;
    private int clickPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hadith_list, container, false);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        titleSetter.setTitle(getString(R.string.app_name));
        // Starting page; 0 when the argument is absent.
        clickPosition = getArguments().getInt(getString(R.string.click_position));
        Log.d(tag, "" + clickPosition);
        // The child fragment manager keeps the chapter pages owned by this fragment.
        chapterPager.setAdapter(new ChapterPagerAdapter(getChildFragmentManager()));
        chapterPager.setCurrentItem(clickPosition);

        return view;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorite_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The favorites list replaces this fragment in fragmentHolder and goes on the back stack,
        // so Back returns to the chapter pager.
        if (item.getItemId() == R.id.favorite_list) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(getString(R.string.favorite_parameter_name), true);
            ChapterHadithListFragment hadithListFragment = new ChapterHadithListFragment();
            hadithListFragment.setArguments(bundle);
            getFragmentManager().beginTransaction().replace(R.id.fragmentHolder, hadithListFragment).addToBackStack(null).commit();
        }
        // The superclass gets every selection, including the favorites item.
        return super.onOptionsItemSelected(item);
    }


    public class ChapterPagerAdapter extends FragmentStatePagerAdapter {


        public ChapterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ChapterHadithListFragment chapterHadithListFragment = new ChapterHadithListFragment();
            chapterHadithListFragment.refreshListener = HadithListFragment.this;
            Bundle bundle = new Bundle();
            // chapter ids start at 1
            bundle.putInt(HadithListFragment.this.getString(R.string.chapter_parameter_name), position + 1);
            chapterHadithListFragment.setArguments(bundle);
            return chapterHadithListFragment;
        }

        @Override
        public int getCount() {
            // Fixed page count, not read from the database; it bounds the chapter ids handed out
            // to 1 through 122.
            return 122;
        }
    }

    @Override
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }
}
