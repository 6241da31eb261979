/*
 * Column list for recommended-money cursors, with 28 columns from _id at 0 to platform_url at 27.
 */
package com.garridor.android.provider;

import android.provider.BaseColumns;

/**
 * daily_profile is listed at both index 1 and index 17, so readers counting indices must count it
 * twice.
 */
public interface GarriDorContract$RecMoneyQuery {
    /**
     * RecMoneyAdapter reads sell_state (25) to show the sale reminder and is_open_alarm (26) to
     * toggle it: 0 means a reminder is set, 1 (the default) means none.
     */
    public static final String[] PROJECTION = { BaseColumns._ID,
            "daily_profile", "one_year_profile", "money", "smtime",
            "buy_count", "sid", "last_cal_time", "product_name", "total_profile", "buy_progress",
            "begin_sell_time", "risk_type", "gross_sales", "pay_type", "detail_url", "enable_buy",
            "daily_profile", "jid", "category", "title", "platform", "yield", "purchase_amount",
            "the_term", "sell_state", "is_open_alarm", "platform_url" };
}
