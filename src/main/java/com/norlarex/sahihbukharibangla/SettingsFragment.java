/*
 * Fills a platform PreferenceFragment from R.xml.preferences when it is created, so the framework
 * reads and writes the stored values and this code never touches them.
 */
package com.norlarex.sahihbukharibangla;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The text colour and font size of the hadith pages.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
