/*
 * Builds panic_money content URIs, including one filtered by platform name, and reads that name
 * back.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.PanicMoneyColumns;

public class PanicMoneyUri implements BaseColumns, PanicMoneyColumns {

	/**
	 * The content:// style URL for this table
	 */
	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("panic_money").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	/**
	 * appendPath percent-encodes the platform, and getPathSegments in getPlatformFromUri returns
	 * it decoded from index 2 when the table name is segment 0.
	 */
	public static Uri getPlatformUri(String platform) {
		return CONTENT_URI.buildUpon().appendPath("platform")
				.appendPath(platform).build();

	}

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	static String getPlatformFromUri(Uri uri) {
		return uri.getPathSegments().get(2);
	}

}
