/*
 * Process-wide holder of the current account. On creation it loads the current-login row from the
 * provider into an AccountInfo. Every save or lock-password change writes through AccountDataStore
 * and then reloads from the database. Being signed in means having a non-empty access token; a
 * separate flag records whether a lock password is stored. The fields are plain unsynchronized
 * values that the getters read directly.
 */
package com.garridor.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.garridor.android.GarridorApp;
import com.garridor.android.api.model.userinfo.UserInfo;
import com.garridor.android.crypt.CryptHelper;
import com.garridor.android.util.LogUtil;

public class AccountManager {
	
	private static AccountManager instance;
	
	private final AccountDataStore dataStore = new AccountDataStore();
	
	private AccountInfo accountInfo = new AccountInfo(this);
	
	private String lockPassword;
	
	private boolean loggedIn;
	
	/**
	 * Double-checked lazy creation; the first call reads the database through the application
	 * context.
	 */
	public static AccountManager getInstance() {
		if (instance == null) {
			synchronized (AccountManager.class) {
				if (instance == null) {
					instance = new AccountManager();
				}
			}
		}
		return instance;
	}
	
	private AccountManager() {
		loadAccountInfo(GarridorApp.getContext());
	}
	
	public void loadAccountInfo(Context context) {
		Cursor cursor = null;
		try {
			cursor = dataStore.queryAccount(context);
			// Indexes follow AccountContract.Query.COLUMNS. With no current-login row the fields
			// keep their previous values, so a reload after logout keeps the blank AccountInfo.
			if (cursor != null && cursor.moveToFirst()) {
				accountInfo.accessToken = cursor.getString(6);
				accountInfo.headUrl = cursor.getString(3);
				accountInfo.sex = cursor.getInt(4);
				accountInfo.osType = cursor.getInt(5);
				LogUtil.info("AccountUtil", "ostype=" + accountInfo.osType);
				accountInfo.uid = cursor.getLong(1);
				accountInfo.screenName = cursor.getString(2);
				lockPassword = cursor.getString(7);
				// loggedIn means a lock password is stored, not that the user is signed in; see
				// isLoggedIn.
				loggedIn = TextUtils.isEmpty(lockPassword) ? false : true;
			} else {
				LogUtil.info("AccountUtil", "cursor is null");
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	public boolean hasLockPassword() {
		return loggedIn;
	}
	
	/**
	 * Call only when hasLockPassword() is true, because lockPassword is otherwise null or empty.
	 * The stored value is upper-case MD5 hex, so the input is hashed the same way before
	 * comparing.
	 */
	public boolean checkLockPassword(final String password) {
		return lockPassword.equals(CryptHelper.md5Hex(password));
	}
	
	public void logout(Activity activity) {
		dataStore.clearCurrentLogin(activity);
		this.accountInfo = new AccountInfo(this);
		this.lockPassword = null;
		this.loggedIn = false;
	}
	
	public void clearLockPassword(Context context) {
		// An empty string makes hasLockPassword false after the reload.
		dataStore.updateLockPassword(context, "");
		loadAccountInfo(context);
	}
	
	public void setLockPassword(Context context, final String lockPassword) {
		dataStore.updateLockPassword(context, CryptHelper.md5Hex(lockPassword));
		loadAccountInfo(context);
	}
	
	/**
	 * 用户类型1
	 */
	public void saveUserTypeOne(UserInfo user, Context context) {
		// Only non-empty strings and a positive id go into the bundle, so missing fields leave the
		// stored columns unchanged; gender is always written and the account type is fixed at 1.
		Bundle args = new Bundle();
		if (!TextUtils.isEmpty(user.screenName)) {
			accountInfo.screenName = user.screenName;
			args.putString(AccountUris.ACCOUNT_USERNAME, user.screenName);
		}
		if (user.id > 0) {
			accountInfo.uid = user.id;
			args.putLong(AccountUris.UID, user.id);
		}
		if (!TextUtils.isEmpty(user.accessToken)) {
			accountInfo.accessToken = user.accessToken;
			args.putString(AccountUris.ACCESS_TOKEN, user.accessToken);
		}
		if (!TextUtils.isEmpty(user.avatar)) {
			accountInfo.headUrl = user.avatar;
			args.putString(AccountUris.ACCOUNT_HEADURL, user.avatar);
		}
		accountInfo.sex = user.gender;
		args.putInt(AccountUris.ACCOUNT_SEX, user.gender);
		accountInfo.osType = 1;
		args.putInt(AccountUris.ACCOUNT_TYPE, 1);
		try {
			// Saving makes this uid the only current login, and the reload replaces the in-memory
			// fields with the stored row. If the batch fails, the error is logged and the fields
			// already set above stay in memory.
			dataStore.saveAccount(context, args);
			loadAccountInfo(context);
		} catch (RemoteException e) {
			LogUtil.error("AccountUtil", "", e);
		} catch (OperationApplicationException e) {
			LogUtil.error("AccountUtil", "", e);
		}
	}
	
	/**
	 * 用户类型2
	 */
	public void saveUserTypeTwo(UserInfo user, Context context) {
		// Same as saveUserTypeOne, except the stored account type is 2.
		Bundle args = new Bundle();
		if (!TextUtils.isEmpty(user.screenName)) {
			accountInfo.screenName = user.screenName;
			args.putString(AccountUris.ACCOUNT_USERNAME, user.screenName);
		}
		if (user.id > 0) {
			accountInfo.uid = user.id;
			args.putLong(AccountUris.UID, user.id);
		}
		if (!TextUtils.isEmpty(user.accessToken)) {
			accountInfo.accessToken = user.accessToken;
			args.putString(AccountUris.ACCESS_TOKEN, user.accessToken);
		}
		if (!TextUtils.isEmpty(user.avatar)) {
			accountInfo.headUrl = user.avatar;
			args.putString(AccountUris.ACCOUNT_HEADURL, user.avatar);
		}
		accountInfo.sex = user.gender;
		args.putInt(AccountUris.ACCOUNT_SEX, user.gender);
		accountInfo.osType = 2;
		args.putInt(AccountUris.ACCOUNT_TYPE, 2);
		try {
			dataStore.saveAccount(context, args);
			loadAccountInfo(context);
		} catch (RemoteException e) {
			LogUtil.error("AccountUtil", "", e);
		} catch (OperationApplicationException e) {
			LogUtil.error("AccountUtil", "", e);
		}
	}
	
	/**
	 * Independent of the lock-password flag: a non-empty access token alone counts as signed in.
	 */
	public boolean isLoggedIn() {
		return !TextUtils.isEmpty(accountInfo.accessToken);
	}
	
	public String getAccessToken() {
		return this.accountInfo.accessToken;
	}
	
	public String getScreenName() {
		return this.accountInfo.screenName;
	}
	
	public long getUid() {
		return this.accountInfo.uid;
	}
	
	public String getHeadUrl() {
		return this.accountInfo.headUrl;
	}
}
