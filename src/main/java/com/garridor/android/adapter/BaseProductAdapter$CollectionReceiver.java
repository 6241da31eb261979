/*
 * Delivers the outcome of a collection add or cancel request back to a product adapter reached
 * through a weak-reference receiver. The constructor flag picks which loading dialog to close and
 * which success or failure toast to show. A success also notifies the adapter's content URI.
 */
package com.garridor.android.adapter;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class BaseProductAdapter$CollectionReceiver extends WeakRefrenceReceiver<BaseProductAdapter> {
    private boolean isAdd;

    public BaseProductAdapter$CollectionReceiver(Handler handler, BaseProductAdapter target, boolean add) {
        super(handler, target);
        this.isAdd = add;
    }

    @Override
    protected void onResult(BaseProductAdapter adapter, int resultCode, Bundle data) {
        // Skips all work when the adapter is no longer available.
        if (adapter != null) {

            // Closes the matching progress dialog before looking at the code, so the dialog closes
            // even for unknown codes.
            if (isAdd) {
                adapter.mAddLoading.dismiss();
            } else {
                adapter.mCancelLoading.dismiss();
            }
            // 0 means success, 1 failure and 2 no network; any other code only closes the dialog.
            if (resultCode == 0) {
                if (isAdd) {
                    ToastUtil.showToast(R.string.collection_add_success);
                } else {
                    ToastUtil.showToast(R.string.collection_cancel_success);
                }
                // mUri stays null until setUri is called, and without it no change notification is
                // sent.
                if (adapter.mUri != null) {
                    adapter.mActivity.getContentResolver().notifyChange(adapter.mUri, null,
                            false);
                }
            } else if (1 == resultCode) {
                // 判断是否超过数量
                if (isAdd) {
                    // On a failed add, an over-limit flag in the data selects the list-full
                    // message over the generic failure.
                    if (LicaiServiceHelper.isOverLimit(data)) {
                        ToastUtil.showToast(R.string.collection_list_over_limit_error);
                    } else {
                        ToastUtil.showToast(R.string.collection_add_fail);
                    }

                } else {
                    ToastUtil.showToast(R.string.collection_cancel_fail);
                }

            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.no_network_error);
            }
        }

    }
}
