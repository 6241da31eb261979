/*
 * Each text change trims the keyword and calls query, which starts an asynchronous query on
 * SearchQueryHandler for either the suggestion or the keyword uri; the handler puts the resulting
 * cursor into mAdapter. Row clicks read that cursor, and a collection change from the bus
 * re-queries and marks the result OK. onDestroy unregisters from the bus, cancels pending work and
 * closes the last cursor.
 */
package com.garridor.android;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garridor.android.adapter.SearchResultAdapter;
import com.garridor.android.bus.BusProvider;
import com.garridor.android.bus.CollectionChangeEvent;
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.provider.GarriDorContract;
import com.garridor.android.provider.LocalSearchUri;
import com.garridor.android.widget.ITabTitleListener;
import com.garridor.android.widget.TabTitleBar;
import com.squareup.otto.Subscribe;

/**
 * Searches the local search table as the user types in the title bar. With no text it lists the
 * suggestions; a suggestion row searches its own title, and a product row opens its detail.
 */
public class SearchActivity extends BaseActivity implements ITabTitleListener,
        AdapterView.OnItemClickListener {
    private static final String TAG = "SearchActivity";
    /**
     * Both launch paths use this code, so the caller's onActivityResult matches on 2.
     */
    private static final int REQUEST_CODE = 2;
    /**
     * SearchResultAdapter's type for suggestion rows.
     */
    private static final int TYPE_SUGGESTION = 1001;

    private TabTitleBar mTitleBar;
    private ListView mListView;
    private SearchQueryHandler mQueryHandler;
    /**
     * Empty selects the suggestion uri in query.
     */
    private String mKeyword = "";

    SearchResultAdapter mAdapter;

    /**
     * The result comes back to parent when the list sits in a parent fragment, else to activity.
     * It is RESULT_OK once a favourite was changed here.
     */
    public static void startActivityForResult(Fragment parent, Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        if (parent != null) {
            parent.startActivityForResult(intent, REQUEST_CODE);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        // Registered before the first query, so a collection change during loading re-queries.
        BusProvider.getBus().register(this);
        query();
    }

    private void initView() {
        mTitleBar = (TabTitleBar) findViewById(R.id.title_bar);
        mTitleBar.showLeftBtn();
        mTitleBar.setHintText(R.string.money_search_hint);
        mTitleBar.setTabTitleListener(this);

        mAdapter = new SearchResultAdapter(this);
        mListView = (ListView) findViewById(R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        mQueryHandler = new SearchQueryHandler(getContentResolver(), this);
    }

    /**
     * Runs the current search off the UI thread; SearchQueryHandler hands the cursor to mAdapter.
     */
    private void query() {
        // Example: "" loads suggestions, while "gold" loads the keyword uri for gold.
        Uri uri = TextUtils.isEmpty(mKeyword) ? LocalSearchUri.getSuggestionUri()
                : LocalSearchUri.getKeywordUri(mKeyword);
        // Cancels a token-0 query that has not started yet, so during fast typing an older search
        // is less likely to land after a newer one.
        mQueryHandler.cancelOperation(0);
        mQueryHandler.startQuery(0, null, uri, GarriDorContract.LocalSearchQuery.PROJECTION,
                null, null, null);
    }

    /**
     * A favourite was added or cancelled from a row: searches again so the rows show it.
     */
    @Subscribe
    public void onCollectionChange(CollectionChangeEvent event) {
        // Tells the caller that favourites changed, whatever else happens on this screen.
        setResult(RESULT_OK);
        query();
    }

    @Override
    public void onTextChange(String text) {
        // "  bond " becomes "bond"; spaces alone become empty and bring the suggestions back.
        mKeyword = text.trim();
        query();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor) parent.getAdapter().getItem(position);
        // A position with no cursor row gives nothing to open.
        if (cursor == null) {
            return;
        }
        // Columns follow LocalSearchQuery.PROJECTION: 1 category, 2 sid, 3 title.
        int type = cursor.getInt(1);
        long sid = cursor.getLong(2);
        String title = cursor.getString(3);
        if (TYPE_SUGGESTION == type) {
            // Searching the suggestion's title replaces the list with its results.
            mKeyword = title;
            query();
        } else if (3 == type || 0 == type || EquityFundUri.isSupportedCategory(type)) {
            // Same choice of detail screen as MyProfileActivity; search rows are not stored locally, so
            // the detail comes from the server.
            FundDetailActivity.startActivity(this, type, title, "", sid, true);
        } else {
            // Every other category goes to the P2P detail screen.
            P2PDetailActivity.startActivity(this, title, sid, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the bus first so no late event re-queries, then stops any pending query and
        // closes the cursor the adapter holds last.
        super.onDestroy();
        BusProvider.getBus().unregister(this);
        mQueryHandler.cancelOperation(0);
        Cursor cursor = mAdapter.getCursor();
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    /**
     * No right button is set up on this bar.
     */
    @Override
    public void onRightBtnClick() {
    }
}
