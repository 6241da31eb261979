/*
 * Default projection for bid comment queries: _ID plus all ten BidCmtColumns names, with
 * parent_cid last rather than in declaration order. Position-based cursor reads follow this array.
 */
package com.garridor.android.provider.quora;

import android.provider.BaseColumns;

public interface QuoraContract$BidCmtQuery {

    public static final String[] PROJECTION = { BaseColumns._ID,
            QuoraContract$BidCmtColumns.BID_CMT_AVATAR, QuoraContract$BidCmtColumns.BID_CMT_BID_ID,
            QuoraContract$BidCmtColumns.BID_CMT_CONTENT, QuoraContract$BidCmtColumns.BID_CMT_REPLY_USERNAME, QuoraContract$BidCmtColumns.BID_CMT_SCTIME,
            QuoraContract$BidCmtColumns.BID_CMT_ID, QuoraContract$BidCmtColumns.BID_CMT_SMTIME,
            QuoraContract$BidCmtColumns.BID_CMT_UID, QuoraContract$BidCmtColumns.BID_CMT_USERNAME, QuoraContract$BidCmtColumns.BID_CMT_PARENT_CID};
}
