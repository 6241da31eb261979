/*
 * Builds recmoney_detail content URIs by row id or by rec_id, and parses a numeric id back from
 * the path.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.RecMoneyDetailColumns;

public class RecMoneyDetailUri implements BaseColumns, RecMoneyDetailColumns {

	/**
	 * The content:// style URL for this table
	 */
	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("recmoney_detail")
			.build();

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/**
	 * appendEncodedPath skips escaping, which does not matter here because a long's decimal text
	 * contains only digits and a minus sign.
	 */
	public static Uri getRecIdUri(long recId) {
		return CONTENT_URI.buildUpon().appendPath("rec_id")
				.appendEncodedPath(String.valueOf(recId)).build();
	}

	static long getIdFromUri(Uri uri) {
		return Long.valueOf(uri.getPathSegments().get(2));
	}
}
