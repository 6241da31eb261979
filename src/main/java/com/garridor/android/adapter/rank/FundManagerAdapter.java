/*
 * Lists fund managers from a cursor in a sticky-header list, grouping rows by the value in column
 * 10. getHeaderId returns that value, so neighbouring rows with the same value share one header.
 * getHeaderView turns the value into one of two top-30 titles through ManagerRankType.isSucceeded.
 * bindView fills the shared product row with the manager name, a date, a years-and-days span and a
 * percentage, and hides the status text and the fourth column.
 */
package com.garridor.android.adapter.rank;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.ProductViewHolder;
import com.garridor.android.provider.ManagerRankType;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.LogUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.widget.stickheaderlist.StickyListHeadersAdapter;

public class FundManagerAdapter extends BaseProductAdapter implements
		StickyListHeadersAdapter {

	private static final String TAG = "FundManagerAdapter";

	/**
	 * 构造函数。
	 * 
	 * @param context
	 */
	public FundManagerAdapter(Activity context) {
		super(context);
	}

	/**
	 * Reuses the holder kept in the view's tag when a convert view is supplied. The header layout
	 * is inflated only when no view is passed in.
	 */
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		UserProfileNameHolder holder;
		if (convertView == null) {
			holder = new UserProfileNameHolder(this);
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.view_dialog_head_name,
					parent, false);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.dateHeadName);
			convertView.setTag(holder);
		} else {
			holder = (UserProfileNameHolder) convertView.getTag();
		}
		Cursor cursor = getCursor();
		if (cursor != null) {
			// Sticky-header callbacks pass only a position, so both header methods move the
			// adapter's cursor there themselves before reading column 10.
			cursor.moveToPosition(position);
			int id = cursor.getInt(10);
			if (ManagerRankType.isSucceeded(id)) {
				holder.nameText.setText(R.string.succeedtop30);
			} else {
				holder.nameText.setText(R.string.followtop30);
			}
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// With no cursor, every position reports id 0, which puts all rows under one header.
		long id = 0;
		Cursor cursor = getCursor();
		if(null!=cursor){
			cursor.moveToPosition(position);
			id = cursor.getInt(10);
			LogUtil.info(TAG, "position=" + cursor.getPosition() + "; " + "id=" + id);
		}
		return id;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ProductViewHolder holder = (ProductViewHolder) view.getTag();
		holder.nameText.setText(cursor.getString(16));
		holder.firstLabel.setText(R.string.managedassetsscale);
		holder.firstValue.setText(DateUtil.formatDate(cursor.getLong(14)));
		holder.secondLabel.setText(R.string.managedtime);
		holder.secondValue.setText(DateUtil.formatYearsDays(mContext,
				cursor.getInt(13)));
		// INVISIBLE keeps the status text's space in the row, while the fourth label and value
		// below use GONE and give up theirs.
		holder.statusText.setVisibility(View.INVISIBLE);
		holder.thirdLabel.setText(R.string.boundrevenuerate);
		holder.thirdValue.setText(MoneyFormatUtil.formatPercent3(cursor.getDouble(12)));
		holder.fourthValue.setVisibility(View.GONE);
		holder.fourthLabel.setVisibility(View.GONE);
	}

}
