/*
 * Reply body whose result key holds a single IFinance.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

public class IFinanceDetail extends Response
{
  private static final String TAG = "IFinanceDetail";
  public IFinance result;
}
