/*
 * initIndexView builds one 6dp square dot per page, with 3dp side margins, in a centered
 * horizontal row. selectedIndexView then repaints every dot, giving only the matching index the
 * selected drawable and the selected state. The background setters affect only dots built or
 * repainted after the call.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garridor.android.R;

/**
 * A row of dots, one per page. The selected page's dot gets the selected background, the others
 * the normal one.
 */
public class PageIndexView extends LinearLayout {

    /**
     * Default drawables, used until the setters replace them.
     */
    private int mNormalBackground = R.drawable.indexview_normal_shape;
    private int mSelectedBackground = R.drawable.indexview_selected_shape;
    private int mPagerCount;

    public PageIndexView(Context context) {
        super(context);
        init();
    }

    public PageIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndexNormalBackground(int resId) {
        mNormalBackground = resId;
    }

    public void setIndexSelectedBackground(int resId) {
        mSelectedBackground = resId;
    }

    /**
     * Replaces the dots with count new ones, none selected.
     */
    public void initIndexView(int count) {
        removeAllViews();
        // Kept only for getPagerCount; a count of 0 or less builds no dots.
        mPagerCount = count;
        float density = getResources().getDisplayMetrics().density;
        // Dip values are converted to pixels and truncated: at density 2 a dot is 12px with 6px
        // margins, and at density 1.5 it is 9px with 4px margins.
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(mNormalBackground);
            addView(dot);
        }
    }

    /**
     * A position past the last dot leaves every dot normal.
     */
    public void selectedIndexView(int position) {
        // Walks the actual children rather than mPagerCount, so a negative position also leaves
        // every dot normal.
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setBackgroundResource(i == position ? mSelectedBackground : mNormalBackground);
            // Setting the selected state as well lets a state-list drawable react to it.
            dot.setSelected(i == position);
        }
    }

    public int getPagerCount() {
        return mPagerCount;
    }
}
