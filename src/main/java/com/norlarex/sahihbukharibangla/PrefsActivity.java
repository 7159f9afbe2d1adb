/*
 * Settings screen that installs its toolbar as the action bar with an up arrow and a fixed title.
 * It then hosts the preference fragment in its content frame through the platform fragment manager
 * rather than the support one.
 */
package com.norlarex.sahihbukharibangla;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class PrefsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preference);

        //noinspection ConstantConditions
        setSupportActionBar(findViewById(R.id.toolbar));
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");

        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new SettingsFragment())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button and finishes this screen, yet the method
            // still returns false for every item.
            onBackPressed();
        }

        return false;
    }
}
