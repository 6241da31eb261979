/*
 * Gson model for one answer entry; annotated fields bind snake_case JSON keys, the rest bind by
 * field name, and absent keys leave the field 0 or null.
 */
package com.garridor.android.api.model.social;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

public class Answer extends Response {
    private static final String TAG = "Answer";

    public long id;
    public String content;
    public long smtime;
    public long uid;
    @SerializedName("reply_uid")
    public long replyUid;
    @SerializedName("reply_username")
    public String replyUsername;

    @SerializedName("avatar_url")
    public String avatarUrl;
    @SerializedName("screen_name")
    public String screenName;

}
