/*
 * On click, passes the stored user id and username of a comment's author to the CommentActivity
 * held by the adapter, so a reply can be addressed to that user.
 */
package com.garridor.android.adapter;

import android.view.View;

import com.garridor.android.CommentActivity;

class CommentReplyListener implements View.OnClickListener {

    final CommentAdapter adapter;
    private long replyUid;
    private String replyUsername;

    CommentReplyListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    public void setReplyUid(long replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    /**
     * Both calls cast adapter.mActivity to CommentActivity, so this listener only works when the
     * adapter sits in that activity.
     */
    @Override
    public void onClick(View view) {
        ((CommentActivity) adapter.mActivity).setReplyUid(replyUid);
        ((CommentActivity) adapter.mActivity)
				.setReplyUsername(replyUsername);
    }

}
