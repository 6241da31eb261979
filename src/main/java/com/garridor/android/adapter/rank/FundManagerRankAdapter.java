/*
 * Binds fund manager ranking rows from a cursor into the view_rank_fund layout. newView inflates a
 * row and caches its five views in a FundManagerRankHolder set as the view's tag. bindView runs
 * for each row shown, recycled ones included, and reads the icon URL, name, percentage,
 * years-and-days span and value text from fixed columns 1, 8, 11, 3 and 4.
 */
package com.garridor.android.adapter.rank;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.imageloader.ImageLoaderManager;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;

/***
 * 基金经理排行榜
 */
public class FundManagerRankAdapter extends CursorAdapter {

	private static final String TAG = "FundManagerRankAdapter";
	private LayoutInflater mInflater;

	/**
	 * Created with a null cursor and auto-requery off, so the list stays empty until the caller
	 * hands in a cursor through changeCursor or swapCursor.
	 */
	public FundManagerRankAdapter(Context context) {
		super(context, null, false);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		FundManagerRankHolder holder = (FundManagerRankHolder) view.getTag();
		//设置标题图标
		String managerIcon = cursor.getString(1);
		// An empty icon URL skips the loader and clears the recycled view's previous image.
		if (!TextUtils.isEmpty(managerIcon)) {
			ImageLoaderManager.getInstance().displayImage(managerIcon, 0, 0, 0,
					true, null, holder.iconView, null);
		} else {
			holder.iconView.setImageDrawable(null);
		}
		// After every bind, the icon view's tag holds the URL last bound to it, or the empty or
		// null value when no image was requested.
		holder.iconView.setTag(managerIcon);
		
		holder.titleText.setText(cursor.getString(8));
		holder.detailText.setText(MoneyFormatUtil.formatPercent3(cursor
				.getDouble(11)));
		holder.subtitleText.setText(DateUtil.formatYearsDays(context,
				cursor.getLong(3)));
		holder.valueText.setText(cursor.getString(4));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated with a null parent, so the inflater does not apply the layout parameters
		// declared on the row's root element.
		View view = mInflater.inflate(R.layout.view_rank_fund, null);
		FundManagerRankHolder holder = new FundManagerRankHolder(
				FundManagerRankAdapter.this);
		holder.iconView = (ImageView) view.findViewById(R.id.fundIcon);
		holder.titleText = (TextView) view.findViewById(R.id.fundTitle);
		holder.valueText = (TextView) view.findViewById(R.id.fundValue);
		holder.subtitleText = (TextView) view.findViewById(R.id.fundSubtitle);
		holder.detailText = (TextView) view.findViewById(R.id.fundDetail);
		view.setTag(holder);
		return view;
	}
}
