/*
 * Reports failed daily-recommendation requests to a RecommendFragment that is still alive. Codes 1
 * and 2 show a toast and the matching error, and any other nonzero code shows only the error view.
 * Code 0 does nothing here, because the fragment fills its header from its cursor loader.
 */
package com.garridor.android.fragment;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class RecommendReceiver extends
			WeakRefrenceReceiver<RecommendFragment> {

		public RecommendReceiver(Handler handler, RecommendFragment ref) {
			super(handler, ref);
		}

		@Override
		protected void onResult(RecommendFragment ref, int resultCode,
				Bundle resultData) {
			if (ref != null && !ref.isDestroying() && !ref.isDetached() && resultCode != 0) {
				if (1 == resultCode) {
					ToastUtil.showToast(R.string.parse_error);
					ref.showError(R.string.parse_error);
				} else if (2 == resultCode) {
					ToastUtil.showToast(R.string.invalid_connection);
					ref.showError(R.string.invalid_connection);
				} else {
					ref.showError(R.string.load_error);
				}
			}
		}

	}
