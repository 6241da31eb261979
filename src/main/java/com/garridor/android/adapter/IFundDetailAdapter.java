/*
 * Contract for binding a cursor row into a FundDetailHolder and setting a title.
 */
package com.garridor.android.adapter;

import android.database.Cursor;

import com.garridor.android.FundDetailHolder;

public interface IFundDetailAdapter {

    public void bindCursor(Cursor cursor, FundDetailHolder holder);

    public void setTitle(String title);
}
