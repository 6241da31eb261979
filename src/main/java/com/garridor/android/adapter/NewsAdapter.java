/*
 * Binds news rows from a cursor to news_item views. newView inflates the layout once per new row
 * and caches its four TextViews in a NewsViewHolder stored as the view's tag. bindView reads that
 * holder back to fill the texts without repeating the view lookups.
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

public class NewsAdapter extends CursorAdapter {

    private static final String TAG = "NewsAdapter";

    private LayoutInflater mInflater;

    public NewsAdapter(Context context) {
        // No initial cursor and no auto-requery; rows appear once a cursor is supplied.
        super(context, null, false);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        NewsViewHolder holder = (NewsViewHolder)view.getTag();
        // Columns by index: 7 title, 2 source (author), 1 summary (abstract), 5 date.
        holder.titleText.setText(cursor.getString(7));
        holder.sourceText.setText(cursor.getString(2));
        holder.summaryText.setText(cursor.getString(1));
        // Column 5 goes to formatDate unchanged, with no seconds-to-milliseconds scaling as
        // JournalAdapter applies.
        holder.dateText.setText(DateUtil.formatDate(cursor.getLong(5)));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout is inflated with no parent; the holder lookups below require news_item to
        // contain all four ids.
        View view = mInflater.inflate(R.layout.news_item, null);
        NewsViewHolder holder = new NewsViewHolder(this);
        holder.summaryText = (TextView)view.findViewById(R.id.tv_summary_content);
        holder.sourceText = (TextView)view.findViewById(R.id.tv_source);
        holder.dateText = (TextView)view.findViewById(R.id.tv_date);
        holder.titleText = (TextView)view.findViewById(R.id.tv_title);
        view.setTag(holder);
        return view;
    }

}
