/*
 * Reads the chapter id and the favorite flag from its arguments in onCreate, loads the matching
 * hadith cursor into one HadithAdapter each time the view is made, and swaps in a fresh cursor on
 * refresh. A tap pushes a HadithFragment onto the back stack with the tapped position and the
 * row's chapter name, and names this fragment as its refresh listener. Changes made there
 * therefore reload this list and are then passed on to whichever fragment opened this one. The
 * adapter lives as long as the fragment, and its cursor is closed only on destroy.
 */
package com.norlarex.sahihbukharibangla.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlarex.sahihbukharibangla.R;
import com.norlarex.sahihbukharibangla.Refreshable;
import com.norlarex.sahihbukharibangla.a.HadithAdapter;
import com.norlarex.sahihbukharibangla.base.BaseFragment;

/**
 * Lists one chapter's hadiths, or the favorite hadiths when only the favorite flag is passed; a
 * tapped hadith opens the hadith pager at its row.
 */
public class ChapterHadithListFragment extends BaseFragment implements Refreshable, AdapterView.OnItemClickListener {
    private HadithAdapter adapter;
    private int chapterId;
    private boolean favoriteMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; if no chapter id is given, -1 is the id that gets
        // queried.
        chapterId = getArguments().getInt(getString(R.string.chapter_parameter_name), -1);
        favoriteMode = getArguments().getBoolean(getString(R.string.favorite_parameter_name), false);
        // Starts with no cursor and empty column mappings; rows arrive later through changeCursor.
        adapter = new HadithAdapter(getActivity(), R.layout.hadith_item, null, new String[0], new int[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        if (favoriteMode) {
            titleSetter.setTitle(getString(R.string.favorite_title));
        }
        // Gets a new cursor each time the view is rebuilt, for example on return from the back
        // stack; changeCursor closes the cursor it replaces.
        adapter.changeCursor(loadHadiths());
        ListView listView = view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    private Cursor loadHadiths() {
        return favoriteMode ? database.getFavoriteHadiths() : database.getChapterHadiths(chapterId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is the adapter's cursor moved to the tapped row, so name is that hadith's
        // chapter name; in favorite mode, rows can come from different chapters.
        Cursor row = (Cursor) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putInt(getString(R.string.click_position), position);
        bundle.putString(getString(R.string.chapter_name_parameter_name), row.getString(row.getColumnIndex("name")));
        // In favorite mode no chapter id is sent, so the receiver gets only the position within
        // this list.
        if (!favoriteMode) {
            bundle.putInt(getString(R.string.chapter_parameter_name), chapterId);
        }
        HadithFragment hadithFragment = new HadithFragment();
        hadithFragment.refreshListener = this;
        hadithFragment.setArguments(bundle);
        // Replaces the shared holder and adds the change to the back stack, so Back returns here
        // and this view is remade and reloaded.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentHolder, hadithFragment).addToBackStack(null).commit();
    }

    @Override
    public void refresh() {
        // Reloads first, then forwards the refresh, so one change reaches every list that
        // registered itself as a listener on the way down.
        adapter.changeCursor(loadHadiths());
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Passing null closes the last cursor; this is done in onDestroy, not onDestroyView,
        // because the adapter is kept across view rebuilds.
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
