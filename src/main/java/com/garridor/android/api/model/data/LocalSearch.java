/*
 * Plain record with a category int, sid and title; it declares no JSON key mapping.
 */
package com.garridor.android.api.model.data;

public class LocalSearch
{
  private static final String TAG = "LocalSearch";
  public int category;
  public String sid;
  public String title;
}
