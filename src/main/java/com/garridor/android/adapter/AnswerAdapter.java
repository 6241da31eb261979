/*
 * Binds answer rows from a cursor into list items built from the quora_list_item layout. newView
 * inflates a row, fills an AnswerViewHolder and attaches one AnswerAddListener to the action
 * button. It stores that listener as a view tag keyed by the button's ID. bindView later fetches
 * the same listener and refreshes its question ID, answer ID and content from the current cursor
 * row, so a recycled row acts on the data it now shows.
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
 * @comment answer adapter
 */
public class AnswerAdapter extends CursorAdapter {
    private static final String TAG = AnswerAdapter.class
            .getSimpleName();
    private LayoutInflater mInflater;
    String mQuora;

    Activity mActivity;

    /**
     * Passes a null cursor with auto-requery off, so rows appear only after a cursor is supplied
     * through the CursorAdapter API.
     */
    public AnswerAdapter(Activity context, String quora) {
        super(context, null, false);

        mInflater = LayoutInflater.from(context);
        this.mActivity = context;
        this.mQuora = quora;

    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        AnswerViewHolder holder = (AnswerViewHolder) view.getTag();
        final String imgUrl = cursor.getString(1);

        // An empty URL skips loading and clears the avatar view.
        if (!TextUtils.isEmpty(imgUrl)) ImageLoaderManager.getInstance()
                .displayImage(imgUrl, 0, 0, 0, true, null, holder.avatarView, null);
        else holder.avatarView.setImageDrawable(null);

        
        // Column 8 supplies the displayed name, column 2 the message and column 11 an optional
        // reply target name.
        holder.nameText.setText(cursor.getString(8));
        final String replyName = cursor.getString(11);
        String message2 = cursor.getString(2);
        // When column 11 holds a name, the localized reply prefix is formatted with that name and
        // put in front of the message text.
        if(!TextUtils.isEmpty(replyName)) {
        	message2 = String.format(context.getString(R.string.reply_prefix), replyName) + message2;
        }
        // The cap is applied after the prefix is added, so the prefix counts toward the 200
        // characters; a 230-character result keeps only its first 200.
        if (message2.length() > 200)
            message2 = message2.substring(0, 200);
        holder.contentText.setText(message2);

        // Fetches the listener that newView stored under the button ID instead of creating one on
        // every bind.
        AnswerAddListener listener = (AnswerAddListener) view.getTag(holder.actionButton
                .getId());
        // The listener gets column 3 as question ID, column 6 as answer ID and column 8, the same
        // column shown as the name, as content.
        listener.setQuestionId(cursor.getLong(3));
        listener.setAnswerId(cursor.getLong(6));
        listener.setContent(cursor.getString(8));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v;
        AnswerViewHolder holder = new AnswerViewHolder(this);
        v = mInflater.inflate(R.layout.quora_list_item, null);
        holder.avatarView = (ImageView)v.findViewById(R.id.quora_item_avatar_view);
        holder.nameText = (TextView)v.findViewById(R.id.quora_item_name_view);
        holder.contentText = (TextView)v.findViewById(R.id.quora_item_content_view);
        holder.actionButton = (FixedListButton)v.findViewById(R.id.quora_item_action_button);
        AnswerAddListener listener = new AnswerAddListener(this);
        holder.actionButton.setOnClickListener(listener);
        // The keyed tag lets bindView find this row's listener, while the unkeyed tag holds the
        // view holder.
        v.setTag(holder.actionButton.getId(), listener);
        v.setTag(holder);
        return v;
    }

}
