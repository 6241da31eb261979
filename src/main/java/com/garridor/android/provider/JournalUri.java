/*
 * Builds journal content URIs for a type filter and for a sid lookup, and reads the sid back from
 * the path.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.JournalColumns;

public class JournalUri implements BaseColumns, JournalColumns {

	/**
	 * The content:// style URL for this table
	 */
	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("journal").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	public static Uri getCourseJournalUri(int type) {
		return CONTENT_URI.buildUpon().appendPath("type")
				.appendPath(String.valueOf(type)).appendPath("course_journal")
				.build();
	}

	/**
	 * True only when type is exactly 1.
	 */
	public static boolean isTypeOne(int type) {
		return type == 1 ? true : false;
	}

	static Uri getSidUri(long id) {
		return CONTENT_URI.buildUpon().appendPath("sid")
				.appendPath(String.valueOf(id)).build();
	}

	/**
	 * Reads index 2, where getSidUri puts the id when the table name is segment 0; it is parsed as
	 * an int, so values outside the int range throw NumberFormatException.
	 */
	static int getIdFromUri(Uri uri) {
		return Integer.parseInt(uri.getPathSegments().get(2));
	}

}
