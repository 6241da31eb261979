/*
 * One journal comment as Gson decodes it; snake_case keys such as screen_name and reply_uid map to
 * camelCase fields, and a missing reply_uid leaves replyUid at 0.
 */
package com.garridor.android.api.model.journal;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Comment for Journal.
 */
public class JComment {

    private static final String TAG = JComment.class.getSimpleName();

    public long id;
    public long jid;
    public long uid;
    public long smtime;
    public String content;
    @SerializedName("screen_name")
    public String screenName;
    @SerializedName("avatar_url")
    public String avatarUrl;
    @SerializedName("reply_username")
    public String replyUsername;
    @SerializedName("reply_uid")
    public long replyUid;
    public long sctime;
}
