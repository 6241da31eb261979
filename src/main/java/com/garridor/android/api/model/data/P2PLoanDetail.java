/*
 * Reply body whose result key holds a single P2PLoan.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

public class P2PLoanDetail extends Response
{
  private static final String TAG = "P2PLoanDetail";
  public P2PLoan result;
}
