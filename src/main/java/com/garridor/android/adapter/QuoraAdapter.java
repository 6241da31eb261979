/*
 * Lists question entries: each row shows an avatar loaded from a URL, a text, a money string and a
 * formatted comment count. The adapter starts with no cursor. newView inflates the item layout and
 * stores a QuoraViewHolder as its tag, and bindView reads that holder back to fill it from the
 * current cursor row.
 */
package com.garridor.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.GarridorApp;
import com.garridor.android.R;
import com.garridor.android.imageloader.ImageLoaderManager;

public class QuoraAdapter extends CursorAdapter {
    
    private static final String TAG = "QuoraAdapter";
    private LayoutInflater mInflater;

    public QuoraAdapter(Context context) {
        // A null cursor and autoRequery false mean no rows appear until a cursor is supplied later
        // through the CursorAdapter API.
        super(context, null, false);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View line, Context context, Cursor cursor) {
        QuoraViewHolder holder = (QuoraViewHolder) line.getTag();
        String avatarUrl = cursor.getString(2);
        // A null or empty URL clears the image, so a reused row does not keep the avatar of an
        // earlier entry.
        if(!TextUtils.isEmpty(avatarUrl)) {
            ImageLoaderManager.getInstance().displayImage(avatarUrl, 0, 0, 0, true, null, holder.avatar, null);
        } else {
            holder.avatar.setImageDrawable(null);
        }
        holder.avatar.setTag(avatarUrl);
        holder.text.setText(cursor.getString(10));
        holder.money.setText(cursor.getString(7));
        // The integer in column 1 is turned into a string and placed into the quoraCommentNum
        // format. The format is read through the application context, not the context passed in.
        holder.commentCount.setText(String.format(GarridorApp.getContext().getString(R.string.quoraCommentNum), String.valueOf(cursor.getInt(1))));
    }
    
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        QuoraViewHolder holder = new QuoraViewHolder(this);
        // Inflating with a null root means the layout's own root layout parameters are not
        // applied, and the list sets its own.
        View view = mInflater.inflate(R.layout.daren_msg_item, null);
        holder.avatar = (ImageView) view.findViewById(R.id.daren_image);
        holder.text = (TextView) view.findViewById(R.id.name);
        holder.money = (TextView) view.findViewById(R.id.daren_money);
        holder.commentCount = (TextView) view.findViewById(R.id.quora_comment);
        view.setTag(holder);
        return view;
    }
}
