/*
 * Builds equity_fund content URIs by stacking labelled segments (uid, fund_code, fund_category,
 * larger_than) after the table name, and parses values back out by position. Several layouts have
 * the same length, so the parsers first check which label sits at a fixed index before choosing
 * where to read, and return 0 when nothing matches.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.List;

public class EquityFundUri implements BaseColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("equity_fund").build();

	/**
	 * True only for categories 1, 4, 5, 6, 7 and 9; every other value, including 0 and negatives,
	 * gives false.
	 */
	public static boolean isSupportedCategory(int fund_Category) {
		return (4 == fund_Category
				|| 1 == fund_Category
				|| 7 == fund_Category
				|| 5 == fund_Category
				|| 6 == fund_Category || 9 == fund_Category);
	}

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	public static Uri getUidCategoryUri(long uid, int category) {
		return CONTENT_URI.buildUpon().appendPath("uid")
				.appendPath(String.valueOf(uid)).appendPath("fund_category")
				.appendPath(String.valueOf(category)).build();
	}

	public static Uri getUidCategoryLargerThanUri(long uid, int category,
			int type) {
		return CONTENT_URI.buildUpon().appendPath("uid")
				.appendPath(String.valueOf(uid)).appendPath("fund_category")
				.appendPath(String.valueOf(category)).appendPath("larger_than")
				.appendPath(String.valueOf(type)).build();
	}

	/**
	 * Puts fund_code first and uid third, giving seven segments when the table name is segment 0;
	 * getUidFromUri and getCategoryFromUri detect this layout by the "uid" label at index 3.
	 */
	public static Uri getFundCodeUidCategoryUri(long uid, int category,
			String fundCode) {
		return CONTENT_URI.buildUpon().appendPath("fund_code")
				.appendPath(fundCode).appendPath("uid")
				.appendPath(String.valueOf(uid))
				.appendPath(String.valueOf("fund_category"))
				.appendPath(String.valueOf(category)).build();
	}

	public static Uri getFundCodeCategoryUri(String fundCode, int category) {
		return CONTENT_URI.buildUpon().appendPath("fund_code")
				.appendPath(fundCode).appendPath("fund_category")
				.appendPath(String.valueOf(category)).build();
	}

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	public static String getFundCodeFromUri(Uri uri) {
		return uri.getPathSegments().get(2);
	}

	/**
	 * Reads index 6, which holds the category or the larger_than value in the seven-segment
	 * layouts above; Double.valueOf throws NumberFormatException on non-numeric text.
	 */
	static double getAmountFromUri(Uri uri) {
		return Double.valueOf(uri.getPathSegments().get(6));
	}

	/**
	 * Picks the uid segment by path length; 0 when the path is too short.
	 */
	static long getUidFromUri(Uri uri) {
		List<String> segments = uri.getPathSegments();
		long uid = 0;

		// The label before the uid decides the layout, since uid/{uid}/fund_category/{c} is as
		// long as fund_code/{code}/fund_category/{c}, which has no uid.
		if (segments.size() > 6 && "uid".equals(segments.get(3))) {
			uid = Long.parseLong(uri.getPathSegments().get(4));
		} else if (segments.size() > 4 && "uid".equals(segments.get(1))) {
			uid = Long.parseLong(uri.getPathSegments().get(2));
		}
		return uid;
	}

	/**
	 * Picks the category segment by path length; 0 when the path is too short.
	 */
	static int getCategoryFromUri(Uri uri) {
		List<String> segments = uri.getPathSegments();
		int category = 0;

		// Example with the table name as segment 0: fund_code/F/uid/7/fund_category/3 has "uid" at
		// index 3, so 3 is read from index 6; uid/7/fund_category/3/larger_than/2 has
		// "fund_category" there and falls through to index 4, again reading 3.
		if (segments.size() > 6 && "uid".equals(segments.get(3))) {
			category = Integer.parseInt(uri.getPathSegments().get(6));
		} else if (segments.size() > 4) {
			category = Integer.parseInt(uri.getPathSegments().get(4));
		}
		return category;
	}

	static int getCategoryIdFromUri(Uri uri) {
		return Integer.parseInt(uri.getPathSegments().get(4));
	}
}
