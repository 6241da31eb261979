/*
 * Builds recommend content URIs filtered by type or keyed by sid, and reads the type back from the
 * path.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.RecommendColumns;

public class RecommendUri implements BaseColumns, RecommendColumns {

	/**
	 * The content:// style URL for this table
	 */
	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("recommend").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	/**
	 * Build {@link Uri} for recommendations of the given type.
	 */
	public static Uri getTypeUri(int type) {
		return CONTENT_URI.buildUpon().appendPath("type")
				.appendPath(String.valueOf(type)).build();
	}

	static Uri getSidUri(long id) {
		return CONTENT_URI.buildUpon().appendPath("sid")
				.appendPath(String.valueOf(id)).build();
	}

	/**
	 * Reads index 2, where getTypeUri places the type when the table name is segment 0; a URI from
	 * getSidUri holds its sid at that index instead.
	 */
	static int getTypeFromUri(Uri uri) {
		return Integer.valueOf(uri.getPathSegments().get(2));
	}

}
