/*
 * Server reply whose result key decodes to a list of RecMoneyJournal entries; the list is null
 * when the key is absent.
 */
package com.garridor.android.api.model.journal;

import com.garridor.android.api.model.Response;

import java.util.ArrayList;

/**
 * <p>
 * Recommend journal response from server.
 */
public class RecMoneyJournalResponse extends Response {

    private static final String TAG = RecMoneyJournalResponse.class.getSimpleName();

    public ArrayList<RecMoneyJournal> result;
}
