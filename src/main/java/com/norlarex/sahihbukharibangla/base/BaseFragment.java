/*
 * Fills the shared fields when the fragment attaches: the database comes from the application
 * component and the title setter from the hosting activity, so both are null before onAttach. It
 * also owns one progress dialog, made lazily on first use and then reused.
 */
package com.norlarex.sahihbukharibangla.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.norlarex.sahihbukharibangla.BDApplication;
import com.norlarex.sahihbukharibangla.Refreshable;
import com.norlarex.sahihbukharibangla.b.TitleSetter;
import com.norlarex.sahihbukharibangla.database.HadithDatabase;

/**
 * Gives every fragment the app's database, the activity's title setter and a listener to tell
 * when its data has changed.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The fragment that opens this one sets this before committing the transaction; subclasses
     * call it after changing data so that the opener reloads.
     */
    public Refreshable refreshListener;
    protected HadithDatabase database;
    protected TitleSetter titleSetter;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        database = BDApplication.getAppComponent().getDatabase();
        // Throws ClassCastException if the hosting activity does not implement TitleSetter.
        titleSetter = (TitleSetter) context;
    }

    public void showProgress() {
        // The dialog is made once and then reused; hideProgress does nothing if showProgress has
        // never run.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
