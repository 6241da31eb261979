/*
 * Main-thread handler for MyProfileActivity: message 2 closes its screenshot dialog, and every
 * other code is ignored.
 */
package com.garridor.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MyProfileHandler extends Handler {
    /**
     * A weak reference lets the activity be collected while messages are still queued; once get()
     * returns null, messages are dropped.
     */
    private WeakReference<MyProfileActivity> activityRef;

    public MyProfileHandler(MyProfileActivity activity) {
        activityRef = new WeakReference<MyProfileActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        MyProfileActivity activity = activityRef.get();
        if (activity != null) {
            switch (msg.what) {
                case 2:
                    activity.mScreenShotDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
