/*
 * Binds journal rows from a cursor to journal_item views. newView inflates the layout and caches
 * four TextViews in a JournalViewHolder stored as the view's tag. bindView reads them back and
 * fills them by column index: a title, a relative time, and two plain strings.
 */
package com.garridor.android.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.util.DateUtil;

public class JournalAdapter extends CursorAdapter {

    private static final String TAG = "JournalAdapter";
    private LayoutInflater mInflater;

    public JournalAdapter(Context context) {
        // No initial cursor and no auto-requery; rows appear only once a cursor is supplied.
        super(context, null, false);
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        JournalViewHolder holder = (JournalViewHolder)view.getTag();
        // Title comes from column 8.
        holder.titleText.setText(cursor.getString(8));
        // publication time is stored in seconds
        holder.amountText.setText(DateUtil.formatRecentTime(cursor
                .getLong(7) * 1000));
        // Columns 10 and 11 are shown as-is in the views looked up as username and view_count.
        holder.rateText.setText(cursor.getString(10));
        holder.dateText.setText(cursor.getString(11));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.journal_item, null);
        JournalViewHolder holder = new JournalViewHolder(this);
        holder.titleText = (TextView)view.findViewById(R.id.tv_title);
        // journal_item must contain each of these views.
        holder.amountText = (TextView)view.findViewById(R.id.time);
        holder.rateText = (TextView)view.findViewById(R.id.username);
        holder.dateText = (TextView)view.findViewById(R.id.view_count);
        view.setTag(holder);
        return view;
    }
}
