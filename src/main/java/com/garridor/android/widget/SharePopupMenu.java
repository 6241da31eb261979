/*
 * A full-screen share popup holding a grid, filled by ShareGridAdapter, whose item clicks go to
 * the caller's listener, plus a cancel button wired to SharePopupMenuDismissListener.
 */
package com.garridor.android.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.garridor.android.R;
import com.garridor.android.adapter.ShareGridAdapter;

public class SharePopupMenu extends PopupWindow {
    private static final String TAG = "SharePopupMenu"; 
    private AdapterView.OnItemClickListener mListener;
    
    public SharePopupMenu(Activity activity, AdapterView.OnItemClickListener listener) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stored before initView because initView hands it to the grid.
        mListener = listener;
        initView(inflater, activity);
    }
    
    private void initView(LayoutInflater inflater, Activity activity) {
        View view = inflater.inflate(R.layout.share_popupmenu, null);
        GridView shareDialog = (GridView) view.findViewById(R.id.share_gv);
        shareDialog.setOnItemClickListener(mListener);
        shareDialog.setAdapter(new ShareGridAdapter(activity));
        Button btn = (Button) view.findViewById(R.id.cancel_share_btn);
        // The dismiss listener is given this window.
        btn.setOnClickListener(new SharePopupMenuDismissListener(this));
        setContentView(view);
        // MATCH_PARENT in both directions makes the popup fill the available screen area.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable, so the window takes input and can be closed by a touch
        // outside it.
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
