/*
 * Read and write layer over the account content provider. It reads the row flagged as the current
 * login and updates that row's lock password. Saving clears every current-login flag and then
 * updates or inserts the user's row with the flag set, all in one batch.
 */
package com.garridor.android.account;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Local data store for the account.
 */
public class AccountDataStore {
	
		public AccountDataStore() {
			
		}
		
		/**
		 * The login URI limits the query to rows with is_current_login = 1; the caller must close
		 * the returned cursor.
		 */
		Cursor queryAccount(Context context) {
			return context.getContentResolver().query(AccountUris.buildLoginUri(), AccountContract.Query.COLUMNS, null, null, null);
		}
		
		/**
		 * Only the current-login row is written, so with no logged-in row nothing changes.
		 */
		void updateLockPassword(Context context, final String lockPassword) {
			ContentValues values = new ContentValues();
			values.put(AccountUris.ACCOUNT_LOCKPASSWORD, lockPassword);
			context.getContentResolver().update(AccountUris.buildLoginUri(), values, null, null);
		}
		
		void saveAccount(Context context, Bundle accountBundle) throws OperationApplicationException, RemoteException {
			// The reset runs first so that afterwards only the row written by the second operation
			// carries the flag; the provider applies both inside one transaction.
			final ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>(2);
			batch.add(ContentProviderOperation.newUpdate(AccountUris.buildLoginUri())
					.withValue(AccountUris.IS_CURRENT_LOGIN, 0).build());
			final ContentProviderOperation operation = buildAccountOperation(context, accountBundle);
			// A null operation, from a null lookup cursor, leaves only the reset, so every row
			// ends up with the flag cleared.
			if (operation != null) {
				batch.add(operation);
			}   
			context.getContentResolver().applyBatch("com.garridor.android.account", batch);
		}
		
		private ContentProviderOperation buildAccountOperation(Context context, Bundle accountBundle) {
			final ContentResolver resolver = context.getContentResolver();
			ContentProviderOperation operation = null;

			// A bundle without UID yields 0, so the lookup targets account/0.
			final long uid = accountBundle.getLong(AccountUris.UID);
			final Cursor cursor = resolver.query(AccountUris.buildAccountUri(uid), new String[] { AccountUris._ID }, null, null, null);
			if (null != cursor) {
				boolean isExisting = cursor.moveToFirst();
				cursor.close();
				ContentValues values = new ContentValues();
				if (accountBundle.containsKey(AccountUris.UID)) {
					values.put(AccountUris.UID, accountBundle.getLong(AccountUris.UID));
				}
				if (accountBundle.containsKey(AccountUris.ACCOUNT_USERNAME)) {
					values.put(AccountUris.ACCOUNT_USERNAME, accountBundle.getString(AccountUris.ACCOUNT_USERNAME));
				}
				if (accountBundle.containsKey(AccountUris.ACCESS_TOKEN)) {
					values.put(AccountUris.ACCESS_TOKEN, accountBundle.getString(AccountUris.ACCESS_TOKEN));
				}
				if (accountBundle.containsKey(AccountUris.ACCOUNT_HEADURL)) {
					values.put(AccountUris.ACCOUNT_HEADURL, accountBundle.getString(AccountUris.ACCOUNT_HEADURL));
				}
				if (accountBundle.containsKey(AccountUris.ACCOUNT_SEX)) {
					values.put(AccountUris.ACCOUNT_SEX, accountBundle.getInt(AccountUris.ACCOUNT_SEX));
				}
				if (accountBundle.containsKey(AccountUris.ACCOUNT_TYPE)) {
					values.put(AccountUris.ACCOUNT_TYPE, accountBundle.getInt(AccountUris.ACCOUNT_TYPE));
				}
				values.put(AccountUris.IS_CURRENT_LOGIN, 1);
				
				// An existing row is updated by uid; otherwise the row is inserted through the
				// base content URI, which the provider matches as the whole table.
				if(isExisting) {
					operation = ContentProviderOperation.newUpdate(AccountUris.buildAccountUri(uid))
							.withValues(values).build(); 
				} else {
					// uid is put again so an insert always fills the NOT NULL uid column, even
					// when the bundle lacked it (value 0).
					values.put(AccountUris.UID, uid);
					operation = ContentProviderOperation.newInsert(AccountContract.CONTENT_URI).withValues(values).build();
				}
			}
			return operation;
		}
		
		void clearCurrentLogin(Context context) {
			ContentValues values = new ContentValues();
			values.put(AccountUris.IS_CURRENT_LOGIN, 0);
			context.getContentResolver().update(AccountUris.buildLoginUri(), values, null, null);
		}
}
