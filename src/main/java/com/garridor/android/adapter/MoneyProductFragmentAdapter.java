/*
 * Provides six product-list fragments to a pager, one per index constant, and reuses a fragment
 * the base class already holds when there is one. The constructor chosen decides which factory
 * variant each page uses. The three-argument form sets mIsLarger and passes mProfile to every
 * getInstance, while the two-argument form calls the variants without it. getItem also records the
 * position it was last asked for, and getCurrentFragment returns the held fragment for that
 * position.
 */
package com.garridor.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garridor.android.fragment.BankFinanceFragment;
import com.garridor.android.fragment.BondsFragment;
import com.garridor.android.fragment.IFinanceFragment;
import com.garridor.android.fragment.MonetaryFundsFragment;
import com.garridor.android.fragment.OpenFundsFragment;
import com.garridor.android.fragment.P2PLoanFragment;

public class MoneyProductFragmentAdapter extends CachedFragmentPagerAdapter {

    private static final String TAG = "MoneyProductFragmentAdapter";

    private static final int COUNT = 6;
    private static final int FRAGMENT_INDEX_IFINANCE = 0;
    private static final int FRAGMENT_INDEX_MONETARY = 1;
    private static final int FRAGMENT_INDEX_OPEN_FUNDS = 2;
    private static final int FRAGMENT_INDEX_BANK_FINANCE = 3;
    private static final int FRAGMENT_INDEX_P2P_LOAN = 4;
    private static final int FRAGMENT_INDEX_BONDS = 5;
    private String[] mTitles;
    /**
     * Set only by the three-argument constructor; otherwise false, and mProfile stays 0 and is
     * never passed on.
     */
    private boolean mIsLarger;
    /**
     * The last position handed to getItem, which can be a neighbouring page created ahead of the
     * one on screen.
     */
    private int mCurrentPosition;
    private double mProfile;

    public MoneyProductFragmentAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    public MoneyProductFragmentAdapter(FragmentManager fm, String[] titles, double profile) {
        super(fm);
        mTitles = titles;
        mIsLarger = true;
        mProfile = profile;
    }

    @Override
    public Fragment getItem(int position) {
        // Recorded before the cache check, so it updates even when a held fragment is returned.
        mCurrentPosition = position;
        Fragment fragment = getFragment(position);
        if (fragment == null) {
            // A position outside 0–5 matches no case and returns null.
            switch (position) {
                case FRAGMENT_INDEX_IFINANCE:
                    if (mIsLarger) {
                        fragment = IFinanceFragment.getInstance(mProfile);
                    } else {
                        fragment = IFinanceFragment.getInstance();
                    }
                    break;
                case FRAGMENT_INDEX_MONETARY:
                    if (mIsLarger) {
                        fragment = MonetaryFundsFragment.getInstance(mProfile);
                    } else {
                        fragment = MonetaryFundsFragment.getInstance();
                    }
                    break;
                case FRAGMENT_INDEX_OPEN_FUNDS:
                    if (mIsLarger) {
                        // Open funds passes an extra argument 1 in both branches.
                        fragment = OpenFundsFragment.getInstance(mProfile, 1);
                    } else {
                        fragment = OpenFundsFragment.getInstance(1);
                    }
                    break;
                case FRAGMENT_INDEX_BANK_FINANCE:
                    if (mIsLarger) {
                        fragment = BankFinanceFragment.getInstance(mProfile);
                    } else {
                        fragment = BankFinanceFragment.getInstance();
                    }
                    break;
                case FRAGMENT_INDEX_P2P_LOAN:
                    if (mIsLarger) {
                        fragment = P2PLoanFragment.getInstance(mProfile);
                    } else {
                        fragment = P2PLoanFragment.getInstance();
                    }
                    break;
                case FRAGMENT_INDEX_BONDS:
                    if (mIsLarger) {
                        fragment = BondsFragment.getInstance(mProfile);
                    } else {
                        fragment = BondsFragment.getInstance();
                    }
                    break;
            }
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Too few titles yield null for the remaining positions, e.g. five titles leave position 5
        // untitled.
        if (position < mTitles.length) {
            return mTitles[position];
        }
        return null;
    }

    public Fragment getCurrentFragment() {
        // Null if the fragment at the recorded position was never created or has since been
        // destroyed.
        return getFragment(mCurrentPosition);
    }

    /**
     * These getters expose the bank-finance index (3) and the open-funds index (2), so callers
     * need not repeat the numbers.
     */
    public int getBankMoneyIndex() {
        return FRAGMENT_INDEX_BANK_FINANCE;
    }

    public int getOpenFundIndex() {
        return FRAGMENT_INDEX_OPEN_FUNDS;
    }

    @Override
    public int getCount() {
        return COUNT;
    }
}
