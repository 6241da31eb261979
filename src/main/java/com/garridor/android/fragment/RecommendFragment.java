/*
 * Builds the recommendation screen: an auto-scrolling header of up to five daily recommendations,
 * three state buttons, and a ViewPager of list pages from RecommendFragmentPagerAdapter.
 * onCreateView builds the views, starts header loader 1 on the provider's daily-type URI, and
 * requests recommendations through RecommendReceiver, which only reports errors. The header is
 * filled only from the loader's cursor. The state buttons move the pager and swap button
 * highlights through the switch methods, and child lists call setHeaderVisible as they scroll.
 */
package com.garridor.android.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.JournalDetailActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.RecommendFragmentPagerAdapter;
import com.garridor.android.adapter.RecommendImageAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.imageloader.ImageLoaderManager;
import com.garridor.android.listener.ITabActivity;
import com.garridor.android.provider.GarriDorContract.RecommendQuery;
import com.garridor.android.provider.RecommendUri;
import com.garridor.android.util.LogUtil;
import com.garridor.android.widget.AutoScrollViewPager;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.android.widget.PageIndexView;
import com.garridor.android.widget.TabTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RecommendFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "RecommendFragment";

	private static final int HEADER_LOADER_ID = 1;

	/**
	 * The same type goes to the network request and to the header loader's URI, so the header
	 * reads the kind of data that is requested.
	 */
	private static final int DAILY_REC_TYPE = 1002;
	
	private RecommendFragmentPagerAdapter mFragmentAdapter;
	
	private CustomViewPager mViewPager;

	private TextView mSellState;

	private ImageView mSellingBtn, mSellingArrow;

	private ImageView mPredictBtn, mPredictArrow;

	private ImageView mSelledBtn, mSelledArrow;
	/**
	 * The arrow currently shown; each switch method hides it and then points it at its own arrow.
	 */
	private ImageView mShowArrow;

	private View mRecHeaderView;

	private AutoScrollViewPager mHeaderViewPager;
	private RecommendImageAdapter mImageAdapter;
	private PageIndexView mHotResourcePageIndexView;
	
	private RelativeLayout mRecLayout;
	private RecommendReceiver mJournalReceiver;
	private TabTitleBar mTitleBar;

	public static RecommendFragment getInstance() {
		RecommendFragment fragment = new RecommendFragment();
		return fragment;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtil.info(TAG, "onHiddenChanged hidden = " + hidden);
		if (!hidden) {
			initTitleBar();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		LogUtil.verbose(TAG, "oncreateview");
		mLayoutView = inflater.inflate(R.layout.fragment_recommend, null);
		initView();
		initData();
		return mLayoutView;
	}

	private void initView() {
		initTitleBar();
		mRecLayout = (RelativeLayout) findViewById(R.id.rec_layout);
		mRecHeaderView = findViewById(R.id.rec_header_layout);

		mFragmentAdapter = new RecommendFragmentPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.rec_money_state_array));
		mViewPager = (CustomViewPager) findViewById(R.id.rec_content_list);
		// Keeping the pages beside the current one alive means switching tabs keeps each list's
		// loader and scroll position.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(mFragmentAdapter);
		mViewPager.setOnPageChangeListener(new RecommendPageChangeListener(this));

		mSellState = (TextView) findViewById(R.id.sell_state);
		mSellingBtn = ((ImageView) findViewById(R.id.selling_state_btn));
		mSellingBtn.setOnClickListener(this);
		mSellingArrow = (ImageView) findViewById(R.id.selling_arrow);
		// The selling arrow starts visible to match page 0, so switchSellingState does nothing
		// until another state has been chosen.
		mSellingArrow.setVisibility(View.VISIBLE);
		mShowArrow = mSellingArrow;

		mPredictBtn = ((ImageView) findViewById(R.id.predict_state_btn));
		mPredictBtn.setOnClickListener(this);
		mPredictArrow = (ImageView) findViewById(R.id.predict_arrow);

		mSelledBtn = ((ImageView) findViewById(R.id.selled_state_btn));
		mSelledBtn.setOnClickListener(this);
		mSelledArrow = (ImageView) findViewById(R.id.selled_arrow);

		initHeaderView();
	}
	
	private void initTitleBar() {
		// The host activity must implement ITabActivity. This is run again from onHiddenChanged,
		// so the title bar buttons are dismissed each time the fragment is shown.
		mTitleBar = ((ITabActivity) getActivity()).getTitleBar();
		mTitleBar.dismissRightBtn();
		mTitleBar.dismissLeftBtn();
	}

	private void initHeaderView() {
		mHeaderViewPager = (AutoScrollViewPager) findViewById(R.id.rec_header_content);
		mImageAdapter = new RecommendImageAdapter();
		mHeaderViewPager.setAdapter(mImageAdapter);
		// Only the header pager reports to this fragment's onPageSelected; the content pager has
		// its own listener.
		mHeaderViewPager.setOnPageChangeListener(this);

		mHotResourcePageIndexView = (PageIndexView) findViewById(R.id.rec_hot_index);
		mHotResourcePageIndexView.setIndexNormalBackground(R.drawable.topic_index_normal); 
		mHotResourcePageIndexView.setIndexSelectedBackground(R.drawable.topic_index_on);
	}


	/**
	 * Builds one header page per cursor row, reading column 12 as the image URL, 8 as the title
	 * and name, 11 as the resource id, 1 as the type and 6 as rId. A null or empty cursor leaves
	 * the header unchanged.
	 */
	private void fillHeaderData(Cursor cursor) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (cursor != null && cursor.moveToFirst()) {
			ArrayList<View> viewData = new ArrayList<View>(cursor.getCount());
			while (true) {
				View view = inflater.inflate(R.layout.recommend_header_item, null);
				TextView titleView  = (TextView) view
						.findViewById(R.id.header_title);
				ImageView journalImage = (ImageView) view
						.findViewById(R.id.header_img);

				String journalImageUrl = cursor.getString(12);
				String title = cursor.getString(8);
				titleView.setText(title);

				long resId = cursor.getLong(11);
				int type = cursor.getInt(1);
				String riname = cursor.getString(8);
				long rId = cursor.getLong(6);

				// With an empty URL, no image is requested and the item keeps its layout's default
				// image.
				if (!TextUtils.isEmpty(journalImageUrl)) {
					ImageLoaderManager.getInstance().displayImage(journalImageUrl, 0, 0, 0, true,
							null, journalImage, null);
				}
				// The row's values are captured now, because the cursor moves on before any click
				// happens.
				view.setOnClickListener(new RecommendJournalClickListener(this, resId, rId, type, riname));
				viewData.add(view);
				if (!cursor.moveToNext()) {
					break;
				}
			}

			mImageAdapter.setData(viewData);
			// Pages advance every 3000 ms, and the index view gets one dot per row, with the first
			// dot selected to match page 0.
			mHeaderViewPager.setInterval(3000L);
			mHeaderViewPager.startAutoScroll();
			mHotResourcePageIndexView.initIndexView(viewData.size());
			mHotResourcePageIndexView.selectedIndexView(0);
		}
	}

	private void initData() {
		// The loader starts first, so stored rows can fill the header while the request runs. The
		// receiver must exist before getRecommend passes it on.
		getLoaderManager().initLoader(HEADER_LOADER_ID, null, this);
		mJournalReceiver = new RecommendReceiver(new Handler(), this);
		getRecommend();
		// No receiver is passed, so this call's result is not reported here.
		LicaiServiceHelper.getAssertsRank(getContext(), 0, 1, null);
	}

	private void getRecommend() {
		LicaiServiceHelper.getRecommendByType(getContext(), mJournalReceiver,
				DAILY_REC_TYPE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the same columns as fillHeaderData and opens journal detail for the row.
		Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
		if (cursor != null) {
			long resId = cursor.getLong(11);
			int type = cursor.getInt(1);
			String riname = cursor.getString(8);
			JournalDetailActivity.startActivity(getActivity(), resId, 0, type,
					riname);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		if (HEADER_LOADER_ID == id) {
			// The LIMIT is carried inside the sort-order string, which keeps at most the five
			// newest rows by sctime if the provider passes it on to SQLite.
			return new CursorLoader(getContext(),
					RecommendUri.getTypeUri(DAILY_REC_TYPE),
					RecommendQuery.PROJECTION, null, null,
					"sctime DESC LIMIT 0,5");
		}
		// Only the header loader id is handled; other ids get no loader.
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		if (loader.getId() == HEADER_LOADER_ID) {
			fillHeaderData(data);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selling_state_btn:
			// Each state button logs an analytics event, moves the content pager and updates the
			// highlights.
			MobclickAgent.onEvent(getContext(), "selling_recmoney_click");
			mViewPager.setCurrentItem(0);
			switchSellingState();
			break;
		case R.id.predict_state_btn:
			MobclickAgent.onEvent(getContext(), "forcast_recmoney_click");
			mViewPager.setCurrentItem(1);
			switchForecastState();
			break;
		case R.id.selled_state_btn:
			MobclickAgent.onEvent(getContext(), "selled_money_click");
			mViewPager.setCurrentItem(2);
			switchSelledState();
			break;
		case R.id.empty_refresh_btn:
			// Retries only the network request; the header loader keeps running.
			getRecommend();
			break;
		default:
			break;

		}
	}

	/**
	 * The three switch methods have the same shape. Each one returns early if its arrow is already
	 * visible, so repeated clicks change nothing. Otherwise it sets its own "_on" background and
	 * plain backgrounds on the other two, swaps the visible arrow and updates the label. Example:
	 * from selling, this hides the selling arrow, shows the sold arrow and stores it in
	 * mShowArrow.
	 */
	final void switchSelledState() {
		if (View.VISIBLE != mSelledArrow.getVisibility()) {
			mSelledBtn.setBackgroundResource(R.drawable.state_right_on);
			mSelledArrow.setVisibility(View.VISIBLE);
			mShowArrow.setVisibility(View.GONE);
			mShowArrow = mSelledArrow;
			mSellingBtn.setBackgroundResource(R.drawable.state_left);
			mPredictBtn.setBackgroundResource(R.drawable.state_mid);
			mSellState.setText(R.string.selled_state);
		}
	}
	
	final void switchForecastState() {
		if (View.VISIBLE != mPredictArrow.getVisibility()) {
			mPredictBtn.setBackgroundResource(R.drawable.state_mid_on);
			mPredictArrow.setVisibility(View.VISIBLE);
			mShowArrow.setVisibility(View.GONE);
			mShowArrow = mPredictArrow;
			mSelledBtn.setBackgroundResource(R.drawable.state_right);
			mSellingBtn.setBackgroundResource(R.drawable.state_left);
			mSellState.setText(R.string.predict_state);
		}
	}
	
	final void switchSellingState() {
		if (View.VISIBLE != mSellingArrow.getVisibility()) {
			mSellingBtn.setBackgroundResource(R.drawable.state_left_on);
			mSellingArrow.setVisibility(View.VISIBLE);
			mShowArrow.setVisibility(View.GONE);
			mShowArrow = mSellingArrow;
			mSelledBtn.setBackgroundResource(R.drawable.state_right);
			mPredictBtn.setBackgroundResource(R.drawable.state_mid);
			mSellState.setText(R.string.selling_state);
		}
	}

	/**
	 * True while the header is hidden (gone) in mRecLayout.
	 */
	private boolean mIsRemoved = false;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the header loader means a recreated view starts a new one.
		getLoaderManager().destroyLoader(HEADER_LOADER_ID);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The modulo maps pager positions onto the dots. Example: with 5 items, page 7 selects dot
		// 2.
		int position = arg0 % mImageAdapter.getDataCount();
		mHotResourcePageIndexView.selectedIndexView(position);
	}

	/**
	 * Called on every scroll by the child lists, also inside a layout pass, so the header is shown
	 * and hidden, never added or removed. Repeating the current state does nothing.
	 */
	public void setHeaderVisible(boolean isVisible) {
		// mIsRemoved makes each animation run only on a real change of state.
		if (isVisible) {
			if (mIsRemoved) {
				// The animation starts before the visibility change.
				Animation anim = AnimationUtils.loadAnimation(getActivity(),
						R.anim.rec_header_add);
				mRecHeaderView.startAnimation(anim);
				mRecHeaderView.setVisibility(View.VISIBLE);
				mIsRemoved = false;
			}
		} else {
			if (!mIsRemoved) {
				Animation anim = AnimationUtils.loadAnimation(getActivity(),
						R.anim.rec_header_remove);
				mRecHeaderView.startAnimation(anim);
				mRecHeaderView.setVisibility(View.GONE);
				mIsRemoved = true;
			}
		}
	}

}
