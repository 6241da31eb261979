/*
 * Weibo sign-in: login starts authorization with this object as the listener, and onComplete
 * forwards the token, the expiry, the Weibo uid and the stored push uid to the server.
 */
package com.garridor.android.account.third;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.util.config.GlobalConfig;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.a.a;

/**
 * Weibo sign-in. The answer (token, uid, expiry) goes to the server through
 * LicaiServiceHelper.bindGetWeiboInfo, which stores the account.
 */
public class WeiboHelper implements WeiboAuthListener {

	private final Context mContext;

	private final a mSsoHandler;

	public WeiboHelper(Activity activity) {
		mContext = activity.getApplicationContext();
		// Uses the same app key as WBShareActivity.
		mSsoHandler = new a(activity, WBShareActivity.APP_KEY);
	}

	public void login() {
		mSsoHandler.authorize(this);
	}

	public a getSsoHandler() {
		return mSsoHandler;
	}

	@Override
	public void onComplete(Bundle values) {
		// expires_in must be a decimal string, because Long.parseLong throws on null or any other
		// text.
		LicaiServiceHelper.bindGetWeiboInfo(mContext, values.getString("access_token"),
				GlobalConfig.getString("push_uid"), Long.parseLong(values.getString("expires_in")),
				values.getString("uid"), null);
	}
}
