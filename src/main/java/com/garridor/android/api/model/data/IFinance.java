/*
 * Gson-mapped record for one financial product entry, carrying rates, income, status codes and
 * links.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class IFinance
{
   private static final String TAG = "RankIFinance";
   public long id;
   @SerializedName("data_time")
   public long dataTime;
   @SerializedName("money_name")
   public String moneyName;
   @SerializedName("fund_code")
   public String fundCode;
   @SerializedName("annu_rate")
   public double annuRate;
   @SerializedName("million_income")
   public double millionIncome;
   @SerializedName("daily_change")
   public double dailyChange;
   @SerializedName("fund_category")
   public int fundCategory;
   @SerializedName("fund_manager")
   public String fundManager;
   @SerializedName("from_year_on_profile")
   public double fromYearOnProfile;
   /**
    * subStatus and redemStatus shorten the keys subscription_status and redemption_status, which
    * other records spell out as subscriptionStatus and redemptionStatus.
    */
   @SerializedName("subscription_status")
   public int subStatus;
   @SerializedName("redemption_status")
   public int redemStatus;
   @SerializedName("query_data")
   public double queryData;
   /**
    * radiers_link is read as a long while buy_link is a String.
    */
   @SerializedName("radiers_link")
   public long radiersLink;
   @SerializedName("buy_link")
   public String buyLink;
}
