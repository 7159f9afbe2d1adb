/*
 * The single accessor the application exposes; AppComponentImpl returns the same database on every
 * call.
 */
package com.norlarex.sahihbukharibangla.d;

import com.norlarex.sahihbukharibangla.database.HadithDatabase;

/**
 * What the application hands to its screens.
 */
public interface AppComponent {
    HadithDatabase getDatabase();
}
