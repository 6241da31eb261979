/*
 * Builds the account, account/<uid> and account/login URIs under the provider authority, and
 * exposes the column names through the interfaces it implements.
 */
package com.garridor.android.account;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.List;

public class AccountUris implements BaseColumns, AccountContract.InfosColumns {
	
	static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.petslife.account.info";
	
    static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.petslife.account.info";
    
    static Uri buildAccountUri(final long uid) {
    	return AccountContract.CONTENT_URI.buildUpon().appendPath(AccountDbHelper.Tables.ACCOUNT).appendPath(String.valueOf(uid)).build();
    }
    
    static String getUidFromUri(Uri uri) {
    	List<String> pathSegments = uri.getPathSegments();
    	return pathSegments.get(1);
    }
    
    public static Uri buildLoginUri() {
    	return AccountContract.CONTENT_URI.buildUpon().appendPath(AccountDbHelper.Tables.ACCOUNT).appendPath("login").build();
    }
    
    public static Uri buildAccountsUri() {
    	return AccountContract.CONTENT_URI.buildUpon().appendPath(AccountDbHelper.Tables.ACCOUNT).build();
    }
}
