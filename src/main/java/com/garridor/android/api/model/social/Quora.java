/*
 * Gson model for one Quora entry with its title, description, counters and poster. Annotated
 * fields take snake_case keys such as up_count, and any missing key leaves the field 0 or null.
 */
package com.garridor.android.api.model.social;

import com.google.gson.annotations.SerializedName;

public class Quora {
    private static final String TAG = "Quora";

    public long id;
    public String title;
    public String desc;
    @SerializedName("up_count")
    public int upCount;
    @SerializedName("answer_count")
    public int answerCount;
    @SerializedName("view_count")
    public int viewCount;
    public long uid;
    public long smtime;
    @SerializedName("screen_name")
    public String screenName;
    @SerializedName("avatar_url")
    public String avatarUrl;
    @SerializedName("push_type")
    public int pushType;
}
