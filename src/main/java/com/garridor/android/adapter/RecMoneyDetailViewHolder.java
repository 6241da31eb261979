/*
 * Caches the header text view of a RecMoneyDetailAdapter row together with the adapter that
 * created it.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

class RecMoneyDetailViewHolder {
    TextView header;
    final RecMoneyDetailAdapter adapter;
    RecMoneyDetailViewHolder(RecMoneyDetailAdapter recMoneyDetailAdapter) {
        adapter = recMoneyDetailAdapter;
    }
}
