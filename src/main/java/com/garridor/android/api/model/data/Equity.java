/*
 * Gson-mapped record for one fund, with net values, period returns and period ranks. It extends
 * Response, so it also carries errorCode from error_no, even when it arrives as an element of
 * EquityResponse or as EquityDetail's result.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

public class Equity extends Response
{
  private static final String TAG = "Equity";
  @SerializedName("fund_code")
  public String fundCode;
  @SerializedName("fund_name")
  public String fundName;
  /**
   * The JSON key is id, renamed here to fundId.
   */
  @SerializedName("id")
  public long fundId;
  /**
   * Net values and the profile fields below are floats, so they keep only about seven significant
   * digits.
   */
  @SerializedName("net_unit")
  public float netUnit;
  @SerializedName("accumulated_net")
  public float accumulatedNet;
  @SerializedName("weekly_profile")
  public float weeklyProfile;
  @SerializedName("monthly_profile")
  public float monthlyProfile;
  @SerializedName("six_month_profile")
  public float sixMonthProfile;
  @SerializedName("from_year_on_profile")
  public float fromYearOnProfile;
  @SerializedName("two_year_profile")
  public float twoYearProfile;
  @SerializedName("three_year_profile")
  public float threeYearProfile;
  /**
   * The key is avg_profile; the field name adds Year, which the key lacks.
   */
  @SerializedName("avg_profile")
  public float avgYearProfile;
  @SerializedName("fund_size")
  public float fundSize;
  @SerializedName("redemption_status")
  public int redemptionStatus;
  @SerializedName("subscription_status")
  public int subscriptionStatus;
  @SerializedName("found_time")
  public long foundTime;
  @SerializedName("fund_manager")
  public String fundManager;
  @SerializedName("fund_category")
  public int fundCategory;
  @SerializedName("data_time")
  public long dataTime;
  @SerializedName("daily_profile")
  public float dailyProfile;
  /**
   * queryData is the only double here; the other figures are floats.
   */
  @SerializedName("query_data")
  public double queryData;
  
  /**
   * Each period pairs a profile float with a rank int, e.g. monthly_profile with monthly_rank.
   */
  @SerializedName("weekly_rank")
  public int weeklyRank;
  
  @SerializedName("monthly_rank")
  public int monthlyRank;
  @SerializedName("three_month_profile")
  public float threeMonthProfile;
  @SerializedName("three_month_rank")
  public int threeMonthRank;
  
  @SerializedName("six_month_rank")
  public int sixMonthRank;
  @SerializedName("one_year_profile")
  public float oneYearProfile;
  @SerializedName("one_year_rank")
  public int oneYearRank;
  
  @SerializedName("from_year_on_rank")
  public int fromYearOnRank;
  @SerializedName("two_year_rank")
  public int twoYearRank;
  @SerializedName("three_year_rank")
  public int threeYearRank;
  /**
   * Arrives as an int rather than a boolean, so callers compare it as a number.
   */
  @SerializedName("is_collected")
  public int isCollected;
}
