/*
 * Caches a row's name text view along with its FundManagerAdapter.
 */
package com.garridor.android.adapter.rank;

import android.widget.TextView;

class UserProfileNameHolder {

	TextView nameText;

	final FundManagerAdapter adapter;
	
	UserProfileNameHolder(FundManagerAdapter adapter) {
		this.adapter = adapter;
	}
}
