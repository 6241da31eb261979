/*
 * Closes the UserRankActivity screenshot dialog on message what 2, which the user-rank share tasks
 * post to the activity's mHandler; the activity is held weakly, so a message arriving after it is
 * collected is dropped.
 */
package com.garridor.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class UserRankHandler extends Handler {

    private WeakReference<UserRankActivity> activityRef;
    
    public UserRankHandler(UserRankActivity activity) {
        this.activityRef = new WeakReference<UserRankActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {

        final UserRankActivity activity = activityRef.get();
        
        if (activity == null) {
            return;
        }
        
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
