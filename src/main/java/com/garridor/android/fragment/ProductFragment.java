/*
 * Hosts the product market pages in a swipeable pager and drives the host activity's shared title
 * bar for them. The fragment runs in search mode when its arguments hold a profile: the adapter
 * then gets that profile and the left button closes the activity. Selecting a page records mIndex
 * and updates the title, spinner and right button. Title bar clicks open a popup menu or go to the
 * current page. Picking a share target shows a loading dialog and takes the screenshot on a
 * background thread.
 */
package com.garridor.android.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.garridor.android.R;
import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.adapter.MoneyProductFragmentAdapter;
import com.garridor.android.fragment.imp.IShareListener;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.PagerSlidingTabStrip;
import com.garridor.android.widget.PopupMenu;
import com.garridor.android.widget.PopupMenuItem;
import com.garridor.android.widget.SharePopupMenu;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.TabTitleBar.ISpinnerListener;

/**
 * 产品
 */
public class ProductFragment extends BaseFragment implements OnPageChangeListener, OnItemClickListener,
        ITabActivity, ITabTitleListener, TabTitleBar.ISpinnerListener {

    private static final String TAG = "ProductFragment";
    private CustomViewPager mViewPager;
    private MoneyProductFragmentAdapter mFragmentAdapter;
    private PopupMenu mMenu;
    private SharePopupMenu mPopupMenu;
    private TabTitleBar mTitleBar;
    /**
     * Search mode is true only when the arguments carry the profile key.
     */
    private boolean mIsLarger;
    private double mSearchProfile;
    /**
     * Stays -1 until the user selects a page. The right button opens the share menu only while it
     * is -1.
     */
    private int mIndex = -1;
    private static final int SHARE_DATA_PREPARE_FINISH = 2;
    Dialog mScreenShotDialog;
    ProductScreenshotHandler mHandler;
    TecentHelper mTecentHelper;

    private static final String EXTRA_PROFILE = "profile";

    public static ProductFragment getInstance() {
        return new ProductFragment();
    }

    public static ProductFragment getInstance(double searchInitProfile) {
        Bundle args = new Bundle();
        args.putDouble(EXTRA_PROFILE, searchInitProfile);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.verbose(TAG, "oncreateview");
        // initData runs before initView because setting up the title bar and the adapter reads
        // mIsLarger and mSearchProfile.
        mLayoutView = inflater.inflate(R.layout.fragment_fundmarket, null);
        initData(getArguments());
        initView();

        return mLayoutView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.info(TAG, "onHiddenChanged hidden = " + hidden);
        // The title bar belongs to the activity, so each time this fragment is shown again it
        // takes the bar back and registers itself as the listener.
        if (!hidden) {
            initTitleBar();
        }
    }

    private void initTitleBar() {
        // The host activity must implement ITabActivity, otherwise this cast throws.
        mTitleBar = ((ITabActivity) getActivity()).getTitleBar();
        mTitleBar.setTabTitleListener(this);
        if (!mIsLarger) {
            mTitleBar.setRightBtn(R.drawable.share_selector);
            mTitleBar.setLeftBtn(R.drawable.changeorder_selector);
        } else {
            mTitleBar.showLeftBtn();
        }
        // When the fragment comes back from hidden, this restores the selected page's title,
        // spinner and right button.
        if (mIndex != -1) {
            handleTitle(mIndex);
        }
    }

    /**
     * 
     * 功能描述 初始化界面内容
     * 
     */
    private void initView() {
        initTitleBar();
        mScreenShotDialog = LoadingDialog.build(getActivity(), getString(R.string.loading_screenshot));

        if (mIsLarger) {
            // In search mode the adapter also gets the profile to search with.
            mFragmentAdapter = new MoneyProductFragmentAdapter(getChildFragmentManager(), getContext().getResources()
                    .getStringArray(R.array.market), mSearchProfile);
        } else {
            mFragmentAdapter = new MoneyProductFragmentAdapter(getChildFragmentManager(), getContext().getResources()
                    .getStringArray(R.array.market));
        }

        mViewPager = (CustomViewPager) findViewById(R.id.m_container);
        // Keeps up to six pages on each side of the current one alive, so pages keep their state
        // when swiped away and back.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setOnPageChangeListener(this);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(mViewPager);
    }

    private void initData(Bundle arg) {
        if (arg != null) {
            // containsKey, not the value, decides search mode, because getDouble gives 0.0 for a
            // missing key.
            mIsLarger = arg.containsKey(EXTRA_PROFILE);
            mSearchProfile = arg.getDouble(EXTRA_PROFILE);
        }
        mHandler = new ProductScreenshotHandler(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mIndex = position;
        handleTitle(position);
    }

    private void handleTitle(int position) {
        // On the open fund page the spinner is shown, and outside search mode that page's fragment
        // is asked to set the title. getFragment may return null before that page exists, hence
        // the check. Every other page gets a fixed title and no spinner. Outside search mode the
        // right button becomes the help icon on any page, replacing the share icon.
        if (position == mFragmentAdapter.getOpenFundIndex()) {
            mTitleBar.showSpinner(this);
            if (!mIsLarger) {
                mTitleBar.setRightBtn(R.drawable.title_help_selector);
                OpenFundsFragment openFundsFragment = (OpenFundsFragment) mFragmentAdapter.getFragment(mViewPager
                        .getCurrentItem());
                if (openFundsFragment != null) {
                    openFundsFragment.changeTitle();
                }
            }
        } else {
            if (!mIsLarger) {
                mTitleBar.setRightBtn(R.drawable.title_help_selector);
                mTitleBar.setTitle(R.string.funds_detail_topic);
            }
            mTitleBar.dismissSpinner();
        }
    }

    /**
     * 
     * 功能描述 搜索模式下关闭页面，否则弹出菜单
     * 
     */
    @Override
    public void onLeftBtnClick() {
        if (mIsLarger) {
            getActivity().finish();
        } else {
            // The menu is built once and reused. Its items carry ids 0 and 1, which
            // ProductRankMenuListener handles.
            if (mMenu == null) {
                mMenu = new PopupMenu(getActivity());
                mMenu.setArrowsEnabled(true);
                mMenu.setDividerEnabled(true);
                mMenu.addItem(new PopupMenuItem(mMenu, 0, getString(R.string.popmenu_item_ProfileRank)));
                mMenu.addItem(new PopupMenuItem(mMenu, 1, getString(R.string.popmenu_item_MoreProfile)));
                mMenu.setOnMenuItemClickListener(new ProductRankMenuListener(this));
            }
            mMenu.show(mTitleBar.getLeftView());
        }
    }

    /**
     * Until a page is picked the button shows the share icon and opens the share menu; after that
     * it is forwarded to the current page, which must implement ITabTitleListener.
     */
    @Override
    public void onRightBtnClick() {
        if (mIndex == -1) {
            // The share menu is created once and reused.
            if (mPopupMenu == null) {
                mPopupMenu = new SharePopupMenu(getActivity(), this);
            }
            mPopupMenu.showAtLocation(mTitleBar, Gravity.BOTTOM, 0, 0);
            return;
        }
        ((ITabTitleListener) mFragmentAdapter.getFragment(mViewPager.getCurrentItem())).onRightBtnClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTextChange(String s) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The current page must implement IShareListener, otherwise this cast throws before the
        // dialog is shown.
        IShareListener shareListener = (IShareListener) mFragmentAdapter.getFragment(mViewPager.getCurrentItem());
        mScreenShotDialog.show();
        // Share option 2 needs a TecentHelper, which is created here on the UI thread before the
        // task starts.
        if (position == 2) {
            mTecentHelper = new TecentHelper(getActivity());
        }
        // The screenshot work runs off the UI thread while the loading dialog stays up.
        Thread thread = new Thread(new ProductScreenshotTask(this, position));
        thread.start();
        mPopupMenu.dismiss();
    }

    /**
     * Forwarded to the current page, which must implement TabTitleBar.ISpinnerListener.
     */
    @Override
    public void onSpinnerChange(boolean isExpand) {
        ((TabTitleBar.ISpinnerListener) mFragmentAdapter.getFragment(mViewPager.getCurrentItem()))
                .onSpinnerChange(isExpand);
    }

    @Override
    public TabTitleBar getTitleBar() {
        // Returns null until initTitleBar has run.
        return mTitleBar;
    }
}
