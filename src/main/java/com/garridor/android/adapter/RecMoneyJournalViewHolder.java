/*
 * Caches a RecMoneyJournalAdapter row's title, time, name and content views, plus the adapter that
 * owns them.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

class RecMoneyJournalViewHolder {
    TextView title;
    TextView time;
    TextView name;
    TextView content;
    final RecMoneyJournalAdapter adapter;
    RecMoneyJournalViewHolder(RecMoneyJournalAdapter journalAdapter) {
        adapter = journalAdapter;
    }
}
