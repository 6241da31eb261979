/*
 * A three-column sort header that keeps each of its left, middle and right labels' sort state as
 * an OrderState object in that label's view tag. A click on one label toggles that label's state
 * and resets the other two. It then tells the optional IOrderClickListener which column was hit.
 * getOrderCondition reads the three tags back into a FundOrderCondition. The setNoOrder,
 * setDescOrder and setAscOrder helpers swap the arrow icon drawn at a label's right side.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.R;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.order.NoOrderState;
import com.garridor.android.order.OrderState;

/**
 * Acts as its own click listener, so one onClick, keyed on the view id, serves all three labels.
 */
public class OrderLayout extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = "OrderLayout";
    private TextView mLeftText;
    private TextView mMiddleText;
    private TextView mRightText;

    private Animation mShowAnim;
    private Animation mDismissAnim;
    private IOrderClickListener mListener;
    private Drawable mAscDrawable;
    private Drawable mDescDrawable;
    

    /**
     * Every constructor ends in initView, so the labels, icons and first tags exist however the
     * view is created.
     */
    public OrderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public OrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OrderLayout(Context context) {
        super(context);
        initView();
    }
    
    @SuppressWarnings("deprecation")
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this layout.
        View v = inflater.inflate(R.layout.order, this);
        
        mLeftText = (TextView) v.findViewById(R.id.left_fund_order);
        mMiddleText = (TextView) v.findViewById(R.id.middle_fund_order);
        mRightText = (TextView) v.findViewById(R.id.right_fund_order);
        
        mDescDrawable = getResources().getDrawable(R.drawable.ico_order_desc);
        // setCompoundDrawables draws a drawable within its current bounds rather than its
        // intrinsic size, so without these setBounds calls the arrows would have empty bounds and
        // not appear.
        mDescDrawable.setBounds(0, 0, mDescDrawable.getMinimumWidth(), mDescDrawable.getMinimumHeight());
        mAscDrawable = getResources().getDrawable(R.drawable.ico_order_asce);
        mAscDrawable.setBounds(0, 0, mAscDrawable.getMinimumWidth(), mAscDrawable.getMinimumHeight());
        
        // Each label starts with a NoOrderState. The get...OrderState methods cast these tags back
        // to OrderState, so a tag must never be replaced with another type.
        mLeftText.setTag(new NoOrderState(mLeftText, this, getContext()));
        mMiddleText.setTag(new NoOrderState(mMiddleText, this, getContext()));
        mRightText.setTag(new NoOrderState(mRightText, this, getContext()));
        // Listeners are added only after all tags are set, because onClick reads all three.
        initListener();
    }
    
    private void initListener() {
        mLeftText.setOnClickListener(this);
        mMiddleText.setOnClickListener(this);
        mRightText.setOnClickListener(this);
    }
    
    /**
     * Takes the first column, left to right, whose type is not -1. For example, left -1, middle 2,
     * right 1 gives orderColumns 1 and orderType 2. If all three are -1, it falls back to column 0
     * with type 1.
     */
    public FundOrderCondition getOrderCondition() {
        FundOrderCondition condition = new FundOrderCondition();
        int left = getLeftOrderState().getOrderType();
        int middle = getMiddleOrderState().getOrderType();
        int right = getRightOrderState().getOrderType();
        if (left != -1) {
            condition.orderColumns = 0;
            condition.orderType = left;
        } else if (middle != -1) {
            condition.orderColumns = 1;
            condition.orderType = middle;
        } else if (right != -1){
            condition.orderColumns = 2;
            condition.orderType = right;
        } else {
            condition.orderColumns = 0;
            condition.orderType = 1;
        }
        return condition;
    }
    
    public void setOnOrderClickListener(IOrderClickListener listener) {
        mListener = listener;
    }
    
    public void setLeftText(int resId) {
        mLeftText.setText(resId);
    }
    
    public void setMiddleText(int resId) {
        mMiddleText.setText(resId);
    }
    
    public void setRightText(int resId) {
        mRightText.setText(resId);
    }
    
    public OrderState getLeftOrderState() {
        return (OrderState) mLeftText.getTag();
    }
    
    /**
     * The state is applied before it is stored, so the label is updated by the time its tag
     * changes; the caller picks which label tv is.
     */
    public void setState(TextView tv, OrderState state) {
        state.applyOrder();
        tv.setTag(state);
    }
    
    public void cloneLeftState(OrderState state) {
        // create builds a new state of the same kind bound to this layout's left label, so a state
        // from elsewhere is copied rather than shared.
        OrderState orderState = state.create(mLeftText, this, getContext());
        orderState.applyOrder();
        mLeftText.setTag(orderState);
    }
    
    public void cloneMiddleState(OrderState state) {
        OrderState orderState = state.create(mMiddleText, this, getContext());
        orderState.applyOrder();
        mMiddleText.setTag(orderState);
    }
    
    public void cloneRightState(OrderState state) {
        OrderState orderState = state.create(mRightText, this, getContext());
        orderState.applyOrder();
        mRightText.setTag(orderState);
    }
    
    public OrderState getMiddleOrderState() {
        return (OrderState) mMiddleText.getTag();
    }
    
    public OrderState getRightOrderState() {
        return (OrderState) mRightText.getTag();
    }
    
    public void setNoOrder(TextView tv) {
        // These helpers replace only the right-side drawable and leave the tag alone, so the
        // stored state is unchanged.
        tv.setCompoundDrawables(null, null, null, null);
    }
    
    public void setDescOrder(TextView tv) {
        tv.setCompoundDrawables(null, null, mDescDrawable, null);
    }
    
    public void setAscOrder(TextView tv) {
        tv.setCompoundDrawables(null, null, mAscDrawable, null);
    }
    
    /**
     * Please pass View.VISIBLE, View.INVISIBLE or View.GONE;
     */
    public void setLeftOrderVisible(int visible) {
        mLeftText.setVisibility(visible);
    }
    
    /**
     * Please pass View.VISIBLE, View.INVISIBLE or View.GONE;
     */
    public void setMiddleOrderVisible(int visible) {
        mMiddleText.setVisibility(visible);
    }
    
    /**
     * Please pass View.VISIBLE, View.INVISIBLE or View.GONE;
     */
    public void setRightOrderVisible(int visible) {
        mRightText.setVisibility(visible);
    }
 
    public void showOrderLayout() {
        setVisibility(VISIBLE);
    }
    
    public void dismissOrderLayout() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the three labels falls to default and changes nothing.
        switch (v.getId()) {
            case R.id.left_fund_order:
                getLeftOrderState().toggleSort();
                getMiddleOrderState().resetOrder();
                getRightOrderState().resetOrder();
                // The listener fires only after all three states have changed, so a listener
                // reading getOrderCondition sees the new tags.
                if (mListener != null)
                    mListener.onLeftClick();
                break;
            case R.id.middle_fund_order:
                getLeftOrderState().resetOrder();
                getMiddleOrderState().toggleSort();
                getRightOrderState().resetOrder();
                if (mListener != null)
                    mListener.onMiddleClick();
                break;
            case R.id.right_fund_order:
                getLeftOrderState().resetOrder();
                getMiddleOrderState().resetOrder();
                getRightOrderState().toggleSort();
                if (mListener != null)
                    mListener.onRightClick();
                break;
            default:
                break;
        }
    }

    /**
     * The callbacks carry no sort details; a listener reads them through getOrderCondition or the
     * get...OrderState methods.
     */
    public interface IOrderClickListener {
        public void onLeftClick();
        public void onMiddleClick();
        public void onRightClick();
    }
}
