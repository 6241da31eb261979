/*
 * Gson-mapped record for one bank product entry. The annotations map snake_case JSON keys to
 * camelCase fields, while unannotated fields such as symbol, name, profile and status use their
 * own names as keys.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class BankMoney
{
  private static final String TAG = "BankMoney";
  public long id;
  @SerializedName("bank_name")
  public String bankName;
  public String symbol;
  public String name;
  public double profile;
  @SerializedName("entrust_start_amt")
  public double entrustStartAmt;
  @SerializedName("entrust_period_std")
  public String entrustPeriodStd;
  @SerializedName("return_get_mode")
  public int returnGetMode;
  @SerializedName("sale_area")
  public String saleArea;
  public int status;
  @SerializedName("sale_begin_date")
  public long saleBeginDate;
  @SerializedName("sale_end_date")
  public long saleEndDate;
  @SerializedName("risk_level")
  public long riskLevel;
}
