/*
 * Short form of a recommended journal decoded by Gson, holding ids, title and counts only.
 */
package com.garridor.android.api.model.journal;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Recommend journal from server.
 */
public class RecMoneyJournal {

    private static final String TAG = RecMoneyJournal.class.getSimpleName();

    public long jid;
    public long sctime;
    public String title;
    /**
     * Filled from the screen_name key, though the field is called username.
     */
    @SerializedName("screen_name")
    public String username;
    @SerializedName("comment_count")
    public int commentCount;
    @SerializedName("view_count")
    public int viewCount;
}
