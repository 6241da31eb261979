/*
 * Hosts a tabbed pager of course journal pages under a title bar. initView builds the pager
 * adapter from the fragment manager and the course_tags string array, gives it to the pager, and
 * then binds a PagerSlidingTabStrip to that pager for the tabs. The back button finishes the
 * activity, while the right-button, text-change and page-change callbacks do nothing.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Window;

import com.garridor.android.adapter.CouseJournalFragmentPagerAdapter;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.PagerSlidingTabStrip;
import com.garridor.android.widget.TabTitleBar;

public class CourseJournalActivity extends BaseActivity
			implements OnPageChangeListener, ITabTitleListener {
	
	private static final String TAG = "DailyJournalActivity";
	
	protected CouseJournalFragmentPagerAdapter mFragmentAdapter;
	
	private CustomViewPager mViewPager;

	private TabTitleBar mTitleBar;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, CourseJournalActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before setContentView, since window features are fixed once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_journal);
		
		initData();
		initView();
	}

	private void initData() {
		
	}

	private void initTitleBar() {
		mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
		mTitleBar.setTitle(R.string.courses_title);
		mTitleBar.showLeftBtn();
		mTitleBar.setTabTitleListener(this);
	}
	
	private void initView() {
		LogUtil.verbose(TAG, "initView");
		
		initTitleBar();
		
		mFragmentAdapter = new CouseJournalFragmentPagerAdapter(
				getSupportFragmentManager(), getResources().getStringArray(R.array.course_tags));
		
		mViewPager = (CustomViewPager)findViewById(R.id.id_viewpager_content);
		// Keeps up to six pages on each side of the current one alive instead of recreating them
		// on swipes.
		mViewPager.setOffscreenPageLimit(6);
		mViewPager.setAdapter(mFragmentAdapter);
		// Registers this activity, whose page-change callbacks are all empty.
		mViewPager.setOnPageChangeListener(this);
		
		PagerSlidingTabStrip pageIndicator = (PagerSlidingTabStrip) findViewById(R.id.trade_indicator);
		((PagerSlidingTabStrip) pageIndicator).setViewPager(mViewPager);
	}

	@Override
	public void onLeftBtnClick() {
		finish();
	}

	@Override
	public void onRightBtnClick() {
		
	}

	@Override
	public void onTextChange(String content) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}
}
