/*
 * Hosts a pager of child fragments with a sliding tab strip, titled from the q_titles array. It
 * hides the host activity's title bar spinner and buttons when the view is built and again each
 * time the fragment becomes visible. The host activity must implement ITabActivity, because the
 * title bar is reached through a cast.
 */
package com.garridor.android.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garridor.android.R;
import com.garridor.android.adapter.RecommendFragmentPagerAdapter;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.android.widget.PagerSlidingTabStrip;
import com.garridor.android.widget.TabTitleBar;

public class MainFragment extends BaseFragment implements OnPageChangeListener {

    private static final String TAG = "MainFragment";

    private RecommendFragmentPagerAdapter mFragmentAdapter;

    private CustomViewPager mViewPager;

    private TabTitleBar mTitleBar;

    public static MainFragment getInstance() {
	return new MainFragment();
    }

    @Override
    public void onResume() {
	super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	LogUtil.verbose(TAG, "oncreateview");
	mLayoutView = inflater.inflate(R.layout.fragment_main, null);
	initView();
	return mLayoutView;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {

    }

    private void initView() {
	initTitleBar();
	mFragmentAdapter = new RecommendFragmentPagerAdapter(
		getChildFragmentManager(), getResources().getStringArray(
			R.array.q_titles));
	mViewPager = (CustomViewPager) findViewById(R.id.vp_recommendvp);
	// Keeps up to two pages on each side of the current one alive.
	mViewPager
		.setOffscreenPageLimit(2);
	mViewPager.setAdapter(mFragmentAdapter);
	mViewPager.setOnPageChangeListener(this);
	PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.id_pstf_span_indicator);
	tabStrip.setViewPager(mViewPager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
	super.onHiddenChanged(hidden);
	LogUtil.info(TAG, "onHiddenChanged hidden = " + hidden);

	// The title bar belongs to the activity, so its state is reset each time this fragment is
	// shown again.
	if (!hidden) {
	    initTitleBar();
	}

    }

    private void initTitleBar() {
	// Throws ClassCastException if the host activity does not implement ITabActivity.
	mTitleBar = ((ITabActivity) getActivity()).getTitleBar();
	mTitleBar.dismissSpinner();
	mTitleBar.dismissRightBtn();
	mTitleBar.dismissLeftBtn();
    }

}
