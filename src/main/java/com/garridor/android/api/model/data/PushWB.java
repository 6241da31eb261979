/*
 * Holds a single text string; it declares no key mapping.
 */
package com.garridor.android.api.model.data;

public class PushWB
{
  private static final String TAG = "PushWB";
  public String text;
}
