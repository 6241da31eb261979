/*
 * Links a FinanceTestActivity's loading dialog to its WebView's page events: a page start turns
 * off automatic image loading and shows the dialog, a finish turns images back on and dismisses
 * it, and a load error or SSL error dismisses it and shows the web-load-failed toast. Because the
 * activity is held by a weak reference, every callback reads it once and does its activity work
 * only if it is still reachable.
 */
package com.garridor.android;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garridor.android.util.LogUtil;
import com.garridor.android.util.ToastUtil;

import java.lang.ref.WeakReference;

class FinanceTestWebViewClient extends WebViewClient {
    private WeakReference<FinanceTestActivity> activityRef;

    public FinanceTestWebViewClient(FinanceTestActivity activity) {
        this.activityRef = new WeakReference<FinanceTestActivity>(activity);
    }

    /**
     * Image loading is switched off before the activity check, so it happens even when the
     * activity has been collected; onPageFinished switches it back on.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 隐藏图片
        view.getSettings().setLoadsImagesAutomatically(false);
        final FinanceTestActivity activity = activityRef.get();
        if (activity != null) {
            super.onPageStarted(view, url, favicon);
            activity.mLoadingDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 显示图片
        view.getSettings().setLoadsImagesAutomatically(true);
        final FinanceTestActivity activity = activityRef.get();
        if (activity != null) {
            activity.mLoadingDialog.dismiss();
        }
    }

    /**
     * The error details are logged unconditionally, while the dismiss, the toast and the base call
     * need the activity.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.info("FinanceTestActivity", "onReceivedError errorCode = " + errorCode + " description = " + description + " failingUrl = "
                + failingUrl);
        final FinanceTestActivity activity = activityRef.get();
        if (activity != null) {
            activity.mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.toast_web_load_failed);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Logs the SslError text, then closes the dialog and shows the same failure toast as
     * onReceivedError.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtil.debug("FinanceTestActivity", "https error !" + error.toString());
        final FinanceTestActivity activity = activityRef.get();
        if (activity != null) {
            activity.mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.toast_web_load_failed);
        }
    }
}
