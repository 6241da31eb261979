/*
 * Delivers the journal comment-count result to JournalDetailActivity. On success it puts the count
 * into the comment row's title, and on a network error it shows a toast.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class GetCommentCountReceiver extends
        WeakRefrenceReceiver<JournalDetailActivity> {
    public GetCommentCountReceiver(Handler handler,
            JournalDetailActivity activity) {
        super(handler, activity);
    }

    @Override
    protected void onResult(JournalDetailActivity activity, int resultCode,
            Bundle resultData) {
        // The activity can arrive here as null, in which case the result is dropped. Result codes
        // other than 0 and 2 are ignored.
        if (activity != null) {
            if (resultCode == 0) {
                // The count is formatted into comment_count_title. For example, a count of 3 fills
                // that format's integer slot with 3.
                int count = resultData.getInt("com.garridor.android.extra.count");
                activity.mComment.setTitle(String.format(
                        activity.getString(R.string.comment_count_title), count));
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.tip_network_error);
            }
        }
    }
}
