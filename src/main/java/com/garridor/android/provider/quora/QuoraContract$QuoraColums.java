/*
 * Column names for the quora table. QUORA_ID (qid) is the server id that the table keeps unique
 * and that detail and answer_count URIs match on. _ID is the local autoincrement key.
 */
package com.garridor.android.provider.quora;

public interface QuoraContract$QuoraColums {
    String QUORA_ANSWER_COUNT = "answer_count";// INTEGER
    String QUORA_AVATAR_URL = "avatar_url";// TEXT
    String QUORA_CATEGORY = "category";// INTEGER
    String QUORA_DESCRIPTION = "description";// TEXT
    String QUORA_SCTIME = "sctime";// INTEGER
    String QUORA_SMTIME = "smtime";// INTEGER
    String QUORA_TITLE = "title";// TEXT
    String QUORA_UID = "uid";// INTEGER
    String QUORA_UP_COUNT = "up_count";// INTEGER
    String QUORA_USERNAME = "username";// TEXT
    String QUORA_ID = "qid";// INTEGER
    String QUORA_VIEW_COUNT = "view_count";// INTEGER
}
