/*
 * Binds a CustomViewPager, a PageIndexView indicator and a list of ItemView pages. The constructor
 * runs init, which sets things up only when the pager and indicator are non-null and the list has
 * at least one item. Page events then flow from the pager through this manager: a selection moves
 * the indicator, and all three events go on to the optional OnPagerSelectedListenner. clear
 * recycles the pages and must be the last call that touches the list, since it leaves the list
 * null.
 */
package com.garridor.android.quickguid;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garridor.android.util.CollectionUtil;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.android.widget.PageIndexView;

import java.util.List;

public class ViewPagerManager implements ViewPager.OnPageChangeListener {
    private static final String TAG = "ViewPagerManager";
    private CustomViewPager mViewPager;
    private PageIndexView mPageIndexView;
    /**
     * Package-visible, unlike the other fields; ItemPagerAdapter is given this manager rather than
     * the list.
     */
    List<ItemView> mItemList;
    private OnPagerSelectedListenner mOnPagerSelectedListenner;

    public ViewPagerManager(CustomViewPager utfViewPager, PageIndexView indicatorView, List<ItemView> list) {
        mViewPager = utfViewPager;
        mPageIndexView = indicatorView;
        mItemList = list;
        init();
    }

    private boolean init() {
        boolean isReady = false;
        if (mViewPager != null && mPageIndexView != null && !CollectionUtil.isEmpty(mItemList)) {
            ItemPagerAdapter adapter = new ItemPagerAdapter(this);
            mViewPager.setAdapter(adapter);
            mViewPager.setOnPageChangeListener(this);
            // The indicator receives one less than the page count: 4 pages give initIndexView(3).
            mPageIndexView.initIndexView(mItemList.size() - 1);
            isReady = true;
        }
        // True only when the adapter and listener were installed; when false, the pager and
        // indicator are left as they were.
        return isReady;
    }

    public void setScrollable(boolean scrollable) {
        mViewPager.setScrollable(scrollable);
    }

    public void setTouchable(boolean touchable) {
        mViewPager.setTouchable(touchable);
    }

    public void setOnPagerSelectedListenner(OnPagerSelectedListenner onPagerSelectedListenner) {
        this.mOnPagerSelectedListenner = onPagerSelectedListenner;
    }


    /**
     * Reaches position in smooth steps two pages apart, then lands on it. From page 0 to page 5 it
     * calls setCurrentItem with 2, then 4, then 5. A target at most two pages ahead, or behind,
     * gets only the final call.
     */
    public void scroll2Positon(int position) {
        int currentItem = getCurrentShowItemPos();
        currentItem++;
        currentItem++;
        while (position > currentItem) {
            mViewPager.setCurrentItem(currentItem, true);
            currentItem++;
            currentItem++;
        }
        mViewPager.setCurrentItem(position, true);
    }

    public int getCurrentShowItemPos() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (null != mOnPagerSelectedListenner) {
            mOnPagerSelectedListenner.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int i2) {
        if (null != mOnPagerSelectedListenner) {
            mOnPagerSelectedListenner.onPageScrolled(position, v, i2);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mPageIndexView.selectedIndexView(position);
        // Once the selected position reaches the indicator's page count, the indicator is hidden,
        // and nothing here shows it again.
        if (position >= mPageIndexView.getPagerCount()) {
            mPageIndexView.setVisibility(View.GONE);
        }
        if (null != mOnPagerSelectedListenner) {
            mOnPagerSelectedListenner.onPageSelected(position);
        }
    }

    public void clear() {
        for (ItemView itemView : mItemList) {
            itemView.recycle();
        }
        // Clearing in place also empties the caller's list, because the constructor stored that
        // same reference.
        mItemList.clear();
        mItemList = null;
    }

    public interface OnPagerSelectedListenner {
        void onPageSelected(int position);
        void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels);
        void onPageScrollStateChanged(int position);
    }
}
