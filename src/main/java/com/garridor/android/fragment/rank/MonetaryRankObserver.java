/*
 * Listens for changes under the money-rank content URI on behalf of a MonetaryRankFragment. On
 * each change it rebuilds the fragment's query URI and restarts its cursor loader, so the list
 * queries again. It does nothing while the fragment is detached, being destroyed or without an
 * activity.
 */
package com.garridor.android.fragment.rank;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;

class MonetaryRankObserver extends ContentObserver {

    final MonetaryRankFragment monetaryFragment;

    public MonetaryRankObserver(MonetaryRankFragment fragment, Handler handler) {
        super(handler);
        monetaryFragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (monetaryFragment.isDetached() || monetaryFragment.isDestroying() || monetaryFragment.getActivity() == null) {
            return;
        }else {
            Bundle b = new Bundle();
            // The URI is rebuilt on every change, so a sign-in or sign-out since the last load is
            // picked up.
            b.putParcelable("com.garridor.android.uri", monetaryFragment.buildUri());
            // restartLoader replaces any existing loader, so this bundle is always used.
            monetaryFragment.getLoaderManager().restartLoader(monetaryFragment.getLoaderId(), b, monetaryFragment);
        }
    }
}
