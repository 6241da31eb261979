/*
 * Handles the reply to an add- or cancel-collection request from P2PDetailActivity. The isAdd
 * flag, fixed at construction, picks which messages to toast and which way to flip the activity's
 * collected state.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class CollectionReceiver extends WeakRefrenceReceiver<P2PDetailActivity> {

    private boolean isAdd;
    
    public CollectionReceiver(Handler handler, P2PDetailActivity context, boolean isAdd) {
        super(handler, context);
        this.isAdd = isAdd;
    }
    
    @Override
    protected void onResult(P2PDetailActivity context, int resultCode, Bundle resultData) {

        if (null != context) {

            // On success it writes mIsCollected and the title icon directly, so the activity's
            // next right-button tap sends the opposite request. On code 1, 2 or any other code,
            // the state stays unchanged.
            if (resultCode == 0) {
                if(isAdd) {
                    ToastUtil.showToast(R.string.success_add_collection);
                    context.mIsCollected = true;
                    context.mTitleBar.setRightBtn(R.drawable.btn_collect_checked);
                } else {
                    context.mIsCollected = false;
                    ToastUtil.showToast(R.string.success_cancel_collection);
                    context.mTitleBar.setRightBtn(R.drawable.btn_collect_unchecked);
                }
            } else if (1 == resultCode) {
                if(isAdd) {
                    ToastUtil.showToast(R.string.success_add_collection_failure);
                } else {
                    ToastUtil.showToast(R.string.success_cancel_collection_failure);
                }
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.not_connected);
            }
        }
    }

}
