/*
 * Handles the asset-rank request result for UserRankActivity: every result stops the list's
 * refresh animations; code 0 starts the cursor loader, codes 1 and 2 show a toast and an error
 * view, and any other code shows a server error without a toast.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class UserRankAssertsReceiver extends WeakRefrenceReceiver<UserRankActivity> {

    public UserRankAssertsReceiver(Handler handler, UserRankActivity activity) {
        super(handler, activity);
    }

    @Override
    protected void onResult(UserRankActivity activity, int resultCode, Bundle resultData) {
        if (activity != null) {
            activity.onLoadFinish();
            if (resultCode == 0) {
                // A count of 0 shows the empty state, yet the loader is still started.
                if (resultData.getInt("com.garridor.android.extra.count") == 0) {
                    activity.showEmpty();
                }
                // Id 1 must equal UserRankActivity.LOADER_ID; on later successes initLoader reuses
                // the existing loader instead of creating another.
                activity.getSupportLoaderManager().initLoader(1, null, activity);
            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.no_network);
                activity.showError(R.string.no_network);
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.parse_error);
                activity.showError(R.string.parse_error);
            } else {
                activity.showError(R.string.server_error);
            }
        }

    }

}
