/*
 * Handles the outcome of a list page request for a RecMoneyFragment that is still alive. Every
 * result ends the pull indicators and hides the loading view, and then the result code picks the
 * next step. isLoadMore is fixed per instance and separates a first-page or refresh request from a
 * load-more one. Only the first kind starts the local loader or replaces the list with an empty
 * view.
 */
package com.garridor.android.fragment;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;

class RecMoneyReceiver extends WeakRefrenceReceiver<RecMoneyFragment> {
		private boolean isLoadMore;
		
		public RecMoneyReceiver(Handler handler, RecMoneyFragment ref, boolean isLoadMore) {
			super(handler, ref);
			this.isLoadMore = isLoadMore;
		}

		@Override
		protected void onResult(RecMoneyFragment ref, int resultCode,
				Bundle resultData) {
			if (ref != null && !ref.isDestroying() && !ref.isDetached()) {
				ref.onLoadFinish();
				ref.dismissLoading();
				
				if (resultCode == 0) {
					if (!isLoadMore) {
						LogUtil.verbose("RecMoneyFragment", "start load local data");
						// loader id 1 is the fragment's list loader
						ref.getLoaderManager().initLoader(1, null, ref);
					}
					
					int count = resultData.getInt("com.garridor.android.extra.count");
					
					// a full page of 8 items means more may follow
					if (count == 8) {
						// A full page does not enable load-more for the selling list (state 0).
						// For state 1 or 2, a count of 8 turns it on and a count of 5 turns it
						// off.
						if (ref.mSellState != 0) {
							ref.mListView.setPullLoadEnable(true);
						}
					} else {
						if (count == 0 && !isLoadMore) {
							ref.showEmpty();
						}
						ref.mListView.setPullLoadEnable(false);
					}
				} else if (1 == resultCode) {
					ToastUtil.showToast(R.string.server_parse_error);
					if (!isLoadMore) {
						ref.showError(R.string.server_parse_error);
					}
				} else if (2 == resultCode) {
					ToastUtil.showToast(R.string.invalid_connection);
					if (!isLoadMore) {
						ref.showError(R.string.invalid_connection);
					}
				} else {
					// Other codes show the error view with no toast, even for a load-more request.
					ref.showError(R.string.load_error);
				}
			}
		}
	}
