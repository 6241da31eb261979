/*
 * One saved item in a user's collection as decoded by Gson; only fav_time and ifinance_category
 * use JSON keys that differ from the field names.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class UserCollection {

    private static final String TAG = UserCollection.class.getSimpleName();

    public long uid;
    public long sid;
    public int category;
    public String name;
    public double data1;
    public double data2;
    public double data3;
    @SerializedName("fav_time")
    public long favTime;
    @SerializedName("ifinance_category")
    public int ifinanceCategory;
}
