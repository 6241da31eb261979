/*
 * Builds p2p_loan content URIs, including one keyed by a loan id, and parses that id back from the
 * path.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.P2PLoanColumns;

public class P2pLoanUri implements BaseColumns, P2PLoanColumns {

	/**
	 * The content:// style URL for this table
	 */
	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("p2p_loan").build();

	public static Uri getContentUri() {
		return CONTENT_URI;
	}

	public static Uri getP2pLoanIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath("p2p_loan_id")
				.appendPath(String.valueOf(id)).build();
	}

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/**
	 * Index 2 is the id appended after p2p_loan_id when the table name is segment 0; Long.valueOf
	 * throws NumberFormatException on non-numeric text.
	 */
	public static long getIdFromUri(Uri uri) {
		return Long.valueOf(uri.getPathSegments().get(2));
	}

}
