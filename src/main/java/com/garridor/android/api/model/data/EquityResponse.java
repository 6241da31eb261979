/*
 * Reply body whose result key, renamed here to equities, holds a list of Equity records.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class EquityResponse extends Response
{
  private static final String TAG = "EquityResponse";
  @SerializedName("result")
  public ArrayList<Equity> equities;
}
