/*
 * Adds view helpers shared by the Mine tests: opening the Mine tab, clicking a settings row, and
 * reading a TextView's text by id.
 */
package com.garridor.android.mine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garridor.android.AppTestBase;
import com.garridor.android.R;

/** The local API, a new user (signed out, no lock code) for each test (AppTestBase), and the steps to the Mine tab. */
abstract class MineTestBase extends AppTestBase {

    /** The main screen, on its Mine tab; returns the tab's view. */
    View openMineTab() {
        return openTab(R.id.rb_mine).getView();
    }

    /** Clicks a settings row (a MoreSetting, whose inner row takes the clicks). */
    static void clickRow(View parent, int id) {
        parent.findViewById(id).findViewById(R.id.item_settng_layout).performClick();
    }

    static String text(View parent, int id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Looks the id up in the activity's decor view, which covers the whole window.
        return text(screen.getWindow().getDecorView(), id);
    }
}
