/*
 * A ResultReceiver that holds its target only weakly. The final onReceiveResult passes the target
 * to onResult only while it has not been garbage-collected, so results that arrive later are
 * dropped. Subclasses override onResult, which does nothing by default.
 */
package com.garridor.android.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

public abstract class WeakRefrenceReceiver<T> extends ResultReceiver {

    private WeakReference<T> referent;

    public WeakRefrenceReceiver(Handler handler, T referent) {
        super(handler);
        this.referent = new WeakReference<T>(referent);
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        T t = referent.get();
        if (null != t) {
            onResult(t, resultCode, resultData);
        }
    }

    protected void onResult(T t, int resultCode, Bundle resultData) {}
}
