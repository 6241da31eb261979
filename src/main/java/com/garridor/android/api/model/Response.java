/*
 * Base for reply bodies; Gson maps the JSON key error_no onto errorCode, which every subclass
 * inherits.
 */
package com.garridor.android.api.model;

import com.google.gson.annotations.SerializedName;

public abstract class Response
{
  private static final String TAG = "Response";
  @SerializedName("error_no")
  public int errorCode;
}
