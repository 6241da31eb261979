/*
 * Reply body whose result key holds a single Equity.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

public class EquityDetail extends Response
{
  private static final String TAG = "EquityDetail";
  public Equity result;
}
