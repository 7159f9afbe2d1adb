/*
 * A hand-written component built through a builder: the builder takes an AppModule, and the
 * constructor asks that module for the database once and keeps it for the component's life.
 */
package com.norlarex.sahihbukharibangla.d;

import com.norlarex.sahihbukharibangla.database.HadithDatabase;

/**
 * Holds one database for the whole app, made by the module it was built with.
 */
public final class AppComponentImpl implements AppComponent {
    private final HadithDatabase database;

    private AppComponentImpl(Builder builder) {
        // Throws NullPointerException if appModule() was not called before build().
        database = builder.appModule.provideDatabase();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public HadithDatabase getDatabase() {
        return database;
    }

    public static final class Builder {
        private AppModule appModule;

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // Each build makes a new component and therefore a new database helper.
            return new AppComponentImpl(this);
        }
    }
}
