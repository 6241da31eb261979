/*
 * Tab screen holding a pager of social sub-pages with a sliding tab strip, wired to the title bar
 * shared through the hosting activity. A target page arrives through the EXTRA_UID argument or
 * setDestination, and checkDest applies it whenever the pager exists. The title bar is set up
 * again each time the fragment becomes visible, because other tabs configure the same bar. The
 * right button forwards to the current child page through IAddListener.
 */
package com.garridor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garridor.android.CourseJournalActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.SocialFragmentAdapter;
import com.garridor.android.fragment.imp.IAddListener;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.PagerSlidingTabStrip;
import com.garridor.android.widget.TabTitleBar;

public class SocialFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, ITabTitleListener {
    private static final String TAG = "SocialFragment";
    private SocialFragmentAdapter mFragmentAdapter;
    private PagerSlidingTabStrip pagerTabStrip;
    private CustomViewPager mViewPager;
    private TabTitleBar mTitleBar;
    /**
     * Index of the page to show; -1 means no destination is pending.
     */
    private int mDest = -1;

    /**
     * The page index is stored under Intent.EXTRA_UID, which checkDest reads and then clears.
     */
    public static SocialFragment getInstance(int fragDest) {
        Bundle args = new Bundle();
        args.putInt(Intent.EXTRA_UID, fragDest);

        SocialFragment fragment = new SocialFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Can be called before the view exists; the value is kept and applied once initView has built
     * the pager.
     */
    public void setDestination(int dest) {
        mDest = dest;
        checkDest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.verbose(TAG, "oncreateview");
        mLayoutView = inflater.inflate(R.layout.fragment_social, null);

        // initView looks up views under mLayoutView, so it has to follow the inflate call.
        initData(getArguments());
        initView();
        return mLayoutView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.info(TAG, "onHiddenChanged hidden = " + hidden);
        // When shown again the title bar is configured anew, a pending destination is applied, and
        // onPageSelected is replayed so the right button matches the current page.
        if (!hidden) {
            initTitleBar();
            checkDest();
            if (mViewPager != null) {
                onPageSelected(mViewPager.getCurrentItem());
            }
        }
    }

    private void initTitleBar() {
        mTitleBar = ((ITabActivity) getActivity()).getTitleBar();
        mTitleBar.setLeftBtn(R.drawable.ic_course_journal);
        mTitleBar.dismissSpinner();
        mTitleBar.setRightBtn(R.drawable.icon_plus_selector);
        mTitleBar.setTabTitleListener(this);
    }

    private void initView() {
        LogUtil.verbose(TAG, "initView");
        initTitleBar();

        mFragmentAdapter = new SocialFragmentAdapter(getChildFragmentManager(),
                getContext().getResources().getStringArray(R.array.social_tab_titles));
        mViewPager = (CustomViewPager) findViewById(R.id.social_view_pager);
        mViewPager.setAdapter(mFragmentAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching pages does
        // not rebuild those child fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(this);
        pagerTabStrip = (PagerSlidingTabStrip) findViewById(R.id.social_pager_tab_strip);
        pagerTabStrip.setIndicatorColorResource(R.color.background_red);
        pagerTabStrip.setViewPager(mViewPager);

        checkDest();
    }

    private void checkDest() {
        // 保存目的页面，无论Fragment实例是否真正显示
        Bundle args = getArguments();
        // An argument value overrides any destination already set; removing it means a later call,
        // such as from onHiddenChanged, cannot jump back to that first page.
        if (args != null && args.containsKey(Intent.EXTRA_UID)) {
            mDest = args.getInt(Intent.EXTRA_UID);

            // 数据已使用，清除
            args.clear();
        }

        // 切换到目标页面
        if (mDest != -1 && mViewPager != null) {
            mViewPager.setCurrentItem(mDest);
        }
    }


    private void initData(Bundle args) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every scroll callback records the page being scrolled, so mDest follows the user and
        // checkDest restores that page when the fragment is shown again.
        mDest = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 hides the right button; every other page shows the plus icon again, undoing an
        // earlier hide.
        if (position == 1) {
            mTitleBar.dismissRightBtn();
        } else {
            mTitleBar.setRightBtn(R.drawable.icon_plus_selector);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onLeftBtnClick() {
        CourseJournalActivity.startActivity(getActivity());
    }

    @Override
    public void onTextChange(String text) {

    }

    @Override
    public void onRightBtnClick() {
        // The child fragment at the current index must implement IAddListener, or this cast throws
        // ClassCastException.
        IAddListener add = (IAddListener) mFragmentAdapter.getFragment(mViewPager.getCurrentItem());
        add.onAdd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
