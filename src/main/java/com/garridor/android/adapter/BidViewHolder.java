/*
 * Holds the title, rate, period, amount and status text views of one bid row, plus the owning
 * adapter.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

class BidViewHolder {

    BidViewHolder(BidAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleText;
    TextView rateText;
    TextView periodText;
    TextView amountText;
    TextView statusText;
    
    final BidAdapter adapter;

}
