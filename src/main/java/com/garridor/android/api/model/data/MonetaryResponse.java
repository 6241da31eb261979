/*
 * Reply body whose result key, renamed monetaries here, holds a list of Monetary records, plus the
 * inherited errorCode.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class MonetaryResponse extends Response
{
  private static final String TAG = "MonetaryResponse";
  @SerializedName("result")
  public ArrayList<Monetary> monetaries;
}
