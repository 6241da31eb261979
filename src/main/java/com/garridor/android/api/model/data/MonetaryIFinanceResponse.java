/*
 * Reply body whose result key holds a single MonetaryIFinance, not a list.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

public class MonetaryIFinanceResponse extends Response
{
  private static final String TAG = "MonetaryIFinanceResponse";
  public MonetaryIFinance result;
}
