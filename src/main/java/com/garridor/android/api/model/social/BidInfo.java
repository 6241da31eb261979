/*
 * Gson model for one bid entry with its counters and poster details. Several JSON keys differ from
 * the field names: screen_name fills username, b_avatar fills relAvatar and r_uid fills likeUid,
 * so search by annotation when renaming.
 */
package com.garridor.android.api.model.social;

import com.google.gson.annotations.SerializedName;

public class BidInfo {
    private static final String TAG = "BidInfo";

    public long id;
    public long uid;
    public String content;
    public long sctime;
    public String platform;
    @SerializedName("praise_cnt")
    public int praiseCnt;
    @SerializedName("comment_cnt")
    public int commentCnt;
    @SerializedName("screen_name")
    public String username;
    @SerializedName("avatar_url")
    public String avatar;
    @SerializedName("b_screen_name")
    public String relUsername;
    @SerializedName("b_avatar")
    public String relAvatar;
    @SerializedName("r_uid")
    public long likeUid;

}
