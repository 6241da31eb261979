/*
 * Lets a ranking tab tell an adapter which time-range index is now selected.
 */
package com.garridor.android.adapter.rank;

/**
 * 排行榜各个tab引起排行时间变动的接口。
 */
public interface ITimeChangeListener {
	public void onTimeTypeChange(int position);
}
