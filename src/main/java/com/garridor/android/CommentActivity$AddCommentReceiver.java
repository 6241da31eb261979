/*
 * Handles the outcome of an add-comment request: if the activity is still reachable it dismisses
 * the loading dialog, then toasts an error for result code 1 or 2; other codes add nothing.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class AddCommentReceiver extends WeakRefrenceReceiver<CommentActivity> {
		public AddCommentReceiver(Handler handler, CommentActivity ref) {
			super(handler, ref);
		}

		@Override
		protected void onResult(CommentActivity ref, int resultCode, Bundle resultData) {
			if (ref != null) {
				ref.mLoadingDialog.dismiss();
				if (0 != resultCode) {
					if (1 == resultCode) {
						ToastUtil.showToast(R.string.comment_error_invalid_jid);
					} else  if (2 == resultCode){
						ToastUtil.showToast(R.string.internal_error);
					}
				}
			}
		}
	}
