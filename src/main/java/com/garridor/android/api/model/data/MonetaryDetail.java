/*
 * Reply body whose result key holds a single Monetary.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

public class MonetaryDetail extends Response
{
  private static final String TAG = "MonetaryDetail";
  public Monetary result;
}
