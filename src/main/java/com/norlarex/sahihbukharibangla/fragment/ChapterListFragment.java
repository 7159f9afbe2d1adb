/*
 * The root list keeps one BookAdapter for its whole life. Each time its view is made, it sets the
 * app name as the title and reloads the chapters. A tap pushes a HadithListFragment with the
 * tapped position and registers this fragment as its refresh listener. A refresh replaces the
 * cursor with a new chapter query, so bookmark changes made deeper in the back stack show when the
 * user comes back.
 */
package com.norlarex.sahihbukharibangla.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norlarex.sahihbukharibangla.R;
import com.norlarex.sahihbukharibangla.Refreshable;
import com.norlarex.sahihbukharibangla.a.BookAdapter;
import com.norlarex.sahihbukharibangla.base.BaseFragment;

/**
 * Lists the chapters; a tapped chapter opens the chapter pager at its page.
 */
public class ChapterListFragment extends BaseFragment implements Refreshable, AdapterView.OnItemClickListener {
    private BookAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new BookAdapter(getActivity(), R.layout.book_item, null, new String[0], new int[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        titleSetter.setTitle(getString(R.string.app_name));
        // Loads before the list is attached, so rows show on the first draw; changeCursor closes
        // the cursor it replaces.
        refresh();
        ListView listView = view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Only the row position is passed, not the chapter _id, so the page relies on row order
        // matching chapter order, which getChapters fixes by ordering on _id.
        bundle.putInt(getString(R.string.click_position), position);
        HadithListFragment hadithListFragment = new HadithListFragment();
        hadithListFragment.refreshListener = this;
        hadithListFragment.setArguments(bundle);
        // Back pops to this fragment, whose onCreateView sets the title and reloads the chapters
        // again.
        getFragmentManager().beginTransaction().replace(R.id.fragmentHolder, hadithListFragment).addToBackStack(null).commit();
    }

    @Override
    public void refresh() {
        adapter.changeCursor(database.getChapters());
    }

    @Override
    public void onDestroy() {
        // Closes the last chapter cursor.
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
