/*
 * Tells whether a fund_manager is_owner value marks a fund the manager runs now; any value other
 * than 1 does not.
 */
package com.garridor.android.provider;

/**
 * Kinds of rows in a fund manager's fund list, keyed by the fund_manager is_owner column.
 */
public class ManagerRankType {

	/**
	 * True for is_owner 1, a fund the manager runs now.
	 */
	public static boolean isSucceeded(int isOwner) {
		return isOwner == 1;
	}
}
