/*
 * Binds rows of a comment cursor to list items. newView inflates comment_item, caches its child
 * views in a CommentViewHolder stored as the view's tag, and attaches a CommentReplyListener to
 * the reply button. It stores that listener as a second tag keyed by the button's id. bindView
 * reads columns by index, builds the displayed text and retargets the listener, so a recycled row
 * replies to the comment it now shows.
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
 * <b>CommentAdapter</b>: 评论列表的adapter
 */
public class CommentAdapter extends CursorAdapter {

    private static final String TAG = "CommentAdapter";
    Activity mActivity;

    private LayoutInflater mInflater;

    public CommentAdapter(Activity activity) {
        // Starts with no cursor and no auto-requery, so the list stays empty until a cursor is
        // supplied to the adapter.
        super(activity, null, false);
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CommentViewHolder holder = (CommentViewHolder)view.getTag();
        String avatar = cursor.getString(1);
        if(!TextUtils.isEmpty(avatar)) {
            // Only a non-empty avatar string is loaded; otherwise the image is cleared so a
            // recycled row does not keep the previous row's avatar.
            ImageLoaderManager.getInstance().displayImage(avatar, 0, 0, 0, true, null,
                    holder.avatarView, null);
        } else {
            holder.avatarView.setImageDrawable(null);
        }
        holder.nameText.setText(cursor.getString(6));
        String content = cursor.getString(3);
        String reply = cursor.getString(5);
        if (!TextUtils.isEmpty(reply)) {
            // A non-empty column 5 is formatted into comment_format1 and prepended, so the
            // 200-character cap below counts that prefix too: a 15-character prefix before a
            // 190-character comment shows 200 characters and drops the comment's last 5.
            content = String.format(context.getString(R.string.comment_format1), reply) + content;
        }
        if( content.length() > 200) {
            holder.contentText.setText(content.substring(0, 200));
        } else {
            holder.contentText.setText(content);
        }
        
        // Depends on newView having stored the listener under the reply button's id; both reply
        // fields are updated on every bind.
        CommentReplyListener listener = (CommentReplyListener)view.getTag(holder.replyButton.getId());
        listener.setReplyUid(cursor.getLong(9));
        listener.setReplyUsername(cursor.getString(6));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        CommentViewHolder holder = new CommentViewHolder(this);

        View view = mInflater.inflate(R.layout.comment_item, null);
        holder.avatarView = (ImageView)view.findViewById(R.id.avatar);
        holder.nameText = (TextView)view.findViewById(R.id.name);
        holder.contentText = (TextView)view.findViewById(R.id.comment);
        holder.replyButton = (FixedListButton)view.findViewById(R.id.reply_button);
        CommentReplyListener listener = new CommentReplyListener(this);
        holder.replyButton.setOnClickListener(listener);
        // The id-keyed tag keeps the listener reachable alongside the holder, which occupies the
        // plain tag.
        view.setTag(holder.replyButton.getId(), listener);
        view.setTag(holder);
        return view;
    }
}
