/*
 * Builds recmoney_journal content URIs by row id or by rec_id, and parses the rec_id back from the
 * path.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.RecMoneyJournalColumns;

public class RecMoneyJournalUri implements BaseColumns, RecMoneyJournalColumns {

	/**
	 * The content:// style URL for this table
	 */
	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("recmoney_journal")
			.build();

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/**
	 * A long's decimal text needs no escaping, so appendEncodedPath yields the same path as
	 * appendPath would; getIdFromUri finds the value at index 2 when the table name is segment 0.
	 */
	public static Uri getRecIdUri(long recId) {
		return CONTENT_URI.buildUpon().appendPath("rec_id")
				.appendEncodedPath(String.valueOf(recId)).build();
	}

	static long getIdFromUri(Uri uri) {
		return Long.valueOf(uri.getPathSegments().get(2));
	}
}
