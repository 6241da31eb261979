/*
 * Reply body listing UserCollection entries under the result key.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

import java.util.ArrayList;

public class CollectionReponse extends Response
{
  private static final String TAG = "CollectionReponse";
  
  /**
   * Starts as an empty list, so an instance built in code reads as empty rather than null.
   */
  @SerializedName("result")
  public ArrayList<UserCollection> collections = new ArrayList<UserCollection>();
}
