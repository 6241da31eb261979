/*
 * Takes its pages from ViewPagerManager's mItemList, read afresh on each call, so the page count
 * follows that list. Each page's view is built when ViewPager instantiates the page, added to the
 * container, and removed when the page is destroyed.
 */
package com.garridor.android.quickguid;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the manager's ItemView pages, one page per item.
 */
class ItemPagerAdapter extends PagerAdapter {

    private ViewPagerManager mManager;

    ItemPagerAdapter(ViewPagerManager manager) {
        mManager = manager;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than an exception.
        return mManager.mItemList == null ? 0 : mManager.mItemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's key object is the view itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getView builds a new view on each call, so the page keeps the one added here.
        View view = mManager.mItemList.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
