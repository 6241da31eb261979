/*
 * Builds the provider URIs under the fund_manager path by id, type or manager id, and reads their
 * values back by segment index.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class FundManagerUris implements BaseColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("fund_manager").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	static Uri buildIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	public static Uri buildTypeUri(int type) {
		// Produces fund_manager/type/{type}, with the type at index 2.
		return CONTENT_URI.buildUpon().appendPath("type")
				.appendPath(String.valueOf(type)).build();
	}

	public static Uri buildManagerIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath("fund_manager_id")
				.appendPath(String.valueOf(id)).build();
	}

	static long getManagerIdFromUri(Uri uri) {
		// buildManagerIdUri(42) gives the segments fund_manager, fund_manager_id, 42, so index 2
		// returns 42. Non-numeric text throws NumberFormatException.
		return Long.parseLong(uri.getPathSegments().get(2));
	}

	static int getSecondSegmentAsInt(Uri uri) {
		// Reads the same index 2, here for type URIs.
		return Integer.parseInt(uri.getPathSegments().get(2));
	}
}
