/*
 * A PagerAdapter with a fixed count of six pages that records each view returned by the base
 * instantiateItem under its position and removes it in destroyItem. isViewFromObject matches a
 * page to its key by identity.
 */
package com.garridor.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用于管理页面滚动时候的View缓存
 */
public class CachedPagerAdapter extends PagerAdapter {

	private static final String TAG = "CachedPagerAdapter";

    /**
     * Serves as both the page count and the array's initial capacity.
     */
    private static final int MAX_COUNT = 6;
    private SparseArray<View> mViews = new SparseArray<View>(MAX_COUNT);

	@Override
	public int getCount() {
		return MAX_COUNT;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = (View) super.instantiateItem(container, position);
		mViews.put(position, view);
		return view;
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mViews.remove(position);
    }
}
