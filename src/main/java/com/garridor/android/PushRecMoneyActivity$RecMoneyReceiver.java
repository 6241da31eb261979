/*
 * Reports a recommended-money request to PushRecMoneyActivity, which may be null. Success starts
 * the activity's chosen loader and shows the empty view when the count is 0. Codes 1 and 2 add a
 * toast to the error view, and any other code shows a generic load error.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;

class PushRecMoneyActivity$RecMoneyReceiver extends
		WeakRefrenceReceiver<PushRecMoneyActivity> {

	public PushRecMoneyActivity$RecMoneyReceiver(final Handler handler,
			final PushRecMoneyActivity act) {
		super(handler, act);
	}

	@Override
	protected void onResult(final PushRecMoneyActivity act,
			final int resultCode, final Bundle resultData) {
		if (act != null) {
			act.onLoadFinish();
			// The list is made visible first; the branches below hide it again on empty or error.
			act.dismissEmpty();
			if (0 == resultCode) {
				LogUtil.verbose("PushRecMoneyActivity", "start load local data");
				act.getSupportLoaderManager().initLoader(act.mLoaderId, null,
						act);
				final int totalCount = resultData
						.getInt("com.garridor.android.extra.count");
				if (totalCount == 0) {
					act.showEmpty();
				}
			} else if (1 == resultCode) {
				ToastUtil.showToast(R.string.rec_money_error_msg_server_ret_1);
				act.showError(R.string.rec_money_error_msg_server_ret_1);
			} else if (2 == resultCode) {
				ToastUtil.showToast(R.string.error_msg_server_ret_2);
				act.showError(R.string.error_msg_server_ret_2);
			} else {
				act.showError(R.string.empty_view_load_error);
			}
		}
	}
}
