/*
 * Opens the fund manager screen when the manager cell is tapped. It passes the adapter's activity
 * and its fundCode at that moment, plus the manager name read from column 11 of the stored cursor
 * at click time.
 */
package com.garridor.android.adapter;

import android.database.Cursor;
import android.view.View;

import com.garridor.android.FundManagerActivity;

class FundManagerClickListener implements View.OnClickListener {
    private final Cursor cursor;
    final FundHoldingDetailAdapter adapter;
    FundManagerClickListener(FundHoldingDetailAdapter fundHoldingDetailAdapter, Cursor cur) {
        adapter = fundHoldingDetailAdapter;
        cursor = cur;
    }

    @Override
    public void onClick(View view) {
        FundManagerActivity.startActivity(adapter.activity,adapter.fundCode,cursor.getString(11));
    }
}
