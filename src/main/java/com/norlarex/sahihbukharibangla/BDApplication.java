/*
 * Application subclass that builds the app's dependency component once in onCreate and keeps it in
 * a static field, so other code can reach it through getAppComponent after the application has
 * started.
 */
package com.norlarex.sahihbukharibangla;

import android.app.Application;
import android.content.Context;

import com.norlarex.sahihbukharibangla.d.AppComponent;
import com.norlarex.sahihbukharibangla.d.AppComponentImpl;
import com.norlarex.sahihbukharibangla.d.AppModule;

public class BDApplication extends Application {
    private static AppComponent appComponent;

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static AppComponent createComponent(Context context) {
        return AppComponentImpl.builder()
                .appModule(new AppModule(context))
                .build();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = createComponent(this);
    }
}
