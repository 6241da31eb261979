/*
 * Shows a swipeable guide of three images followed by a transparent page, with a page indicator.
 * ViewPagerManager drives the pager and reports page changes back to this activity. Selecting the
 * last page starts MainActivity and finishes the guide, so reaching the end is how the user leaves
 * it.
 */
package com.garridor.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.garridor.android.quickguid.ImageItemView;
import com.garridor.android.quickguid.ItemView;
import com.garridor.android.quickguid.ViewPagerManager;
import com.garridor.android.quickguid.ViewPagerManager.OnPagerSelectedListenner;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.android.widget.PageIndexView;

import java.util.ArrayList;
import java.util.List;

public class QuickGuidActivity extends BaseActivity implements
		ViewPagerManager.OnPagerSelectedListenner {
	private ViewPagerManager mViewPagerManager;
	private static final String TAG = "QuickGuidActivity";
	private int pageCount;
	private int mainpagePos;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_guid);
		initView();
		initData();
	}

	private void initView() {
		final List<ItemView> views = initPageItemList();
		pageCount = views.size();
		// With the four pages built below, pageCount is 4 and mainpagePos is 3, the transparent
		// page. Adding or removing pages moves this trigger position.
		mainpagePos = pageCount - 1;
		final CustomViewPager pager = (CustomViewPager) findViewById(R.id.viewpager);
		final PageIndexView index_view = (PageIndexView) findViewById(R.id.index_view);
		index_view.setVisibility(View.VISIBLE);
		mViewPagerManager = new ViewPagerManager(pager, index_view, views);
		mViewPagerManager.setOnPagerSelectedListenner(this);
	}

	private void initData() {
	}

	private List<ItemView> initPageItemList() {
		final List<ItemView> views = new ArrayList<ItemView>();
		views.add(new ImageItemView(R.drawable.quick_guid_pic_01, this));
		views.add(new ImageItemView(R.drawable.quick_guid_pic_02, this));
		views.add(new ImageItemView(R.drawable.quick_guid_pic_03, this));
		// The transparent page carries no picture; selecting it triggers the hand-off in
		// onPageSelected.
		views.add(new ImageItemView(android.R.color.transparent, this));
		return views;
	}

	@Override
	public void onPageSelected(final int position) {
		if (mainpagePos == position) {
			startActivity(new Intent(QuickGuidActivity.this, MainActivity.class));
			// Finishing removes the guide from the back stack, so pressing back in MainActivity
			// does not return to it.
			finish();
		}
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mViewPagerManager.clear();
		LogUtil.info(TAG, "onDestroy");
	}
}
