/*
 * Gson-mapped record for one loan project. It extends Response and is used both in P2PLoanResponse
 * lists and as P2PLoanDetail's result.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;
import com.garridor.android.api.model.Response;

public class P2PLoan extends Response
{
  private static final String TAG = "P2PLoan";
  /**
   * Key id is renamed p2pId.
   */
  @SerializedName("id")
  public long p2pId;
  public String platform;
  @SerializedName("project_name")
  public String projectName;
  public float profile;
  public float progress;
  /**
   * The key deadline maps to deadLine, with a capital L, and holds an int.
   */
  @SerializedName("deadline")
  public int deadLine;
  @SerializedName("publish_time")
  public long publishTime;
  @SerializedName("credit_rating")
  public int creditRating;
  public float money;
  @SerializedName("is_collected")
  public int isCollected;
  @SerializedName("is_rec")
  public int isRec;
  @SerializedName("buy_link")
  public String buyLink;
}
