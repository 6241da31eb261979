/*
 * onCreate wires the title bar, the screenshot dialog, mHandler and the rank pager, and the
 * activity itself listens to the bar buttons, the spinner and the share popup. The chosen period
 * lives in mTimeType: the menu listener pushes it to the current page, and onPageSelected pushes
 * it to each page that comes on screen. A share shows the dialog, runs MoneyRankShareTask on a new
 * thread and leaves closing the dialog to mHandler.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.rank.RankMoneyFragmentPagerAdapter;
import com.garridor.android.fragment.rank.IRefreshListener;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.PagerSlidingTabStrip;
import com.garridor.android.widget.PopupMenu;
import com.garridor.android.widget.PopupMenuItem;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;

/**
 * Product ranks, one pager page per product kind. The title's spinner picks the time period
 * (MoneyRankMenuListener); the right button shares a screenshot (MoneyRankShareTask).
 */
public class MoneyRankActivity extends BaseActivity implements ITabActivity, ITabTitleListener,
        TabTitleBar.ISpinnerListener, AdapterView.OnItemClickListener {
    private static final String TAG = "MoneyRankActivity";

    /**
     * Package-private, so the helper objects built with this activity in the same package can read
     * and set these fields.
     */
    TabTitleBar mTitleBar;
    RankMoneyFragmentPagerAdapter mFragmentAdapter;
    CustomViewPager mViewPager;
    /**
     * The period picked in the time menu, 0 (daily) to 5 (annually).
     */
    int mTimeType;
    Dialog mScreenShotDialog;
    TecentHelper mTecentHelper;
    MoneyRankHandler mHandler;
    /**
     * Built on the first spinner change and reused after.
     */
    private PopupMenu mTimeMenu;
    /**
     * Built on the first share click, with this activity as its item listener.
     */
    private SharePopupMenu mPopupMenu;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MoneyRankActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_money);
        initView();
    }

    private void initView() {
        // The rank fragments set the title through getTitleBar, so the bar comes before the pager.
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setTabTitleListener(this);
        // Starts on the daily title, matching mTimeType's default of 0.
        mTitleBar.setTitle(R.string.title_money_rank_daily);
        mTitleBar.showLeftBtn();
        mTitleBar.setRightBtn(R.drawable.share_selector);
        mTitleBar.showSpinner(this);

        // Built once here and shown for each share.
        mScreenShotDialog = LoadingDialog.build(this, getString(R.string.loading_screenshot));
        mHandler = new MoneyRankHandler(this);

        // Page titles come from the rank_money_navi array, one per page.
        mFragmentAdapter = new RankMoneyFragmentPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.rank_money_navi));
        mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
        // Keeps all eight pages alive: MoneyRankMenuListener reaches the current page through
        // getFragment, which finds a page only while the cache holds more pages than its index.
        mViewPager.setOffscreenPageLimit(8);
        mViewPager.setAdapter(mFragmentAdapter);
        // A page that comes on screen learns the period picked on another page.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Casts the page to IRefreshListener, so every fragment the adapter returns must
            // implement it; the page gets the period even when it has not changed.
            @Override
            public void onPageSelected(int position) {
                ((IRefreshListener) mFragmentAdapter.getFragment(position)).onTimeTypeChange(mTimeType);
            }
        });
        PagerSlidingTabStrip indicator = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
    }

    @Override
    public TabTitleBar getTitleBar() {
        return mTitleBar;
    }

    /**
     * Opens the time-period menu; the dismiss listener turns the spinner back.
     */
    @Override
    public void onSpinnerChange(boolean isSpinnerDown) {
        if (mTimeMenu == null) {
            mTimeMenu = new PopupMenu(this);
            mTimeMenu.setArrowsEnabled(true);
            mTimeMenu.setDividerEnabled(true);
            // Item ids 0 to 5 are the values mTimeType can take, in order from daily to annually.
            mTimeMenu.addItem(new PopupMenuItem(mTimeMenu, 0, getString(R.string.title_money_rank_daily)));
            mTimeMenu.addItem(new PopupMenuItem(mTimeMenu, 1, getString(R.string.title_money_rank_weekly)));
            mTimeMenu.addItem(new PopupMenuItem(mTimeMenu, 2, getString(R.string.title_money_rank_monthly)));
            mTimeMenu.addItem(new PopupMenuItem(mTimeMenu, 3, getString(R.string.title_money_rank_quarterly)));
            mTimeMenu.addItem(new PopupMenuItem(mTimeMenu, 4, getString(R.string.title_money_rank_semiannually)));
            mTimeMenu.addItem(new PopupMenuItem(mTimeMenu, 5, getString(R.string.title_money_rank_annually)));
            mTimeMenu.setOnMenuItemClickListener(new MoneyRankMenuListener(this));
            mTimeMenu.setOnDismissListener(new MoneyRankDismissListener(this));
        }
        // A true value only builds the menu; the menu opens when the spinner reports false.
        if (!isSpinnerDown) {
            mTimeMenu.show(mTitleBar.getSpinner());
        }
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    /**
     * The share button toggles the share popup.
     */
    @Override
    public void onRightBtnClick() {
        if (mPopupMenu == null) {
            // The activity is the popup's item listener, so a platform pick arrives in
            // onItemClick.
            mPopupMenu = new SharePopupMenu(this, this);
        }
        // A second click while it shows closes it.
        if (mPopupMenu.isShowing()) {
            mPopupMenu.dismiss();
        } else {
            mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Typed text has no effect on this screen.
     */
    @Override
    public void onTextChange(String text) {
    }

    /**
     * A share platform was picked: the screenshot is taken on a new thread while the dialog shows;
     * MoneyRankShareTask closes it through mHandler.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shown before the thread starts; only the task's message through mHandler takes it down.
        mScreenShotDialog.show();
        // The Tencent share needs its helper, created here on the UI thread.
        if (position == 2 && mTecentHelper == null) {
            // Created once and reused for later shares at position 2.
            mTecentHelper = new TecentHelper(this);
        }
        new Thread(new MoneyRankShareTask(this, position)).start();
        mPopupMenu.dismiss();
    }
}
