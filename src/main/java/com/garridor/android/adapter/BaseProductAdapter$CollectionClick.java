/*
 * Sends a collection add or cancel request for one product row when its collect button is tapped.
 * The setters must be called for the row before a click. Each request reports to the adapter's
 * matching collection receiver, which closes the loading dialog shown here.
 */
package com.garridor.android.adapter;

import android.view.View;

import com.garridor.android.GarridorApp;
import com.garridor.android.LoginActivity;
import com.garridor.android.account.AccountManager;
import com.garridor.android.api.service.LicaiServiceHelper;

public class BaseProductAdapter$CollectionClick implements View.OnClickListener {
    private boolean mIsAdd;
    private long sid;
    private int category;
    private int mIfinanceCategory;
    final BaseProductAdapter adapter;

    public BaseProductAdapter$CollectionClick(BaseProductAdapter adapter) {
        this.adapter = adapter;
    }

    public void setIsAdd(boolean isAdd) {
        this.mIsAdd = isAdd;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setIfinanceCategory(int ifinanceCategory) {
        this.mIfinanceCategory = ifinanceCategory;
    }

    @Override
    public void onClick(View v) {

        // The add flag picks the request; in both branches a logged-out user is sent to login with
        // request code 1 instead.
        if (mIsAdd) {
            if (AccountManager.getInstance().isLoggedIn()) {
                adapter.mAddLoading.show();
            // Only the add request carries the finance category; the cancel request sends just sid
            // and category.
            LicaiServiceHelper.addUserCollection(GarridorApp.getContext(), adapter.mAddReceiver, sid,
                        category, mIfinanceCategory);
            } else {

                LoginActivity.startForResult(adapter.mActivity, 1);

            }
        } else {
            if (AccountManager.getInstance().isLoggedIn()) {
                adapter.mCancelLoading.show();
                LicaiServiceHelper.cancelUserCollection(GarridorApp.getContext(),
                        adapter.mCancelReceiver, sid, category);
            } else {

                LoginActivity.startActivityForResult(adapter.mActivity, 1);

            }
        }

    }
}
