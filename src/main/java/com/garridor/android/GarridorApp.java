/*
 * Application class that stores itself in a static field for code without a Context, and starts
 * the image loader once at app startup.
 */
package com.garridor.android;

import android.content.Context;

import com.baidu.frontia.FrontiaApplication;
import com.garridor.android.imageloader.ImageLoaderManager;

public class GarridorApp extends FrontiaApplication {
    private static Context appContext;

    /**
     * Set in the constructor, so getContext already works before onCreate runs. It stays null only
     * if this class is never built as the application.
     */
    public GarridorApp() {
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderManager.getInstance().init(this);
    }

    public static Context getContext() {
        return appContext;
    }
}
