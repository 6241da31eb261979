/*
 * Builds monetary_fund content URIs keyed by uid, fund code or a larger_than value, and recovers
 * those values by path position. getUidFromUri separates same-length layouts by checking which
 * label comes before the uid.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.List;

public class MonetaryFundUri implements BaseColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("monetary_fund")
			.build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	public static Uri getUidUri(long uid) {
		return CONTENT_URI.buildUpon().appendPath("uid")
				.appendPath(String.valueOf(uid)).build();
	}

	public static Uri getUidLargerThanUri(long uid, int type) {
		return CONTENT_URI.buildUpon().appendPath("uid")
				.appendPath(String.valueOf(uid)).appendPath("larger_than")
				.appendPath(String.valueOf(type)).build();
	}

	public static Uri getFundCodeUidUri(long uid, String fundCode) {
		return CONTENT_URI.buildUpon().appendPath("fund_code")
				.appendPath(fundCode).appendPath("uid")
				.appendPath(String.valueOf(uid)).build();
	}

	public static Uri getFundCodeUri(String fundCode) {
		return CONTENT_URI.buildUpon().appendPath("fund_code")
				.appendPath(fundCode).build();
	}

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/**
	 * Index 2 is the code in both fund_code layouts when the table name is segment 0; in the uid
	 * layouts that index holds the uid instead.
	 */
	public static String getFundCodeFromUri(Uri uri) {
		return uri.getPathSegments().get(2);
	}

	/**
	 * Reads index 4, the value getUidLargerThanUri appends after larger_than, as a double; a path
	 * with fewer than five segments throws IndexOutOfBoundsException.
	 */
	static double getAmountFromUri(Uri uri) {
		return Double.valueOf(uri.getPathSegments().get(4));
	}

	/**
	 * The uid sits after "fund_code/{code}/uid" in long paths and after
	 * "uid" in short ones; 0 when neither is present.
	 */
	static long getUidFromUri(Uri uri) {
		List<String> segments = uri.getPathSegments();
		long uid = 0;

		// The label before the uid decides the layout: uid/{uid}/larger_than/{n} is as long as
		// fund_code/{code}/uid/{uid}.
		if (segments.size() > 4 && "uid".equals(segments.get(3))) {
			uid = Long.parseLong(uri.getPathSegments().get(4));
		} else if (segments.size() > 2 && "uid".equals(segments.get(1))) {
			uid = Long.parseLong(uri.getPathSegments().get(2));
		}
		return uid;
	}
}
