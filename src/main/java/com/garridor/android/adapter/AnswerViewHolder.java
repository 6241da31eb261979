/*
 * Groups the avatar, name, content and action-button views of one answer row with the adapter that
 * owns the holder.
 */
package com.garridor.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.widget.FixedListButton;

class AnswerViewHolder {

    final AnswerAdapter adapter;

    AnswerViewHolder(AnswerAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView avatarView;
    TextView nameText;
    TextView contentText;
    FixedListButton actionButton;
	
}
