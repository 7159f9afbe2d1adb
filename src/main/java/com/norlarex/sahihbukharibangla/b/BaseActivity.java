/*
 * Overrides only the layout-id form of setContentView, so ButterKnife binds views right after
 * inflation; views set through the other overloads are not bound here.
 */
package com.norlarex.sahihbukharibangla.b;

import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Binds the activity's @BindView fields once its layout is set.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
