/*
 * Dismisses the screenshot dialog of a FundManagerActivity on message what 2, the value the
 * FundManager share tasks post to the activity's mHandler; the weak reference lets a collected
 * activity simply drop the message.
 */
package com.garridor.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class FundManagerHandler extends Handler {

    private WeakReference<FundManagerActivity> activityRef;

    public FundManagerHandler(FundManagerActivity activity) {
        this.activityRef = new WeakReference<FundManagerActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {

        final FundManagerActivity activity = activityRef.get();

        if (activity == null) {
            return;
        }

        // Any other what value is ignored.
        switch (msg.what) {
            case 2:
                // 截图分享完成，关闭对话框
                activity.mScreenShotDialog.dismiss();
                break;
            default:
                break;
        }
    }

}
