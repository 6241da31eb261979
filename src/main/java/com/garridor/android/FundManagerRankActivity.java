/*
 * Hosts the fund manager ranking as tabbed pages. initView sets up the title bar, then builds
 * RankManagerFragmentPagerAdapter from the manager_rank_navi string array, so there is one page
 * per array entry. It wires that adapter into the pager and binds PagerSlidingTabStrip to the
 * pager, which draws the tabs and follows swipes. The left title button finishes the activity, and
 * the page-change callbacks here take no action.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.garridor.android.adapter.rank.RankManagerFragmentPagerAdapter;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.PagerSlidingTabStrip;
import com.garridor.android.widget.TabTitleBar;

public class FundManagerRankActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, ITabTitleListener {
    private RankManagerFragmentPagerAdapter mFragmentAdapter;
    private CustomViewPager mViewPager;
    private TabTitleBar mTitleBar;
    /**
     * Uses FundManagerActivity's simple name, so log lines written from this class carry that
     * name.
     */
    private static final String TAG = FundManagerActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_manager_rank);
        initData();
        // initView runs after initData, which sets nothing, so the two can be swapped without
        // effect.
        initView();
    }

    private void initData() {

    }

    private void initTitleBar() {
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTitle(R.string.fund_manager_rank);
        mTitleBar.showLeftBtn();
        mTitleBar.setTabTitleListener(this);
    }

    private void initView() {
        LogUtil.verbose(TAG, "initView");
        initTitleBar();
        mFragmentAdapter = new RankManagerFragmentPagerAdapter(
                getSupportFragmentManager(), getResources().getStringArray(
                        R.array.manager_rank_navi));
        mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
        // Keeps up to four pages on each side of the current one alive. With five or fewer tabs,
        // every page fragment stays created while swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setOnPageChangeListener(this);
        PagerSlidingTabStrip indicator = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        // The strip reads its tabs from the pager's adapter, so it must be bound after setAdapter.
        indicator.setViewPager(mViewPager);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Takes no extras. All content comes from the fragments the pager adapter creates.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity,
                FundManagerRankActivity.class));
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
    }

    @Override
    public void onTextChange(String title) {
    }
}
