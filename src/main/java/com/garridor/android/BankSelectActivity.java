/*
 * Lets the user pick a bank from the bank_name string array and returns the choice to the caller.
 * initData wraps each name in a one-entry map under the key "name", which SimpleAdapter binds to
 * the row's text view. A row tap reads that map back and returns RESULT_OK with the intent from
 * QuickSettingsActivity.buildBankIntent. The left button returns RESULT_CANCELED.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankSelectActivity extends BaseActivity implements OnItemClickListener,ITabTitleListener {
    private static final String TAG = BankSelectActivity.class.getSimpleName();

    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 去除ActionBar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_bank_layout);
        initView();
    }

    /**
     * Must be started for a result, since the choice only comes back through setResult.
     */
    public static void startActivityForResult(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity, BankSelectActivity.class), requestCode);
    }

    /**
     * Builds one map per array entry, in array order, so list positions match array indexes; an
     * empty array gives an empty list.
     */
    private List<Map<String,String>> initData(){
        String[] banks = getResources().getStringArray(R.array.bank_name);
        int bankCount = banks.length;
        final List<Map<String,String>> list = new ArrayList<Map<String,String>>(bankCount);
        for (String bank : banks){
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("name", bank);
            list.add(map);
        }
        return list;
    }

    private void initView(){
        TabTitleBar tabTitleBar = (TabTitleBar)findViewById(R.id.tab_title_bar);
        tabTitleBar.setTabTitleListener(this);
        tabTitleBar.setTitle(R.string.bank_name);
        tabTitleBar.showLeftBtn();
        mListView = (ListView)findViewById(R.id.lister);
        // The key "name" here must match the key written in initData and read in onItemClick.
        mListView.setAdapter(new SimpleAdapter(getApplicationContext(), initData(),
                R.layout.select_bank_list_item, new String[]{"name"}, new int[]{R.id.text}));
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onLeftBtnClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRightBtnClick() {
        //nothing
    }

    @Override
    public void onTextChange(String text) {
        //nothing
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        final Adapter adapter = parent.getAdapter();
        // SimpleAdapter.getItem returns the map at that position, so the cast holds; the raw
        // HashMap cast relies on initData creating HashMaps.
        HashMap<String, String> map = (HashMap)((BaseAdapter)adapter).getItem(position);
        final String bankName = map.get("name");

        setResult(RESULT_OK, QuickSettingsActivity.buildBankIntent(bankName));
        finish();
    }

}
