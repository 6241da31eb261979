/*
 * One recommendation entry as Gson decodes it; it extends Response, yet RecommendResponse holds
 * these as list elements, so each element also carries Response's fields.
 */
package com.garridor.android.api.model.journal;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

/**
 * <p>
 * Recommend journal data from server.
 */
public class Recommend extends Response {

    private static final String TAG = "RecommendResponse";
    
    /**
     * The object's id key fills recId, while sid reads its own key.
     */
    @SerializedName("id")
    public long recId;
    public long sid;
    public int category;
    @SerializedName("recommend_type")
    public int recType;
    @SerializedName("img_url")
    public String imgUrl;
    public String title;
    @SerializedName("data1_title")
    public String data1Title;
    public String data1;
    @SerializedName("data2_title")
    public String data2Title;
    public String data2;
    public long jid;
    public long sctime;
    public String subtitle;
    @SerializedName("is_recommend")
    public int isRecommend;
    
}
