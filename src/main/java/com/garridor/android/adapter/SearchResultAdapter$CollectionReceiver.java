/*
 * Handles the result of an add or cancel favourite request for a SearchResultAdapter, which it
 * receives through WeakRefrenceReceiver together with a Handler. The addAction flag fixes which
 * dialog it dismisses and which messages it shows. Codes 0, 1 and 2 get their own toasts, and any
 * other code only dismisses the dialog.
 */
package com.garridor.android.adapter;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.R;
import com.garridor.android.SearchActivity;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.bus.BusProvider;
import com.garridor.android.bus.CollectionChangeEvent;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class SearchResultAdapter$CollectionReceiver extends WeakRefrenceReceiver<SearchResultAdapter> {
  private boolean addAction;

  public SearchResultAdapter$CollectionReceiver(Handler handler, SearchResultAdapter adapter, boolean addAction)
  {
    super(handler, adapter);
    this.addAction = addAction;
  }

  @Override
  protected void onResult(SearchResultAdapter adapter, int resultCode, Bundle resultData)
  {
    // A null adapter skips all handling, including dismissing the dialogs.
    if (adapter != null)
    {
      if (this.addAction)
        adapter.mAddLoading.dismiss();
      else
        adapter.mCancelLoading.dismiss();

      // Code 0 is success. It shows a toast, tells the activity through onCollectionChange when
      // mActivity is set, and posts a CollectionChangeEvent on the shared bus. The cast means
      // mActivity must be a SearchActivity.
      if (0 == resultCode) {
        if (this.addAction)
          ToastUtil.showToast(R.string.add_collection_success);
        else {
          ToastUtil.showToast(R.string.cancel_collection_success);
        }
        if (adapter.mActivity != null) {
          ((SearchActivity)adapter.mActivity).onCollectionChange(new CollectionChangeEvent());
        }
        BusProvider.getBus().post(new CollectionChangeEvent());
      } else if (1 == resultCode) {
        if (this.addAction) {
          if (LicaiServiceHelper.isOverLimit(resultData))
            ToastUtil.showToast(R.string.over_fav_limit);
          else
            ToastUtil.showToast(R.string.add_collection_failed);
        }
        else
          ToastUtil.showToast(R.string.cancel_collection_failed);
      }
      else if (2 == resultCode)
        ToastUtil.showToast(R.string.network_error);
    }
  }
}
