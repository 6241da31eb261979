/*
 * Shows one P2P loan's detail and lets the user collect or uncollect it. When launched with
 * isFromserver true, initData first asks LicaiServiceHelper for the loan, and P2PDetailReceiver
 * starts the cursor loader on success; otherwise the loader starts at once. The CursorLoader reads
 * the row for mSid, and fillData copies its columns into the text views and the collection icon.
 * The title's right button sends an add or cancel request, whose CollectionReceiver updates
 * mIsCollected and the icon. The empty view's retry always refetches from the service.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garridor.android.account.AccountManager;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.GarriDorContract$P2PLoanQuery;
import com.garridor.android.provider.P2pLoanUri;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.MoneyFormatUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;

public class P2PDetailActivity extends BaseActivity implements LoaderCallbacks<Cursor>,
        OnClickListener, ITabTitleListener {
    /**
     * Its hash is the loader id, both here and in P2PDetailReceiver.
     */
    private static final String TAG = "P2PDetailActivity";
    
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SID = "sid";
    private static final String EXTRA_IS_FROM_SERVER = "is_from_server";
    
    private TextView mProfile;
    private TextView mDeadline;
    private TextView mDataTime;
    private TextView mBorrowMoney;
    private TextView mPlatform;
    private TextView mProgress;
    private TextView mBorrowReason;
    private TextView mCreditRank;
    private Button mBuyBtn;
    TabTitleBar mTitleBar;
    private long mSid;
    String mBuyLink;
    private View mDetailLayout;
    private EmptyView mEmptyView;
    /**
     * Package-private, like mTitleBar, so CollectionReceiver can update the collected state and
     * icon after a request succeeds.
     */
    boolean mIsCollected;
    /**
     * There is one receiver per direction, because each fixes its isAdd flag at construction.
     */
    private CollectionReceiver mAddReceiver;
    private CollectionReceiver mCancelReceiver;
    
    public static void startActivity(Activity context, String title, long sid, boolean isFromserver) {
        
        context.startActivity(new Intent(context, P2PDetailActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_SID, sid)
                .putExtra(EXTRA_IS_FROM_SERVER, isFromserver));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_detail);
        initView();
        initData();
    }
    
    private void initData() {
        
        Intent intent = getIntent();
        // A missing extra means a local-only load, and a missing sid defaults to 0.
        boolean isFromserver = intent.getBooleanExtra(EXTRA_IS_FROM_SERVER, false);
        mAddReceiver = new CollectionReceiver(new Handler(), this, true);
        mCancelReceiver = new CollectionReceiver(new Handler(), this, false);
        mSid = intent.getLongExtra(EXTRA_SID, 0l);
        showLoading();
        // Both branches end in the same loader: P2PDetailReceiver starts it after a successful
        // fetch, and the else branch starts it directly.
        if(isFromserver) {
            
            LicaiServiceHelper.getP2PLoanDetail(getApplicationContext(), mSid, new P2PDetailReceiver(new Handler(), this));
        } else {
        
            getSupportLoaderManager().initLoader(TAG.hashCode(), null, this);
        }
    }
    
    private void initView() {
        
        mTitleBar = (TabTitleBar) findViewById(R.id.tab_title);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        mTitleBar.showLeftBtn();
        
        mProfile = (TextView) findViewById(R.id.tv_profile);
        mDeadline = (TextView) findViewById(R.id.tv_deadline);
        mDataTime = (TextView) findViewById(R.id.tv_datetime);
        mBorrowMoney = (TextView) findViewById(R.id.tv_borrow_money);
        mPlatform = (TextView) findViewById(R.id.tv_platform);
        mBorrowReason = (TextView) findViewById(R.id.tv_borrow_reason);
        mProgress = (TextView) findViewById(R.id.tv_progress);
        mCreditRank = (TextView) findViewById(R.id.tv_credit_rank);
        
        mBuyBtn = (Button) findViewById(R.id.btn_buy);
        mBuyBtn.setOnClickListener(new P2PBuyClickListener(this));
        Button compareBtn = (Button) findViewById(R.id.btn_compare);
        compareBtn.setOnClickListener(new P2PCompareClickListener(this));
        mEmptyView = (EmptyView) findViewById(R.id.view_empty);
        // The empty view's retry click comes to onClick.
        mEmptyView.setRefreshListener(this);
        mDetailLayout = (RelativeLayout) findViewById(R.id.layout_detail);
    }
    
    private void showLoading() {

        mEmptyView.setLoading(R.string.progress_loading);
        mDetailLayout.setVisibility(View.GONE);
    }
    
    private void dismissEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mDetailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Package-private so P2PDetailReceiver can call it. Unlike showLoading, it also shows the
     * retry button.
     */
    final void showError(int resId) {
        mEmptyView.setLoadError(resId);
        mEmptyView.setRefreshButtonText(R.string.refresh);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
        mDetailLayout.setVisibility(View.GONE);
    }
    
    private void fillData(Cursor data) {
        
        mProfile.setText(MoneyFormatUtil.formatPercent3(data.getDouble(4)));
        mBorrowMoney.setText(MoneyFormatUtil.formatAmountUnit(getApplicationContext(), data.getDouble(6)));
        
        // deadlines under 30 are shown in days, longer ones in months
        int deadline = data.getInt(5);
        // Worked example: a deadline of 29 goes to formatDays, while 30 and above go to
        // formatMonths.
        if(30 > deadline)
            mDeadline.setText(MoneyFormatUtil.formatDays(getApplicationContext(), deadline));
        else
            mDeadline.setText(MoneyFormatUtil.formatMonths(getApplicationContext(), deadline));
        
        mPlatform.setText(data.getString(2));
        mDataTime.setText(DateUtil.formatDateTime(data.getLong(10)));
        mBorrowReason.setText(data.getString(3));
        mProgress.setText(MoneyFormatUtil.formatPercent2Always(data.getDouble(9)));
        mCreditRank.setText(String.valueOf(data.getInt(1)));
        mBuyLink = data.getString(8);
        // The title's right button shows whether the loan is collected; CollectionReceiver keeps it.
        mIsCollected = data.getInt(11) != 0;
        mTitleBar.setRightBtn(mIsCollected ? R.drawable.btn_collect_checked : R.drawable.btn_collect_unchecked);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // The id is not checked: every id gets a query for the single loan mSid, using the detail
        // projection.
        return new CursorLoader(getApplicationContext(), P2pLoanUri.getP2pLoanIdUri(mSid),
                GarriDorContract$P2PLoanQuery.PROJECTION_DETAIL, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Only the first row is read.
        if (null != data && data.moveToFirst()) {

            fillData(data);
        }
        // The detail layout is shown even when the cursor is null or empty; in that case the views
        // keep whatever text they already had.
        dismissEmptyView();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    /**
     * Collects the loan (product type 2) or cancels it; a signed-out user is sent to login.
     */
    @Override
    public void onRightBtnClick() {
        // Sign-in is checked first, so a signed-out user is sent to LoginActivity with request
        // code 0 and no collection request goes out.
        if (!AccountManager.getInstance().isLoggedIn()) {
            LoginActivity.startActivityForResult(this, 0);
        } else if (mIsCollected) {
            LicaiServiceHelper.cancelUserCollection(getApplicationContext(), mCancelReceiver, mSid, 2);
        } else {
            LicaiServiceHelper.addUserCollection(getApplicationContext(), mAddReceiver, mSid, 2, -1);
        }
    }

    @Override
    public void onTextChange(String text) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                showLoading();
                // Retry always refetches from the service, whatever isFromserver was, and uses a
                // new receiver each time.
                LicaiServiceHelper.getP2PLoanDetail(getApplicationContext(), mSid, new P2PDetailReceiver(new Handler(), this));
                break;
            default:
                break;
        }
    }

}
