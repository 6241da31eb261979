/*
 * Column names for the bid table. BID_ID maps to sid, the column the table keeps unique and the
 * one the update_cmt and update_like increments match on.
 */
package com.garridor.android.provider.quora;

public interface QuoraContract$BidColumns {
    String BID_AVATAR = "avatar";// TEXT
    String BID_COMMENT_CNT = "comment_cnt";// INTEGER
    String BID_CONTENT = "content";// TEXT
    String BID_PLATFORM = "platform";// TEXT
    String BID_PRAISE_CNT = "praise_cnt";// INTEGER
    String BID_SCTIME = "sctime";// INTEGER
    String IS_LIKE = "is_like";
    String BID_ID = "sid";// INTEGER
    String BID_UID = "uid";// INTEGER
    String BID_USERNAME = "username";// TEXT
}
