/*
 * Handles the result of a Quora list request for QuoraFragment. Two instances exist, one for
 * refreshes and one for load-more. Each result for a live fragment stops the list indicators and
 * hides the loading view. On code 0 only paging and the empty state change. Load-more failures
 * with codes 1 and 2 only show a toast and leave the list in place.
 */
package com.garridor.android.fragment;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class QuoraFragment$QuoraReceiver extends WeakRefrenceReceiver<QuoraFragment> {
    /**
     * True for the load-more receiver, which must not hide rows that are already shown.
     */
    private boolean isMore;

    public QuoraFragment$QuoraReceiver(Handler handler, QuoraFragment obj, boolean isMore) {
        super(handler, obj);
        this.isMore = isMore;
    }

    @Override
    protected void onResult(QuoraFragment target, int resultCode, Bundle resultData) {
        if (target == null || target.isDestroying() || target.isDetached()) {
            return;
        }
        target.onLoadFinish();
        target.dismissLoading();
        if (resultCode == 0) {
            int count = resultData.getInt("com.garridor.android.extra.count");
            if (count == 20) {
                target.mListView.setPullLoadEnable(true);
            } else {
                // Zero rows means an empty list only on a refresh; after a load-more it just ends
                // paging.
                if (count == 0 && !isMore) {
                    target.showEmpty();
                }
                target.mListView.setPullLoadEnable(false);
            }
        } else if (1 == resultCode) {
            ToastUtil.showToast(R.string.error_quora_load);
            if (!isMore) {
                target.showError(R.string.error_quora_load);
            }
        } else if (2 == resultCode) {
            ToastUtil.showToast(R.string.not_login);
            if (!isMore) {
                target.showError(R.string.not_login);
            }
        } else {
            // Unlike codes 1 and 2, any other code shows the error view even after a load-more.
            target.showError(R.string.error_service);
        }
    }
}
