/*
 * Click handler for a bid comment's reply button. It hands the stored reply id and message to the
 * BidDetailActivity held by the adapter, so that screen can prepare a reply.
 */
package com.garridor.android.adapter;

import android.view.View;

import com.garridor.android.BidDetailActivity;

class BidCommentReplyListener implements View.OnClickListener {

    final BidCommentAdapter adapter;
	
	private long replyId;
    private String replyMessage;

    BidCommentReplyListener(BidCommentAdapter adapter) {
        this.adapter = adapter;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }
    
    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    /**
     * The cast requires adapter.mActivity to be a BidDetailActivity; any other activity throws
     * ClassCastException on click.
     */
    @Override
    public void onClick(View view) {
        ((BidDetailActivity)adapter.mActivity).setReplyMessage(replyId, replyMessage);
    }

}
