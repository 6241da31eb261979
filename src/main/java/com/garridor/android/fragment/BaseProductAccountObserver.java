/*
 * Reloads a product fragment's cursor loader whenever the observed account content changes, by
 * dropping the old loader and starting a new one on the fragment's current URI.
 */
package com.garridor.android.fragment;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.util.LogUtil;

class BaseProductAccountObserver extends ContentObserver {
    final BaseProductFragment fragment;

    public BaseProductAccountObserver(BaseProductFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtil.verbose("BaseProductFragment", "account change");
        // The reload is skipped once the fragment is detached, tearing down or without an
        // activity, since there is then no screen to refresh.
        if (!fragment.isDetached() && !fragment.isDestroying() && fragment.getActivity() != null) {
            // Destroying first is needed because initLoader reuses an existing loader with the
            // same id and would ignore the new URI argument.
            fragment.getLoaderManager().destroyLoader(fragment.getLoaderId());
            Bundle args = new Bundle();
            args.putParcelable("com.garridor.android.uri", fragment.buildUri());
            fragment.getLoaderManager().initLoader(fragment.getLoaderId(), args, fragment);
        }
    }
}
