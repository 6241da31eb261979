/*
 * Callback interface with a single no-argument onAdd notification.
 */
package com.garridor.android.fragment.imp;

public interface IAddListener {

    void onAdd();
}
