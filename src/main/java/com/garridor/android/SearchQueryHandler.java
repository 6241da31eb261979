/*
 * Receives the results of asynchronous content queries and installs the returned cursor in
 * SearchActivity's adapter, then closes the previous cursor if it is still open. The activity is
 * held only through a WeakReference, so results arriving after it is collected are dropped.
 */
package com.garridor.android;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import com.garridor.android.util.LogUtil;

import java.lang.ref.WeakReference;

class SearchQueryHandler extends AsyncQueryHandler {

  private WeakReference<SearchActivity> activityRef;

  public SearchQueryHandler(ContentResolver cr, SearchActivity activity) {
    super(cr);

    activityRef = new WeakReference<SearchActivity>(activity);
  }

  @Override
  protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
    SearchActivity activity = this.activityRef.get();

    if (activity == null)
      return;

    LogUtil.info("SearchActivity", "count=" + cursor.getCount());

    Cursor oldCursor = activity.mAdapter.getCursor();
    activity.mAdapter.swapCursor(cursor);

    // The old cursor is closed only after the swap, so the adapter never holds a closed cursor.
    if (oldCursor != null && !oldCursor.isClosed()) {
      oldCursor.close();
    }
  }
}
