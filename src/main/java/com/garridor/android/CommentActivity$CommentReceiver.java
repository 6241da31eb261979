/*
 * Applies a comment-list result to CommentActivity. It first stops the refresh or load-more
 * indicator chosen at construction. On success it sets whether paging may continue and starts the
 * local cursor loader; on failure it toasts the error and, for a refresh only, replaces the list
 * with an error page.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class CommentReceiver extends WeakRefrenceReceiver<CommentActivity> {
		private boolean loadMore;

		public CommentReceiver(Handler handler, CommentActivity ref, boolean loadMore) {
			super(handler, ref);
			this.loadMore = loadMore;
		}

		@Override
		protected void onResult(CommentActivity ref, int resultCode, Bundle resultData) {
			if (ref != null) {
				if (loadMore) {
					ref.mListView.stopLoadMore();
				} else {
					ref.mListView.stopRefresh();
				}
				if (resultCode == 0) {
					int count = resultData.getInt("com.garridor.android.extra.count");
					if (count == 0 && !loadMore) {
						ref.showEmpty();
					}
					
					// a full page of 30 means more comments may follow
					if (count == 0 || count % 30 != 0) {
						ref.mListView.setPullLoadEnable(false);
					} else {
						ref.mListView.setPullLoadEnable(true);
					}
					
					// Id 1 must equal CommentActivity's LOADER_ID.
					ref.getSupportLoaderManager().initLoader(1, null, ref);
				} else {
					if (1 == resultCode) {
						ToastUtil.showToast(R.string.journal_comment_list_invalid_jid);
						if (!loadMore) {
							ref.showError(R.string.journal_comment_list_invalid_jid);
						}
					} else if (2 == resultCode){
						ToastUtil.showToast(R.string.internal_error);
						if (!loadMore) {
							ref.showError(R.string.internal_error);
						}
					} else { // other error
						if (!loadMore) {
							ref.showError(R.string.loading_failed);
						}
					}
				}
			}
		}
		
	}
