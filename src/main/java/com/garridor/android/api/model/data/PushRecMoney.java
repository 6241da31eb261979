/*
 * Record of a title, rate, platform and two int codes; only sell_state is mapped to a different
 * field name.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class PushRecMoney
{
  private static final String TAG = "PushRecMoney";
  public String title;
  public double rate;
  public String platform;
  @SerializedName("sell_state")
  public int sellState;
  public int type;
}
