/*
 * Reloads the owning favourites fragment when observed content changes, or shows its login prompt
 * if no account is logged in; the Handler given to the constructor sets which thread onChange runs
 * on.
 */
package com.garridor.android.fragment;

import android.database.ContentObserver;
import android.os.Handler;

import com.garridor.android.account.AccountManager;

class FavMoneyObserver extends ContentObserver {
    final UserFavFragment fragment;

    public FavMoneyObserver(UserFavFragment userFavFragment, Handler handler) {
        super(handler);
        this.fragment = userFavFragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Login state is read fresh on every change rather than cached.
        if (AccountManager.getInstance().isLoggedIn()) {
            fragment.showLoading();
            fragment.onRefresh();
        } else {
            fragment.showNeedLogin();
        }
    }
}
