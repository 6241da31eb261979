/*
 * Reply body whose result key holds a list of RecMoneyDetail entries, plus the inherited
 * errorCode.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class RecMoneyDetailResponse extends Response
{
  private static final String TAG = "RecMoneyDetailResponse";
  public ArrayList<RecMoneyDetail> result;

}
