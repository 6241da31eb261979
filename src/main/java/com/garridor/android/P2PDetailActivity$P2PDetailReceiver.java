/*
 * Handles the reply to a loan-detail fetch. Code 0 starts the activity's cursor loader, while
 * codes 1 and 2 show a toast and a retry error. Any other code changes nothing, so the loading
 * view remains.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class P2PDetailReceiver extends WeakRefrenceReceiver<P2PDetailActivity> {

    public P2PDetailReceiver(Handler handler, P2PDetailActivity context) {
        super(handler, context);
    }

    @Override
    protected void onResult(P2PDetailActivity context, int resultCode, Bundle resultData) {

        if (null != context) {

            if (resultCode == 0) {
                
                // This string's hash equals TAG.hashCode() in P2PDetailActivity, so it is the same
                // loader id the activity uses for its local load.
                context.getSupportLoaderManager().initLoader("P2PDetailActivity".hashCode(), null, context);
            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.progress_error);
                context.showError(R.string.progress_error);
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.not_connected);
                context.showError(R.string.not_connected);
            }
        }
    }
}
