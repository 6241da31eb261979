package com.garridor.android.provider.quora;

/**
 * Rows are unique on title plus type; a repeat of both replaces the stored row.
 */
public interface QuoraContract$NewsColumns {
    String NEWS_ABSTRACT = "abstract";// TEXT,
    String NEWS_AUTHOR = "author";// TEXT
    String NEWS_CONTENT = "content";// TEXT
    String NEWS_CTR = "ctr";// INTEGER
    String NEWS_PUBTIME = "pubtime";// INTEGER
    String NEWS_SID = "sid";// INTEGER
    String NEWS_TITLE = "title";// TEXT
    String NEWS_TYPE = "type";// INTEGER
}
