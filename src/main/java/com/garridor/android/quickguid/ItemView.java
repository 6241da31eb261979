/*
 * One pager page: getView supplies its View, and ViewPagerManager.clear calls recycle on each
 * page.
 */
package com.garridor.android.quickguid;

import android.view.View;

public interface ItemView {

    public View getView();

    public void recycle();

}
