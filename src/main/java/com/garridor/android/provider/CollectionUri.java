/*
 * Builds content URIs for the collection table under GarriDorContract.CONTENT_URI and reads a
 * numeric value back out of a URI's path.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.CollectionColumns;

public class CollectionUri implements BaseColumns, CollectionColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("collection").build();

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
	 * Parses the path segment at index 2 as a long, which is the uid in getUidUri output when the
	 * table name is segment 0; a shorter path throws IndexOutOfBoundsException and non-numeric
	 * text throws NumberFormatException.
	 */
	public static long getIdFromUri(Uri uri) {
		return Long.parseLong(uri.getPathSegments().get(2));
	}
}
