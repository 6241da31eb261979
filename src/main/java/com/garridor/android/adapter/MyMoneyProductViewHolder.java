/*
 * Holds the title and amount text views of one product row with its adapter.
 */
package com.garridor.android.adapter;

import android.widget.TextView;

class MyMoneyProductViewHolder{

	final MyMoneyProductAdapter adapter;
	
	MyMoneyProductViewHolder(MyMoneyProductAdapter adapter) {
		this.adapter = adapter;
	}
	
	
    TextView titleText;
    TextView amountText;
}
