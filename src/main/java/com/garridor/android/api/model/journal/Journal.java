/*
 * One journal post as Gson decodes it from JSON; the object's id key lands in sid, and the is_
 * flags arrive as ints rather than booleans.
 */
package com.garridor.android.api.model.journal;

import com.google.gson.annotations.SerializedName;

public class Journal {
    
    private static final String TAG = Journal.class.getSimpleName();
    
    @SerializedName("id")
    public long sid;
    public int category;
    public String title;
    @SerializedName("publish_uid")
    public long publishUid;
    @SerializedName("publish_username")
    public String publishUserName;
    @SerializedName("view_count")
    public int viewCount;
    /**
     * The comment_count key fills the field named commendCount.
     */
    @SerializedName("comment_count")
    public int commendCount;
    public String content;
    public long smtime;
    public long sctime;
    @SerializedName("is_recommend")
    public int isRecommend;
    @SerializedName("is_sticky")
    public int isSticky;
    @SerializedName("is_course")
    public int isCourse;

}
