/*
 * Handles the reply to the profile-list request that MyProfileActivity.onRefresh sends. Whenever
 * the activity is still present, it first stops the list's refresh indicator. On code 0 it starts
 * the activity's cursor loader; on any other code it shows an error in the empty view, with a
 * toast for codes 1 and 2.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class ProfileReceiver extends WeakRefrenceReceiver<MyProfileActivity> {

    public ProfileReceiver(Handler handler, MyProfileActivity context) {
        super(handler, context);
    }

    @Override
    protected void onResult(MyProfileActivity context, int resultCode, Bundle resultData) {
        
        if (null != context) {
            context.onLoadFinish();
            if (resultCode == 0) {
                int count = resultData
                        .getInt("com.garridor.android.extra.count");
                // A zero count shows the empty state, but the loader still starts, and
                // onLoadFinished keeps the screen empty when the cursor has no rows.
                if (0 == count) {
                    context.showEmpty();
                }
                context.getSupportLoaderManager().initLoader(1, null, context);
            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.error_no_data);
                context.showError(R.string.error_no_data);
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.not_connected);
                context.showError(R.string.not_connected);
            } else {
                context.showError(R.string.progress_error);
            }
        }
    }

}
