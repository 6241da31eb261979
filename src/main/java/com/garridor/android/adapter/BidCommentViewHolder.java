/*
 * Groups the avatar, name, content and reply-button views of one bid comment row with the owning
 * adapter.
 */
package com.garridor.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.widget.FixedListButton;

class BidCommentViewHolder {

    final BidCommentAdapter adapter;

    BidCommentViewHolder(BidCommentAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView avatarView;
    TextView nameText;
    TextView contentText;
    FixedListButton replyButton;
	
}
