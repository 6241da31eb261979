/*
 * A placeholder view for empty, loading and error states: it inflates view_empty into itself and
 * keeps handles to the message text, icon, refresh button and background layout. When it is built
 * from XML, the EmptyView styleable attributes override the layout defaults once. Afterwards the
 * setters change single parts, and the text, image and state setters also make the whole view
 * visible.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garridor.android.R;

public class EmptyView extends LinearLayout{
    
    private TextView mTextView;
    private ImageView mImageView;
    private Button mRefreshButton;
    private ViewGroup mEmptyLayout;

    public EmptyView(Context context) {
        super(context);
        // The code-only constructor skips attribute reading, so the layout's defaults stay.
        init(context);
    }
    
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context) {
    	LayoutInflater.from(context).inflate(R.layout.view_empty, this);
    	mTextView = (TextView) findViewById(R.id.tv_empty_text);
    	mImageView = (ImageView) findViewById(R.id.img_empty_icon);
    	mRefreshButton = (Button) findViewById(R.id.bn_empty_refresh);
    	// Screens set themselves as the refresh listener and test for btn_refresh.
    	mRefreshButton.setId(R.id.btn_refresh);
    	mEmptyLayout = (LinearLayout)findViewById(R.id.ly_empty);
    }
    
    private void init(Context context, AttributeSet attrs) {
    	init(context);
    	// Attributes are read by index in the styleable's order: 0 is the icon, 1 the message, 2
    	// the button background, 3 the button text colour and 4 the button text. Any that are
    	// absent leave the inflated value.
    	TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
    	
    	Drawable drawable = ta.getDrawable(0);
    	if (drawable != null) {
    		mImageView.setImageDrawable(drawable);
    	}
    	
    	String text = ta.getString(1);
    	if (text != null) {
    		mTextView.setText(text);
    	}
    	
    	Drawable backgroudn = ta.getDrawable(2);
    	if (backgroudn != null) {
    		// The left padding is saved before the background changes because a new background can
    		// bring its own padding; afterwards the horizontal padding is restored and the
    		// vertical padding is set to zero.
    		int padding = mRefreshButton.getPaddingLeft();
    		mRefreshButton.setBackgroundDrawable(backgroudn);
    		mRefreshButton.setPadding(padding, 0, padding, 0);
    	}
    	
    	ColorStateList color = ta.getColorStateList(3);
    	if (color != null) {
    		mRefreshButton.setTextColor(color);
    	}
    	
    	text = ta.getString(4);
    	if (text != null) {
    		mRefreshButton.setText(text);
    	}
    	
    	// This returns the TypedArray for reuse, so it must not be read after this point.
    	ta.recycle();
    }
    
    public void setEmptyLayout(int id) {
    	mEmptyLayout.setBackgroundResource(id);
    }
    
    public void setEmptyText(int id) {
        mTextView.setText(id);
        setVisibility(View.VISIBLE);
    }
    
    public void setEmptyImage(int id) {
    	mImageView.setImageResource(id);
    	setVisibility(View.VISIBLE);
    }
    
    public void setEmptyImageVisibility(int visibility) {
    	mImageView.setVisibility(visibility);
    }
    
    public void setRefreshVisibility(int visibility) {
    	mRefreshButton.setVisibility(visibility);
    }
    
    public void setRefreshListener(OnClickListener listener) {
    	mRefreshButton.setOnClickListener(listener);
    }
    
    /**
     * Same steps as setLoadNoData: hide refresh, show the view, set the message. setLoadError
     * differs by leaving the refresh button's visibility as it was, so the button stays visible
     * unless it was hidden earlier.
     */
    public void setLoading(int resId) {
    	setRefreshVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        setEmptyText(resId);

    }
    
    public void setRefreshButtonText(int resId) {
    	mRefreshButton.setText(resId);
    }
    
    public void setRefreshButtonBg(int resId) {
    	mRefreshButton.setBackgroundResource(resId);
    }
    
    public void setLoadNoData(int resId) {
    	setRefreshVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        setEmptyText(resId);
    }
    
    public void setLoadError(int resId) {
    	setVisibility(View.VISIBLE);
        setEmptyText(resId);
    }
}
