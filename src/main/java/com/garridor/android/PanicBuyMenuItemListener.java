/*
 * Applies a choice from the panic-buy popup menu: the resource id is set on the title bar, saved
 * under panic_condition in GlobalConfig, and the list is reloaded.
 */
package com.garridor.android;

import android.view.View;

import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.widget.PopupMenu;

class PanicBuyMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final PanicBuyActivity activity;

    PanicBuyMenuItemListener(PanicBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int resId) {
        activity.setTitlebar(resId);
        GlobalConfig.putInteger("panic_condition", resId);
        GlobalConfig.save();
        // Same reset as PanicBuyHandler's timed refresh: a visible list scrolls to row 0 and
        // starts its refresh animation, else the empty view shows loading.
        if (activity.mEmptyView.getVisibility() == View.GONE) {
            activity.mCurrentIndex = 0;
            activity.mListView.setSelection(0);
            activity.mListView.startRefresh();
        } else {
            activity.showLoading();
        }
        activity.onRefresh();
    }

}
