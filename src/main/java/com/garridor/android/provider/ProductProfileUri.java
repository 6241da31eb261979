/*
 * Builds product_profile content URIs by uid or by row id, and parses a numeric segment back out.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.UserProfileColumns;

public class ProductProfileUri implements BaseColumns, UserProfileColumns {

	/**
	 * The content:// style URL for this table
	 */
	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("product_profile")
			.build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	public static Uri getUidUri(long uid) {
		return CONTENT_URI.buildUpon().appendPath("uid")
				.appendPath(String.valueOf(uid)).build();
	}

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/**
	 * Reads index 2 as a long, which is the uid in getUidUri output when the table name is segment
	 * 0; a path with fewer than three segments throws IndexOutOfBoundsException.
	 */
	static long getIdFromUri(Uri uri) {
		return Long.valueOf(uri.getPathSegments().get(2));
	}
}
