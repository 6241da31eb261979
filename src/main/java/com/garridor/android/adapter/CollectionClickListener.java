/*
 * Adds a search result to, or removes it from, the user's collection on click. The selected flag
 * picks the action: true adds and false cancels. When the user is logged in, it shows the matching
 * loading indicator and calls LicaiServiceHelper with the adapter's receiver for that action.
 * Otherwise it opens the login screen with request code 1.
 */
package com.garridor.android.adapter;

import android.view.View;

import com.garridor.android.GarridorApp;
import com.garridor.android.LoginActivity;
import com.garridor.android.account.AccountManager;
import com.garridor.android.api.service.LicaiServiceHelper;

class CollectionClickListener implements View.OnClickListener {

    final SearchResultAdapter adapter;
    
    /**
     * Read only at click time, so it must hold the state wanted for this row before the button is
     * tapped.
     */
    private boolean selected;
    private long targetId;
    /**
     * Passed unchanged to both the add and the cancel call, together with targetId.
     */
    private int targetType;
    
    CollectionClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    @Override
    public void onClick(View view) {
        if (selected) {
            if (AccountManager.getInstance().isLoggedIn()) {
                adapter.mAddLoading.show();
                // The final argument 0 goes only to addUserCollection; cancelUserCollection takes
                // no such value.
                LicaiServiceHelper.addUserCollection(GarridorApp.getContext(), adapter.mAddReceiver,
                        targetId, targetType, 0);
            } else {
                LoginActivity.startForResult(adapter.mActivity, 1);
            }

        } else {
            if (AccountManager.getInstance().isLoggedIn()) {
                adapter.mCancelLoading.show();
                LicaiServiceHelper.cancelUserCollection(GarridorApp.getContext(), adapter.mCancelReceiver,
                        targetId, targetType);
            } else {
                LoginActivity.startActivityForResult(adapter.mActivity, 1);
            }
        }
    }

}
