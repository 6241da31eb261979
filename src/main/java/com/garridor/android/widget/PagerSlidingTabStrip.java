/*
 * setViewPager stores the pager, installs a TabPageChangeListener and rebuilds one TextView tab
 * per adapter page inside tabsContainer, the strip's only child. A click on a tab goes to
 * TabClickListener with that tab's index. The page-change listener and the click listener are
 * given this strip. currentPosition and currentPositionOffset are package-visible, and onDraw
 * reads them to place the indicator under the tabs.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page of the bound pager, titled by the adapter's page titles.
 * An indicator under the tabs follows the pager as it scrolls, and a tab click selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    LinearLayout tabsContainer;
    ViewPager pager;
    OnPageChangeListener delegatePageListener;

    private int tabCount;
    int currentPosition = 0;
    float currentPositionOffset = 0f;

    private Paint rectPaint;
    private int indicatorColor = 0xFF666666;
    private int indicatorHeight;
    private int scrollOffset;
    private int tabPadding;
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches tabsContainer to the strip's width when the tabs are narrower, so their
        // weights can share the extra space.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // HorizontalScrollView takes a single child, so every tab goes into this container.
        addView(tabsContainer);

        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dip and converted to pixels once, here.
        indicatorHeight = (int) (3 * density);
        scrollOffset = (int) (52 * density);
        tabPadding = (int) (16 * density);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds the tabs from the pager's adapter and follows the pager from now on.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // setOnPageChangeListener replaces any listener the pager already had.
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        // The pager must already have its adapter, since notifyDataSetChanged reads it straight
        // away.
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A page without a title gets an empty tab rather than a null text.
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Tabs share any width left over, and scroll when they do not fit.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Puts the indicator on the pager's current page, with no partial offset.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        // Takes a color resource id, not a color value; the resource is resolved to ARGB here.
        indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    /**
     * Scrolls so that tab position, moved on by offset pixels, sits scrollOffset from the left.
     */
    void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // The target is the tab's left edge plus the drag offset, in tabsContainer coordinates.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab with no offset stays at scroll 0. Other tabs are kept scrollOffset in from
        // the left: a tab at left 300px with a 104px scrollOffset scrolls to 196.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        // Skips the scrollTo when the position has not changed.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing in the layout editor or when there are no tabs, since getChildAt would
        // give null.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // The indicator spans the current tab, sliding toward the next one by the page offset.
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blending happens only while the pager is between two pages; the last tab has no next tab
        // to slide toward.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend of the two tabs' edges: with the current tab at 0 to 100, the next at
            // 100 to 220 and an offset of 0.25, the line runs from 25 to 130.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        rectPaint.setColor(indicatorColor);
        // The indicator is drawn at the strip's bottom edge, indicatorHeight pixels tall.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }
}
