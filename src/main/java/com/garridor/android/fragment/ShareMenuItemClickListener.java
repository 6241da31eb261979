/*
 * Handles a pick in the favourites fragment's share popup. It builds one share text from the
 * fragment's favourite name, product count and total profile, and sends it to the channel chosen
 * by list position. It then closes the fragment's popup menu. It reads the fragment's fields
 * directly and may also store a TecentHelper on the fragment.
 */
package com.garridor.android.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.garridor.android.R;
import com.garridor.android.account.third.TecentHelper;
import com.garridor.android.account.third.WBShareActivity;
import com.garridor.android.account.third.WXApiUtils;
import com.garridor.android.util.MoneyFormatUtil;

class ShareMenuItemClickListener implements AdapterView.OnItemClickListener{
    final UserFavFragment fragment;

    ShareMenuItemClickListener(UserFavFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String title = fragment.mFavMoneyName;
        // One product keeps the bare name; with more than one, the manager label, the count and
        // the products label are appended, e.g. count 3 gives name + manager text + "3" + products
        // text.
        if (fragment.mTotalProductCount > 1) {
            title = fragment.mFavMoneyName + fragment.getString(R.string.money_manager) + fragment.mTotalProductCount
                    + fragment.getString(R.string.products);
        }

        // The profile is shown with a percent sign, and the colour word is a string resource
        // chosen by MoneyFormatUtil for that rate.
        String content = String.format(fragment.getString(R.string.fav_share_content_text), title, fragment.mTotalProductProfile + "%"
                , fragment.getString(MoneyFormatUtil.getRateColorRes(fragment.mTotalProductProfile)), fragment.getString(R.string.from_from_garridor_information));
        switch (position) {
            // Positions 0 and 1 both share through WXApiUtils and differ only in the boolean flag;
            // a position above 3 shares nothing.
            case 0:
                WXApiUtils.getInstance().shareText(content,true);
                break;
            case 1:
                WXApiUtils.getInstance().shareText(content,false);
                break;

            case 2:
                // The helper is created on first use and kept on the fragment, so later shares
                // reuse it.
                if (fragment.mTecentHelper == null) {
                    fragment.mTecentHelper = new TecentHelper(fragment.getActivity());
                }
                fragment.mTecentHelper.share(fragment.getActivity(), content,
                        String.format(fragment.getString(R.string.fav_share_rec_money__text), fragment.mTotalProductProfile + "%", fragment.getString(MoneyFormatUtil.getRateColorRes(fragment.mTotalProductProfile))), "",
                        fragment.getString(R.string.url));
                break;
            case 3:
                WBShareActivity.startActivity(fragment.getActivity(), content);

                break;
        }
        // Runs after every position, including those that share nothing.
        fragment.mPopupMenu.dismiss();
    }
}
