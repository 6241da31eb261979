package com.tencent.tauth;

/** Stand-in for the QQ (Tencent) SDK's callback, which can't be had here: it is told the answer of a sign-in. */
public interface IUiListener {
    void onComplete(Object response);
}
