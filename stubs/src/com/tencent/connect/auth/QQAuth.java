package com.tencent.connect.auth;

import android.content.Intent;

/**
 * Stand-in for the QQ (Tencent) SDK's sign-in state, which can't be had here. The real one gets the QQ
 * client's answer through the activity result; the stand-in's sign-in answers at once, so nothing comes.
 */
public class QQAuth {
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
