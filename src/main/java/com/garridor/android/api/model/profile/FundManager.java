/*
 * Flat fund manager record decoded by Gson, holding manager fields and fund fields in one object.
 */
package com.garridor.android.api.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Fund manager information.
 */
public class FundManager {
    
    private static final String TAG = FundManager.class.getSimpleName();
    
    /**
     * The object's id key fills fundManagerId, while fundId reads its own key.
     */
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
    @SerializedName("fund_code")
    public String fundCode;
    public String fundName;
    public int fundCategory;
    public long fundId;
    public double profile;
    public double pavg;
    /**
     * Reads serving_time, whereas ManagerFundInfo reads service_time.
     */
    @SerializedName("serving_time")
    public long servingTime;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    /**
     * An int read from is_owner; an absent key leaves 0.
     */
    @SerializedName("is_owner")
    public int isOwner;

}
