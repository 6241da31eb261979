/*
 * Runs PanicBuyActivity's timed refresh: each message 2 resets the view, calls onRefresh and
 * queues another message 2 sixty seconds later, so one message starts a cycle that keeps
 * repeating.
 */
package com.garridor.android;

import android.os.Message;
import android.view.View;

import com.garridor.android.util.WeakHandler;

class PanicBuyHandler extends WeakHandler<PanicBuyActivity> {

    public PanicBuyHandler(PanicBuyActivity activity) {
        super(activity);
    }

    @Override
    protected void onMessage(PanicBuyActivity activity, Message msg) {
        if (activity != null) {
            switch (msg.what) {
            case 2:
                // With the empty view gone the list is showing, so it jumps to row 0 and starts
                // its refresh animation; otherwise the empty view shows loading.
                if (activity.mEmptyView.getVisibility() == View.GONE) {
                    activity.mCurrentIndex = 0;
                    activity.mListView.setSelection(0);
                    activity.mListView.startRefresh();
                } else {
                    activity.showLoading();
                }
                activity.onRefresh();
                // refresh again in one minute
                sendEmptyMessageDelayed(2, 60000L);
                break;
            default:
                break;
            }
        }
    }

}
