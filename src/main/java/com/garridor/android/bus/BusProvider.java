/*
 * Holds one Otto Bus for the whole process, returned by getBus.
 */
package com.garridor.android.bus;

import com.squareup.otto.Bus;

/**
 * Otto的观察者管理者
 * 
 */
public class BusProvider {
    private static final Bus bus = new Bus();

    public static Bus getBus() {
        return bus;
    }
}
