/*
 * Click handler for a row's operation image. RecMoneyAdapter.bindView fills the product fields,
 * and each click builds a ContentProviderHelper on the adapter's activity and passes those fields
 * to openAlarm or closeAlarm.
 */
package com.garridor.android.adapter.recmoney;

import android.view.View;

import com.garridor.android.provider.ContentProviderHelper;

class RecMoneyOperationListener implements View.OnClickListener {

    private long productId;
    private String productName;
    private long startTime;
    private String subtitle;
    /**
     * Set from the row's sold-out state; true sends clicks to openAlarm and false to closeAlarm.
     */
    private boolean canRedeem;
    
    final RecMoneyAdapter adapter;
    
    RecMoneyOperationListener(RecMoneyAdapter adapter) {
        this.adapter = adapter;
    }
    
    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCanRedeem(boolean canRedeem) {
        this.canRedeem = canRedeem;
    }

    @Override
    public void onClick(View v) {
        // mActivity is the context the adapter was created with
        if (canRedeem) {
            // A new helper is built on every click; nothing is kept between clicks.
            new ContentProviderHelper(adapter.mActivity).openAlarm(
                    productId, productName, startTime, subtitle);
        } else {
            new ContentProviderHelper(adapter.mActivity).closeAlarm(
                    productId, productName, startTime, subtitle);
        }
    }
}
