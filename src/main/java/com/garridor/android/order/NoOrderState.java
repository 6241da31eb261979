/*
 * Unsorted state for one column. Its first toggle goes to descending, so a column cycles none,
 * descending, ascending, descending. Resetting does nothing, and type -1 gives no ORDER BY in
 * BankFinanceFragment.
 */
package com.garridor.android.order;

import android.content.Context;
import android.widget.TextView;

import com.garridor.android.widget.OrderLayout;

public class NoOrderState extends OrderState{

	public NoOrderState(TextView textView, OrderLayout orderLayout, Context context) {
		super(textView, orderLayout , context);
	}

	@Override
	public void toggleSort() {
		mOrderLayout.setState(mTextView, new DescOrderState(mTextView, mOrderLayout , mContext));
	}

	@Override
	public void resetOrder() {
		
	}

	@Override
	public int getOrderType() {
		return -1;
	}

	@Override
	public void applyOrder() {
		mOrderLayout.setNoOrder(mTextView);
	}

	@Override
	public OrderState create(TextView textView, OrderLayout orderLayout,
			Context context) {
		return new NoOrderState(textView, orderLayout, context);
	}

}
