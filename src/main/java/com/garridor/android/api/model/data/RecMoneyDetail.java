/*
 * Gson-mapped record that gathers fields from several product kinds into one flat shape, with
 * category as an int. Fields absent from a reply keep Java's defaults of 0 or null.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class RecMoneyDetail
{
  private static final String TAG = "RecMoneyDetail";
  public int category;
  @SerializedName("daychange")
  public double dailyChange;
  @SerializedName("fund_name")
  public String fundName;
  @SerializedName("fund_share")
  public double fundShare;
  public double current;
  @SerializedName("money_name")
  public String moneyName;

  public String symbol;
  public String name;
  public String publisher;
  public String rate;

  @SerializedName("sale_rrg")
  public String saleRRG;

  @SerializedName("project_name")
  public String projectName;
  public long smtime;
  /**
   * Take care here: the key daily_profile goes to openFundDailyProfile, while dailyProfile reads
   * rec_daily_profile. The rec_ weekly, one-year and total keys follow the same pattern.
   */
  @SerializedName("daily_profile")
  public double openFundDailyProfile;
  @SerializedName("seven_day_income")
  public double sevenDayIncome;
  @SerializedName("rec_daily_profile")
  public double dailyProfile;
  @SerializedName("rec_weekly_profile")
  public double weeklyProfile;
  @SerializedName("rec_one_year_profile")
  public double oneYearProfile;
  @SerializedName("rec_total_profile")
  public double totalProfile;
  @SerializedName("par_value")
  public double parValue;
  @SerializedName("pe_ttm")
  public double pettm;
  @SerializedName("start_time")
  public long startTime;
  @SerializedName("end_time")
  public long endTime;
  @SerializedName("is_hold")
  public int isHold;
  /**
   * sid here is a long, not a String as in LocalSearch.
   */
  public long sid;
  
  public String warrant;

  @SerializedName("last_cal_time")
  public long lastCalTime;
  
  @SerializedName("due_date")
  public long dueDate;

  public double money;
}
