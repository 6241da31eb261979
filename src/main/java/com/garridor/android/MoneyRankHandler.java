/*
 * Main-thread handler that dismisses the activity's screenshot dialog when a background task sends
 * message 2, holding the activity only weakly.
 */
package com.garridor.android;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MoneyRankHandler extends Handler {
	
    private WeakReference<MoneyRankActivity> activityRef;
    
    public MoneyRankHandler(MoneyRankActivity activity) {
        super();
        this.activityRef = new WeakReference<MoneyRankActivity>(activity); 
    }
    
	@Override
	public void handleMessage(Message msg) {
		// A null referent means the activity has already been collected, so the message is
		// dropped.
		MoneyRankActivity activity = this.activityRef.get();
        if (activity != null) {
        	switch(msg.what) {
        		// screenshot is ready
        		case 2:
        			activity.mScreenShotDialog.dismiss();
        	}
        }
	}
}
