/*
 * Shows the details of one bond: a header with its daily change, average price and rate, then a
 * list of labelled values. The row is always read from the content provider by sid through loader
 * 0. When launched with a symbol and the from-server flag, the activity first asks the service for
 * the bond detail, and its receiver starts that same loader on success. The empty view shows the
 * loading, empty and error states in turn while the list is hidden.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.adapter.DetailInfoAdapter;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.provider.quora.BondsUris;
import com.garridor.android.provider.quora.QuoraContract$BondsQuery;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;

import java.util.HashMap;

public class BondDetailActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        OnClickListener, ITabTitleListener {

    private TextView mDailyChange;
    private View mHeaderView;
    private ListView mListView;
    private TextView mPrice;
    private TextView mPriceTitle;
    private TextView mRate;
    private TextView mRateTitle;
    private DetailInfoAdapter mAdapter;
    private EmptyView mEmptyView;
    private long mSid;
    private String mSymbol;

    private BondDetailReceiver mReceiver;
    /**
     * Intent extra keys; only the launcher that takes a symbol sets EXTRA_SYMBOL and
     * EXTRA_IS_DATA_FROM_SERVER.
     */
    private static final String EXTRA_SID = "sid";
    private static final String EXTRA_SYMBOL = "symbol";
    private static final String TAG = BondDetailActivity.class.getSimpleName();
    private static final String EXTRA_TITLE = "title";

    private static final String EXTRA_IS_DATA_FROM_SERVER = "extra_is_data_from_server";

    /**
     * True when the bond must first be fetched through the service before the provider is queried.
     */
    private boolean mIsFromServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bond_detail_activity);
        initView();
        initData();
    }

    /**
     * Leaves the from-server flag unset, so the stored row is read straight away without a service
     * request.
     */
    public static void startActivity(Activity activity, long sid, String title) {
        activity.startActivity(new Intent(activity, BondDetailActivity.class).putExtra(EXTRA_SID, sid).putExtra(
                EXTRA_TITLE, title));
    }

    public static void startActivity(Activity activity, String symbol, long sid, String title) {
        activity.startActivity(new Intent(activity, BondDetailActivity.class).putExtra(EXTRA_SYMBOL, symbol)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_IS_DATA_FROM_SERVER, true).putExtra(EXTRA_SID, sid));
    }

    private void initData() {
        // A missing sid gives 0, which the sid=? selection then uses as it is.
        mSid = getIntent().getLongExtra(EXTRA_SID, 0);
        mSymbol = getIntent().getStringExtra(EXTRA_SYMBOL);
        mIsFromServer = getIntent().getBooleanExtra(EXTRA_IS_DATA_FROM_SERVER, false);
        mReceiver = new BondDetailReceiver(new Handler(), this);
        this.showLoading();
        if (!mIsFromServer) {
            this.getSupportLoaderManager().initLoader(0, null, this);
        } else {
            // Fetches by symbol; the loader is started only once BondDetailReceiver reports
            // success.
            PanicServiceHelper.getBondDetail(getApplicationContext(), mSymbol, 0, mReceiver);
        }

    }

    final void showError(int errorCode) {
        mEmptyView.setLoadError(errorCode);
        mEmptyView.setRefreshButtonText(R.string.error_refresh);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    private void initView() {
        mEmptyView = (EmptyView) findViewById(R.id.empty);
        mEmptyView.setRefreshListener(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated once and added before any adapter exists; switchCursor2Map sets
        // the adapter after the first row arrives.
        mHeaderView = inflater.inflate(R.layout.bond_detail_reviews, null);
        mDailyChange = (TextView) mHeaderView.findViewById(R.id.daily_change);
        mPrice = (TextView) mHeaderView.findViewById(R.id.average_price);
        mPriceTitle = (TextView) mHeaderView.findViewById(R.id.average_price_title);
        mRate = (TextView) mHeaderView.findViewById(R.id.year_rate);
        mRateTitle = (TextView) mHeaderView.findViewById(R.id.year_rate_title);

        mListView = (ListView) findViewById(R.id.detail_info_list);
        mListView.addHeaderView(mHeaderView);
        TabTitleBar titleBar = (TabTitleBar) findViewById(R.id.title);
        titleBar.setTabTitleListener(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        titleBar.setTitle(title);
        titleBar.showLeftBtn();
    }

    @Override
    public void onClick(View v) {
    }

    private void showLoading() {
        mEmptyView.setLoading(R.string.error_loading);
        mListView.setVisibility(View.GONE);
    }

    final void dismissEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setEmptyText(R.string.no_data);
        mListView.setVisibility(View.GONE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        // The id is ignored because this activity creates only loader 0; the query selects the
        // bond whose sid equals mSid.
        return new CursorLoader(getApplicationContext(), BondsUris.getContentUri(), QuoraContract$BondsQuery.PROJECTION,
                "sid=?", new String[] { String.valueOf(mSid) }, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor cur) {
        // Indices refer to BondsQuery.PROJECTION: 17 fills the daily change and 18 the rate, both
        // as percentages, and 5 the average price through the amount formatter.
        if (cur != null && cur.moveToFirst()) {
            dismissEmptyView();
            switchCursor2Map(cur);
            mDailyChange.setText(MoneyFormatUtil.formatPercent2(cur.getDouble(17)));
            mPrice.setText(MoneyFormatUtil.formatAmountUnit(getApplicationContext(), cur
                    .getDouble(5)));
            mPriceTitle.setText(R.string.bond_create_detail_avg_price);
            mRate.setText(MoneyFormatUtil.formatPercent2(cur.getDouble(18)));
            mRateTitle.setText(R.string.bond_create_detail_info_total_amount);
        } else {
            showEmptyView();
        }
    }

    /**
     * Builds label-to-value pairs keyed by localized label strings and binds a new adapter on each
     * load. Columns 22 and 8 are read as long timestamps and formatted as dates, while the rest
     * are shown as stored strings. A HashMap keeps no insertion order, and two equal labels would
     * leave only the later value.
     */
    private void switchCursor2Map(Cursor cur) {
        HashMap<String, String> values = new HashMap<String, String>();
        values.put(getString(R.string.bond_create_detail_enterprise_type), cur
                .getString(25));
        values.put(getString(R.string.bond_create_detail_enterprise_scale), cur
                .getString(28));
        values.put(getString(R.string.bond_create_detail_open_register_date), cur
                .getString(19));
        values.put(getString(R.string.bond_create_detail_issue_enterprise), cur
                .getString(23));
        values.put(getString(R.string.bond_create_detail_start_date), DateUtil.formatDate(cur
                .getLong(22)));
        values.put(getString(R.string.bond_create_detail_raise_end_date), DateUtil.formatDate(cur
                .getLong(8)));
        values.put(getString(R.string.bond_create_detail_borrow_begin_date), cur
                .getString(21));
        values.put(getString(R.string.bond_create_detail_scale), cur.getString(11));
        values.put(getString(R.string.bond_create_detail_type), cur.getString(1));

        mAdapter = new DetailInfoAdapter(getApplicationContext());
        mAdapter.setValues(values);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loader 0 is the only loader this activity creates.
        this.getSupportLoaderManager().destroyLoader(0);
    }

    @Override
    public void onTextChange(String text) {

    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {

    }

    public static class BondDetailReceiver extends WeakRefrenceReceiver<BondDetailActivity> {

        public BondDetailReceiver(Handler handler, BondDetailActivity target) {
            super(handler, target);
        }

        /**
         * Code 0 hides the empty view and starts loader 0 to read the row by sid. Codes 1 and 2
         * show a toast and an error state with the list hidden, and any other code leaves the view
         * unchanged.
         */
        @Override
        protected void onResult(BondDetailActivity target, int resultCode, Bundle resultData) {
            if (target != null) {
                if (resultCode == 0) {
                    target.dismissEmptyView();
                    target.getSupportLoaderManager().initLoader(0, null, target);
                } else if (1 == resultCode) {
                    ToastUtil.showToast(R.string.error_load_failed);
                    target.showError(R.string.error_load_failed);
                } else if (2 == resultCode) {
                    ToastUtil.showToast(R.string.error_network);
                    target.showError(R.string.error_network);
                }
            }
        }

    }
}
