/*
 * One investment entry of a user's profile, decoded by Gson; most fields come from snake_case
 * keys, and flags such as is_hold arrive as ints.
 */
package com.garridor.android.api.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Profile data.
 */
public class Profile {
    
    private static final String TAG = Profile.class.getSimpleName();
    @SerializedName("product_id")
    public long productId;
    public String name;
    @SerializedName("product_category")
    public int productCategory;
    @SerializedName("add_time")
    public long addTime;
    public double profile;
    @SerializedName("profile_rate")
    public double profileRate;
    @SerializedName("ifinance_category")
    public int ifinanceCategory;
    /**
     * data1 and data2 have no annotation, so they read keys of the same name.
     */
    public double data1;
    public double data2;
    @SerializedName("daily_income")
    public double dailyIncome;
    @SerializedName("buy_money")
    public double buyMoney;
    /**
     * The buy_money_rate key fills moneyRate, not a field named after the key.
     */
    @SerializedName("buy_money_rate")
    public double moneyRate;
    @SerializedName("cancel_time")
    public long cancelTime;
    @SerializedName("is_hold")
    public int isHold;
    @SerializedName("cal_time")
    public long calTime;
}
