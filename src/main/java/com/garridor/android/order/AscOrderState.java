/*
 * Ascending sort state for one order-bar column: toggling swaps in a DescOrderState and resetting
 * swaps in a NoOrderState. Its type 0 maps to ASC sorts and the _ASC loader ids.
 */
package com.garridor.android.order;

import android.content.Context;
import android.widget.TextView;

import com.garridor.android.widget.OrderLayout;

public class AscOrderState extends OrderState {

	public AscOrderState(TextView textView,OrderLayout orderLayout , Context context) {
		super(textView, orderLayout,context);
	}

	@Override
	public void toggleSort() {
		mOrderLayout.setState(mTextView, new DescOrderState(mTextView, mOrderLayout , mContext));
	}

	@Override
	public void resetOrder() {
		mOrderLayout.setState(mTextView, new NoOrderState(mTextView, mOrderLayout , mContext));
	}

	@Override
	public int getOrderType() {
		return 0;
	}

	@Override
	public void applyOrder() {
		mOrderLayout.setAscOrder(mTextView);
	}

	@Override
	public OrderState create(TextView textView, OrderLayout orderLayout,
			Context context) {
		return new AscOrderState(textView, orderLayout, context);
	}

}
