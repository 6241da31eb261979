/*
 * Turns fund-manager fetch results for ManagerRankFragment into UI changes through a weakly held
 * target. Separate instances serve refresh and load-more, told apart by the loadMore flag. On code
 * 0 it sets pull-to-load from the count and starts the cursor loader. Codes 1 and 2 show a toast
 * and also show an error view only when loadMore is false.
 */
package com.garridor.android.fragment.rank;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class ManagerRankFragment$FundManagerReceiver extends WeakRefrenceReceiver<ManagerRankFragment> {
        /**
         * Fixed per instance at construction; it decides whether a failure may replace the shown
         * rows.
         */
        private boolean loadMore;

        public ManagerRankFragment$FundManagerReceiver(Handler handler, ManagerRankFragment target, boolean loadMore) {
            super(handler, target);
            this.loadMore = loadMore;
        }

        @Override
        protected void onResult(ManagerRankFragment target, int resultCode, Bundle resultData) {
            // Late results after destroy or detach are dropped, since the UI calls below need live
            // views.
            if (target == null || target.isDestroying() || target.isDetached()) {
                return;
            }
            target.onLoadFinish();
            if (resultCode == 0) {
                int count = resultData.getInt("com.garridor.android.extra.count");
                // Exactly 20, the page size the fragment requests, enables pulling for more; e.g.
                // 12 rows means the last page.
                if (count == 20) {
                    target.mListView.setPullLoadEnable(true);
                } else {
                    target.mListView.setPullLoadEnable(false);
                }
                Bundle args = new Bundle();
                Uri uri = target.buildUri();
                args.putParcelable("com.garridor.android.uri", uri);
                // initLoader keeps an existing loader with this id and ignores the new args, so
                // later pages do not create a second loader.
                target.getLoaderManager().initLoader(target.getLoaderId(), args, target);
            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.get_fund_manager_failed);
                // load-more failures only toast and keep the current list
                if (!loadMore) {
                    target.showError(R.string.get_fund_manager_failed);
                }
            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.toast_network_exception);
                if (!loadMore) {
                    target.showError(R.string.toast_network_exception);
                }
            } else {
                // Unknown codes show the database error even during load-more, and without a
                // toast.
                target.showError(R.string.database_error);
            }
        }
    }
