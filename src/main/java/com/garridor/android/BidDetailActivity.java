/*
 * Shows one bid with its comment thread and lets the user post a comment or a reply. On start, a
 * header loader reads the bid row by sid from the provider and places it above the list. At the
 * same time, a service request fetches the first page of comments, and when it succeeds its
 * receiver starts the comment loader that feeds the list adapter. Refresh and load-more go through
 * two receivers that share this activity's views. mCurrentIndex, the size of the last comment
 * cursor, is the offset for the next page. Posting goes through a third receiver that resets the
 * input and reply target on success.
 */
package com.garridor.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garridor.android.account.AccountManager;
import com.garridor.android.adapter.BidCommentAdapter;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.provider.quora.BidCommentUris;
import com.garridor.android.provider.quora.BidUris;
import com.garridor.android.provider.quora.QuoraContract$BidCmtQuery;
import com.garridor.android.provider.quora.QuoraContract$BidQuery;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.EmptyView;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.LoadingDialog;
import com.garridor.android.widget.TabTitleBar;
import com.garridor.android.widget.XListView;
import com.garridor.android.widget.XListView.IXListViewListener;

public class BidDetailActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        OnClickListener, AdapterView.OnItemClickListener, ITabTitleListener, IXListViewListener {

    /**
     * Gets the results of first-page requests, while mMoreReceiver gets those of later pages; the
     * flag each was built with decides whether an empty or failed result replaces the list with
     * the empty view.
     */
    private BidCmtReceiver mRefreshReceiver;
    private BidCmtReceiver mMoreReceiver;
    private BidCommentAdapter mAdapter;
    private static final String TAG = BidDetailActivity.class.getSimpleName();

    private static final int HEADER_LOADER_ID = 2;

    /**
     * Set once the bid header has been added, so a later delivery of the bid row never adds a
     * second header.
     */
    private boolean mIsFillHeader;
    private static final int LOADER_ID = 1;

    private static final int LIMIT = 30;

    /**
     * Row count of the comment cursor last delivered, passed as the start argument of the next
     * load-more request; e.g. after two full pages it is 60, so onLoadMore passes 60 where
     * onRefresh passes 0.
     */
    private int mCurrentIndex;

    private TabTitleBar mTitleBar;

    /**
     * Bid id read from the launching intent's EXTRA_UID, 0 if absent; both loaders and every
     * service call are keyed by it.
     */
    long mSid;

    /**
     * Id of the comment being replied to. It stays 0 until a row is tapped, and goes back to 0
     * once a comment is posted.
     */
    private long mParentCid;

    EditText mComment;
    ImageView mSendBtn;
    Dialog mAddDialog;

    private EmptyView mEmptyView;

    XListView mListView;

    /**
     * Both launch helpers store the bid id under Intent.EXTRA_UID, the key initView reads back.
     */
    public static Intent buildBidIntent(Context context, long sid) {
        Intent intent = new Intent(context, BidDetailActivity.class);
        intent.putExtra(Intent.EXTRA_UID, sid);
        return intent;
    }

    public static void startActivity(Activity activity, long sid) {
        activity.startActivity(new Intent(activity, BidDetailActivity.class).putExtra(Intent.EXTRA_UID, sid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bid_detail_activity);
        // initView must run first: it reads mSid and binds the views that the loaders and
        // showLoading in initData rely on.
        initView();
        initData();
    }

    private void initView() {
        mTitleBar = (TabTitleBar) findViewById(R.id.title);
        mTitleBar.setTabTitleListener(this);
        mTitleBar.dismissRightBtn();
        Intent intent = getIntent();
        mSid = intent.getLongExtra(Intent.EXTRA_UID, 0);
        mTitleBar.setTitle(R.string.bid_detail_title);
        mTitleBar.showLeftBtn();
        mComment = (EditText) this.findViewById(R.id.bid_comment);
        mComment.setOnFocusChangeListener(new BidDetailFocusListener(this));
        mSendBtn = (ImageView) this.findViewById(R.id.send_bid_comment);
        mSendBtn.setOnClickListener(this);
        mComment.addTextChangedListener(new BidDetailTextWatcher(this));

        // The list gets its adapter only in onLoadFinished, after the header is added.
        mListView = (XListView) this.findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(this);
        mAdapter = new BidCommentAdapter(BidDetailActivity.this);

        mEmptyView = (EmptyView) this.findViewById(R.id.empty);
        mEmptyView.setRefreshButtonText(R.string.error_refresh);
        // The empty view's retry button calls back into onClick, which restarts the first-page
        // request.
        mEmptyView.setRefreshListener(this);
        mAddDialog = LoadingDialog.build(this, getString(R.string.post_message));
    }

    /**
     * Column indices refer to QuoraContract.BidQuery.PROJECTION: 3 is the title (the bid text), 9
     * the author name and 6 the creation time.
     */
    private View fillHeader(Cursor cur) {
        // Setting the flag first makes onLoadFinished ignore every later delivery of the bid row.
        mIsFillHeader = true;
        View header = LayoutInflater.from(this).inflate(R.layout.bid_header, null);
        String title = cur.getString(3);
        String authorName = cur.getString(9);
        long authorDate = cur.getLong(6);
        TextView tvAuthorName = (TextView) header.findViewById(R.id.bid_author);
        tvAuthorName.setText(authorName);
        TextView tvTitle = (TextView) header.findViewById(R.id.bid_title);
        tvTitle.setText(title);
        TextView tvAuthorDate = (TextView) header.findViewById(R.id.bid_create_delta);
        tvAuthorDate.setText(DateUtil.formatDate(authorDate));
        return header;
    }

    private void initData() {
        mRefreshReceiver = new BidCmtReceiver(new Handler(), this, false);
        mMoreReceiver = new BidCmtReceiver(new Handler(), this, true);
        showLoading();
        // The header loader starts now, but the comment loader waits until the first page request
        // succeeds in BidCmtReceiver.
        this.getSupportLoaderManager().initLoader(HEADER_LOADER_ID, null, this);
        this.onRefresh();
    }

    final void dismissLoading() {
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        mEmptyView.setLoading(R.string.error_loading);
        mListView.setVisibility(View.GONE);
    }

    public void showError(int errorCode) {
        mEmptyView.setLoadError(errorCode);
        mEmptyView.setRefreshButtonText(R.string.error_refresh);
        mEmptyView.setRefreshVisibility(View.VISIBLE);
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever request finished, and stamps
     * the current time as the refresh time.
     */
    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    final void showEmpty() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg1) {
        if (LOADER_ID == id) {
            return new CursorLoader(getApplicationContext(), BidCommentUris.buildBidUri(mSid),
                    QuoraContract$BidCmtQuery.PROJECTION, null, null, null);
        } else if (HEADER_LOADER_ID == id) {
            // Selects the single bid row whose sid matches, while the comment loader uses a URI
            // built from the sid instead of a selection.
            return new CursorLoader(getApplicationContext(), BidUris.getContentUri(), QuoraContract$BidQuery.PROJECTION,
                    "sid=?", new String[] { String.valueOf(mSid) }, null);
        }

        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor cur) {
        int id = arg0.getId();
        if (LOADER_ID == id) {
            mAdapter.swapCursor(cur);
            // The whole cursor size, not the size of the last page, becomes the next offset.
            if (cur != null && cur.moveToFirst()) {
                mCurrentIndex = cur.getCount();
            } else {
                mCurrentIndex = 0;
                showEmpty();
            }
        } else if (HEADER_LOADER_ID == id) {
            // The header is added before setAdapter, the order ListView requires on older platform
            // versions, and mIsFillHeader keeps a reloaded bid row from adding it twice.
            if (cur != null && cur.moveToFirst() && !mIsFillHeader) {
                View header = fillHeader(cur);
                mListView.addHeaderView(header);
                mListView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
        // Drops the adapter's cursor so nothing reads it after the loader has released it.
        mAdapter.swapCursor(null);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getSupportLoaderManager().destroyLoader(LOADER_ID);
        this.getSupportLoaderManager().destroyLoader(HEADER_LOADER_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_refresh:
            mEmptyView.setLoading(R.string.error_loading);
            this.onRefresh();
            break;
        case R.id.send_bid_comment:
            AccountManager am = AccountManager.getInstance();
            // A logged-out user is sent to log in and nothing is posted; the typed text stays in
            // the field.
            if (!am.isLoggedIn()) {
                LoginActivity.startActivityForResult(this, 1);
                return;
            }
            if (isValid()) {
                mAddDialog.show();
                // mParentCid is 0 for a top-level comment or the tapped comment's id for a reply;
                // the progress dialog stays up until AddCommentReceiver gets a result.
                PanicServiceHelper.addBidCmt(getApplicationContext(), mSid, mComment.getText().toString(), mParentCid,
                        new AddCommentReceiver(new Handler(), this));
            }
            break;
        }

    }

    /**
     * Accepts 1 to 144 characters; empty text or, for example, a 145-character text each show a
     * toast and return false.
     */
    final boolean isValid() {
        boolean ret = false;
        String com = mComment.getText().toString();
        if (TextUtils.isEmpty(com)) {
            ToastUtil.showToast(R.string.missing_comment);
        } else if (com.length() > 144) {
            ToastUtil.showToast(R.string.out_of_ranage);
        } else {
            ret = true;
        }

        return ret;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at offset 0 and asks for 30 rows, the same number as LIMIT
        // that BidCmtReceiver compares result counts against.
        PanicServiceHelper.listBidComments(getApplicationContext(), mSid, 0, 30, mRefreshReceiver);
    }

    @Override
    public void onLoadMore() {
        PanicServiceHelper.listBidComments(getApplicationContext(), mSid, mCurrentIndex, 30, mMoreReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        Adapter adapter = parent.getAdapter();
        Cursor cur = (Cursor) adapter.getItem(pos);
        // A null item, as for a header row added without data, is skipped, so only comment rows
        // start a reply.
        if (cur != null) {
            // Index 6 is the comment id and 9 its author's name, in BidCmtQuery.PROJECTION order.
            setReplyMessage(cur.getLong(6), cur.getString(9));
        }
    }

    public void setReplyMessage(long parentId, String message) {
        // The hint names the author being replied to; the keyboard is toggled and the field
        // focused so the user can type at once.
        mComment.setHint(String.format(getString(R.string.reply_comment_hint), message));
        mParentCid = parentId;
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mComment.requestFocus();
    }

    static class AddCommentReceiver extends WeakRefrenceReceiver<BidDetailActivity> {

        public AddCommentReceiver(Handler handler, BidDetailActivity target) {
            super(handler, target);
        }

        @Override
        protected void onResult(BidDetailActivity target, int resultCode, Bundle resultData) {
            if (target != null) {
                // The progress dialog is closed on every result, before the code is examined.
                target.mAddDialog.dismiss();
                if (resultCode == 0) {
                    // On success an update with no values is sent to the bid's comment URI. The
                    // field, hint and reply target are then cleared, so the next post is a
                    // top-level comment.
                    target.getContentResolver().update(BidUris.buildUpdateCommentUri(target.mSid), null, null, null);
                    target.mComment.setText("");
                    target.mComment.setHint(R.string.comment_hint);
                    target.mParentCid = 0;
                    ToastUtil.showToast(R.string.comment_add_success);
                } else if (1 == resultCode) {
                    ToastUtil.showToast(R.string.comment_add_error);
                } else if (2 == resultCode) {
                    ToastUtil.showToast(R.string.error_network);
                }
            }
        }
    }

    /**
     * Handles comment-page results; isLoadMore only changes how an empty or failed result is
     * shown.
     */
    public static class BidCmtReceiver extends WeakRefrenceReceiver<BidDetailActivity> {
        // true when this receiver handles load-more results rather than a refresh
        private boolean isLoadMore;

        public BidCmtReceiver(Handler handler, BidDetailActivity target, boolean isLoadMore) {
            super(handler, target);
            this.isLoadMore = isLoadMore;
        }

        @Override
        protected void onResult(BidDetailActivity target, int resultCode, Bundle resultData) {
            if (target != null) {
                target.onLoadFinish();
                target.dismissLoading();
                if (resultCode == 0) {
                    int count = resultData.getInt("com.garridor.android.extra.count");
                    // A full page of LIMIT (30) rows means more may follow, so pull-to-load stays
                    // on. A short page, e.g. 12 rows, turns it off, and a count of 0 on a refresh
                    // also shows the empty state.
                    if (count == LIMIT) {
                        target.mListView.setPullLoadEnable(true);
                    } else {
                        if (count == 0 && !isLoadMore) {
                            target.showEmpty();
                        }
                        target.mListView.setPullLoadEnable(false);
                    }
                    // Starting the comment loader here, not in initData, keeps the list waiting
                    // for the first successful response; on later results initLoader reuses the
                    // loader already created under this id.
                    target.getSupportLoaderManager().initLoader(LOADER_ID, null, target);
                } else if (1 == resultCode) {
                    ToastUtil.showToast(R.string.error_bid_comment);
                    // A failed load-more only shows a toast and keeps the loaded comments on
                    // screen, while a failed refresh also puts the error into the empty view.
                    if (!isLoadMore) {
                        target.showError(R.string.error_bid_comment);
                    }
                } else if (2 == resultCode) {
                    ToastUtil.showToast(R.string.error_network);
                    if (!isLoadMore) {
                        target.showError(R.string.error_network);
                    }
                } else {
                    // Any other result code shows the generic load error, for refresh and
                    // load-more alike.
                    target.showError(R.string.error_load_failed);
                }
            }

        }
    }
}
