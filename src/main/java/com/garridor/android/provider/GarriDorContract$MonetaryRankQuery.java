/*
 * Column list for monetary fund rank cursors, with 16 columns from _id at 0 to buy_money at 15.
 * seven_day_income sits at 8 and fund_name at 9.
 */
package com.garridor.android.provider;

import android.provider.BaseColumns;

public interface GarriDorContract$MonetaryRankQuery {
    public static final String[] PROJECTION = { BaseColumns._ID,
            "daily_change", "fund_category", "fund_id", "fund_code",
            "fund_data_date", "fund_manager", "million_income", "seven_day_income", "fund_name",
            "subscription_status", "redemption_status", "query_data", "fav_time", "buy_time",
            "buy_money" };
}
