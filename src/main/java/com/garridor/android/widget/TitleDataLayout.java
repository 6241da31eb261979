/*
 * A compound view pairing a title label with a data value, inflated from its own layout into this
 * RelativeLayout. The setters change text, text style, colour and click handling of the two
 * labels. Only the data label accepts a click listener.
 */
package com.garridor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.R;

public class TitleDataLayout extends RelativeLayout {

    private static final String TAG = "TitleDataLayout";
    private LayoutInflater mInflater;
    private TextView mDataTitle;
    private TextView mData;

    public TitleDataLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TitleDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleDataLayout(Context context) {
        super(context);
        init();
    }

    /**
     * The child views are found once here and cached, so the setters never search the tree again.
     */
    private void init() {
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = mInflater.inflate(R.layout.title_data, this);
        mDataTitle = (TextView) header.findViewById(R.id.data_title);
        mData = (TextView) header.findViewById(R.id.data);
    }

    public void setDataTitle(int titleRes) {
        mDataTitle.setText(titleRes);
    }

    /**
     * Treats the argument as a string resource id. Passing a plain number such as 42 would be
     * looked up as a resource, so use setData(String) for literal text.
     */
    public void setData(int dataRes) {
        mData.setText(dataRes);
    }

    /**
     * Applies the text attributes of a style resource, such as size and colour, to the data label.
     */
    public void setDataTextStyle(int style) {
        mData.setTextAppearance(getContext(), style);
    }
    
    public void setDataTitleStyle(int style) {
        mDataTitle.setTextAppearance(getContext(), style);
    }
    /**
     * Expects a colour value, not a resource id. For example, 0xFFFF0000 is opaque red, while
     * passing an R.color id would be read as a raw colour.
     */
    public void setDataTextColor(int textColor) {
        mData.setTextColor(textColor);
    }

    /**
     * Only the data label becomes clickable; the title label is not affected.
     */
    public void setDataClickLisener(View.OnClickListener listener) {
        mData.setOnClickListener(listener);
    }

    public void setData(String data) {
        mData.setText(data);
    }
}
