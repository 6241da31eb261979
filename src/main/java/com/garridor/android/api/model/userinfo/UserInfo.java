/*
 * Gson model of a user record, carried as the result of UserInfoResponse. access_token and
 * expire_time bind to accessToken and expireTime, avatar_url binds to avatar, and the other fields
 * bind by name.
 */
package com.garridor.android.api.model.userinfo;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

public class UserInfo extends Response{
    private static final String TAG = "UserInfo";

    public long id;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("expire_time")
    public long expireTime;
    @SerializedName("screen_name")
    public String screenName;
    @SerializedName("avatar_url")
    public String avatar;
    public String description;
    public int gender;
}
