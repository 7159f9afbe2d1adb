package com.norlarex.sahihbukharibangla.fragment;

import android.os.Bundle;
import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.s;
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

/**
 * Pages through the chapters, one hadith list per chapter, opening at the clicked position.
 */
public class HadithListFragment extends BaseFragment implements Refreshable {
    String tag = HadithListFragment.class.getSimpleName();
    @BindView(R.id.chapterPager)
    ViewPager chapterPager;
    private int clickPosition;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hadith_list, container, false);
        ButterKnife.bind(this, view);

        d(true);
        titleSetter.setTitle(a(R.string.app_name));
        clickPosition = i().getInt(a(R.string.click_position));
        Log.d(tag, "" + clickPosition);
        chapterPager.setAdapter(new ChapterPagerAdapter(p()));
        // Set after the adapter so the position refers to the chapter pages.
        chapterPager.setCurrentItem(clickPosition);

        return view;
    }


    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorite_list_menu, menu);
        super.a(menu, inflater);
    }

    @Override
    public boolean a(MenuItem item) {
        if (item.getItemId() == R.id.favorite_list) {
            Bundle bundle = new Bundle();
            // The favorite list is opened with only the favorite flag and no chapter id.
            bundle.putBoolean(a(R.string.favorite_parameter_name), true);
            ChapterHadithListFragment hadithListFragment = new ChapterHadithListFragment();
            hadithListFragment.g(bundle);
            o().a().b(R.id.fragmentHolder, hadithListFragment).a((String) null).c();
        }
        return super.a(item);
    }


    public class ChapterPagerAdapter extends s {


        public ChapterPagerAdapter(n fm) {
            super(fm);
        }

        @Override
        public i a(int position) {
            ChapterHadithListFragment chapterHadithListFragment = new ChapterHadithListFragment();
            // Refresh calls from a chapter list come back here and are passed on through
            // refresh().
            chapterHadithListFragment.refreshListener = HadithListFragment.this;
            Bundle bundle = new Bundle();
            // chapter ids start at 1
            bundle.putInt(HadithListFragment.this.a(R.string.chapter_parameter_name), position + 1);
            chapterHadithListFragment.g(bundle);
            return chapterHadithListFragment;
        }

        @Override
        public int b() {
            // A fixed count of 122 pages, independent of the database.
            return 122;
        }
    }

    @Override
    public void refresh() {
        // With no listener set, the refresh stops here.
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }
}
