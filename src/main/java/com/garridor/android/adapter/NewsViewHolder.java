/*
 * Holds the title, date, source and summary text views of one news row.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

class NewsViewHolder {

    final NewsAdapter adapter;

    NewsViewHolder(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleText;
    TextView dateText;
    TextView sourceText;
    TextView summaryText;
    
}
