/*
 * Reply body whose result key holds a list of PanicMoney entries.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class PanicMoneyResponse extends Response
{
  private static final String TAG = "PanicMoneyResponse";
  public ArrayList<PanicMoney> result;
}
