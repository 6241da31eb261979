/*
 * Callbacks for a title bar's left button, right button and text changes.
 */
package com.garridor.android.widget;

public interface ITabTitleListener {
    
    public void onLeftBtnClick();
    public void onRightBtnClick();
    public void onTextChange(String text);
    
}
