/*
 * Lets tab fragments reach the shared TabTitleBar of their host activity.
 */
package com.garridor.android.listener;

import com.garridor.android.widget.TabTitleBar;

/**
 * An activity that owns the title bar its tab fragments configure.
 */
public interface ITabActivity {

    TabTitleBar getTitleBar();
}
