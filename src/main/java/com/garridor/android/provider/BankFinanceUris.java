/*
 * Builds and parses the provider URIs under the bank_finance path. The getters read fixed
 * path-segment indices, where segment 0 is bank_finance itself.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class BankFinanceUris implements BaseColumns {

	/**
	 * Every URI built here starts from this one.
	 */
	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("bank_finance").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	static Uri buildUriForId(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/**
	 * The bank of bank/{bank}/finance_term/{term}/return_get_mode/{mode}.
	 */
	static String getSecondSegment(Uri uri) {
		return uri.getPathSegments().get(2);
	}

	/**
	 * On that path, index 4 holds the term.
	 */
	static String getFourthSegment(Uri uri) {
		return uri.getPathSegments().get(4);
	}

	/**
	 * Index 6 holds the mode, and a non-numeric mode throws NumberFormatException.
	 */
	static int getSixthSegmentAsInt(Uri uri) {
		return Integer.parseInt(uri.getPathSegments().get(6));
	}
}
