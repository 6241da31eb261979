package com.sina.weibo.sdk.auth.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's sign-on handler (its shipped name is a.a), which can't be had here.
 * {@link #authorize} answers at once with the uid and token of a fixed local user, so no answer comes
 * back through the activity result that {@link #a(int, int, Intent)} takes.
 */
public class a {
    public a(Activity activity, String appKey) {
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("uid", "local-weibo-user");
        values.putString("access_token", "local-weibo-token");
        values.putString("expires_in", "157679999");
        listener.onComplete(values);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
