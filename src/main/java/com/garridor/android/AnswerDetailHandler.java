/*
 * Closes the screenshot progress dialog of an AnswerDetailActivity when a message with what 2
 * arrives, holding the activity only weakly so a queued message cannot keep it alive.
 */
package com.garridor.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AnswerDetailHandler extends Handler {

    private WeakReference<AnswerDetailActivity> activityRef;
    
    public AnswerDetailHandler(AnswerDetailActivity activity) {
        this.activityRef = new WeakReference<AnswerDetailActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {

        final AnswerDetailActivity activity = activityRef.get();
        
        // The activity may already have been collected; the message is then dropped.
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
