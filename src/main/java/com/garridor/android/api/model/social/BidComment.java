/*
 * Gson model for one comment on a bid, linked by bidId and parentCid; screen_name fills username
 * and p_screen_name fills replyUser, not fields of the same names.
 */
package com.garridor.android.api.model.social;

import com.google.gson.annotations.SerializedName;

public class BidComment {
    private static final String TAG = "BidComment";

    public long id;
    public long uid;
    @SerializedName("bid_id")
    public long bidId;
    @SerializedName("parent_cid")
    public long parentCid;
    public String content;
    public long sctime;
    public long smtime;
    @SerializedName("screen_name")
    public String username;
    @SerializedName("avatar_url")
    public String avatar;

    @SerializedName("p_screen_name")
    public String replyUser;

}
