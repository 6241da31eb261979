/*
 * Keeps the JournalDetailActivity loading dialog in step with WebView page loading. Starting a
 * page hides images and shows the dialog; finishing restores images and hides the dialog; a load
 * or SSL error hides the dialog and toasts toast_web_load_failed. Each callback fetches the
 * activity from its weak reference and skips the activity part when it returns null, so the client
 * never keeps the activity alive.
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

class JournalDetailWebViewClient extends WebViewClient {
    private WeakReference<JournalDetailActivity> activityRef;

    public JournalDetailWebViewClient(JournalDetailActivity activity) {
        this.activityRef = new WeakReference<JournalDetailActivity>(activity);
    }

    /**
     * super.onPageStarted runs only while the activity exists, but images are disabled regardless.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 隐藏图片
        view.getSettings().setLoadsImagesAutomatically(false);
        final JournalDetailActivity activity = activityRef.get();
        if (activity != null) {
            super.onPageStarted(view, url, favicon);
            activity.mLoadingDialog.show();
        }
    }

    /**
     * Here the base call and the image re-enable come before the activity check, so both run even
     * after the activity is gone.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 显示图片
        view.getSettings().setLoadsImagesAutomatically(true);
        final JournalDetailActivity activity = activityRef.get();
        if (activity != null) {
            activity.mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtil.info("JournalDetailActivity", "onReceivedError errorCode = " + errorCode + " description = " + description + " failingUrl = "
                + failingUrl);
        final JournalDetailActivity activity = activityRef.get();
        if (activity != null) {
            activity.mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.toast_web_load_failed);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Shares the failure toast with onReceivedError; the SslError text goes to the debug log
     * first.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtil.debug("JournalDetailActivity", "https error !" + error.toString());
        final JournalDetailActivity activity = activityRef.get();
        if (activity != null) {
            activity.mLoadingDialog.dismiss();
            ToastUtil.showToast(R.string.toast_web_load_failed);
        }
    }
}
