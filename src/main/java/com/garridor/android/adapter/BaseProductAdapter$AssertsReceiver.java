/*
 * Receives the result of an asset add or delete request for a product adapter held through a
 * weak-reference receiver. The add flag chosen at construction decides which of the adapter's
 * progress dialogs is dismissed and which messages are shown.
 */
package com.garridor.android.adapter;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class BaseProductAdapter$AssertsReceiver extends WeakRefrenceReceiver<BaseProductAdapter> {
    private boolean isAdd;

    public BaseProductAdapter$AssertsReceiver(Handler handler, BaseProductAdapter target, boolean add) {
        super(handler, target);
        this.isAdd = add;
    }

    @Override
    protected void onResult(BaseProductAdapter adapter, int resultCode, Bundle data) {
        // A null adapter means there is nothing left to update, so the result is dropped.
        if (adapter != null) {

            // The dialog is dismissed for every result code, including codes that the branches
            // below do not handle.
            if (isAdd) {
                adapter.mAddAssertsLoading.dismiss();
            } else {
                adapter.mDelAssertsLoading.dismiss();
            }
            // Code 0 means success, 1 a failed request and 2 a network error; any other code shows
            // no message.
            if (resultCode == 0) {
                if (isAdd) {
                    ToastUtil.showToast(R.string.asserts_add_success);
                } else {
                    ToastUtil.showToast(R.string.asserts_del_success);
                }
                // Notifying the adapter's URI lets observers of that content reload the list with
                // the new asset state.
                if (adapter.mUri != null) {
                    adapter.mActivity.getContentResolver().notifyChange(adapter.mUri, null,
                            false);
                }
            } else if (1 == resultCode) {
                // 判断是否超过数量
                if (isAdd) {
                    // Only add results check the returned data for an over-limit flag.
                    if (LicaiServiceHelper.isOverLimit(data)) {
                        ToastUtil.showToast(R.string.collection_list_over_limit_error);
                    } else {
                        ToastUtil.showToast(R.string.asserts_add_fail);
                    }

                } else {
                    ToastUtil.showToast(R.string.asserts_del_fail);
                }

            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.no_network_error);
            }
        }

    }
}
