/*
 * Handles a pick from the open-funds category popup menu by turning the menu position into the
 * fragment's category code and, on smaller layouts, retitling the title bar. When the category
 * actually changes it drops the old loaders, resets paging and sends a new request. It writes the
 * fragment's mCategory and mCurrentIndex fields directly.
 */
package com.garridor.android.fragment;

import com.garridor.android.R;
import com.garridor.android.widget.PopupMenu;
import com.garridor.android.widget.TabTitleBar;

class OpenFundsCategoryMenuListener implements PopupMenu.OnMenuItemClickListener {
    final OpenFundsFragment fragment;
    private final TabTitleBar titleBar;

    OpenFundsCategoryMenuListener(OpenFundsFragment fragment, TabTitleBar titleBar) {
        this.fragment = fragment;
        this.titleBar = titleBar;
    }

    @Override
    public void onMenuItemClick(int position) {
        // Kept so that choosing the category already in use is detected and triggers no reload.
        int prevCategory = fragment.mCategory;

        // maps the menu position to the category used for the query
        switch (position) {
            // For example, position 1 sets category 4 and, when mIsLarger is false, the bond
            // title; a position outside 0 to 5 leaves the category unchanged, so nothing reloads.
            case 0:
                if (!fragment.mIsLarger) {
                    titleBar.setTitle(R.string.fund_category_money);
                }
                fragment.mCategory = 1;
                break;
            case 1:
                if (!fragment.mIsLarger) {
                    titleBar.setTitle(R.string.fund_category_bond);
                }
                fragment.mCategory = 4;
                break;
            case 2:
                if (!fragment.mIsLarger) {
                    titleBar.setTitle(R.string.fund_category_index);
                }
                fragment.mCategory = 5;
                break;
            case 3:
                if (!fragment.mIsLarger) {
                    titleBar.setTitle(R.string.fund_category_mix);
                }
                fragment.mCategory = 7;
                break;
            case 4:
                if (!fragment.mIsLarger) {
                    titleBar.setTitle(R.string.fund_category_stock);
                }
                fragment.mCategory = 6;
                break;
            case 5:
                if (!fragment.mIsLarger) {
                    titleBar.setTitle(R.string.fund_category_qdii_index);
                }
                fragment.mCategory = 9;
                break;
        }

        // 切换查询类型
        if (fragment.mCategory != prevCategory) {
            // Loaders are dropped and the index reset to 0 before sendRequest so paging starts
            // again from the first page of the new category.
            fragment.destroyAllLoader();
            fragment.mCurrentIndex = 0;
            fragment.showLoadView();
            fragment.sendRequest();
        }
    }
}
