/*
 * Turns four EditText boxes in an activity into a masked four-digit code entry driven by
 * NumericKeyboard callbacks. Each digit press masks the box at index, appends the digit to text
 * and advances index. The digit that fills the fourth box is reported through
 * OnNumericEditTextListener. Delete removes the last digit and clears its box, and clear resets
 * both. The object must be built after the activity's layout with the four box ids is set, because
 * the boxes are looked up at construction.
 */
package com.garridor.android.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garridor.android.R;
import com.garridor.android.util.LogUtil;

/**
 * 
 * 此类应该在activity中实例化。
 */
public class NumericEditText implements NumericKeyboard.OnNumericKeyboardListener {

    private final String tag = "NumericEditText";
    
    private final String maskChar = "•";

    private EditText editOne,editTwo,editThree,editFour;
    
    private OnNumericEditTextListener listener;
    private StringBuffer text = new StringBuffer();
    
    private final int indexOne = 0;
    private final int indexTwo = 1;
    private final int indexThree = 2;
    private final int indexFour = 3;
    
    /**
     * The box the next digit fills; after the code is reported it stays at 3 while text holds 4
     * digits.
     */
    private int index;
    
    private Activity activity;
    private Context context;
    
    public NumericEditText(Activity activity) {
    	this.activity = activity;
    	context = activity.getApplicationContext();
    	
        bindViews();
	}
    
    private void bindViews(){
        editOne = (EditText) findViewById(R.id.edt_numeric_code_1);
        editTwo = (EditText) findViewById(R.id.edt_numeric_code_2);
        editThree = (EditText) findViewById(R.id.edt_numeric_code_3);
        editFour = (EditText) findViewById(R.id.edt_numeric_code_4);
        
        ConsumeLongClickListener consumeListener = new ConsumeLongClickListener(this);
        editOne.setOnLongClickListener( consumeListener);
        editTwo.setOnLongClickListener( consumeListener);
        editThree.setOnLongClickListener( consumeListener);
        editFour.setOnLongClickListener( consumeListener);
    }
    
    private View findViewById(int id){
    	return activity.findViewById(id);
    }
	
	@Override
	public void onNumericClick(int keyCode) {
        LogUtil.info(tag, "mIndex::" + index);
		
		switch (index) {
		case indexOne:
			editOne.setText(maskChar);
			break;
		case indexTwo:
			editTwo.setText(maskChar);
			break;
		case indexThree:
			editThree.setText(maskChar);
			break;
		case indexFour:
			editFour.setText(maskChar);
			break;

		default:
			break;
		}
		appendDigit(keyCode);
	}

	@Override
	public void onCancleClick() {
		
	}

	@Override
	public void onDeleteClick() {
		// Runs before the switch so the box cleared is the one at the index deleteDigit has just
		// settled.
		deleteDigit();
    	switch (index) {
		case indexOne:
			editOne.setText("");
			break;
		case indexTwo:
			editTwo.setText("");
			break;
		case indexThree:
			editThree.setText("");
			break;
		case indexFour:
			editFour.setText("");
			break;

		default:
			break;
		}
        LogUtil.verbose(tag, "onDeleteClick::mText.length()::"+text.length());
	}
	
    private void appendDigit(int digit) {
    	// Caps the code at four digits: a fifth press re-masks box four, but text.length() is then
    	// 4, above indexFour, so this returns.
    	if (index < indexOne || text.length() > indexFour) {  // 用户只能输入4位数字
    		return;
    	}
    	text.append(digit);
        LogUtil.verbose(tag, "mIndex::" + index);
    	
    	if(index==indexFour && listener!=null && text!=null){
    		listener.onNumericEditTextFinish(text.toString());
    	}else{
    		//位数小于4位，mIndex与mText的长度同步增加
    		index ++;
    	}
    }
    
    /**
     * 删除用户输入的数字信息，以及维护光标位置
     */
    private void deleteDigit() {
    	// Index moves back only when it points past the last digit. After a reported code, index
    	// is 3 with 4 digits, so the fourth digit is deleted in place. With digits 1 and 2
    	// entered, index 2 equals length 2, so index becomes 1 and the second digit is removed.
    	if (index > indexOne && index == text.length()) {
    		index --;
    	}
    	if (text.length() > 0) {
    		text.deleteCharAt(index);
    	}
    }
    
    public void setOnNumericEditTextListener(OnNumericEditTextListener listener){
    	this.listener = listener;
    }
    
    /**
     * 重置组件状态
     */
    public void clear() {
    	editOne.setText("");
    	editTwo.setText("");
    	editThree.setText("");
    	editFour.setText("");
    	index = indexOne;
    	text.delete(indexOne, indexFour+1);
    }

    public interface OnNumericEditTextListener {

    	public void onNumericEditTextFinish(String text);
    }
}
