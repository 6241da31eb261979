/*
 * One fund in a manager's detail, decoded by Gson; it repeats the manager fields of ManagerInfo
 * and adds the fund keys plus pavg and payback.
 */
package com.garridor.android.api.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Fund manager information.
 */
public class ManagerFundInfo {
    
    private static final String TAG = ManagerFundInfo.class.getSimpleName();
    
    /**
     * The object's id key is the fund's id; managerId comes from the separate manager_id key.
     */
    @SerializedName("id")
    public long fundId;
    @SerializedName("manager_id")
    public long managerId;
    
    @SerializedName("fund_category")
    public int fundCategory;
    @SerializedName("fund_code")
    public String fundCode;
    @SerializedName("fund_name")
    public String fundName;

    public String avatar;
    public int type;
    public String corp;
    public String name;
    @SerializedName("career_time")
    public long careerTime;
    @SerializedName("career_start_time")
    public long careerStartTime;
    public String intro;
    /**
     * Reads service_time, unlike the serving_time key used by FundManager.
     */
    @SerializedName("service_time")
    public long serviceTime;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("is_owner")
    public int isOwner;
    public double pavg;
    public double payback;
}
