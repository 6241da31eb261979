/*
 * Column list for ifinance rank cursors, with 16 columns from _id at 0 to buy_money at 15. The
 * favourite and purchase columns fav_time, buy_time and buy_money come last.
 */
package com.garridor.android.provider;

import android.provider.BaseColumns;

public interface GarriDorContract$IFinanceRankQuery {
    public static final String[] PROJECTION = { BaseColumns._ID,
            "from_year_on_profile", "fund_category", "fund_code",
            "ifinance_id", "fund_manager", "million_income", "money_name", "red_status", "annu_rate",
            "sub_status", "data_time", "query_data", "fav_time", "buy_time", "buy_money" };
}
