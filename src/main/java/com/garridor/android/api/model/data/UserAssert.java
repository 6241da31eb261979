/*
 * One entry of a user's asserts list; the user_id, total_profile and data_time keys map to renamed
 * fields.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * User's assert.
 */
public class UserAssert {
    
    private static final String TAG = "UserAsserts";
    
    @SerializedName("user_id")
    public long uid;
    @SerializedName("total_profile")
    public double totalProfile;
    @SerializedName("data_time")
    public long dataTime;
    

}
