/*
 * Applies a time-range choice from the MoneyRankActivity popup menu: the menu id is stored as
 * mTimeType, ids 0 to 5 pick the daily through annual title, and the fragment on the current
 * ViewPager page is told the new type through IRefreshListener.
 */
package com.garridor.android;

import com.garridor.android.fragment.rank.IRefreshListener;
import com.garridor.android.widget.PopupMenu;

class MoneyRankMenuListener implements PopupMenu.OnMenuItemClickListener {

    final MoneyRankActivity activity;
    
    MoneyRankMenuListener(MoneyRankActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The cast assumes the current page's fragment implements IRefreshListener; otherwise a
     * ClassCastException is thrown.
     */
    @Override
    public void onMenuItemClick(int id) {
        activity.mTimeType = id;
        // An id outside 0 to 5 is still stored and forwarded, but the title keeps its previous
        // text.
        switch (activity.mTimeType) {
            case 0:
                activity.mTitleBar.setTitle(R.string.title_money_rank_daily);
                break;
            case 1:
                activity.mTitleBar.setTitle(R.string.title_money_rank_weekly);
                break;
            case 2:
                activity.mTitleBar.setTitle(R.string.title_money_rank_monthly);
                break;
            case 3:
                activity.mTitleBar.setTitle(R.string.title_money_rank_quarterly);
                break;
            case 4:
                activity.mTitleBar.setTitle(R.string.title_money_rank_semiannually);
                break;
            case 5:
                activity.mTitleBar.setTitle(R.string.title_money_rank_annually);
                break;
        }
        // 通知fragment
        ((IRefreshListener) activity.mFragmentAdapter.getFragment(activity.mViewPager.getCurrentItem())).onTimeTypeChange(activity.mTimeType);
    }

}
