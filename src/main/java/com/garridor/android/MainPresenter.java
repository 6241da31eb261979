/*
 * MainActivity builds it with the application context and calls loadLocalSearch. The loader runs
 * at most once while the saved GlobalConfig flag stays set, and it gets this presenter along with
 * that context.
 */
package com.garridor.android;

import android.content.Context;

import com.garridor.android.util.config.GlobalConfig;

/**
 * Background work of the main screen: fills the local search table once.
 */
class MainPresenter {

    private final Context mContext;

    MainPresenter(Context context) {
        mContext = context;
    }

    /**
     * LocalSearchLoader only appends, so it runs once: the flag is set and saved before the
     * thread starts, as SplashStartTask does for the guide.
     */
    void loadLocalSearch() {
        if (!GlobalConfig.getBoolean("local_search_loaded", false)) {
            GlobalConfig.putBoolean("local_search_loaded", true);
            GlobalConfig.save();
            new Thread(new LocalSearchLoader(this, mContext)).start();
        }
    }
}
