/*
 * Opens the fund manager screen with the adapter's activity and current fund name. The manager
 * value is read from column 11 of the held cursor at click time.
 */
package com.garridor.android.adapter;

import android.database.Cursor;
import android.view.View;

import com.garridor.android.FundManagerActivity;

class FundDetailClickListener implements View.OnClickListener {

  final FundDetailAdapter adapter;
  /**
   * This is the same cursor the adapter bound. Its position when clicked decides which row's
   * column 11 is read.
   */
  private final Cursor cursor;

  FundDetailClickListener(FundDetailAdapter adapter, Cursor cursor) {
      this.adapter = adapter;
      this.cursor = cursor;
  }

  @Override
  public void onClick(View view) {
      FundManagerActivity.startActivity(adapter.activity, adapter.fundName, cursor.getString(11));
  }

}
