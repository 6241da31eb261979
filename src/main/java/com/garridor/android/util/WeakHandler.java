/*
 * Handler that holds its target only through a WeakReference, so queued messages do not keep the
 * target alive; once the target has been collected, messages that arrive are dropped.
 */
package com.garridor.android.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Message Handler with weak reference to the target object.
 */
public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> target;

    public WeakHandler(T target) {
        this.target = new WeakReference<T>(target);
    }

    /**
     * Final, so subclasses cannot skip the null check; they receive only a live target through
     * onMessage.
     */
    @Override
    public final void handleMessage(Message msg) {
        T t = target.get();
        if (t != null) {
            onMessage(t, msg);
        }
    }

    protected abstract void onMessage(T target, Message message);
}
