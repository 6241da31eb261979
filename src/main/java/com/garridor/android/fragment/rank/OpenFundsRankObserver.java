/*
 * Listens for changes under the money-rank content URI on behalf of an OpenFundsRankFragment. On
 * each change it rebuilds the fragment's query URI and restarts its cursor loader, so the list
 * queries again. It does nothing while the fragment is detached, being destroyed or without an
 * activity.
 */
package com.garridor.android.fragment.rank;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;

class OpenFundsRankObserver extends ContentObserver {

    final OpenFundsRankFragment openFundsFragment;

    public OpenFundsRankObserver(OpenFundsRankFragment fragment, Handler handler) {
        super(handler);
        openFundsFragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (openFundsFragment.isDetached() || openFundsFragment.isDestroying() || openFundsFragment.getActivity() == null) {
            return;
        }else {
            Bundle b = new Bundle();
            // The URI is rebuilt on every change, so a sign-in or sign-out since the last load is
            // picked up.
            b.putParcelable("com.garridor.android.uri", openFundsFragment.buildUri());
            // restartLoader replaces any existing loader, so this bundle is always used.
            openFundsFragment.getLoaderManager().restartLoader(openFundsFragment.getLoaderId(), b, openFundsFragment);
        }
    }
}
