/*
 * Gson-mapped record that joins an open fund's figures (net values, daily and period profiles,
 * ranks, status) with product-entry fields such as annual rate and links. It does not extend
 * Response.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class OpenFundIFinance
{
  private static final String TAG = "OpenFundIFinance";
  /**
   * Both id and fund_id are read, into id and fundId, as separate values.
   */
  public long id;
  @SerializedName("fund_id")
  public long fundId;
  @SerializedName("fund_code")
  public String fundCode;
  @SerializedName("fund_name")
  public String fundName;
  @SerializedName("money_name")
  public String moneyName;
  @SerializedName("annu_rate")
  public double annuRate;
  @SerializedName("million_income")
  public double millionIncome;
  /**
   * daily_profile is a float here, beside the double annuRate and millionIncome.
   */
  @SerializedName("daily_profile")
  public float  dailyProfile;
  @SerializedName("fund_category")
  public int fundCategory;
  @SerializedName("fund_manager")
  public String fundManager;
  @SerializedName("fund_size")
  public float fundSize;
  @SerializedName("found_time")
  public long foundTime;
  /**
   * Dates come from data_time and found_time, not from the fund_data_date key used by
   * MonetaryIFinance.
   */
  @SerializedName("data_time")
  public long dataTime;
  @SerializedName("weekly_profile")
  public float weeklyProfile;
  @SerializedName("monthly_profile")
  public float monthlyProfile;
  @SerializedName("three_month_profile")
  public float threeMonthProfile;
  @SerializedName("six_month_profile")
  public float sixMonthProfile;
  @SerializedName("one_year_profile")
  public float oneYearProfile;
  /**
   * The key avg_profile feeds avgYearProfile, as in Equity.
   */
  @SerializedName("avg_profile")
  public float avgYearProfile;
  @SerializedName("from_year_on_profile")
  public float fromYearOnProfile;
  @SerializedName("two_year_profile")
  public float twoYearProfile;
  @SerializedName("three_year_profile")
  public float threeYearProfile;
  @SerializedName("weekly_rank")
  public int weeklyRank;
  @SerializedName("monthly_rank")
  public int monthlyRank;
  @SerializedName("three_month_rank")
  public int threeMonthRank;
  @SerializedName("six_month_rank")
  public int sixMonthRank;
  @SerializedName("one_year_rank")
  public int oneYearRank;
  @SerializedName("from_year_on_rank")
  public int fromYearOnRank;
  @SerializedName("two_year_rank")
  public int twoYearRank;
  @SerializedName("three_year_rank")
  public int threeYearRank;
  @SerializedName("subscription_status")
  public int subscriptionStatus;
  @SerializedName("redemption_status")
  public int redemptionStatus;
  /**
   * netUnit and accumulatedNet mirror Equity's net_unit and accumulated_net floats.
   */
  @SerializedName("net_unit")
  public float netUnit;
  @SerializedName("accumulated_net")
  public float accumulatedNet;
  /**
   * radiers_link is a long and buy_link a String.
   */
  @SerializedName("radiers_link")
  public long radiersLink;
  @SerializedName("buy_link")
  public String buyLink;
}
