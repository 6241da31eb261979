/*
 * Contract for a recommended-money list source: it supplies the list adapter, starts a paged fetch
 * reported to a ResultReceiver, and builds the cursor loader over the stored rows.
 */
package com.garridor.android.fragment.imp;

import android.database.Cursor;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;

/**
 * 推荐理财引导页类型
 */
public interface IRecFragment {

    CursorAdapter createAdapter();

    void requestData(int limit, int offset, ResultReceiver mReceiver);

    Loader<Cursor> createLoader(int loaderId, Bundle args);
}
