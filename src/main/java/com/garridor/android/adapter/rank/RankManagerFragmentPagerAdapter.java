/*
 * Supplies the four pages of the fund manager ranking pager. Each page is a ManagerRankFragment
 * created with the type number for its tab. getItem asks getFragment for the fragment at a
 * position and creates one only when that returns null. Page titles come from the array given to
 * the constructor.
 */
package com.garridor.android.adapter.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garridor.android.adapter.CachedFragmentPagerAdapter;
import com.garridor.android.fragment.rank.ManagerRankFragment;

/**
 * 基金经理排行榜fragment pager {@code Adapter}。
 */
public class RankManagerFragmentPagerAdapter extends CachedFragmentPagerAdapter {

	private static final String TAG = "RankManagerFragmentPagerAdapter";
	/**
	 * Fixed page count. Positions 0 to 3 map to types 1, 5, 4 and 8 in getItem.
	 */
	private static final int MAX_COUNT = 4;
	private static final int FRAGMENT_INDEX_EQUITY = 0;
	private static final int FRAGMENT_INDEX_BONDS = 1;
	private static final int FRAGMENT_INDEX_MIX = 2;
	private static final int FRAGMENT_INDEX_INCOME = 3;

	private String[] mTitles;

	/**
	 * 构造函数。
	 * 
	 * @param fm
	 */
	public RankManagerFragmentPagerAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		this.mTitles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = getFragment(position);
		// Only a null from getFragment leads here. A position outside 0 to 3 matches no case and
		// returns null.
		if (fragment == null) {
			switch (position) {
			case FRAGMENT_INDEX_EQUITY:
				fragment = ManagerRankFragment.getInstance(1);
				break;
			case FRAGMENT_INDEX_BONDS:
				fragment = ManagerRankFragment.getInstance(5);
				break;
			case FRAGMENT_INDEX_MIX:
				fragment = ManagerRankFragment.getInstance(4);
				break;
			case FRAGMENT_INDEX_INCOME:
				fragment = ManagerRankFragment.getInstance(8);
				break;
			}
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The titles array may be shorter than the page count, and a page without a title gets
		// null.
		if (position < mTitles.length) {
			return mTitles[position];
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		return MAX_COUNT;
	}
}
