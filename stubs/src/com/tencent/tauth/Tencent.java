package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.auth.QQAuth;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the QQ (Tencent) SDK, which can't be had here. Sign-in answers with the token and open id
 * of a fixed local user; a share is logged and kept in {@link #lastShare}.
 */
public class Tencent {
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";

    public static Bundle lastShare;

    private final QQAuth qqAuth = new QQAuth();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public QQAuth getQQAuth() {
        return qqAuth;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("openid", "local-qq-user").put("access_token", "local-qq-token").put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The listener is called before login returns, unlike the Tencent SDK, which opens QQ or a
        // web page and answers later.
        listener.onComplete(answer);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String image = params.getString(SHARE_TO_QQ_IMAGE_URL);
        File imageFile = image == null ? null : new File(image);
        Log.i("Tencent", "share to QQ: title=" + params.getString(SHARE_TO_QQ_TITLE)
                + " text=" + params.getString(SHARE_TO_QQ_SUMMARY) + " url=" + params.getString(SHARE_TO_QQ_TARGET_URL)
                + " image=" + image + (imageFile != null && imageFile.isFile() ? " (" + imageFile.length() + " bytes)" : ""));
        // The listener is never called here, unlike the Tencent SDK, which reports the share's
        // outcome to it.
        lastShare = params;
    }
}
