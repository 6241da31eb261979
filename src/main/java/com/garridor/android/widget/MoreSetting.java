/*
 * A settings row that inflates more_settings_list into itself and shows a title, an optional
 * extra-info text and an optional divider. Click listeners are attached to the inflated inner row
 * rather than to this view. The View passed to onClick is therefore that inner layout, whose id
 * initView changes to item_settng_layout.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.R;

public class MoreSetting extends RelativeLayout {

	private LayoutInflater mInflater;
	private RelativeLayout mLayout;
	private TextView mTitle;
	private ImageView mDivider;
	private TextView mExtraInfo;
	
	private static final String TAG = "MoreSetting";

	public MoreSetting(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public MoreSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MoreSetting(Context context) {
		super(context);
		initView();
	}

	private void initView(){
		mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout and returns this view, so the lookups
		// below search only inside this row.
		View view = mInflater.inflate(R.layout.more_settings_list, this);
		mLayout = (RelativeLayout) view.findViewById(R.id.more_settings_list);
		// Listeners test clicks on a settings row for item_settng_layout.
		mLayout.setId(R.id.item_settng_layout);
		mTitle = (TextView)view.findViewById(R.id.more_settings_title);
		mExtraInfo = (TextView)view.findViewById(R.id.more_settings_extra_info);
		mDivider = (ImageView)view.findViewById(R.id.more_settings_divider);
	}
	
	public void setDividerVisible(boolean visible) {
	    // GONE rather than INVISIBLE, so a hidden divider takes no space; setExtraInfoVisible does
	    // the same for the extra text.
	    mDivider.setVisibility(visible? View.VISIBLE : View.GONE);
	}
	
	public void setTitle(String title) {
		mTitle.setText(title);
	}
	
	public void setTitle(int rid) {
		mTitle.setText(rid);
	}
	
	public void setExtraInfo(String text) {
		mExtraInfo.setText(text);
	}
	
	public void setExtraInfo(int rid) {
		mExtraInfo.setText(rid);
	}
	
	public void setExtraInfoVisible(boolean visible) {
		mExtraInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		mLayout.setOnClickListener(listener);
	}
}
