/*
 * Reacts to the outcome of a P2P loan list request for a P2PLoanFragment. Each result for a live,
 * attached fragment first stops the list's refresh and load-more indicators. Code 0 then sets
 * paging and starts the fragment's cursor loader, codes 1 and 2 show a toast and an error, and any
 * other code shows a service error.
 */
package com.garridor.android.fragment;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

public class P2PLoanFragment$P2PLoanReceiver extends WeakRefrenceReceiver<P2PLoanFragment> {
    public P2PLoanFragment$P2PLoanReceiver(Handler handler, P2PLoanFragment obj) {
        super(handler, obj);
    }

    @Override
    protected void onResult(P2PLoanFragment target, int resultCode, Bundle resultData) {
        // The list view and loader manager of a destroyed or detached fragment must not be
        // touched, so the result is dropped.
        if (target == null || target.isDestroying() || target.isDetached()) {
            return;
        }
        target.onLoadFinish();
        if (resultCode == 0) {
            int count = resultData.getInt("com.garridor.android.extra.count");
            // 20 is the page size the fragment requests, so a full page means more rows may
            // follow: 20 rows enables pull-to-load, while 13 disables it.
            if (count == 20) {
                target.mListView.setPullLoadEnable(true);
            } else {
                target.mListView.setPullLoadEnable(false);
            }
            Bundle args = new Bundle();
            args.putParcelable("com.garridor.android.uri", target.buildUri());
            target.getLoaderManager().initLoader(target.getLoaderId(), args, target);
        } else if (1 == resultCode) {
            ToastUtil.showToast(R.string.error_network);
            target.showError(R.string.error_network);
        } else if (2 == resultCode) {
            ToastUtil.showToast(R.string.not_login);
            target.showError(R.string.not_login);
        } else {
            target.showError(R.string.error_service);
        }
    }
}
