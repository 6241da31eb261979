/*
 * Builds provider URIs under journal_comment, by row id or by jid, and reads the jid back out.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class JournalCommentUris implements BaseColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("journal_comment").build();

	public static Uri buildJidUri(long jid) {
		return CONTENT_URI.buildUpon().appendPath("jid")
				.appendPath(String.valueOf(jid)).build();
	}

	static Uri buildIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	static long getSecondSegmentAsLong(Uri uri) {
		// For buildJidUri(9) the segments are journal_comment, jid, 9, so index 2 gives 9.
		return Long.parseLong(uri.getPathSegments().get(2));
	}
}
