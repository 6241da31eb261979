/*
 * Draws a pinned section header over a ListView. setAdapter wraps the adapter in an
 * AdapterWrapper, which places headers inline in the rows. After normal drawing, dispatchDraw asks
 * the delegate for the header of the topmost data row, measures and lays it out at the list's
 * inner width, and paints it at the top. When the next section's first row comes near, the header
 * is shifted up.
 */
package com.garridor.android.widget.stickheaderlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows fall into sections. Each section's header shows above its first row, and
 * the header of the section at the top stays pinned there until the next header pushes it away.
 */
public class StickyListHeadersListView extends ListView {

    private AdapterWrapper mAdapter;
    /**
     * A single header view kept across draws and passed back as convertView, so the delegate can
     * reuse it.
     */
    private View mStickyHeader;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        // A null adapter clears both the wrapper and the list, so dispatchDraw then pins nothing.
        mAdapter = adapter == null ? null : new AdapterWrapper(getContext(), adapter);
        super.setAdapter(mAdapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mAdapter == null || getChildCount() == 0) {
            return;
        }
        // Turns the first visible position into an adapter position by subtracting the list's own
        // header views. A negative result means a list header is on top, and then nothing is
        // pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= mAdapter.getCount()) {
            return;
        }
        // A section's own header fully in view at the top needs no pinned copy.
        if (mAdapter.isSectionStart(first) && getChildAt(0).getTop() >= 0) {
            return;
        }
        mStickyHeader = mAdapter.delegate.getHeaderView(first, mStickyHeader, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mStickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headerHeight = mStickyHeader.getMeasuredHeight();
        mStickyHeader.layout(0, 0, width, headerHeight);

        // The next section's header pushes the pinned one up as it arrives.
        int top = 0;
        if (getChildCount() > 1 && first + 1 < mAdapter.getCount() && mAdapter.isSectionStart(first + 1)) {
            int nextTop = getChildAt(1).getTop() - getPaddingTop();
            // Example: a header 40 px tall with the next section's row 25 px below the top padding
            // gives top = -15. The pinned header is then drawn 15 px higher and looks pushed out.
            if (nextTop < headerHeight) {
                top = nextTop - headerHeight;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + top);
        mStickyHeader.draw(canvas);
        canvas.restore();
    }
}
