/*
 * Holds the title, rate, amount and date text views of one journal row, plus the owning adapter.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

class JournalViewHolder {

    JournalViewHolder(JournalAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleText;
    TextView rateText;
    TextView amountText;
    TextView dateText;
    
    final JournalAdapter adapter;

}
