/*
 * Click handler for the favourites fragment's assets entry: it logs the Umeng event
 * "my_asserts_click" and then opens the profile activity from the fragment's host activity.
 */
package com.garridor.android.fragment;

import android.view.View;

import com.garridor.android.MyProfileActivity;
import com.umeng.analytics.MobclickAgent;

class MyAssetsClickListener implements View.OnClickListener{
    final UserFavFragment fragment;

    MyAssetsClickListener(UserFavFragment userFavFragment){
        this.fragment = userFavFragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getContext(), "my_asserts_click");
        MyProfileActivity.startActivity(fragment.getActivity());
    }
}
