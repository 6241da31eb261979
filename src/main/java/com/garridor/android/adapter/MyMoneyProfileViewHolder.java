/*
 * Holds the title, rate, amount and date text views of one profile row with its adapter.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

class MyMoneyProfileViewHolder {
	
	final MyMoneyProfileAdapter adapter;
	
	MyMoneyProfileViewHolder(MyMoneyProfileAdapter adapter) {
		this.adapter = adapter;
	}
	
    TextView titleText;
    TextView rateText;
    TextView amountText;
    TextView dateText;
}
