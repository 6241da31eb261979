/*
 * Binds bid comments from a cursor into the same quora_list_item row layout that answers use,
 * showing an avatar, an author name and a message. newView attaches one reply listener to the
 * action button and stores it as a tag keyed by the button's ID. bindView fetches that listener
 * and gives it the comment's reply ID and author name, so tapping reply targets the comment shown
 * in that row.
 */
package com.garridor.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.imageloader.ImageLoaderManager;
import com.garridor.android.widget.FixedListButton;

/**
 * @comment bid comment adapter
 */
public class BidCommentAdapter extends CursorAdapter {
    private static final String TAG = BidCommentAdapter.class
    .getSimpleName();

    private LayoutInflater mInflater;
    
    Activity mActivity;

    public BidCommentAdapter(Activity context) {
        super(context, null, false);

        mInflater = LayoutInflater.from(context);
        mActivity = context;

    }
   
    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        BidCommentViewHolder holder = (BidCommentViewHolder)view.getTag();
        final String imgUrl = cursor.getString(1);

        // Loads the avatar from column 1, or clears the image when the URL is empty so that a
        // recycled row does not keep an earlier avatar.
        if (!TextUtils.isEmpty(imgUrl)) ImageLoaderManager.getInstance()
                .displayImage(imgUrl, 0, 0, 0, true, null, holder.avatarView, null);
        else holder.avatarView.setImageDrawable(null);
        holder.nameText.setText(cursor.getString(9));
        final String replyName = cursor.getString(4);
        long replyId = cursor.getLong(10);
        String message2 = cursor.getString(3);
        // The reply prefix is added only when column 4 holds a name and column 10 is positive; a
        // name with reply ID 0, for example, shows the plain message.
        if(!TextUtils.isEmpty(replyName) && replyId > 0) {
            message2 = String.format(context.getString(R.string.reply_prefix), replyName) + message2;
        }
        holder.contentText.setText(message2);
        BidCommentReplyListener listener = (BidCommentReplyListener)view.getTag(holder.replyButton.getId());
        // Column 6 goes to the listener as the reply ID, and column 9, the name shown above, goes
        // to it as the reply message.
        listener.setReplyId(cursor.getLong(6));
        listener.setReplyMessage(cursor.getString(9));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        BidCommentViewHolder holder = new BidCommentViewHolder(this);
        View view=mInflater.inflate(R.layout.quora_list_item, null);
        holder.avatarView = (ImageView)view.findViewById(R.id.quora_item_avatar_view);
        holder.nameText = (TextView)view.findViewById(R.id.quora_item_name_view);
        holder.contentText = (TextView)view.findViewById(R.id.quora_item_content_view);
        holder.replyButton = (FixedListButton)view.findViewById(R.id.quora_item_action_button);
        BidCommentReplyListener listener = new BidCommentReplyListener(this);
        holder.replyButton.setOnClickListener(listener);
        view.setTag(holder.replyButton.getId(), listener);
        view.setTag(holder);
        return view;
    }

}
