/*
 * Reply body whose result key, renamed p2pLoans here, holds a list of P2PLoan records.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class P2PLoanResponse extends Response
{
  private static final String TAG = "P2PLoanResponse";
  @SerializedName("result")
  public ArrayList<P2PLoan> p2pLoans;
}
