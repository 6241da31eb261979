/*
 * Supplies the recommend_list content URI and builds per-row URIs by appending a numeric id to it.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.RecommendListColumns;

public class RecommendListUri implements BaseColumns, RecommendListColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("recommend_list")
			.build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	/**
	 * The id is appended as its decimal text, so 42 gives recommend_list/42 under the base URI.
	 */
	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}
}
