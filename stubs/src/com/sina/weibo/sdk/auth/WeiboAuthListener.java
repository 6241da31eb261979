package com.sina.weibo.sdk.auth;

import android.os.Bundle;

/** Stand-in for the Weibo SDK's callback, which can't be had here: it is told the answer of a sign-in. */
public interface WeiboAuthListener {
    void onComplete(Bundle values);
}
