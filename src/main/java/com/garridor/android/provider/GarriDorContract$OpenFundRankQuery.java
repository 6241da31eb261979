/*
 * Column list for open fund rank cursors, with 17 columns. equity.daily_profile at 8 takes that
 * column from the equity table, and fav_time, buy_time and buy_money close the list at 14 to 16.
 */
package com.garridor.android.provider;

import android.provider.BaseColumns;

public interface GarriDorContract$OpenFundRankQuery {
    public static final String[] PROJECTION = { BaseColumns._ID,
            "daily_change", "data_time", "fund_category", "fund_code",
            "fund_mananger", "fund_name", "net_unit", "equity.daily_profile", "fund_id",
            "redemption_status", "subscription_status", "from_year_on_profile", "query_data",
            "fav_time", "buy_time", "buy_money" };
}
