/*
 * Reply body whose result key holds a list of BankMoney entries, plus the inherited errorCode.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class BankMoneyResponse extends Response
{
  private static final String TAG = "BankMoneyResponse";
  public ArrayList<BankMoney> result;
}
