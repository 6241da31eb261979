/*
 * Reply body whose result key holds a list of Bond records, plus the inherited errorCode.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class BondResponse extends Response
{
  private static final String TAG = "BondResponse";
  public ArrayList<Bond> result;
}
