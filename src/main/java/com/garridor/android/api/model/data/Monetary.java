/*
 * Gson-mapped record for one money fund, covering size, income, period profiles and ranks, status
 * and redemption data. As a Response subclass it also carries errorCode. It appears both in
 * MonetaryResponse lists and as MonetaryDetail's result.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

public class Monetary extends Response
{
  private static final String TAG = "Monetary";
  /**
   * Key id is renamed fundId, as in Equity.
   */
  @SerializedName("id")
  public long fundId;
  @SerializedName("fund_code")
  public String fundCode;
  @SerializedName("fund_name")
  public String fundName;
  @SerializedName("fund_size")
  public float fundSize;
  /**
   * Income and profile figures are floats; queryData at the end is the only double.
   */
  @SerializedName("seven_day_income")
  public float sevenDayIncome;
  @SerializedName("million_income")
  public float millionIncome;
  @SerializedName("found_time")
  public long foundTime;
  @SerializedName("fund_manager")
  public String fundManager;
  @SerializedName("fund_category")
  public int fundCategory;
  @SerializedName("monthly_profile")
  public float monthlyProfile;
  @SerializedName("weekly_profile")
  public float weeklyProfile;
  @SerializedName("three_month_profile")
  public float threeMonthProfile;
  @SerializedName("six_month_profile")
  public float sixMonthProfile;
  @SerializedName("one_year_profile")
  public float oneYearProfile;
  @SerializedName("two_year_profile")
  public float twoYearProfile;
  @SerializedName("three_year_profile")
  public float threeYearProfile;
  @SerializedName("from_year_on_profile")
  public float fromYearOnProfile;

  /**
   * Ranks are grouped after the profiles here, but Gson matches by key, so the order of fields has
   * no effect on parsing.
   */
  @SerializedName("monthly_rank")
  public int monthlyRank;
  @SerializedName("weekly_rank")
  public int weeklyRank;
  @SerializedName("three_month_rank")
  public int threeMonthRank;
  @SerializedName("six_month_rank")
  public int sixMonthRank;
  @SerializedName("one_year_rank")
  public int oneYearRank;
  @SerializedName("two_year_rank")
  public int twoYearRank;
  @SerializedName("three_year_rank")
  public int threeYearRank;
  @SerializedName("from_year_on_rank")
  public int fromYearOnRank;
  /**
   * Read from the key fund_data_date, unlike Equity's data_time, though the field is named
   * fundDataTime.
   */
  @SerializedName("fund_data_date")
  public long fundDataTime;
  
  @SerializedName("subscription_status")
  public int subscriptionStatus;
  @SerializedName("redemption_status")
  public int redemptionStatus;
  @SerializedName("av_remain_day")
  public int avRemainDay;
  @SerializedName("redeem_day")
  public int redeemDay;
  @SerializedName("redeem_category")
  public String redeemCategory;
  @SerializedName("buy_finance_rate")
  public float buyFinanceRate;
  
  /**
   * Same int-not-boolean form as Equity.isCollected.
   */
  @SerializedName("is_collected")
  public int isCollected;
  @SerializedName("query_data")
  public double queryData;

}
