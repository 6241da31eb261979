/*
 * Column list for fund-manager cursors, with 19 columns in read order from _id at 0 to
 * fund_category at 18. fund_name, fund_sid and fund_category sit at 16, 17 and 18.
 */
package com.garridor.android.provider;

import android.provider.BaseColumns;

public interface GarriDorContract$FundManagerQuery {
    public static final String[] PROJECTION = { BaseColumns._ID,
            "avatar", "career_start_time", "career_time", "corp",
            "end_time", "fund_code", "fund_manager_id", "fund_manager_name", "intro", "is_owner",
            "pavg", "profile", "serving_time", "start_time", "type", "fund_name", "fund_sid",
            "fund_category" };
}
