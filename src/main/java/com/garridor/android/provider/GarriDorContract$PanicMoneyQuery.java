/*
 * Column list for sale-rush product cursors, with 8 columns from _id at 0 to title at 7.
 */
package com.garridor.android.provider;

import android.provider.BaseColumns;

public interface GarriDorContract$PanicMoneyQuery {
    public static final String[] PROJECTION = { BaseColumns._ID,
            "buy_url", "data_time", "enable_buy", "latform",
            "rate_of_return", "sid", "title" };
}
