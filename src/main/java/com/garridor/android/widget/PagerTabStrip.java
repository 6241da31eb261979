/*
 * A tab strip for a CustomViewPager, made from two stacked HorizontalScrollViews: one holds a row
 * of tabs built from the adapter's page titles, the other a single sliding bottom-line image.
 * setViewPager must run before the view is attached, since onAttachedToWindow reads the pager's
 * adapter and onLayout calls the page listener created there. onMeasure sizes the line's track and
 * the line from the first tab's width. The first layout that sees all those sizes scrolls the line
 * under the first tab and asks the page listener to compute its scroll metrics.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.util.DisplayScaleUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class PagerTabStrip extends RelativeLayout {

	private static final String TAG = "PagerTabStrip";
	CustomViewPager mPager;
	RelativeLayout mTabStripLayout;
	private RelativeLayout mBottomLineLayout;
	HorizontalScrollView mTabStripScrollView;
	HorizontalScrollView mBottomLineScrollView;
	ViewGroup[] mTabLayouts;
	private ImageView mBottomLine;
	/** Used as horizontal padding of each tab title.*/
	private final int TAB_CONTENT_PADDING_PX;
	private static final int TAB_CONTENT_PADDING_DP = 15;
	/**
	 * Inset of the sliding line from each side of a tab, in pixels, converted in the constructor
	 * from the dp constant.
	 */
	private final int BOTTOM_LINE_PADDING_PX;
	private static final int BOTTOM_LINE_PADDING_DP = 10;
	private int mCurrentPosition;// used as, current selected tab position
	private PagerTabStripPageListener mPagerListener;
	/**
	 * Scroll offset of the bottom-line track, computed in onMeasure and applied on the first
	 * complete layout.
	 */
	int mBottomLinePositionPixels;
	/** Whether local TabStrip and BottomLine ScrollView is measured whole. */
	private boolean mAllViewMeasured;

	public PagerTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bottom-line scroll view is added first, so the tab strip added after it is drawn
		// over it.
		this.addView(initBottomLineScrollView(context));
		this.addView(initTabStripScrollView(context));
		// The pixel paddings are assigned after the children are built; they are first read when
		// the tabs are created on attach.
		this.TAB_CONTENT_PADDING_PX = DisplayScaleUtil.dipToPx(context, TAB_CONTENT_PADDING_DP);
		this.BOTTOM_LINE_PADDING_PX = DisplayScaleUtil.dipToPx(context, BOTTOM_LINE_PADDING_DP);
	}

	/**
	 * Init the TabStrip Scrollview and set its touch listener.
	 */
	private HorizontalScrollView initTabStripScrollView(Context context) {
		mTabStripScrollView = new HorizontalScrollView(context);
		// Ids from generateViewId let RelativeLayout rules such as RIGHT_OF refer to views built
		// in code.
		mTabStripScrollView.setId(generateViewId());
		mTabStripScrollView.setHorizontalScrollBarEnabled(false);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		mTabStripScrollView.setLayoutParams(params);
		mTabStripLayout = new RelativeLayout(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		mTabStripLayout.setLayoutParams(layoutParams);
		mTabStripScrollView.addView(mTabStripLayout);

		mTabStripScrollView.setOnTouchListener(new BottomLineTouchListener(PagerTabStrip.this));

		return mTabStripScrollView;
	}

	/**
	 * Init the bottom-line scrollview.
	 */
	private HorizontalScrollView initBottomLineScrollView(Context context) {
		mBottomLineScrollView = new HorizontalScrollView(context);
		mBottomLineScrollView.setId(generateViewId());
		mBottomLineScrollView.setHorizontalScrollBarEnabled(false);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Pinned to the parent's bottom so the sliding line sits under the tab titles.
		params.addRule(ALIGN_PARENT_BOTTOM);
		mBottomLineScrollView.setLayoutParams(params);
		mBottomLineLayout = new RelativeLayout(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mBottomLineLayout.setLayoutParams(layoutParams);
		mBottomLineScrollView.addView(mBottomLineLayout);

		mBottomLine = new ImageView(context);
		mBottomLine.setBackgroundResource(R.drawable.tab_under_line_bg);
		final RelativeLayout.LayoutParams bottomLineParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mBottomLine.setLayoutParams(bottomLineParams);
		mBottomLineLayout.addView(mBottomLine);
		return mBottomLineScrollView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		PagerAdapter adapter = mPager.getAdapter();
		int size = adapter.getCount();
		// Tabs are rebuilt on every attach after the old ones are removed, so the tab count
		// matches the adapter's getCount at that moment.
		mTabLayouts = new RelativeLayout[size];
		mTabStripLayout.removeAllViews();
		RelativeLayout tabLayout;
		TextView tabTextView;
		ImageView tabBottomLine;
		ImageView separatorImageView;

		for (int i = 0; i < size; i++) {
			tabLayout = new RelativeLayout(getContext());
			mTabLayouts[i] = tabLayout;
			tabLayout.setId(generateViewId());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			if (i != 0) {
				// Each tab after the first sits right of the one before it, forming a single row.
				params.addRule(RIGHT_OF, mTabLayouts[i - 1].getId());
			}
			tabLayout.setLayoutParams(params);
			tabLayout.setOnClickListener(new TabLayoutClickListener(PagerTabStrip.this));

			tabTextView = new TextView(getContext());
			tabTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tabTextView.setPadding(TAB_CONTENT_PADDING_PX, 0, TAB_CONTENT_PADDING_PX, 0);
			tabTextView.setGravity(Gravity.CENTER);
			tabTextView.setTextAppearance(getContext(), R.style.pager_tab_strip_title);
			tabTextView.setText(adapter.getPageTitle(i));
			// Child order matters: the title is child 0, read by setSelectedTabPosition, and the
			// per-tab line added next is child 1, read by getBottomLine.
			tabLayout.addView(tabTextView);

			tabBottomLine = new ImageView(getContext());
			tabBottomLine.setBackgroundResource(R.drawable.tab_under_line_bg);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(ALIGN_PARENT_BOTTOM);
			layoutParams.addRule(CENTER_HORIZONTAL);
			tabBottomLine.setLayoutParams(layoutParams);
			((MarginLayoutParams) tabBottomLine.getLayoutParams()).setMargins(BOTTOM_LINE_PADDING_PX, 0, BOTTOM_LINE_PADDING_PX, 0);
			tabBottomLine.setVisibility(View.GONE);
			tabLayout.addView(tabBottomLine);
			
			mTabStripLayout.addView(tabLayout);
			// A divider follows every tab but the last, so n tabs get n - 1 dividers.
			if (i < (size - 1)) {
				separatorImageView = new ImageView(getContext());
				RelativeLayout.LayoutParams separatorLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				separatorLayoutParams.addRule(CENTER_VERTICAL);
				separatorLayoutParams.addRule(RIGHT_OF, tabLayout.getId());
				separatorImageView.setLayoutParams(separatorLayoutParams);
				separatorImageView.setImageResource(R.drawable.divign);
				mTabStripLayout.addView(separatorImageView);
			}
		}

		// Marks the first tab's title as selected after each rebuild.
		setSelectedTabPosition(0);
	}

	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

	/**
	 * View ID used to determine the parent-child relationship.
	 * 
	 * @return The ID
	 */
	public static int generateViewId() {
		// Takes ids from a shared counter with a compare-and-set loop, so concurrent callers get
		// distinct values until the counter wraps. Past 0x00FFFFFF it restarts at 1, keeping
		// results within 1 to 0x00FFFFFF.
		int result;
		int newValue;
		do {
			result = sNextGeneratedId.get();
			newValue = result + 1;
			if (newValue > 0x00FFFFFF) {
				newValue = 1;
			}
		} while (!sNextGeneratedId.compareAndSet(result, newValue));
		return result;
	}

	final ImageView getBottomLine(int position) {
		return (ImageView) mTabLayouts[position].getChildAt(1);
	}

	final void setSelectedTabPosition(int position) {
		// Returns without change if there are no tabs or the current tab has no title child.
		// Otherwise it deselects the old title, selects the new one and remembers its position.
		if (mTabLayouts.length == 0||mTabLayouts[mCurrentPosition]==null||mTabLayouts[mCurrentPosition].getChildAt(0) == null) {
			return;
		}
		mTabLayouts[mCurrentPosition].getChildAt(0).setSelected(false);
		mTabLayouts[position].getChildAt(0).setSelected(true);
		mCurrentPosition = position;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mTabLayouts.length == 0) {
			return;
		}
		// getWidth returns the size from the last layout, so it is 0 on the first measure and the
		// sizing below waits for a later pass. Only the first tab's width is used for every tab.
		int tabLayoutWidth = mTabLayouts[0].getWidth();

		WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int windowWidth = manager.getDefaultDisplay().getWidth();
		if (mBottomLineLayout.getLayoutParams().width <= 0 && tabLayoutWidth > 0) {
			// Example: a 1080 px window and 200 px tabs give a track 1080 * 2 - 200 = 1960 px
			// wide. The width <= 0 test means it is set once, while the params still hold
			// WRAP_CONTENT.
			mBottomLineLayout.getLayoutParams().width = windowWidth * 2 - tabLayoutWidth;
		}

		// With the same numbers the offset is 880 and the line's left margin is 880 + padding.
		// Scrolling the track by 880 therefore shows the line at the padding inset, under the
		// first tab, and its width of 200 - 2 * padding matches that tab minus both insets.
		mBottomLinePositionPixels = windowWidth - tabLayoutWidth;
		if (mBottomLine.getLayoutParams().width <= 0) {
			mBottomLine.getLayoutParams().width = tabLayoutWidth - BOTTOM_LINE_PADDING_PX * 2;
			MarginLayoutParams lp = (MarginLayoutParams) mBottomLine.getLayoutParams();
			lp.setMargins(mBottomLinePositionPixels + BOTTOM_LINE_PADDING_PX, 0, 0, 0);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mTabLayouts.length == 0) {
			return;
		}
		
		int tabLayoutWidth = mTabLayouts[0].getWidth();

		// Runs once, on the first layout after the tab width and both sizes from onMeasure are
		// positive. mAllViewMeasured stops later layouts from scrolling the line back.
		if(!mAllViewMeasured&&tabLayoutWidth>0&&mBottomLineLayout.getLayoutParams().width>0
				&&mBottomLine.getLayoutParams().width>0){
			mBottomLineScrollView.scrollTo(mBottomLinePositionPixels, 0);
			mPagerListener.computeScrollMetrics();
			mAllViewMeasured = true;
		}
	}

	/**
	 * The page listener is created here, so this call must come before attach and layout, which
	 * both use the pager or the listener.
	 */
	public void setViewPager(CustomViewPager pager) {
		this.mPager = pager;
		mPagerListener = new PagerTabStripPageListener(this);
		mPager.setOnPageChangeListener(mPagerListener);
	}

}
