package com.garridor.android;

import android.os.Bundle;
import android.view.Window;

/**
 * The launcher. Shows the splash layout while SplashStartTask waits on its own thread and then
 * opens the guide (first run) or MainActivity.
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // SplashStartTask sleeps for a second, so it must not run on the UI thread.
        new Thread(new SplashStartTask(this)).start();
    }
}
