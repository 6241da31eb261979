/*
 * Column list for P2P loan detail cursors, with 13 columns from _id at 0 to is_rec at 12, and
 * is_collected at 11.
 */
package com.garridor.android.provider;

import android.provider.BaseColumns;

public interface GarriDorContract$P2PLoanQuery {
    public static final String[] PROJECTION_DETAIL = { BaseColumns._ID,
            "credit_rating", "platform", "project_name", "profile",
            "deadline", "money", "p2p_id", "buy_link", "progress", "publish_time", "is_collected",
            "is_rec" };
}
