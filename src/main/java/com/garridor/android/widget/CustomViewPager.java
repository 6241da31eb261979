/*
 * Extends ViewPager so touch input can be switched off entirely or restricted to events other than
 * drags, and so more than one page-change listener can be registered. setTouchable and
 * setScrollable store flags that onInterceptTouchEvent and onTouchEvent both check before handing
 * an event to the superclass. The constructor registers one PageChangeDispatcher, built with this
 * pager, as the superclass's page-change listener. Later calls to setOnPageChangeListener append
 * to mOnPageChangeListeners instead of replacing that registration.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class CustomViewPager extends ViewPager {

    private static final String TAG = "CustomViewPager";
    private boolean mScrollable = true;
    private boolean mTouchable = true;
    /**
     * Created lazily when the first listener is added and null until then; duplicates and null
     * listeners are stored as given.
     */
    List<OnPageChangeListener> mOnPageChangeListeners;
    
    private PageChangeDispatcher mPageListener = new PageChangeDispatcher(this);
    
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(mPageListener);
    }

    /*******************************************************************************
     * Touch event wapper 
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent args) {
        boolean result = false;
        
        if (mTouchable) {
            // Masking drops the pointer-index bits before the comparison with ACTION_MOVE. With
            // scrolling off, only moves are withheld, so down and up events still reach the pager
            // while it is touchable.
            int action = args.getAction() & MotionEvent.ACTION_MASK;
            if (mScrollable || action != MotionEvent.ACTION_MOVE) {
                result = super.onInterceptTouchEvent(args);
            }
        }
        
        return result;
    }
    
    @Override
    public boolean onTouchEvent (MotionEvent args) {
        boolean result = false;
        
        if (mTouchable) {
            int action = args.getAction() & MotionEvent.ACTION_MASK;
            if (mScrollable || action != MotionEvent.ACTION_MOVE) {
                result = super.onTouchEvent(args);
            }
        }
        
        return result;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
        
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    /*
     * override setOnPageChangeListener: the listener is added to the list
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener){
        addOnPageChangeListener(listener);
    }
    
    private void addOnPageChangeListener(OnPageChangeListener listener) {
        
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<ViewPager.OnPageChangeListener>();
        }
        
        mOnPageChangeListeners.add(listener);
    }
    
}
