/*
 * Supplies the user_asserts content URI, builds per-row URIs from it, and checks whether a type
 * differs from 1.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.UserAssertColumns;

public class UserAssertsUri implements BaseColumns, UserAssertColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("user_asserts").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/**
	 * Returns true for every type except exactly 1, including 0 and negatives.
	 */
	public static boolean isNotTypeOne(int type) {

		return (type != 1) ? true : false;
	}
}
