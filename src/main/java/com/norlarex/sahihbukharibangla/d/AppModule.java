/*
 * Keeps the context it is given and makes a new HadithDatabase on every provideDatabase call;
 * AppComponentImpl calls it only once.
 */
package com.norlarex.sahihbukharibangla.d;

import android.content.Context;

import com.norlarex.sahihbukharibangla.database.HadithDatabase;

/**
 * Makes the objects the component hands out.
 */
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public HadithDatabase provideDatabase() {
        return new HadithDatabase(context);
    }
}
