/*
 * Page that shows one drawable resource: getView builds a new ImageView on each call, filling its
 * parent and center-cropping the image, and recycle does nothing because the class keeps no view.
 */
package com.garridor.android.quickguid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageItemView implements ItemView {

    private Context context;
    private int resId;

    public ImageItemView(int resId, Context context) {
        this.resId = resId;
        this.context = context;
    }

    @Override
    public View getView() {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageResource(resId);
        return view;
    }

    @Override
    public void recycle() {

    }
}
