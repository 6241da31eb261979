/*
 * Lists bonds from the local bonds content uri as a BaseProductFragment subclass. It supplies the
 * adapter, the uri, the sort header labels, the SQL selection and order, and the listBonds network
 * calls. Requests page by mCurrentIndex: offset 0 goes to the refresh receiver and any other
 * offset to the load-more receiver. BondsReceiver.onResult stops the list indicators, sets load
 * more or the empty or error page, and on success calls initLoader. onCreateLoader then builds a
 * CursorLoader filtered by name, and by the pettm threshold when mIsLarger is set, sorted by the
 * condition from buildConditions.
 */
package com.garridor.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.garridor.android.BondDetailActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.BaseProductAdapter;
import com.garridor.android.adapter.BondsAdapter;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.api.service.PanicServiceHelper;
import com.garridor.android.provider.quora.BondsUris;
import com.garridor.android.provider.quora.QuoraContract$BondsQuery;
import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.DateUtil;
import com.garridor.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BondsFragment extends BaseProductFragment {

    private static final String TAG = "BondsFragment";
    
    /**
     * Built with isMoreRequest false, so empty and error results may replace the list.
     */
    private BondsReceiver mRefreshReceiver;

    /**
     * Built with isMoreRequest true, so failures leave the shown rows in place.
     */
    private BondsReceiver mGetMoreReceiver;

    public static BondsFragment getInstance() {
        return new BondsFragment();
    }
    
    /**
     * Stores the threshold in the fragment arguments under the profile extra key.
     */
    public static BondsFragment getInstance(double profile) {
        Bundle args = new Bundle();
        args.putDouble("com.garridor.android.extra.profile", profile);
        BondsFragment fragment = new BondsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseProductAdapter initAdapter() {
        return new BondsAdapter(getActivity());
    }

    @Override
    protected void initData() {
        // sendRequest reads both receivers, so they are set before the base initialisation runs.
        mRefreshReceiver = new BondsReceiver(new Handler(), this, false);

        mGetMoreReceiver = new BondsReceiver(new Handler(), this, true);

        super.initData();
    }

    @Override
    protected Uri buildUri() {
        return BondsUris.getContentUri();
    }
    
    /**
     * Both sort headers get the same labels and a toggled left column; only the top one is shown.
     */
    @Override
    public void initOrderLayout() {
        mOrderLayout.setLeftText(R.string.one_year_challen);
        mOrderLayout.setMiddleText(R.string.mortgage_rate);
        mOrderLayout.setRightText(R.string.rate_symbol);
        mOrderLayout.getLeftOrderState().toggleSort();
        mOrderLayout.setVisibility(View.GONE);
        
        mTopOrderLayout.setLeftText(R.string.one_year_challen);
        mTopOrderLayout.setMiddleText(R.string.mortgage_rate);
        mTopOrderLayout.setRightText(R.string.rate_symbol);
        mTopOrderLayout.getLeftOrderState().toggleSort();
        mTopOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendRequest() {
        // Requests 20 rows from mCurrentIndex; offset 0 goes to the refresh receiver.
        PanicServiceHelper.listBonds(getContext(), mCurrentIndex, 20,
                mCurrentIndex == 0 ? mRefreshReceiver : mGetMoreReceiver);

    }

    public void onLoadFinish() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime(DateUtil.formatDateIso(System.currentTimeMillis()));
    }

    @Override
    public void onLoadMore() {
        // Always uses the load-more receiver, even at offset 0.
        PanicServiceHelper.listBonds(getContext(), mCurrentIndex, 20, mGetMoreReceiver);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // args must carry the uri, as BondsReceiver supplies it; with null args this line throws.
        Uri uri = args.getParcelable("com.garridor.android.uri");
        // Rows without a name are never shown.
        String selection = "name IS NOT NULL ";
        if (mIsLarger) {
            // mProfile is a double, so a threshold of 5.0 gives "pettm > 5.0".
            selection += " AND pettm > " + mProfile;
        }
        return new CursorLoader(getContext(), uri, QuoraContract$BondsQuery.PROJECTION,
                selection, null, parseOrderCondition());
    }
    
    /**
     * Turns the first condition with a known type and column into an ORDER BY clause: type 0 is
     * ascending and type 1 descending, and columns 0, 1 and 2 map to pettm, day_change and rate.
     * For example, {orderType 1, orderColumns 2} gives "rate DESC"; if nothing matches, the order
     * stays null and the provider's default order applies.
     */
    private String parseOrderCondition() {
        String order = null;
        List<FundOrderCondition> list = buildConditions();

        for (FundOrderCondition condition : list) {
            if (condition.orderType == 0) {
                if (condition.orderColumns == 0) {
                    order = "pettm ASC";
                    break;
                } else if (condition.orderColumns == 1) {
                    order = "day_change ASC ";
                    break;
                } else if (condition.orderColumns == 2) {
                    order = "rate ASC";
                    break;
                }
            } else if (condition.orderType == 1) {
                if (condition.orderColumns == 0) {
                    order = "pettm DESC";
                    break;
                } else if (condition.orderColumns == 1) {
                    order = "day_change DESC ";
                    break;
                } else if (condition.orderColumns == 2) {
                    order = "rate DESC";
                    break;
                }
            }

        }
        return order;
    }

    @Override
    protected void refresh() {
        // Resetting the offset makes sendRequest use the refresh receiver.
        mCurrentIndex = 0;
        sendRequest();
    }

    @Override
    protected int getEmptyText() {
        return R.string.bond_empty;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        Cursor cursor = (Cursor) adapter.getItem(position);
        // Columns 13 and 24 of BondsQuery.PROJECTION are read as the bond code and id.
        String code = cursor.getString(13);
        long bondId = cursor.getLong(24);
        MobclickAgent.onEvent(getContext(), "product_detail_click");
        BondDetailActivity.startActivity(getActivity(), bondId, code);

    }
    /**
     * One instance exists per request kind; isMoreRequest keeps load-more failures from hiding the
     * list.
     */
    public static class BondsReceiver extends WeakRefrenceReceiver<BondsFragment> {

        private boolean isMoreRequest;

        public BondsReceiver(Handler handler, BondsFragment object, boolean flag) {
            super(handler, object);
            this.isMoreRequest = flag;
        }

        @Override
        protected void onResult(BondsFragment object, int resultCode, Bundle resultData) {

            // Ignores results once the fragment is gone, detached or being destroyed.
            if (null == object || object.isDestroying() || object.isDetached()) {
                return;
            }

            object.onLoadFinish();

            if (resultCode == 0) {
                int count = resultData.getInt("com.garridor.android.extra.count");

                // Any multiple of 20 enables load more, 0 included, so a refresh that returns 0
                // rows both enables it and shows the empty view.
                if (count % 20 == 0) {
                    object.mListView.setPullLoadEnable(true);
                    if (resultData.getInt("com.garridor.android.extra.count") == 0 && !isMoreRequest) {
                        object.showEmptyView();
                    }

                } else {
                    object.mListView.setPullLoadEnable(false);
                }
                Bundle args = new Bundle();
                args.putParcelable("com.garridor.android.uri", object.buildUri());
                // initLoader keeps an existing loader with this id and ignores new args, so the
                // uri only matters on the first success.
                object.getLoaderManager().initLoader(object.getLoaderId(), args, object);

            } else if (1 == resultCode) {
                ToastUtil.showToast(R.string.bondlist_error);
                if (!isMoreRequest) {
                    object.showError(R.string.bondlist_error);
                }

            } else if (2 == resultCode) {
                ToastUtil.showToast(R.string.error_net_work);
                if (!isMoreRequest) {
                    object.showError(R.string.error_net_work);
                }

            } else {
                // Other codes show the generic error only for refreshes.
                if (!isMoreRequest) {
                    object.showError(R.string.network_error);
                }
            }

        }

    }
}
