/*
 * When observed content changes, shows loading on the FundDetailActivity and restarts its loader,
 * keyed by mCategory, with a Bundle carrying the URI from buildUri; the flag passed to buildUri is
 * the current login state from AccountManager.
 */
package com.garridor.android;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.account.AccountManager;

class FundDetailContentObserver extends ContentObserver {

    final FundDetailActivity activity;

    public FundDetailContentObserver(FundDetailActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (AccountManager.getInstance().isLoggedIn()) {
            activity.showLoading();
            Bundle args = new Bundle();
            args.putParcelable("extra_uri", activity.buildUri(true));
            // Replaces any loader already using this id, with the activity itself as the loader
            // callbacks.
            activity.getSupportLoaderManager().restartLoader(activity.mCategory, args, activity);
        } else {
            activity.showLoading();
            Bundle args = new Bundle();
            args.putParcelable("extra_uri", activity.buildUri(false));
            activity.getSupportLoaderManager().restartLoader(activity.mCategory, args, activity);
        }
    }

}
