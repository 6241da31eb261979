/*
 * Turns the rank fetch result for IFinanceRankFragment into UI changes through a weakly held
 * target. On code 0 it sets pull-to-load from the returned count and starts the fragment's cursor
 * loader on buildUri. Codes 1 and 2 show a toast and an error view, and any other code shows only
 * the database error.
 */
package com.garridor.android.fragment.rank;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class IFinanceRankFragment$IFinanceReceiver extends WeakRefrenceReceiver<IFinanceRankFragment> {

        public IFinanceRankFragment$IFinanceReceiver(Handler handler, IFinanceRankFragment target) {
            super(handler, target);
        }

        @Override
        protected void onResult(IFinanceRankFragment target, int resultCode, Bundle resultData) {
            // Results that arrive after the fragment is gone, being destroyed or detached are
            // dropped, because the calls below need its views and loader manager.
            if (target == null || target.isDestroying() || target.isDetached()) {
                return;
            }
            // Refresh and load-more spinners are stopped for every result code, success or not.
            target.onLoadFinish();
            if (resultCode == 0) {
                int count = resultData.getInt("com.garridor.android.extra.count");
                // Only a full page of exactly 20 enables pulling for more, e.g. 20 rows enables it
                // and 7 disables it.
                if (count == 20) {
                    target.mListView.setPullLoadEnable(true);
                } else {
                    target.mListView.setPullLoadEnable(false);
                }
                Bundle args = new Bundle();
                Uri uri = target.buildUri();
                args.putParcelable("com.garridor.android.uri", uri);
                // initLoader keeps an existing loader with this id and ignores the new args, so
                // the Bundle only matters the first time.
                target.getLoaderManager().initLoader(target.getLoaderId(), args, target);
            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.no_more_rank);
                target.showError(R.string.no_more_rank);
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.toast_network_exception);
                target.showError(R.string.toast_network_exception);
            } else {
                // Unknown codes show the database error without a toast.
                target.showError(R.string.database_error);
            }
        }
    }
