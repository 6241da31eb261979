/*
 * State-pattern base for a sort column. Each state keeps the column's text view, its OrderLayout
 * and a context, and changes state by passing a new instance to OrderLayout.setState. create
 * builds a fresh state of the same kind for other views.
 */
package com.garridor.android.order;

import android.content.Context;
import android.widget.TextView;

import com.garridor.android.widget.OrderLayout;

public abstract class OrderState {
	protected OrderLayout mOrderLayout;
	protected TextView mTextView;
	protected Context mContext;
	public OrderState(TextView textView, OrderLayout orderLayout, Context context){
		mOrderLayout = orderLayout;
		mTextView = textView;
		mContext = context;
	}
	public abstract void toggleSort();
	public abstract void resetOrder();
	public abstract int getOrderType();
	public abstract void applyOrder();
	public abstract OrderState create(TextView textView, OrderLayout orderLayout, Context context);
}
