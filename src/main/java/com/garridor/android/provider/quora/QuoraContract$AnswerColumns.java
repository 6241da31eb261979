/*
 * Column names for the answer table, shared by the schema, AnswerQuery.PROJECTION and AnswerUris.
 * REPLY_UID and REPLY_USERNAME are the two columns that the version 2 upgrade adds to existing
 * databases.
 */
package com.garridor.android.provider.quora;

public interface QuoraContract$AnswerColumns {
    String ANSWER_ID = "aid";// INTEGER
    String ANSWER_AVATAR_URL = "avatar_url";// TEXT
    String ANSWER_CONTENT = "content";// TEXT
    String QUESTION_ID = "question_id";// INTEGER
    String ANSWER_SCTIME = "sctime";// INTEGER
    String ANSWER_SMTIME = "smtime";// INTEGER
    String ANSWER_UID = "uid";// INTEGER
    String ANSWER_UP_COUNT = "up_count";// INTEGER
    String ANSWER_USERNAME = "username";// TEXT
    String REPLY_UID = "reply_uid";
    String REPLY_USERNAME = "reply_username";
}
