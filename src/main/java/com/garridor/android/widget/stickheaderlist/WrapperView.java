/*
 * A vertical LinearLayout for one list row: the section header sits above the adapter's row view,
 * and both views are kept in fields for recycling.
 */
package com.garridor.android.widget.stickheaderlist;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One row of the list: the section header when the row starts a section, then the adapter's row.
 * It keeps both views for reuse.
 */
class WrapperView extends LinearLayout {

    View header;
    View item;

    WrapperView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
