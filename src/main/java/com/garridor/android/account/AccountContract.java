/*
 * Public names for the account provider: its base content URI, the column names of the account
 * table, and the default projection used to read the current-login row.
 */
package com.garridor.android.account;

import android.net.Uri;
import android.provider.BaseColumns;

public class AccountContract {

	public static final Uri CONTENT_URI = Uri.parse("content://com.garridor.android.account");
	
	public interface InfosColumns {
		
		public static final String UID = "uid";
		
		public static final String ACCOUNT_USERNAME = "account_os_username";
		
		public static final String ACCOUNT_HEADURL = "account_os_headurl";
		
		public static final String ACCOUNT_SEX = "account_os_sex";
		
		public static final String ACCOUNT_TYPE = "account_os_type";
		
		public static final String IS_CURRENT_LOGIN = "is_current_login";
		
		public static final String ACCESS_TOKEN = "access_token";
		
		public static final String ACCOUNT_LOCKPASSWORD = "account_lock_password";
	}
	
	public interface Query {

		/**
		 * AccountManager.loadAccountInfo reads this projection by index (1 uid, 2 username, 6
		 * access token, 7 lock password), so reordering these entries breaks it.
		 */
		static final String[] COLUMNS = new String[] {
			BaseColumns._ID, InfosColumns.UID, InfosColumns.ACCOUNT_USERNAME, InfosColumns.ACCOUNT_HEADURL,
			InfosColumns.ACCOUNT_SEX, InfosColumns.ACCOUNT_TYPE, InfosColumns.ACCESS_TOKEN, InfosColumns.ACCOUNT_LOCKPASSWORD
		};
		
	}
	
}
