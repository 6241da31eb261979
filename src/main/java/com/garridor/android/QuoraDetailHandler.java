/*
 * Main-thread handler for QuoraDetailActivity: message 2, the code QuoraShareRunnable sends to the
 * activity's mHandler after sharing, closes the screenshot dialog; other codes are ignored.
 */
package com.garridor.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class QuoraDetailHandler extends Handler {
    /**
     * Held weakly so a queued message does not keep a destroyed activity reachable; a cleared
     * reference drops the message.
     */
    private WeakReference<QuoraDetailActivity> activityRef;

    public QuoraDetailHandler(QuoraDetailActivity activity) {
        activityRef = new WeakReference<QuoraDetailActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        QuoraDetailActivity activity = activityRef.get();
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
