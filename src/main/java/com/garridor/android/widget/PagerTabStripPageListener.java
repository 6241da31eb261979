/*
 * Keeps a scrollable tab strip and its bottom indicator line in step with a ViewPager.
 * computeScrollMetrics must run first, after layout, to set the scale factor and the per-tab
 * steps. The page-state callback then snaps both scroll views to the current page, and the
 * page-scrolled callback moves them by the pager's pixel deltas while the user drags.
 * tabStripScrollX and bottomLineOffset hold the running scroll positions that these callbacks
 * share.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.garridor.android.util.LogUtil;

class PagerTabStripPageListener implements ViewPager.OnPageChangeListener {
	final PagerTabStrip strip;
	private int lastPosition;
	private int lastScrollOffset;
	private boolean dragging;
	
	/**
	 * Strip pixels scrolled per pager pixel. For example, a 1440-pixel strip on a 720-pixel screen
	 * with 4 pages gives 720 / (3 * 720) ≈ 0.333.
	 */
	private double scrollRatio;
	
	private int tabScrollStep; // 每个tab增加的单位距离
	private int bottomLineStep; // 每个tab增加的单位距离
	
	/**
	 * Running scroll positions: reset from the current item when a drag starts or settles, then
	 * advanced by the deltas in onPageScrolled.
	 */
	private int tabStripScrollX;
	private int bottomLineOffset;

	PagerTabStripPageListener(PagerTabStrip tabStrip){
		strip = tabStrip;
	}
	
	/**
	 * 计算滚动比例以及每个tab对应的滚动步长
	 */
	public void computeScrollMetrics() {
		// Needs laid-out views, because widths are 0 before layout, and at least two pages,
		// because tabSize - 1 is a divisor below.
		int tabStripWidth = strip.mTabStripLayout.getWidth();
		int firstTabWidth = strip.mTabLayouts[0].getWidth();

		WindowManager wm = (WindowManager) strip.getContext().getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		int tabSize = strip.mPager.getAdapter().getCount();
		scrollRatio = (double) (tabStripWidth - screenWidth)
				/ ((tabSize - 1) * screenWidth);
		
		bottomLineOffset = strip.mBottomLinePositionPixels;
		
		// With the numbers above and a 180-pixel first tab, tabScrollStep = 720 / 3 = 240 and
		// bottomLineStep = (720 - 180) / 3 = 180. Integer division drops any remainder.
		tabScrollStep = (tabStripWidth - screenWidth) / (tabSize - 1);
		bottomLineStep = (screenWidth - firstTabWidth) / (tabSize - 1);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Only the dragging state enables incremental moves in onPageScrolled; settling and idle
		// turn them off.
		dragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
		if(state == ViewPager.SCROLL_STATE_SETTLING){
			int currentItem = strip.mPager.getCurrentItem();
			// Both positions are recomputed from the current item rather than from the accumulated
			// deltas, so drift from truncated drag steps is discarded.
			tabStripScrollX = currentItem * tabScrollStep;
			bottomLineOffset = strip.mBottomLinePositionPixels - currentItem * bottomLineStep;
			strip.mTabStripScrollView.smoothScrollTo(tabStripScrollX, 0);
			LogUtil.info("PagerTabStrip",
					"mBottomLinePositionOffsetPixels="
							+ bottomLineOffset);
			strip.mBottomLineScrollView.smoothScrollTo(bottomLineOffset, 0);
			// Once settling starts, the current tab's own line is shown and the movable line
			// hidden; the drag branch does the reverse.
			strip.getBottomLine(currentItem).setVisibility(View.VISIBLE);
			strip.mBottomLineScrollView.setVisibility(View.GONE);
		}else if (state == ViewPager.SCROLL_STATE_DRAGGING){
			// The movable line is shown and the current tab's own line hidden, then both views
			// jump without animation to the current item's base positions, so later deltas start
			// from there.
			strip.mBottomLineScrollView.setVisibility(View.VISIBLE);
			int currentItem = strip.mPager.getCurrentItem();
			strip.getBottomLine(currentItem).setVisibility(View.GONE);
			tabStripScrollX = currentItem * tabScrollStep;
			bottomLineOffset = strip.mBottomLinePositionPixels - currentItem * bottomLineStep;
			strip.mTabStripScrollView.scrollTo(tabStripScrollX, 0);
			LogUtil.info("PagerTabStrip",
					"SCROLL_STATE_DRAGGING mBottomLinePositionOffsetPixels="
							+ bottomLineOffset);
			strip.mBottomLineScrollView.scrollTo(bottomLineOffset, 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// A new position means the page offset restarted. Clearing lastScrollOffset skips this
		// first callback, so a jump such as 700 back to 10 pixels is not applied as a delta.
		if (lastPosition != position) {
			lastScrollOffset = 0;
		}

		if (dragging && lastScrollOffset != 0) {
			// Both views move by the delta times scrollRatio, in opposite directions. For example,
			// an offset going from 90 to 150 with a ratio of 0.333 adds 20 to the strip scroll and
			// subtracts 20 from the line offset. The int cast drops each step's fraction.
			tabStripScrollX = (int) (tabStripScrollX + scrollRatio * (positionOffsetPixels - lastScrollOffset));
			bottomLineOffset = (int) (bottomLineOffset - scrollRatio * (positionOffsetPixels - lastScrollOffset));
			strip.mTabStripScrollView.scrollTo(tabStripScrollX, 0);
			LogUtil.info("PagerTabStrip", "onPageScrolled mBottomLinePositionOffsetPixels="
					+ bottomLineOffset);
			strip.mBottomLineScrollView.scrollTo(bottomLineOffset, 0);
		}

		lastPosition = position;
		lastScrollOffset = positionOffsetPixels;
	}

	@Override
	public void onPageSelected(int position) {
		// Highlighting the selected tab is left to the strip.
		strip.setSelectedTabPosition(position);
	}
}
