/*
 * Launcher screen: it sets a titleless splash layout, starts the Frontia push service, and then
 * hands navigation to SplashStartTask on a background thread.
 */
package com.garridor.android;

import android.os.Bundle;
import android.view.Window;

import com.baidu.frontia.Frontia;

/**
 * The launcher. Shows the splash layout while SplashStartTask waits on its own thread and then
 * opens the guide (first run) or MainActivity.
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, because a window feature cannot
        // be changed once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // the push service binds the push uid (receiver.PushMessageReceiver) and then delivers messages
        Frontia.init(getApplicationContext(), getString(R.string.push_api_key));
        Frontia.getPush().start();

        // SplashStartTask sleeps for a second, so it must not run on the UI thread.
        new Thread(new SplashStartTask(this)).start();
    }
}
