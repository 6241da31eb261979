/*
 * Calls set() on each BaseQuickSettingsItemView in QuickSettingsActivity.itemList in list order,
 * then calls processUserGuideResult, which therefore runs only after every item has been set.
 */
package com.garridor.android;

import com.garridor.android.widget.pushsettings.BaseQuickSettingsItemView;

import java.util.Iterator;

class QuickSettingsItemsRunnable implements Runnable {

    final QuickSettingsActivity activity;

    QuickSettingsItemsRunnable(QuickSettingsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseQuickSettingsItemView qsiv;
        for (Iterator iterator = activity.itemList.iterator(); iterator.hasNext();) {
            // The raw Iterator yields Object, so each item is cast here.
            qsiv = (BaseQuickSettingsItemView) iterator.next();
            qsiv.set();
        }
        activity.processUserGuideResult();
    }

}
