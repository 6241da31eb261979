/*
 * One row of quote figures in a Bond's detail list; unlike Bond, it keeps the daychange key under
 * its own name.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

public class BondDetail {

	private static final String TAG = "BondDetail";
	public double current;
	public double daychange;
	public double open;
	public double high;
	public double low;
	public double close;
	@SerializedName("data_time")
	public long dataTime;
	public double volume;
	@SerializedName("convert_rate")
	public int convertRate;
	@SerializedName("pe_lyr")
	public double pelyr;
	public double percentage;
}
