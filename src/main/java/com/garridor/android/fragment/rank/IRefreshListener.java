/*
 * Callback for a change of rank time window, given as an int index.
 */
package com.garridor.android.fragment.rank;

public interface IRefreshListener {
    public void onTimeTypeChange(int timeType);
}
