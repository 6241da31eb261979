/*
 * Lists places to buy a fund product. Tapping a row logs an analytics event for the first four
 * positions and opens the web address at the same position in the buy_fund_sites string array.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.garridor.android.adapter.BuyFundAdapter;
import com.garridor.android.util.IntentUtil;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;
import com.umeng.analytics.MobclickAgent;

public class BuyFundActivity extends BaseActivity implements OnItemClickListener, ITabTitleListener {
    private static final String TAG = BuyFundActivity.class.getSimpleName();
    private TabTitleBar mTitleBar;
    private ListView mListView;
    private String[] mBuyFundSites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_fund_activity);
        initView();
        initData();
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BuyFundActivity.class));
    }

    private void initView() {
        mTitleBar = (TabTitleBar) findViewById(R.id.title);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(R.string.buy_product);
        mTitleBar.showLeftBtn();
        mListView = (ListView) this.findViewById(R.id.buy_fund_list);
        mListView.setAdapter(new BuyFundAdapter(this));
        mListView.setOnItemClickListener(this);
    }

    private void initData() {
        // Runs after the adapter is set, but still inside onCreate, so the array is filled before
        // any tap can arrive.
        mBuyFundSites = getResources().getStringArray(R.array.buy_fund_sites);
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {

    }

    @Override
    public void onTextChange(String text) {

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

        // pos indexes both the adapter rows and mBuyFundSites, so both must list the sites in the
        // same order. Rows past position 3 log no event but still open their address.
        switch (pos) {
        case 0:
            MobclickAgent.onEvent(getApplicationContext(), "product_hexun_buy");
            break;
        case 1:
            MobclickAgent.onEvent(getApplicationContext(), "product_tiantian_buy");
            break;
        case 2:
            MobclickAgent.onEvent(getApplicationContext(), "product_haomai_buy");
            break;
        case 3:
            MobclickAgent.onEvent(getApplicationContext(), "product_shumi_buy");
            break;
        }

        IntentUtil.openUrl(this, mBuyFundSites[pos]);

    }

}
