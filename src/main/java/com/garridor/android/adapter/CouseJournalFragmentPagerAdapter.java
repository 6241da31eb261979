/*
 * Supplies six JournalFragment pages to a pager, with titles taken from the array given at
 * construction. Each page is created with its own first argument and the same second argument, 1.
 * getItem first asks the base class for a fragment already held at that position and only creates
 * one when none exists.
 */
package com.garridor.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garridor.android.fragment.JournalFragment;

public class CouseJournalFragmentPagerAdapter extends CachedFragmentPagerAdapter {

    private static final String TAG = "CouseJournalFragmentPagerAdapter";
    private static final int MAX_COUNT = 6;
    private static final int FRAGMENT_INDEX_IFINANCE = 0;
    private static final int FRAGMENT_INDEX_FUND = 1;
    private static final int FRAGMENT_INDEX_P2P = 2;
    private static final int FRAGMENT_INDEX_BONDS = 3;
    private static final int FRAGMENT_INDEX_INSURANCE = 4;
    private static final int FRAGMENT_INDEX_OTHER = 5;
    private String[] mTitles;

    public CouseJournalFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }
    
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = getFragment(position);
        if(fragment == null) {
            // Cases match by constant value, not by their order here: position 3 gets 7 and
            // position 4 gets 5. A position outside 0–5 matches no case and returns null.
            switch(position) {
            case FRAGMENT_INDEX_IFINANCE:
                fragment = JournalFragment.getInstance(2, 1);
                break;
            case FRAGMENT_INDEX_FUND:
                fragment = JournalFragment.getInstance(0, 1);
                break;
            case FRAGMENT_INDEX_P2P:
                fragment = JournalFragment.getInstance(1, 1);
                break;
            case FRAGMENT_INDEX_INSURANCE:
                fragment = JournalFragment.getInstance(5, 1);
                break;
            case FRAGMENT_INDEX_BONDS:
                fragment = JournalFragment.getInstance(7, 1);
                break;
            case FRAGMENT_INDEX_OTHER:
                fragment = JournalFragment.getInstance(6, 1);
                break;
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the page count leaves the rest untitled, e.g. four titles
        // give null for positions 4 and 5.
        if(position < mTitles.length) {
            return mTitles[position];
        }
        return null;
    }

    @Override
    public int getCount() {
        return MAX_COUNT;
    }

}
