/*
 * Column names for the bid_comment table. BID_CMT_ID maps to sid, and BID_CMT_BID_ID is the column
 * that QuoraProvider filters on for bid_detail/bid/<id> URIs.
 */
package com.garridor.android.provider.quora;

public interface QuoraContract$BidCmtColumns {
    String BID_CMT_AVATAR = "avatar";// TEXT
    String BID_CMT_BID_ID = "bid_id";// INTEGER
    String BID_CMT_CONTENT = "content";// TEXT
    String BID_CMT_REPLY_USERNAME = "reply_username";// TEXT
    String BID_CMT_PARENT_CID = "parent_cid";// INTEGER
    String BID_CMT_SCTIME = "sctime";// INTEGER
    String BID_CMT_ID = "sid";// INTEGER

    String BID_CMT_SMTIME = "smtime";// INTEGER
    String BID_CMT_UID = "uid";// INTEGER
    String BID_CMT_USERNAME = "username";
}
