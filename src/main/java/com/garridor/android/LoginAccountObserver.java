/*
 * Watches for account changes while LoginActivity is open; once AccountManager reports a login, it
 * calls initFavAnProfile with the application context, sets RESULT_OK and finishes the activity.
 */
package com.garridor.android;

import android.app.Activity;
import android.database.ContentObserver;
import android.os.Handler;

import com.garridor.android.account.AccountManager;
import com.garridor.android.util.LogUtil;

class LoginAccountObserver extends ContentObserver {

    final LoginActivity activity;

    public LoginAccountObserver(LoginActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtil.verbose("LoginActivity", "account change");
        // A change that leaves the user logged out is only logged.
        if (AccountManager.getInstance().isLoggedIn()) {
            activity.initFavAnProfile(activity.getApplicationContext());
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

}
