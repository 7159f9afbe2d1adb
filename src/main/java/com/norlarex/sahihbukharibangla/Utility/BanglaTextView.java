/*
 * Text view that, in each of its three constructors, replaces its typeface with one loaded from
 * the app's assets, while drawing is passed straight to the parent. Each instance loads the
 * typeface afresh, and a missing asset makes construction fail with an exception.
 */
package com.norlarex.sahihbukharibangla.Utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class BanglaTextView extends AppCompatTextView {

    public BanglaTextView(Context context) {
        super(context);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"solaimanlipi.ttf");
        this.setTypeface(typeface);
    }

    public BanglaTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"solaimanlipi.ttf");
        this.setTypeface(typeface);
    }

    public BanglaTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"solaimanlipi.ttf");
        this.setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
