/*
 * Listens for content changes on behalf of an IFinanceRankFragment. On each change it rebuilds the
 * fragment's query URI and restarts its cursor loader, so the list queries again. Changes are
 * ignored while the fragment is detached, being destroyed or has no activity.
 */
package com.garridor.android.fragment.rank;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;

class FinanceRankObserver extends ContentObserver {

    final IFinanceRankFragment financeFragment;

    public FinanceRankObserver(IFinanceRankFragment fragment, Handler handler) {
        // The handler decides which thread onChange runs on.
        super(handler);
        financeFragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (financeFragment.isDetached() || financeFragment.isDestroying() || financeFragment.getActivity() == null) {
            return;
        }else {
            Bundle b = new Bundle();
            // The URI is rebuilt on every change, so a sign-in or sign-out since the last load
            // changes which rows are queried.
            b.putParcelable("com.garridor.android.uri", financeFragment.buildUri());
            // restartLoader replaces any existing loader, so this bundle is always used.
            financeFragment.getLoaderManager().restartLoader(financeFragment.getLoaderId(), b, financeFragment);
        }
    }
}
