package com.fenvavex.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the application context for the static helpers (LocalStore,
 * ClipboardHelper, DensityUtils).
 */
public class ShoppingGuideApp extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
