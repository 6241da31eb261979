/*
 * Opens the fund manager screen for a monetary fund. It passes the adapter's activity and fund
 * name, and reads the manager value from column 13 of the held cursor at click time.
 */
package com.garridor.android.adapter;

import android.database.Cursor;
import android.view.View;

import com.garridor.android.FundManagerActivity;

class MonetaryFundDetailClickListener implements View.OnClickListener {

   final MonetaryFundDetailAdapter adapter;
   private final Cursor cursor;

   MonetaryFundDetailClickListener(MonetaryFundDetailAdapter adapter, Cursor cursor) {
       this.adapter = adapter;
       this.cursor = cursor;
   }

   @Override
   public void onClick(View view) {
       FundManagerActivity.startActivity(adapter.activity, adapter.fundName, cursor.getString(13));
   }

}
