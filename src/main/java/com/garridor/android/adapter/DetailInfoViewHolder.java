/*
 * Holds the title and value text views of one detail-info row with its adapter.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

class DetailInfoViewHolder{

    final DetailInfoAdapter adapter;

    DetailInfoViewHolder(DetailInfoAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleText;
    TextView valueText;
}
