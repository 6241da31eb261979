/*
 * One news item decoded by Gson.
 */
package com.garridor.android.api.model.journal;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Money news for server-side response.
 */
public class MoneyNews {

    private static final String TAG = MoneyNews.class.getSimpleName();

    public long id;
    public int type;
    public String title;
    /**
     * abstract is a Java keyword and cannot name a field, so the JSON key abstract is mapped onto
     * summary.
     */
    @SerializedName("abstract")
    public String summary;
    public String author;
    public long pubtime;
    public int ctr;
    public String content;
}
