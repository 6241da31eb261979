/*
 * Handles the product screen's ranking popup menu: position 0 opens the money ranking screen and
 * position 1 the fund manager ranking, both started from the fragment's activity; any other
 * position does nothing.
 */
package com.garridor.android.fragment;

import com.garridor.android.FundManagerRankActivity;
import com.garridor.android.MoneyRankActivity;
import com.garridor.android.widget.PopupMenu;

class ProductRankMenuListener implements PopupMenu.OnMenuItemClickListener {
    final ProductFragment fragment;

    ProductRankMenuListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(int position) {
        switch (position) {
            case 0:
                MoneyRankActivity.startActivity(fragment.getActivity());
                break;
            case 1:
                FundManagerRankActivity.startActivity(fragment.getActivity());
                break;
        }
    }
}
