/*
 * Creates the one-table SQLite database behind the account provider, at version 1 with no upgrade
 * steps. The column names must match AccountContract.InfosColumns, because the provider passes
 * callers' ContentValues straight to this table.
 */
package com.garridor.android.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class AccountDbHelper extends SQLiteOpenHelper {
	
	private static final String ACCOUNT_DATABASE_NAME = "account.db";
	
	/**
	 * Raising this calls onUpgrade, which is empty, so existing installs would keep the old
	 * schema.
	 */
	private static final int ACCOUNT_DATABASE_VERSION = 1;
	
	interface Tables {
		
		// account table info
		static final String ACCOUNT = "account";
		
	}
	
	interface AccountColumns {
		
		// uid
		static final String UID = "uid";
		
		// account userName
		static final String ACCOUNT_USERNAME = "account_os_username";
		
		// account headurl
		static final String ACCOUNT_HEADURL = "account_os_headurl";
		
		// sex
		static final String ACCOUNT_SEX = "account_os_sex";
		
		static final String IS_CURRENT_LOGIN = "is_current_login";
		
		static final String ACCESS_TOKEN = "access_token";
		
	    static final String ACCOUNT_TYPE = "account_os_type";
		
		static final String LOCKPASSWORD = "account_lock_password";
	}
	
	public AccountDbHelper(Context context) {
		super(context, ACCOUNT_DATABASE_NAME, null, ACCOUNT_DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}


	private void createTable(SQLiteDatabase db) {
		// uid is NOT NULL and UNIQUE, so an insert with a repeated or missing uid fails.
		// is_current_login defaults to 0, so a row inserted without it is not the logged-in one.
		db.execSQL("CREATE TABLE " + Tables.ACCOUNT + "("
				+ BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ AccountColumns.ACCESS_TOKEN + " TEXT,"
				+ AccountColumns.ACCOUNT_HEADURL + " TEXT," 
	            + AccountColumns.ACCOUNT_SEX + " INTEGER DEFAULT 0," 
				+ AccountColumns.ACCOUNT_TYPE + " INTEGER DEFAULT 0," 
				+ AccountColumns.ACCOUNT_USERNAME + " TEXT,"
	            + AccountColumns.IS_CURRENT_LOGIN + " INTEGER NOT NULL DEFAULT 0," 
	            + AccountColumns.LOCKPASSWORD + " TEXT,"
				+ AccountColumns.UID + " INTEGER NOT NULL ,"  
	            + "UNIQUE(" + AccountColumns.UID + ")" + ")");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
