/*
 * Source for the hot-selling (热售) recommended-money list. requestData asks LicaiServiceHelper for
 * one page, and the result is reported to the given receiver. createLoader reads rows through the
 * sell-state-zero URI with the RecMoney projection. One adapter instance is kept for display.
 */
package com.garridor.android.fragment.imp;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;

import com.garridor.android.adapter.recmoney.RecMoneyAdapter;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.provider.GarriDorContract$RecMoneyQuery;
import com.garridor.android.provider.RecMoneyUri;

/**
 * 热售理财
 */
public class SellingRecMoneySource implements IRecFragment {
    private Activity activity;
    private CursorAdapter adapter;

    public SellingRecMoneySource(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CursorAdapter createAdapter() {
        // Built once and reused, so every call returns the adapter bound to the constructor's
        // activity.
        if(adapter==null){
            adapter = new RecMoneyAdapter(activity);
        }
        return adapter;
    }

    @Override
    public void requestData(int limit, int offset, ResultReceiver mReceiver) {
        // A fixed 0 is passed ahead of limit and offset, unlike the forecast and sold sources,
        // whose helper calls take only limit and offset.
        LicaiServiceHelper.listSellingRecMoney(activity, 0, limit, offset,
                mReceiver);
    }

    @Override
    public Loader<Cursor> createLoader(int loaderId, Bundle args) {
        // loaderId and args are ignored; with no selection and no sort order, rows come back in
        // the provider's default order.
        return new CursorLoader(activity, RecMoneyUri.getSellStateZeroUri(),
                GarriDorContract$RecMoneyQuery.PROJECTION, null, null, null);
    }

}
