/*
 * Builds the local search index from string-array resources on a low-priority thread: for funds,
 * wlcf entries, typed funds and trusteeship names it creates one LocalSearch per entry with a
 * category, sid and title, then hands the whole list to ContentProviderHelper in a single
 * insertLocalSearches call. The parallel arrays of each group are indexed together, so their
 * lengths must be at least that of the array used as the loop bound.
 */
package com.garridor.android;

import android.content.Context;

import com.garridor.android.api.model.data.LocalSearch;
import com.garridor.android.provider.ContentProviderHelper;

import java.util.ArrayList;

class LocalSearchLoader implements Runnable {

    private final Context context;
    
    final MainPresenter presenter;

    LocalSearchLoader(MainPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void run() {
        // Lowest thread priority keeps this bulk work behind the other threads of the process.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        final String[] fundNames = context.getResources().getStringArray(R.array.fund_names_value);
        final String[] fundSids = context.getResources().getStringArray(R.array.fund_sids_value);
        final String[] fundTypes = context.getResources().getStringArray(R.array.fund_types_value);
        final String[] typedFundNames = context.getResources().getStringArray(R.array.typed_fund_names_value);
        final String[] typedFundSids = context.getResources().getStringArray(R.array.typed_fund_sids_value);
        final String[] wlcfNames = context.getResources().getStringArray(R.array.wlcf_names_value);
        final String[] wlcfSids = context.getResources().getStringArray(R.array.wlcf_sids_value);
        final String[] wlcfTypes = context.getResources().getStringArray(R.array.wlcf_types_value);
        final String[] trusteeshipNames = context.getResources().getStringArray(R.array.trusteeship_names_value);
        // Loop bounds come from the sid arrays (the names array for trusteeship); a shorter names
        // or types array throws ArrayIndexOutOfBoundsException.
        final int fundsSize = fundSids.length;
        final int typedFundSize = typedFundSids.length;
        final int wlcfSize = wlcfSids.length;
        final int trusteeshipSize = trusteeshipNames.length;
        // Capacity is the total entry count, e.g. 3 funds, 2 typed funds, 4 wlcf and 1 trusteeship
        // give 10, so the list never has to grow.
        final ArrayList<LocalSearch> localSearches = new ArrayList<LocalSearch>(fundsSize + typedFundSize + wlcfSize + trusteeshipSize);
        for (int i = 0; i < fundsSize; i++) {
            LocalSearch localSearch = new LocalSearch();
            localSearch.category = 0;
            localSearch.sid = fundSids[i];
            localSearch.title = fundNames[i];
            localSearches.add(localSearch);
        }
        for (int i = 0; i < wlcfSize; i++) {
            LocalSearch localSearch = new LocalSearch();
            // A types entry that is not an integer makes parseInt throw NumberFormatException,
            // ending the run before anything is inserted.
            localSearch.category = Integer.parseInt(wlcfTypes[i]);
            localSearch.sid = wlcfSids[i];
            localSearch.title = wlcfNames[i];
            localSearches.add(localSearch);
        }
        // Added after the wlcf entries; categories are read from fundTypes at the typed fund's
        // index.
        for (int i = 0; i < typedFundSize; i++) {
            LocalSearch localSearch = new LocalSearch();
            localSearch.category = Integer.parseInt(fundTypes[i]);
            localSearch.sid = typedFundSids[i];
            localSearch.title = typedFundNames[i];
            localSearches.add(localSearch);
        }
        for (int i = 0; i < trusteeshipSize; i++) {
            LocalSearch localSearch = new LocalSearch();
            // Trusteeship entries get category 2 and no sid.
            localSearch.category = 2;
            localSearch.title = trusteeshipNames[i];
            localSearches.add(localSearch);
        }
        new ContentProviderHelper(context).insertLocalSearches(localSearches);
    }

}
