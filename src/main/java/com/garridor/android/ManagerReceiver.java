/*
 * Handles FundManagerActivity's manager lookup result. On success it stores the resolved uid and
 * starts the list loader, and on failure it toasts and shows an error state chosen by result code.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class ManagerReceiver extends WeakRefrenceReceiver<FundManagerActivity> {
    public ManagerReceiver(Handler handler, FundManagerActivity activity) {
        super(handler, activity);
    }

    @Override
    protected void onResult(FundManagerActivity activity, int resultCode,
            Bundle resultData) {
        // The activity can be null here, in which case the whole result is ignored.
        if (null != activity) {
            if (resultCode == 0) {
                long uid = resultData
                        .getLong("com.garridor.android.extra.ID");
                // A uid of 0 means no manager was found, so the empty state is shown and mUid
                // keeps its value, but the loader is still started.
                if (0 == uid) {
                    activity.showEmpty();
                } else {
                    activity.mUid = uid;
                }
                // mUid is set before this call, so onCreateLoader builds its URI from the new uid.
                // The id 1 must equal LOADER_ID in the activity. If a loader with id 1 already
                // exists, initLoader reuses it, so a later result does not rebuild the URI.
                activity.getSupportLoaderManager().initLoader(1, null, activity);
            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.tip_not_support);
                activity.showError(R.string.tip_not_support);
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.tip_network_error);
                activity.showError(R.string.tip_network_error);
            } else {
                activity
                        .showError(R.string.get_data_error);
            }
        }
    }
}
