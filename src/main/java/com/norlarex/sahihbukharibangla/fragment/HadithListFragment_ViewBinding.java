/*
 * Binds HadithListFragment's chapterPager field to the view with id chapterPager in the given
 * layout, failing if that view is missing or not a ViewPager; unbind clears the field and the
 * target, and calling it twice throws.
 */
package com.norlarex.sahihbukharibangla.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarex.sahihbukharibangla.R;

public class HadithListFragment_ViewBinding implements Unbinder {
    private HadithListFragment target;

    public HadithListFragment_ViewBinding(HadithListFragment target, View source) {
        this.target = target;

        target.chapterPager = Utils.findRequiredViewAsType(source, R.id.chapterPager, "field 'chapterPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HadithListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chapterPager = null;
    }
}
