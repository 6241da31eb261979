/*
 * Builds local_search content URIs for keyword lookups and suggestions, and decodes the keyword
 * back out.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class LocalSearchUri implements BaseColumns {

	/**
	 * The content:// style URL for this table
	 */
	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("local_search").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	/**
	 * The keyword is percent-encoded here and again by appendPath; getKeywordFromUri removes one
	 * layer through getPathSegments and the other through Uri.decode, so the original text comes
	 * back.
	 */
	public static Uri getKeywordUri(String keyword) {
		return CONTENT_URI.buildUpon().appendPath("keyword")
				.appendPath(Uri.encode(keyword)).build();
	}

	public static Uri getSuggestionUri() {
		return CONTENT_URI.buildUpon().appendPath("suggestion").build();
	}

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	public static String getKeywordFromUri(Uri uri) {
		return Uri.decode(uri.getPathSegments().get(2));
	}
}
