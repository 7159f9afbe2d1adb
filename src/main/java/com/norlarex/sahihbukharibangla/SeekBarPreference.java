/*
 * Dialog preference that lets the user pick an integer between a minimum and a maximum read from
 * XML attributes, which default to 10 and 30, with a default value of 17. Opening the dialog loads
 * the stored value, and the seek bar writes each change into currentValue. Closing with the
 * positive button stores that value and notifies listeners, so the summary is redrawn.
 */
package com.norlarex.sahihbukharibangla;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

    private final int minValue;
    private final int maxValue;
    private final int defaultValue;

    private SeekBar seekBar;
    private TextView valueText;

    /**
     * Value shown in the dialog. The seek bar works in offset form, so progress always equals
     * currentValue minus minValue.
     */
    private int currentValue;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        minValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.norlarex.sahihbukharibangla",
                "minValue", 10);
        maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.norlarex.sahihbukharibangla",
                "maxValue", 30);
        defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                "defaultValue", 17);
    }

    @Override
    public CharSequence getSummary() {
        // The summary text must be a format string with one integer placeholder. It is filled with
        // the stored value, or with defaultValue if nothing has been stored.
        return String.format(super.getSummary().toString(),
                getPersistedInt(defaultValue));
    }

    @Override
    protected View onCreateDialogView() {
        currentValue = getPersistedInt(defaultValue);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_slider, null);

        TextView minText = layout.findViewById(R.id.min_value);
        minText.setText(Integer.toString(minValue));
        TextView maxText = layout.findViewById(R.id.max_value);
        maxText.setText(Integer.toString(maxValue));

        seekBar = layout.findViewById(R.id.seek_bar);
        // With the defaults 10 and 30, the bar runs from 0 to 20, and a stored 17 sets progress to
        // 7.
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(currentValue - minValue);
        seekBar.setOnSeekBarChangeListener(this);

        valueText = layout.findViewById(R.id.current_value);
        valueText.setText(Integer.toString(currentValue));

        return layout;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // On cancel nothing is saved, and the dragged value is lost because the next dialog
        // reloads currentValue from storage.
        if (!positiveResult) return;

        if (shouldPersist()) {
            persistInt(currentValue);
        }

        notifyChanged();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps progress back to the real range; for example, progress 12 with minValue 10 gives
        // 22.
        currentValue = progress + minValue;
        valueText.setText(Integer.toString(currentValue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
