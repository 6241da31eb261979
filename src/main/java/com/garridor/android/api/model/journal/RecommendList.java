/*
 * One row of a recommendation list decoded by Gson; rec_type and update_time map to camelCase
 * fields.
 */
package com.garridor.android.api.model.journal;

import com.google.gson.annotations.SerializedName;

public class RecommendList {
    
    private static final String TAG = RecommendList.class.getSimpleName();
    
    @SerializedName("rec_type")
    public int recType;
    public String summary;
    public String title;
    @SerializedName("update_time")
    public long updateTime;

}
