/*
 * Reply body whose result key holds a single OpenFundIFinance.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

public class OpenFundIFinanceResponse extends Response
{
  private static final String TAG = "OpenFundIFinanceResponse";
  public OpenFundIFinance result;
}
