/*
 * Turns twelve buttons already present in an activity's layout into a numeric keypad. The same
 * instance serves as each button's click listener and maps the clicked view's id to a callback on
 * the single registered OnNumericKeyboardListener. Digit buttons report their value through
 * onNumericClick, and delete and cancel have their own callbacks. NumericEditText in this package
 * implements the listener and turns these calls into masked code boxes.
 */
package com.garridor.android.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.garridor.android.R;

/**
 * 
 * 自定义数字键盘view，需要在activity中使用
 * 
 */
public class NumericKeyboard implements View.OnClickListener {

    // 0-9号数字按钮ID
    private final int RES_BTN_ID_ONE = R.id.button_number_1;
    private final int RES_BTN_ID_TWO = R.id.button_number_2;
    private final int RES_BTN_ID_THREE = R.id.button_number_3;
    private final int RES_BTN_ID_FOUR = R.id.button_number_4;
    private final int RES_BTN_ID_FIVE = R.id.button_number_5;
    private final int RES_BTN_ID_SIX = R.id.button_number_6;
    private final int RES_BTN_ID_SEVEN = R.id.button_number_7;
    private final int RES_BTN_ID_EIGHT = R.id.button_number_8;
    private final int RES_BTN_ID_NINE = R.id.button_number_9;
    private final int RES_BTN_ID_ZERO = R.id.button_number_0;

    // 删除数字按钮id
    private final int RES_BTN_ID_DELETE = R.id.button_number_delete;
    // 取消(确定)按钮id
    private final int RES_BTN_ID_CANCLE = R.id.button_number_cancle;

    private Button mBtnOne, mBtnTwo, mBtnThree, mBtnFour, mBtnFive,
            mBtnSix, mBtnSeven, mBtnEight, mBtnNine, mBtnZero,
            mBtnDelete, mBtnCancle;

    private OnNumericKeyboardListener mKeyboardListener = null;

    private Context mContext;
    private Activity mActivity;

    /**
     * 构造函数，需经activity类型引用来实例化
     * 
     * @param activity
     */
    public NumericKeyboard(Activity activity) {
        // The activity is kept for view lookup, so construct this only after its content view
        // holds all twelve button ids. A missing id gives null, and the listener registration in
        // bindView then fails with a NullPointerException.
        this.mActivity = activity;
        mContext = activity.getApplicationContext();

        bindView();
    }

    /**
     * 绑定指定id的view
     */
    private void bindView() {
        mBtnOne = (Button) findViewById(R.id.button_number_1);
        mBtnTwo = (Button) findViewById(R.id.button_number_2);
        mBtnThree = (Button) findViewById(R.id.button_number_3);
        mBtnFour = (Button) findViewById(R.id.button_number_4);
        mBtnFive = (Button) findViewById(R.id.button_number_5);
        mBtnSix = (Button) findViewById(R.id.button_number_6);
        mBtnSeven = (Button) findViewById(R.id.button_number_7);
        mBtnEight = (Button) findViewById(R.id.button_number_8);
        mBtnNine = (Button) findViewById(R.id.button_number_9);
        mBtnZero = (Button) findViewById(R.id.button_number_0);
        mBtnDelete = (Button) findViewById(R.id.button_number_delete);
        mBtnCancle = (Button) findViewById(R.id.button_number_cancle);

        // 给按钮添加点击监听
        mBtnOne.setOnClickListener(this);
        // One listener instance serves all twelve buttons; onClick tells them apart only by view
        // id.
        mBtnTwo.setOnClickListener(this);
        mBtnThree.setOnClickListener(this);
        mBtnFour.setOnClickListener(this);
        mBtnFive.setOnClickListener(this);
        mBtnSix.setOnClickListener(this);
        mBtnSeven.setOnClickListener(this);
        mBtnEight.setOnClickListener(this);
        mBtnNine.setOnClickListener(this);
        mBtnZero.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mBtnCancle.setOnClickListener(this);
    }

    private View findViewById(int id) {
        return mActivity.findViewById(id);
    }

    /**
     * 处理键盘中每一个按钮的点击事件
     */
    @Override
    public void onClick(View view) {

        // 用户按键回调结果
        int digit = 0;

        // The zero button has no case of its own: its id falls to default and keeps digit at 0. It
        // therefore reports 0, as does any other view this instance is set on.
        switch (view.getId()) {
        case RES_BTN_ID_ONE:
            digit = 1;
            break;
        case RES_BTN_ID_TWO:
            digit = 2;
            break;
        case RES_BTN_ID_THREE:
            digit = 3;
            break;
        case RES_BTN_ID_FOUR:
            digit = 4;
            break;
        case RES_BTN_ID_FIVE:
            digit = 5;
            break;
        case RES_BTN_ID_SIX:
            digit = 6;
            break;
        case RES_BTN_ID_SEVEN:
            digit = 7;
            break;
        case RES_BTN_ID_EIGHT:
            digit = 8;
            break;
        case RES_BTN_ID_NINE:
            digit = 9;
            break;
        // Cancel and delete return after their own callback, so they never also report a digit.
        case RES_BTN_ID_CANCLE:
            if (mKeyboardListener != null) {
                mKeyboardListener.onCancleClick();
            }
            return;
        case RES_BTN_ID_DELETE:
            if (mKeyboardListener != null) {
                mKeyboardListener.onDeleteClick();
            }
            return;
        default:
            break;
        }
        // A null listener drops the press silently; the digit is not kept anywhere.
        if (mKeyboardListener != null) {
            mKeyboardListener.onNumericClick(digit);
        }
    }

    /**
     * 设置键盘监听
     * 
     * @param listener
     */
    public void setOnNumericKeyboardListener(OnNumericKeyboardListener listener) {
        // Holds a single listener: a new one replaces the previous one, and null stops all
        // callbacks.
        this.mKeyboardListener = listener;
    }

    /**
     * Each press produces exactly one call while a listener is set: a digit from 0 to 9, a delete
     * or a cancel.
     */
    public interface OnNumericKeyboardListener {
    	/**
    	 * 数字按钮点击回调
    	 * @param num  当前按下的数字
    	 */
        public void onNumericClick(int num);
        
        /**
         * 删除按钮点击回调
         */
        public void onDeleteClick();
        
        /**
         * 取消按钮点击回调
         */
        public void onCancleClick();
    }
}
