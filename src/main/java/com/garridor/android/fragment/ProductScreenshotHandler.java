/*
 * Handler that dismisses the product fragment's screenshot dialog on message 2, the message
 * ProductScreenshotTask sends to the fragment's mHandler after sharing.
 */
package com.garridor.android.fragment;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ProductScreenshotHandler extends Handler {
    /**
     * Held weakly so a queued message does not keep a closed fragment in memory; messages are
     * dropped once the fragment is gone.
     */
    private WeakReference<ProductFragment> fragmentRef;

    public ProductScreenshotHandler(ProductFragment fragment) {
        fragmentRef = new WeakReference<ProductFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        ProductFragment fragment = fragmentRef.get();
        if (fragment == null)
            return;

        switch (msg.what) {
            case 2:
                fragment.mScreenShotDialog.dismiss();
                break;
        }
    }
}
