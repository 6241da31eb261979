/*
 * Handles the result of the open-fund rank request for an OpenFundsRankFragment. It always ends
 * the list's refresh state first. It then either loads the stored rows through the fragment's
 * cursor loader or shows an error message chosen by the result code.
 */
package com.garridor.android.fragment.rank;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class OpenFundsReceiver extends WeakRefrenceReceiver<OpenFundsRankFragment> {

    public OpenFundsReceiver(Handler handler, OpenFundsRankFragment frag) {
        super(handler, frag);
    }

    @Override
    protected void onResult(OpenFundsRankFragment fragment, int resultCode, Bundle resultData) {
        // The base class may hand over a null fragment, or one that is already going away; nothing
        // is touched then.
        if (fragment == null || fragment.isDestroying() || fragment.isDetached()) {
            return;
        }
        fragment.onLoadFinish();
        if (resultCode == 0) {
            // Code 0 is success. Load-more is enabled only when the count is exactly 20, so 20
            // enables it while 19 or 21 disable it.
            if (resultData.getInt("com.garridor.android.extra.count") == 20) {
                fragment.mListView.setPullLoadEnable(true);
            } else {
                fragment.mListView.setPullLoadEnable(false);
            }
            Bundle b = new Bundle();
            b.putParcelable("com.garridor.android.uri", fragment.buildUri());
            // initLoader reuses an existing loader with this id and ignores the bundle then, so
            // only the first success creates the loader.
            fragment.getLoaderManager().initLoader(fragment.getLoaderId(), b, fragment);
        } else if (1 == resultCode) {
            // Code 1 shows the get_fund_failed text both as a toast and in the error view.
            ToastUtil.showToast(R.string.get_fund_failed);
            fragment.showError(R.string.get_fund_failed);
        } else if (2 == resultCode) {
            ToastUtil.showToast(R.string.tip_time_out_err);
            fragment.showError(R.string.tip_time_out_err);
        } else {
            // Any other code, negative ones included, shows only the generic failure text, with no
            // toast.
            fragment.showError(R.string.tip_load_data_failed);
        }
    }
}
