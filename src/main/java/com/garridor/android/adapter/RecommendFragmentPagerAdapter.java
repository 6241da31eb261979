/*
 * Provides three recommendation list pages: selling, predicted and sold. getItem first asks
 * CachedFragmentPagerAdapter for a fragment at that position. Only when it gets null does it
 * create one through the matching RecMoneyFragment factory method. Page titles come from the array
 * passed in.
 */
package com.garridor.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garridor.android.fragment.RecMoneyFragment;

public class RecommendFragmentPagerAdapter extends CachedFragmentPagerAdapter {
    
    private static final String TAG = "RecommendFragmentPagerAdapter";
    private static final int FRAGMENT_INDEX_SELLING = 0;
    private static final int FRAGMENT_INDEX_PREDICT = 1;
    private static final int FRAGMENT_INDEX_SELLED = 2;
    /**
     * The page count is fixed at 3 whatever the length of the titles array.
     */
    private static final int MAX_COUNT = 3;
    private String[] mTitles;
    
    public RecommendFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return MAX_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A titles array shorter than 3 gives null titles for the missing pages. For example, two
        // titles leave page 2 untitled.
        return position < mTitles.length ? mTitles[position] : null; 
    }


    @Override
    public Fragment getItem(int position) {
        Fragment frag = getFragment(position);
        if (frag == null) {
            switch (position) {
            case FRAGMENT_INDEX_SELLING:
                frag = RecMoneyFragment.instanceSelling();
                break;
            case FRAGMENT_INDEX_PREDICT:
                frag = RecMoneyFragment.instancePredict();
                break;
            case FRAGMENT_INDEX_SELLED:
                frag = RecMoneyFragment.instanceSelled();
                break;
            // Positions outside 0 to 2 return null, and getCount keeps the pager inside that
            // range.
            default:
                break;
            }
        }
        return frag;
    }
}
