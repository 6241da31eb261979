/*
 * Keeps a map from page position to the fragment that FragmentStatePagerAdapter has instantiated
 * there, so subclasses and callers can reach a live page's fragment. instantiateItem records
 * whatever the superclass returns. destroyItem drops that entry after the superclass detaches the
 * page. getFragment reads it back, and gives null for a position that is not currently held.
 */
package com.garridor.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * 用于管理页面滚动时候的Fragment缓存
 */
public abstract class CachedFragmentPagerAdapter extends FragmentStatePagerAdapter {

	private static final String TAG = "CachedFragmentPagerAdapter";

    /**
     * Holds a position only between its instantiateItem and destroyItem calls, so entries follow
     * the pager's live pages.
     */
    private SparseArray<Fragment> mFragments = new SparseArray<Fragment>();

	public CachedFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		mFragments.put(position, fragment);
		return fragment;
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mFragments.remove(position);
    }
	
	public Fragment getFragment(int position) {
		// Returns null when nothing is stored under that key.
		if(mFragments.indexOfKey(position) >= 0) {
			return mFragments.get(position);
		}
		return null;
	}
}
