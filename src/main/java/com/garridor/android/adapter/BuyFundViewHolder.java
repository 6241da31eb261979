/*
 * Holds the title text and buy button of one fund row to purchase, plus the owning adapter.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

import com.garridor.android.widget.FixedListButton;

class BuyFundViewHolder {

    final BuyFundAdapter adapter;
    
    BuyFundViewHolder(BuyFundAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleText;
    FixedListButton buyButton;

}
