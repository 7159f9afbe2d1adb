/*
 * Binds IndividualHadithFragment's textView and hadithHeading fields to the views with ids
 * textView and hadithHeading, failing if either is missing or not a TextView. unbind clears both
 * fields and the target, and throws if it is called a second time.
 */
package com.norlarex.sahihbukharibangla.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlarex.sahihbukharibangla.R;

public class IndividualHadithFragment_ViewBinding implements Unbinder {
    private IndividualHadithFragment target;

    public IndividualHadithFragment_ViewBinding(IndividualHadithFragment target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.hadithHeading = Utils.findRequiredViewAsType(source, R.id.hadithHeading, "field 'hadithHeading'", TextView.class);
    }

    @Override
    public void unbind() {
        IndividualHadithFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.hadithHeading = null;
    }
}
