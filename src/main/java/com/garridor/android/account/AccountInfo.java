/*
 * Mutable in-memory copy of the current account's fields, filled and replaced by AccountManager.
 */
package com.garridor.android.account;

public class AccountInfo {
	
	public String accessToken;
	
	public String headUrl;
	
	public String screenName;
	
	public int sex;
	
	public int osType;
	
	public long uid;
	
	final AccountManager manager;
	
	public AccountInfo(AccountManager manager) {
		this.manager = manager;
	}
}
