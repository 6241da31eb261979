/*
 * Builds money_rank content URIs filtered by type and uid, and reads both numbers back by
 * position.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.IFinaceColumns;

public class MoneyRankUri implements BaseColumns, IFinaceColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("money_rank").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	public static Uri getTypeUidUri(int type, long uid) {
		return CONTENT_URI.buildUpon().appendPath("type")
				.appendPath(String.valueOf(type)).appendPath("uid")
				.appendPath(String.valueOf(uid)).build();
	}

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/**
	 * In getTypeUidUri output, with the table name as segment 0, index 2 holds the type and index
	 * 4 the uid; shorter paths throw IndexOutOfBoundsException.
	 */
	static int getTypeFromUri(Uri uri) {
		return Integer.parseInt(uri.getPathSegments().get(2));
	}

	static long getUidFromUri(Uri uri) {
		return Long.parseLong(uri.getPathSegments().get(4));
	}
}
