/*
 * Drives automatic paging. Each message with what 0 advances the pager once and then queues the
 * next message after the pager's interval, so scrolling repeats until messages stop arriving.
 */
package com.garridor.android.widget;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {

    final AutoScrollViewPager pager;

    AutoScrollHandler(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                pager.scrollOnce();
                pager.sendScrollMessage(pager.interval);
                break;
            default:
                break;
        }
    }
}
