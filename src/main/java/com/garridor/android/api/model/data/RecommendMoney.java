/*
 * Plain holder for one recommended money product, filled field by field by Gson from a JSON
 * object; it has no logic of its own.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class RecommendMoney {
    
    /**
     * Static, so Gson skips it when decoding.
     */
    private static final String TAG = RecommendMoney.class.getSimpleName();
    
    public long id;
    public int type;
    public String name;
    public String title;
    public String asset;
    public double amount;
    /**
     * The four rec_ keys map to shorter field names; a missing key leaves the double at 0.0.
     */
    @SerializedName("rec_total_profile")
    public double totalProfile;
    @SerializedName("rec_weekly_profile")
    public double weeklyProfile;
    @SerializedName("rec_daily_profile")
    public double dailyProfile;
    @SerializedName("rec_one_year_profile")
    public double oneYearProfile;
    public double initial;
    public long period;
    @SerializedName("last_cal_time")
    public long lastCalTime;
    /**
     * Filled from the sell_time key rather than from a key named after the field.
     */
    @SerializedName("sell_time")
    public long beginSellTime;
    @SerializedName("buy_count")
    public int buyCount;
    @SerializedName("risk_type")
    public int riskType;
    @SerializedName("project_detail")
    public String projectDetail;
    public String protection;
    public String platform;
    public double money;
    @SerializedName("rate_of_return")
    public double rateOfReturn;
    public long smtime;
    public long jid;
    public String logo;
    public String url;
    @SerializedName("mode_of_repayment")
    public String modeOfRepayment;
    public double progress;
    /**
     * Unannotated, so under Gson's default naming it reads the key enableBuy; an absent key leaves
     * 0.
     */
    public int enableBuy;
    
}
