/*
 * Content provider over the account table. Each request URI is matched to the whole table, one
 * uid's row or the current-login row, and becomes a SelectionBuilder with that filter plus the
 * caller's selection, run against the database. Writes that change rows notify observers of the
 * URI. A batch runs inside one database transaction, so every operation commits or none does.
 */
package com.garridor.android.account;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.garridor.android.provider.SelectionBuilder;
import com.garridor.android.util.LogUtil;

import java.util.ArrayList;

public class AccountProvider extends ContentProvider {
	
	private static final UriMatcher uriMatcher = buildUriMatcher();
	
	private static final String LOG_TAG = "AccountProvider";
	
	private static final int ACCOUNT = 100;
    private static final int ACCOUNT_ID = 101;
    private static final int LOGIN = 102;

    /**
     * Build and return a {@link UriMatcher} that catches all {@link Uri}
     * variations supported by this {@link ContentProvider}.
     */
	private static UriMatcher buildUriMatcher() {
		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		final String authority = "com.garridor.android.account";
		// A null path lets the bare authority URI, AccountContract.CONTENT_URI, match the table;
		// AccountDataStore inserts through this URI.
		matcher.addURI(authority, null, ACCOUNT);
		matcher.addURI(authority, "account", ACCOUNT);
		matcher.addURI(authority, "account/login", LOGIN);
		// # matches only a numeric segment, so account/login is not taken for an id; getUidFromUri
		// reads that segment.
		matcher.addURI(authority, "account/#", ACCOUNT_ID);
		return matcher;
	}
	
	private AccountDbHelper dbHelper;
	
	@Override
	public boolean onCreate() {
		this.dbHelper = new AccountDbHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		final int match = uriMatcher.match(uri);

        switch (match) {
            case ACCOUNT:
                return AccountUris.CONTENT_TYPE;
            case ACCOUNT_ID:
                return AccountUris.CONTENT_ITEM_TYPE;
            case LOGIN:
            	return AccountUris.CONTENT_ITEM_TYPE;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri retVal = null;
        // The URI is not matched here, so any URI inserts into the account table; insertOrThrow
        // throws on a repeated or missing uid instead of returning -1.
        long retval = db.insertOrThrow(AccountDbHelper.Tables.ACCOUNT, null, values);
        // Observers are notified only when a row id comes back.
        if(retval > 0) {
        	getContext().getContentResolver().notifyChange(uri, null, false);
        	retVal = AccountUris.buildAccountUri(AccountUris.UID.hashCode());
        }
		return retVal;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		final int match = uriMatcher.match(uri);
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = buildQueryForMatch(uri, match).where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cursor != null) {
            // Ties the cursor to the query URI, so its observers hear the notifyChange calls that
            // writes make on that URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
	}

	/**
	 * Used by query. It and buildQueryForUri map the same three cases to the same filters, so a
	 * change to one must be mirrored in the other.
	 */
	private SelectionBuilder buildQueryForMatch(Uri uri, int match) {
		final SelectionBuilder builder = new SelectionBuilder();
        switch (match) {
        	case ACCOUNT:
        		return builder.table(AccountDbHelper.Tables.ACCOUNT);
        	case ACCOUNT_ID:
        		final String uid = AccountUris.getUidFromUri(uri);
        		return builder.table(AccountDbHelper.Tables.ACCOUNT).where(AccountDbHelper.AccountColumns.UID + "=?", uid);
        	case LOGIN:
        		// The filter compares against the string "1"; SQLite's integer column affinity
        		// lets it match the stored integer 1.
        		return builder.table(AccountDbHelper.Tables.ACCOUNT).where(AccountDbHelper.AccountColumns.IS_CURRENT_LOGIN + "=?", String.valueOf(1));
            default: {
            	throw new UnsupportedOperationException("Unknown uri: " + uri);
        	}
        }
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Returns the number of changed rows; with the login URI and no current row it is 0 and no
		// notification is sent.
		int retVal = buildQueryForUri(uri).where(selection, selectionArgs).update(db, values);
		LogUtil.info(LOG_TAG, "retval=" + retVal);
	    if(retVal > 0) {
	    	getContext().getContentResolver().notifyChange(uri, null, false);
	    }
	    return retVal;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		int retVal = buildQueryForUri(uri).where(selection, selectionArgs).delete(db);
	    if(retVal > 0) {
	    	getContext().getContentResolver().notifyChange(uri, null, false);
	    }
	    return retVal;
	}

	@Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int len = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[len];
            // Operations run in order and each gets the results so far, so later ones can refer
            // back to earlier ones. Any exception skips setTransactionSuccessful, and
            // endTransaction then rolls everything back.
            for (int i = 0; i < len; i++) {
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }
	
	private SelectionBuilder buildQueryForUri(Uri uri) {
		final int match = uriMatcher.match(uri);
		final SelectionBuilder builder = new SelectionBuilder();
		switch (match) {
			case ACCOUNT: 
				return builder.table(AccountDbHelper.Tables.ACCOUNT);
			case ACCOUNT_ID:
				final String uid = AccountUris.getUidFromUri(uri);
				return builder.table(AccountDbHelper.Tables.ACCOUNT).where(AccountDbHelper.AccountColumns.UID + "=?", uid);
			case LOGIN:
				return builder.table(AccountDbHelper.Tables.ACCOUNT).where(AccountDbHelper.AccountColumns.IS_CURRENT_LOGIN + "=?", String.valueOf(1));
			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}
}
