/*
 * Manager details from the manager_info array of FundManagerDetail; the object's id key fills
 * fundManagerId, and the other snake_case keys map to camelCase fields.
 */
package com.garridor.android.api.model.profile;

import com.google.gson.annotations.SerializedName;

public class ManagerInfo {
    
    private static final String TAG = ManagerInfo.class.getSimpleName();
    
    @SerializedName("id")
    public long fundManagerId;
    public String avatar;
    public int type;
    public String corp;
    public String name;
    @SerializedName("career_time")
    public long careerTime;
    @SerializedName("career_start_time")
    public long careerStartTime;
    public String intro;
    

}
