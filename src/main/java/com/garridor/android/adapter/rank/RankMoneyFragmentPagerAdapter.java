/*
 * Supplies the eight pages of the fund ranking pager. Position 0 is an iFinance list with category
 * 3, position 1 a money-market list with category 0, and positions 2 to 7 are open-fund lists with
 * categories 1, 4, 5, 7, 6 and 9. getItem reuses the fragment getFragment returns for a position
 * and creates one only when it returns null. Titles come from the constructor's array.
 */
package com.garridor.android.adapter.rank;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garridor.android.adapter.CachedFragmentPagerAdapter;
import com.garridor.android.fragment.rank.IFinanceRankFragment;
import com.garridor.android.fragment.rank.MonetaryRankFragment;
import com.garridor.android.fragment.rank.OpenFundsRankFragment;

/**
 * 基金排行榜fragment pager {@code Adapter}。
 */
public class RankMoneyFragmentPagerAdapter extends CachedFragmentPagerAdapter {

    private static final String TAG = "RankMoneyFragmentPagerAdapter";
    /**
     * Fixed at eight whatever the titles array length, so every index constant below must stay
     * under this count.
     */
    private static final int MAX_COUNT = 8;
    private static final int FRAGMENT_INDEX_IFINANCE = 0;
    private static final int FRAGMENT_INDEX_MONETARY = 1;
    private static final int FRAGMENT_INDEX_EQUITY_FUNDS = 2;
    private static final int FRAGMENT_INDEX_BONDS_FUND = 3;
    private static final int FRAGMENT_INDEX_MIX_FUND = 4;
    private static final int FRAGMENT_INDEX_INDEX_FUND = 5;
    private static final int FRAGMENT_INDEX_PRESERVATION_FUND = 6;
    private static final int FRAGMENT_INDEX_QDII_FUND = 7;

    private String[] mTitles;

    /**
     * 构造函数。
     * 
     * @param fm
     */
    public RankMoneyFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Reuses a fragment already known to the base adapter, so each position's fragment keeps
        // its state while the pager moves between pages.
        Fragment fragment = getFragment(position);
        if (fragment == null) {
            // The category passed to each factory is what the open-fund adapter later compares
            // against 6, 1, 9 and 7. For example, the preservation tab (index 6) passes 6 and gets
            // the per-month estimate label.
            switch (position) {
            case FRAGMENT_INDEX_IFINANCE:
                fragment = IFinanceRankFragment.getInstance(3);
                break;
            case FRAGMENT_INDEX_MONETARY:
                fragment = MonetaryRankFragment.getInstance(0);
                break;
            case FRAGMENT_INDEX_EQUITY_FUNDS:
                fragment = OpenFundsRankFragment.getInstance(1);
                break;
            case FRAGMENT_INDEX_BONDS_FUND:
                fragment = OpenFundsRankFragment.getInstance(4);
                break;
            case FRAGMENT_INDEX_MIX_FUND:
                fragment = OpenFundsRankFragment.getInstance(5);
                break;
            case FRAGMENT_INDEX_INDEX_FUND:
                fragment = OpenFundsRankFragment.getInstance(7);
                break;
            case FRAGMENT_INDEX_PRESERVATION_FUND:
                fragment = OpenFundsRankFragment.getInstance(6);
                break;
            case FRAGMENT_INDEX_QDII_FUND:
                fragment = OpenFundsRankFragment.getInstance(9);
                break;
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than eight leaves the remaining pages with a null title.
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
