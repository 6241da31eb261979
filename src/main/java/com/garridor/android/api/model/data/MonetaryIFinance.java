/*
 * Gson-mapped record that joins a money fund's figures with product-entry fields such as money
 * name, annual rate, buy link and radiers_link. Unlike Monetary, it does not extend Response, so
 * it has no errorCode of its own.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class MonetaryIFinance
{
  private static final String TAG = "MontaryIFinance";
  /**
   * Two separate keys, id and fund_id, are read here, whereas Monetary maps the key id to fundId;
   * do not merge the two fields.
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
  /**
   * annuRate and millionIncome are doubles, though Monetary keeps millionIncome as a float; the
   * fund figures below, including sevenDayIncome, are floats.
   */
  @SerializedName("annu_rate")
  public double annuRate;
  @SerializedName("million_income")
  public double millionIncome;
  @SerializedName("fund_category")
  public int fundCategory;
  @SerializedName("fund_manager")
  public String fundManager;
  @SerializedName("fund_size")
  public float fundSize;
  @SerializedName("found_time")
  public long foundTime;
  @SerializedName("weekly_profile")
  public float weeklyProfile;
  /**
   * The key fund_data_date, the same as in Monetary, feeds fundDataTime.
   */
  @SerializedName("fund_data_date")
  public long fundDataTime; 
  @SerializedName("monthly_profile")
  public float monthlyProfile;
  @SerializedName("three_month_profile")
  public float threeMonthProfile;
  @SerializedName("six_month_profile")
  public float sixMonthProfile;
  @SerializedName("one_year_profile")
  public float oneYearProfile;
  @SerializedName("from_year_on_profile")
  public float fromYearOnProfile;
  @SerializedName("two_year_profile")
  public float twoYearProfile;
  @SerializedName("three_year_profile")
  public float threeYearProfile;
  @SerializedName("seven_day_income")
  public float sevenDayIncome;
  /**
   * Each rank int pairs with the profile float of the same period, e.g. weekly_rank with
   * weekly_profile.
   */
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
  @SerializedName("av_remain_day")
  public int avRemainDay;
  @SerializedName("redeem_day")
  public int redeemDay;
  @SerializedName("buy_finance_rate")
  public float buyFinanceRate;
  @SerializedName("redeem_category")
  public String redeemCategory;
  /**
   * radiers_link is a long and buy_link a String, as in IFinance.
   */
  @SerializedName("radiers_link")
  public long radiersLink;
  @SerializedName("buy_link")
  public String buyLink;
}
