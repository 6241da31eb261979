/*
 * Reply body whose result key deserializes into a single UserCollection, next to the inherited
 * errorCode.
 */
package com.garridor.android.api.model.data;

import com.garridor.android.api.model.Response;

public class AddCollectionResponse extends Response
{
  private static final String TAG = "AddCollectionResponse";
  public UserCollection result;
}
