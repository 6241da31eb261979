/*
 * Gson-mapped record for one product entry, with platform, title, return rate and purchase URL.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class PanicMoney
{
  private static final String TAG = "PanicMoney";
  public long id;
  public String platform;
  @SerializedName("data_time")
  public long dataTime;
  @SerializedName("title")
  public String title;
  @SerializedName("rate_of_return")
  public double rateOfReturn;
  @SerializedName("buy_url")
  public String buyUrl;
  /**
   * enable_buy is an int, not a boolean.
   */
  @SerializedName("enable_buy")
  public int enableBuy;

}
