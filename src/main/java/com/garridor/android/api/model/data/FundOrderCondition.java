/*
 * Pair of int sort settings that passes between Android components as a Parcelable; writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.garridor.android.api.model.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FundOrderCondition implements Parcelable
{
  private static final String TAG = "FundOrderCondition";
  public int orderColumns;
  public int orderType;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // orderColumns is written first and orderType second. The Parcel constructor reads them back
    // in that order, so swapping either side would exchange the two values.
    dest.writeInt(orderColumns);
    dest.writeInt(orderType);
  }

  /**
   * Android finds this field by the name CREATOR when it rebuilds instances from a Parcel.
   */
  public static final Parcelable.Creator<FundOrderCondition> CREATOR = new Parcelable.Creator<FundOrderCondition>()
  {
    public FundOrderCondition createFromParcel(Parcel in)
    {
      return new FundOrderCondition(in);
    }

    public FundOrderCondition[] newArray(int size)
    {
      return new FundOrderCondition[size];
    }
  };

  public FundOrderCondition(Parcel in)
  {
    this.orderColumns = in.readInt();
    this.orderType = in.readInt();
  }

  public FundOrderCondition()
  {

  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    // With orderColumns 2 and orderType 1, this yields orderColumns=2;orderType=1.
    builder.append("orderColumns").append("=").append(orderColumns);
    builder.append(";").append("orderType").append("=").append(orderType);
    return builder.toString();
  }

}
