/*
 * Pages through a list of ready-made views. With three or more views the count is
 * Integer.MAX_VALUE and positions wrap modulo the list size, so scrolling seems endless. One or
 * two views give exactly that many pages. setData replaces the list, and because getItemPosition
 * returns POSITION_NONE, every page is rebuilt after a change.
 */
package com.garridor.android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.garridor.android.util.CollectionUtil;

import java.util.List;

public class RecommendImageAdapter extends PagerAdapter {
    
    private static final String TAG = "RecommendImageAdapter";
    private List<View> mViewList;
    
    public void setData(List<View> viewList) {
        mViewList = viewList;
        notifyDataSetChanged();
    }
    
    public int getDataCount() {
        // This is the real number of views, unlike getCount, which reports Integer.MAX_VALUE for
        // three or more.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public int getCount() {
        if (CollectionUtil.isEmpty(mViewList)) {
            return 0;
        } else {
            if (mViewList.size() == 1) {
                return 1;
            } else if (mViewList.size() == 2) {
                return 2;
            } else {
                return Integer.MAX_VALUE;
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions wrap modulo the list size. For example, position 7 with 3 views picks view 1.
        // The same view can serve many positions, so any current parent is detached first, because
        // a view can have only one parent.
        View view = mViewList.get(position % mViewList.size());
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);        
        }
        container.addView(view);
        return view;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = mViewList.get(position % mViewList.size());
        // When the list holds exactly 3 views the view is left in the container on destroy. Any
        // other size removes it.
        if (getDataCount() != 3) {
            container.removeView(view);
        }
    }
    
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every page is stale after notifyDataSetChanged, so
        // setData leads to all pages being re-created.
        return POSITION_NONE;
    }
}
