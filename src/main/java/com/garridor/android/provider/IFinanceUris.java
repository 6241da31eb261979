/*
 * Builds and parses the provider URIs under the ifinance path: by row id, by uid, by uid with a
 * larger_than bound, and by money category and money id with an optional uid. The getters read
 * fixed segment indices, where index 0 is ifinance, so each getter only fits the URI shapes noted
 * on it.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.List;

public class IFinanceUris implements BaseColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("ifinance").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	static Uri buildIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	public static Uri buildUidUri(long uid) {
		return CONTENT_URI.buildUpon().appendPath("uid")
				.appendPath(String.valueOf(uid)).build();
	}

	/**
	 * The path uid/{uid}/larger_than/{profile} puts the bound at index 4, which
	 * getFourthSegmentAsDouble or getFourthSegmentAsLong reads back.
	 */
	public static Uri buildUidLargerThanUri(long uid, int profile) {
		return CONTENT_URI.buildUpon().appendPath("uid")
				.appendPath(String.valueOf(uid)).appendPath("larger_than")
				.appendPath(String.valueOf(profile)).build();
	}

	/**
	 * Path order is money_category, category, money_id, sid, uid, uid, not the parameter order.
	 */
	public static Uri buildMoneyUri(long uid, long sid, int ifinanceCategory) {
		// buildMoneyUri(7, 300, 2) gives money_category/2/money_id/300/uid/7. Index 2 then reads
		// 2, index 4 reads 300, and getIdFromUri finds 7.
		return buildMoneyCategoryUri(sid, ifinanceCategory).buildUpon().appendPath("uid")
				.appendPath(String.valueOf(uid)).build();
	}

	public static Uri buildMoneyCategoryUri(long sid, int ifinanceCategory) {
		return CONTENT_URI.buildUpon().appendPath("money_category")
				.appendPath(String.valueOf(ifinanceCategory)).appendPath("money_id")
				.appendPath(String.valueOf(sid)).build();
	}

	/**
	 * The uid: the segment after "uid", which is segment 2 on uid/{uid} paths and segment 6 on
	 * money_category/{c}/money_id/{sid}/uid/{uid}; 0 when the path has no uid.
	 */
	static long getIdFromUri(Uri uri) {
		List<String> segments = uri.getPathSegments();
		int index = segments.indexOf("uid");
		// A URI ending in uid would throw IndexOutOfBoundsException, but the builders here always
		// follow uid with a value.
		return index < 0 ? 0 : Long.parseLong(segments.get(index + 1));
	}

	static int getSecondSegmentAsInt(Uri uri) {
		// Index 2 holds the money category on money URIs and the uid on uid URIs. A uid past the
		// int range throws NumberFormatException.
		return Integer.parseInt(uri.getPathSegments().get(2));
	}

	static long getFourthSegmentAsLong(Uri uri) {
		// Index 4 holds the money id on money URIs and the bound on larger_than URIs.
		return Long.parseLong(uri.getPathSegments().get(4));
	}

	static double getFourthSegmentAsDouble(Uri uri) {
		// Accepts the integer text the builder writes, so 5 reads back as 5.0.
		return Double.parseDouble(uri.getPathSegments().get(4));
	}
}
