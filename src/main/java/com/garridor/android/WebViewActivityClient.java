/*
 * Mirrors page loading of a WebViewActivity's WebView in its loading dialog: onPageStarted
 * disables automatic image loading and shows the dialog, onPageFinished re-enables images and
 * dismisses it, and onReceivedError or onReceivedSslError dismisses it and toasts a load failure.
 * A weak reference to the activity lets each callback skip UI work once the activity has been
 * collected.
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

class WebViewActivityClient extends WebViewClient {

    private WeakReference<WebViewActivity> activityRef;

    public WebViewActivityClient(WebViewActivity activity) {
        this.activityRef = new WeakReference<WebViewActivity>(activity);
    }

    /**
     * The image setting is changed on the view itself, so it applies even when the activity
     * reference is already cleared.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 隐藏图片
        view.getSettings().setLoadsImagesAutomatically(false);
        final WebViewActivity activity = activityRef.get();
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
        final WebViewActivity activity = activityRef.get();
        if (activity != null) {
            activity.mLoadingDialog.dismiss();
        }
    }

    /**
     * Logs errorCode, description and failingUrl before checking the activity;
     * super.onReceivedError is only reached while it exists.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.info("WebViewActivity", "onReceivedError errorCode = " + errorCode + " description = " + description + " failingUrl = "
                + failingUrl);
        final WebViewActivity activity = activityRef.get();
        if (activity != null) {
            activity.mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.toast_web_load_failed);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Logs error.toString() at debug level, then closes the dialog and shows the same failure
     * toast.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtil.debug("WebViewActivity", "https error !" + error.toString());
        final WebViewActivity activity = activityRef.get();
        if (activity != null) {
            activity.mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.toast_web_load_failed);
        }
    }

}
