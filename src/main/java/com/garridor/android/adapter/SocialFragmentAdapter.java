/*
 * Supplies three pages to a view pager: BidFragment, NewsFragment and QuoraFragment, in that
 * order. getItem first asks the base class's getFragment for the position. It creates a fragment
 * through that class's getInstance only when getFragment returns null. Page titles come from the
 * array given to the constructor.
 */
package com.garridor.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garridor.android.fragment.BidFragment;
import com.garridor.android.fragment.NewsFragment;
import com.garridor.android.fragment.QuoraFragment;

public class SocialFragmentAdapter extends CachedFragmentPagerAdapter {

    private static final String TAG = "SocialFragmentAdapter";

    /**
     * Index 0 maps to BidFragment in getItem.
     */
    private static final int FRAGMENT_INDEX_JOURNAL = 0;
    private static final int FRAGMENT_INDEX_NEWS = 1;
    private static final int FRAGMENT_INDEX_QUORA = 2;

    /**
     * Fixed at 3 whatever the length of the titles array.
     */
    private static final int COUNT = 3;

    private String[] mTitles;
    
	public SocialFragmentAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		mTitles = titles;
	}

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = getFragment(position);
        
        if (fragment == null) {
	        switch (position) {
	        case FRAGMENT_INDEX_JOURNAL:
	        	fragment = BidFragment.getInstance();
	        	break;
	        case FRAGMENT_INDEX_NEWS:
	        	fragment = NewsFragment.getInstance();
	            break;
	        case FRAGMENT_INDEX_QUORA:
	            fragment = QuoraFragment.getInstance();
	            break;
	        // A position outside 0 to 2 with nothing returned by getFragment makes getItem return
	        // null.
	        default:
	            break;
	        }
        }
        
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the titles array get a null title instead of throwing, so a
        // two-element array leaves page 2 untitled.
        return position < mTitles.length ? mTitles[position] : null;
    }

    @Override
    public int getCount() {
        return COUNT;
    }

}
