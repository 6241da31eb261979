/*
 * Lists journal entries from a cursor, each row showing a title, a relative time, a name and a
 * content string. newView inflates the item and stores a RecMoneyJournalViewHolder as its tag, and
 * bindView fills that holder. There are no rows until a cursor is set, because the constructor
 * passes null.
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

public class RecMoneyJournalAdapter extends CursorAdapter {
    
    private static final String TAG = "RecMoneyJournalAdapter";
    private LayoutInflater mInflater;

    public RecMoneyJournalAdapter(Context context) {
        super(context, null, false);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View line, Context context, Cursor cursor) {
        RecMoneyJournalViewHolder holder = (RecMoneyJournalViewHolder) line.getTag();

        holder.title.setText(cursor.getString(4));
        // Column 3 holds seconds, and formatRecentTime is given milliseconds. The 1000L literal
        // keeps the product in long arithmetic. For example, 1,400,000,000 s becomes
        // 1,400,000,000,000 ms, which would overflow an int.
        long journalTime = 1000L * cursor.getLong(3);
        holder.time.setText(DateUtil.formatRecentTime(journalTime));
        holder.name.setText(cursor.getString(6));
        holder.content.setText(cursor.getString(5));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout is inflated with a null root, and the holder is attached as the tag that
        // bindView casts back.
        View view = mInflater.inflate(R.layout.recmoney_journal_item, null);
        RecMoneyJournalViewHolder holder = new RecMoneyJournalViewHolder(this);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.time = (TextView) view.findViewById(R.id.time);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.content = (TextView) view.findViewById(R.id.recmoney_journal_content);
        view.setTag(holder);
        return view;
    }
}
