/*
 * Gson-mapped record for one bond. It holds quote figures and issue data, and its detail key
 * carries a nested list of BondDetail rows.
 */
package com.garridor.android.api.model.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Bond {

	private static final String TAG = "Bond";
	public long id;
	public String name;
	public String symbol;
	public String exchange;
	@SerializedName("bond_type")
	public String bondType;
	public String rate;
	@SerializedName("issue_type")
	public String issueType;
	public String publisher;
	public ArrayList<BondDetail> detail;
	public double current;
	public double percentage;
	/**
	 * The JSON key is the single word daychange, not daily_change as in IFinance.
	 */
	@SerializedName("daychange")
	public double dailyChange;
	public double circulation;
	@SerializedName("par_value")
	public double parValue;
	@SerializedName("pe_ttm")
	public double pettm;
	/**
	 * releaseDate and dueDate come as longs while valueDate is kept as a String, so the three
	 * dates need different handling.
	 */
	@SerializedName("release_date")
	public long releaseDate;
	@SerializedName("due_date")
	public long dueDate;
	@SerializedName("value_date")
	public String valueDate;
	public String warrant;
	@SerializedName("sale_rrg")
	public String saleRRG;
	@SerializedName("redeem_type")
	public String redeemType;
}
