/*
 * Wraps one Tencent SDK instance for QQ sign-in and sharing. The helper itself is the sign-in
 * listener: login passes this object to the SDK, and onComplete reads the answer and forwards it,
 * together with the stored push uid, to the server. share passes no listener, so the outcome of a
 * share is not reported here.
 */
package com.garridor.android.account.third;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.util.config.GlobalConfig;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * QQ sign-in and sharing. The sign-in answer (token, expiry, open id) goes to the server through
 * LicaiServiceHelper.bindGetQQInfo, which stores the account.
 */
public class TecentHelper implements IUiListener {

	// The app's QQ app id; none is registered for this build.
	private static final String APP_ID = "";

	/**
	 * Holds the application context rather than the activity, so no activity is kept after
	 * construction.
	 */
	private final Context mContext;

	private final Tencent mTencent;

	public TecentHelper(Activity activity) {
		mContext = activity.getApplicationContext();
		mTencent = Tencent.createInstance(APP_ID, mContext);
	}

	public void login(Activity activity) {
		// The SDK reports the result of this login back to onComplete on this same object.
		mTencent.login(activity, "all", this);
	}

	public QQAuth getQqAuth() {
		return mTencent.getQQAuth();
	}

	@Override
	public void onComplete(Object response) {
		// The response must be a JSONObject; optString turns any missing key into an empty string,
		// and bindGetQQInfo gets null as its last argument.
		JSONObject answer = (JSONObject) response;
		LicaiServiceHelper.bindGetQQInfo(mContext, answer.optString("access_token"), answer.optString("expires_in"),
				GlobalConfig.getString("push_uid"), answer.optString("openid"), null);
	}

	public void share(Activity activity, String title, String summary, String imageUrl, String targetUrl) {
		Bundle params = new Bundle();
		params.putString(Tencent.SHARE_TO_QQ_TITLE, title);
		params.putString(Tencent.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(Tencent.SHARE_TO_QQ_IMAGE_URL, imageUrl);
		params.putString(Tencent.SHARE_TO_QQ_TARGET_URL, targetUrl);
		mTencent.shareToQQ(activity, params, null);
	}
}
