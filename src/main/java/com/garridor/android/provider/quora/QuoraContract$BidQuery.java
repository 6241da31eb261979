/*
 * Default projection for bid queries: _ID plus all ten BidColumns names, with is_like moved to the
 * end. Any code reading the cursor by position must use this order, not the interface's.
 */
package com.garridor.android.provider.quora;

import android.provider.BaseColumns;

public interface QuoraContract$BidQuery {

    public static final String[] PROJECTION = { BaseColumns._ID,
            QuoraContract$BidColumns.BID_AVATAR, QuoraContract$BidColumns.BID_COMMENT_CNT,
            QuoraContract$BidColumns.BID_CONTENT, QuoraContract$BidColumns.BID_PLATFORM, QuoraContract$BidColumns.BID_PRAISE_CNT,
            QuoraContract$BidColumns.BID_SCTIME, QuoraContract$BidColumns.BID_ID, QuoraContract$BidColumns.BID_UID,
            QuoraContract$BidColumns.BID_USERNAME, QuoraContract$BidColumns.IS_LIKE };
}
