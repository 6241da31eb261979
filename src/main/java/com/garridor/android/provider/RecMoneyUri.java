/*
 * Builds rec_money content URIs filtered by sell_state and optionally by type, and parses the
 * state, the type and a leading segment back by position.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.garridor.android.provider.GarriDorContract.RecIFinanceColumns;
import com.garridor.android.provider.GarriDorContract.RecMoneyColumns;

public class RecMoneyUri implements BaseColumns, RecIFinanceColumns,
		RecMoneyColumns {

	private static final Uri CONTENT_URI = GarriDorContract.CONTENT_URI
			.buildUpon().appendPath("rec_money").build();

	public static boolean isSellStateZero(int sell_status) {
		return sell_status == 0 ? true : false;
	}

	/**
	 * getSellStateZeroUri, getSellStateOneUri and getSellStateTwoUri produce the same URIs as
	 * getSellStateUri called with 0, 1 and 2.
	 */
	public static Uri getSellStateZeroUri() {
		return CONTENT_URI.buildUpon().appendPath("sell_state")
				.appendPath(String.valueOf(0))
				.build();
	}

	public static Uri getSellStateOneUri() {
		return CONTENT_URI.buildUpon().appendPath("sell_state")
				.appendPath(String.valueOf(1))
				.build();
	}

	public static Uri getSellStateTwoUri() {
		return CONTENT_URI.buildUpon().appendPath("sell_state")
				.appendPath(String.valueOf(2))
				.build();
	}
	
	public static Uri getSellStateUri(int status) {
		return CONTENT_URI.buildUpon().appendPath("sell_state")
				.appendPath(String.valueOf(status))
				.build();
	}

	/**
	 * The sell_state value is fixed at 0, so this type filter is only ever built for that state;
	 * getTypeFromUri reads the type back from index 4.
	 */
	public static Uri getSellStateTypeUri(int type) {
		return CONTENT_URI.buildUpon().appendPath("sell_state")
				.appendPath(String.valueOf(0))
				.appendPath("type")
				.appendPath(String.valueOf(type)).build();
	}

	static Uri getIdUri(long id) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/**
	 * Index 2 holds the sell_state value in these URIs when the table name is segment 0;
	 * Integer.valueOf throws NumberFormatException on non-numeric text.
	 */
	static int getIdFromUri(Uri uri) {
		return Integer.valueOf(uri.getPathSegments().get(2));
	}

	static long getUidFromUri(Uri uri) {
		return Long.valueOf(uri.getPathSegments().get(1));
	}

	static int getTypeFromUri(Uri uri) {
		return Integer.parseInt(uri.getPathSegments().get(4));
	}

}
