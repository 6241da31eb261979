/*
 * Handles the result of a panic-buy list request for a PanicBuyActivity, which may be null when
 * the result arrives. One instance serves refresh and one serves load-more. The loadMore flag
 * keeps load-more failures from hiding a list that is already shown.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.provider.PanicMoneyUri;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

public class PanicBuyActivity$PanicMoneyReceiver extends
		WeakRefrenceReceiver<PanicBuyActivity> {
	private boolean loadMore;

	public PanicBuyActivity$PanicMoneyReceiver(final Handler handler,
			final PanicBuyActivity act, final boolean more) {
		super(handler, act);
		this.loadMore = more;
	}

	@Override
	protected void onResult(final PanicBuyActivity act, final int resultCode,
			final Bundle resultData) {
		if (act != null) {
			act.onLoadFinish();
			if (resultCode == 0) {
				final int totalCount = resultData
						.getInt("com.garridor.android.extra.count");
				// 30 matches the activity's page size LIMIT. A count of 30 or 60 leaves pull-up
				// loading on, and 45 turns it off; a count of 0 also passes.
				if (totalCount % 30 == 0) {
					// 是否允许上拉
					act.mListView.setPullLoadEnable(true);
				} else {
					act.mListView.setPullLoadEnable(false);
				}
				if (!this.loadMore) {
					if (totalCount == 0) {
						act.showEmpty();
					}
					act.mIsFirstTime = false;
					Bundle bundle = new Bundle();
					bundle.putParcelable(PanicBuyActivity.EXTRA_URI,
							PanicMoneyUri.getContentUri());
					// Id 1 matches PanicBuyActivity.LOADER_ID. initLoader reuses an existing
					// loader with that id, so repeated refreshes do not create new ones.
					act.getSupportLoaderManager().initLoader(
							1, bundle, act);
				}
			} else if (1 == resultCode) {
				ToastUtil.showToast(R.string.panic_error_msg_server_ret_1);
				if (!this.loadMore)
					act.showError(R.string.panic_error_msg_server_ret_1);
			} else if (2 == resultCode) {
				ToastUtil.showToast(R.string.error_msg_server_ret_2);
				if (!this.loadMore)
					act.showError(R.string.error_msg_server_ret_2);
			} else {
				if (!this.loadMore)
					act.showError(R.string.empty_view_load_error);
			}
		}
	}
}
