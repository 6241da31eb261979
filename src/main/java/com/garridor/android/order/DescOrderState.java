/*
 * Descending sort state for one order-bar column: toggling swaps in an AscOrderState and resetting
 * swaps in a NoOrderState, each through OrderLayout.setState. Type 1 maps to DESC sorts.
 */
package com.garridor.android.order;

import android.content.Context;
import android.widget.TextView;

import com.garridor.android.widget.OrderLayout;

public class DescOrderState extends OrderState{

	public DescOrderState(TextView textView,OrderLayout orderLayout, Context context) {
		super(textView, orderLayout , context);
	}

	@Override
	public void toggleSort() {
		mOrderLayout.setState(mTextView, new AscOrderState(mTextView, mOrderLayout , mContext));
	}

	@Override
	public void resetOrder() {
		mOrderLayout.setState(mTextView, new NoOrderState(mTextView, mOrderLayout , mContext));
	}

	@Override
	public int getOrderType() {
		return 1;
	}

	@Override
	public void applyOrder() {
		mOrderLayout.setDescOrder(mTextView);
	}

	@Override
	public OrderState create(TextView textView, OrderLayout orderLayout,
			Context context) {
		return new DescOrderState(textView, orderLayout, context);
	}

}
