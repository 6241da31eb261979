/*
 * Finger moves at the top of the list stretch the header container; at the bottom they grow the
 * footer content's bottom margin, each by the finger distance divided by OFFSET_RADIO. On release,
 * a header taller than mHeaderViewHeight starts a refresh and a footer margin over
 * PULL_LOAD_MORE_DELTA starts a load. Either way a Scroller springs the height or margin back, and
 * computeScroll applies it frame by frame. mPullRefreshing and mPullLoading block repeats until
 * stopRefresh and stopLoadMore clear them. HeaderHeightListener and LoadMoreClickListener are
 * given this list.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.garridor.android.R;

/**
 * A ListView with pull-down-to-refresh and pull-up (or footer click) to load more. The listener
 * hears onRefresh and onLoadMore; the caller ends each with stopRefresh and stopLoadMore.
 */
public class XListView extends ListView {

    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /**
     * Pulling the footer up by more than this many pixels loads more on release.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /**
     * The header or footer moves by the finger's move divided by this.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no move is being tracked; onTouchEvent sets it from the next event.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    /**
     * Tells computeScroll whether the running Scroller animation drives the header height or the
     * footer margin.
     */
    private int mScrollBack;

    private IXListViewListener mListViewListener;

    // The header container's height is the pulled-out height; its content keeps a fixed height.
    private LinearLayout mHeaderView;
    private LinearLayout mHeaderContainer;
    View mHeaderViewContent;
    private TextView mHeaderHintView;
    private TextView mHeaderTimeView;
    private ProgressBar mHeaderProgressBar;
    /**
     * The header content's full height, the refresh threshold. It stays 0 until it is read, and
     * while it is 0 any pulled height counts as past the threshold.
     */
    int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    // The footer's content is pulled up by growing its bottom margin.
    private LinearLayout mFooterView;
    private View mFooterContent;
    private TextView mFooterHintView;
    private ProgressBar mFooterProgressBar;
    /**
     * Starts false, so the footer is hidden and pulling up does nothing until
     * setPullLoadEnable(true).
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context);
        float density = getResources().getDisplayMetrics().density;

        // ListView measures a header with height 0 at its full size, so the height is set on a
        // container inside it.
        mHeaderView = new LinearLayout(context);
        mHeaderContainer = new LinearLayout(context);
        // Content sits at the container's bottom, so a partial pull shows the lower part of the
        // header first, and the rest appears as the container grows.
        mHeaderContainer.setGravity(Gravity.BOTTOM);
        // The container starts at height 0, which keeps the header out of sight.
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.HORIZONTAL);
        headerContent.setGravity(Gravity.CENTER);
        mHeaderProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgressBar.setVisibility(View.GONE);
        headerContent.addView(mHeaderProgressBar);
        LinearLayout headerTexts = new LinearLayout(context);
        headerTexts.setOrientation(LinearLayout.VERTICAL);
        headerTexts.setGravity(Gravity.CENTER);
        headerTexts.setPadding((int) (8 * density), 0, 0, 0);
        mHeaderHintView = new TextView(context);
        mHeaderHintView.setText(R.string.xlistview_header_hint_normal);
        headerTexts.addView(mHeaderHintView);
        mHeaderTimeView = new TextView(context);
        mHeaderTimeView.setVisibility(View.GONE);
        headerTexts.addView(mHeaderTimeView);
        headerContent.addView(headerTexts);
        mHeaderContainer.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (60 * density)));
        mHeaderViewContent = headerContent;
        // Added as a non-selectable header, so item clicks and selection skip it.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout footerContent = new LinearLayout(context);
        footerContent.setOrientation(LinearLayout.HORIZONTAL);
        footerContent.setGravity(Gravity.CENTER);
        int footerPadding = (int) (10 * density);
        footerContent.setPadding(footerPadding, footerPadding, footerPadding, footerPadding);
        mFooterProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterProgressBar.setVisibility(View.GONE);
        footerContent.addView(mFooterProgressBar);
        mFooterHintView = new TextView(context);
        mFooterHintView.setText(R.string.xlistview_footer_hint_normal);
        footerContent.addView(mFooterHintView);
        mFooterView.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mFooterContent = footerContent;
        // Load-more is off until setPullLoadEnable(true).
        mFooterContent.setVisibility(View.GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header's height is read after the list's first real layout; a list that starts out
        // GONE gets it when it is first shown.
        if (mHeaderViewHeight == 0 && w > 0 && h > 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, with the first adapter.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // INVISIBLE only hides the content; onTouchEvent also checks mEnablePullRefresh, so no
        // pull can stretch the header.
        mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * When enabled, the footer shows and a pull-up or a click on it loads more.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mFooterContent.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        } else {
            // Enabling clears any load still marked as running and resets the footer text.
            mPullLoading = false;
            setFooterLoading(false);
            mFooterContent.setVisibility(View.VISIBLE);
            mFooterView.setOnClickListener(new LoadMoreClickListener(this));
        }
    }

    /**
     * Shows the header in its refreshing state, as if pulled. It does not call onRefresh: the
     * caller sends its own request and ends it with stopRefresh.
     */
    public void startRefresh() {
        if (!mPullRefreshing) {
            mPullRefreshing = true;
            setHeaderRefreshing();
            // Jumps straight to full height with no animation; if mHeaderViewHeight has not been
            // read yet, the header stays hidden.
            setHeaderHeight(mHeaderViewHeight);
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderProgressBar.setVisibility(View.GONE);
            mHeaderHintView.setText(R.string.xlistview_header_hint_normal);
            // The flag is cleared first, so resetHeaderHeight springs the header all the way to 0
            // rather than to full height.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterLoading(false);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTimeView.setText(getContext().getString(R.string.xlistview_header_last_time, time));
        mHeaderTimeView.setVisibility(View.VISIBLE);
    }

    void startLoadMore() {
        // A second pull or click during a load does nothing and does not call onLoadMore again.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterLoading(true);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setHeaderRefreshing() {
        mHeaderProgressBar.setVisibility(View.VISIBLE);
        mHeaderHintView.setText(R.string.xlistview_header_hint_loading);
    }

    private void setFooterLoading(boolean loading) {
        mFooterProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // While loading, the footer reuses the header's loading text.
        mFooterHintView.setText(loading ? R.string.xlistview_header_hint_loading : R.string.xlistview_footer_hint_normal);
    }

    private int getHeaderHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        // Clamped at 0 so pushing up past the closed state cannot make the height negative.
        params.height = Math.max(height, 0);
        mHeaderContainer.setLayoutParams(params);
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        params.bottomMargin = Math.max(margin, 0);
        mFooterContent.setLayoutParams(params);
    }

    private void updateHeaderHeight(float delta) {
        // A negative delta, from the finger moving up, shrinks the header.
        setHeaderHeight((int) delta + getHeaderHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // The hint switches to ready at the same test onTouchEvent uses on release: taller
            // than mHeaderViewHeight.
            mHeaderHintView.setText(getHeaderHeight() > mHeaderViewHeight
                    ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
        }
        // Keeps the list pinned to its top row while the header grows, so the pull does not scroll
        // the items.
        setSelection(0);
    }

    /**
     * Springs the header back: to its full height while refreshing, else out of sight.
     */
    private void resetHeaderHeight() {
        int height = getHeaderHeight();
        // Nothing to do when already hidden, or when refreshing and not pulled past full height.
        // Refreshing at 150 with a full height of 120 springs back 30 to 120.
        if (height == 0 || (mPullRefreshing && height <= mHeaderViewHeight)) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller's y value carries the height; computeScroll copies it into the container.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The margin grows by the scaled pull: starting at 0, a 36px pull gives 36, still under
        // the 50 needed for the ready hint.
        int margin = getFooterBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterHintView.setText(margin > PULL_LOAD_MORE_DELTA
                    ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
        }
        setFooterBottomMargin(margin);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        // A footer that is not pulled needs no animation.
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the last position when the first event seen after a reset is not ACTION_DOWN.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates, so the delta is not skewed by the list moving under the
                // finger.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes priority: it needs the list at its top row, and either a header
                // already out or a downward move. A 90px drag down grows it by 50.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // The sign is flipped because pulling up gives a negative delta: a 90px drag
                    // up grows the margin by 50.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Up, cancel and every other action end the gesture and start the spring-backs.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderViewHeight) {
                        // The flag is set before onRefresh, so resetHeaderHeight below holds the
                        // header at full height, and a stopRefresh made inside onRefresh already
                        // finds it set.
                        mPullRefreshing = true;
                        setHeaderRefreshing();
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                // getCount includes the header and footer views, so this checks that the footer
                // row is on screen.
                if (getLastVisiblePosition() == getCount() - 1) {
                    if (mEnablePullLoad && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Every event still goes to ListView, which scrolls and handles clicks as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Returns true while the spring-back runs; postInvalidate keeps computeScroll called until
        // it ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                setHeaderHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Hears the list's pull-to-refresh and load-more.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
