/*
 * Default projection for answer queries: BaseColumns._ID followed by every AnswerColumns name,
 * with aid placed after username rather than first. Any code that reads cursor columns by position
 * depends on this order.
 */
package com.garridor.android.provider.quora;

import android.provider.BaseColumns;

public interface QuoraContract$AnswerQuery {
    public static final String[] PROJECTION = { BaseColumns._ID,
            QuoraContract$AnswerColumns.ANSWER_AVATAR_URL, QuoraContract$AnswerColumns.ANSWER_CONTENT,
            QuoraContract$AnswerColumns.QUESTION_ID, QuoraContract$AnswerColumns.ANSWER_SCTIME,
            QuoraContract$AnswerColumns.ANSWER_SMTIME, QuoraContract$AnswerColumns.ANSWER_UID,
            QuoraContract$AnswerColumns.ANSWER_UP_COUNT, QuoraContract$AnswerColumns.ANSWER_USERNAME,
            QuoraContract$AnswerColumns.ANSWER_ID, QuoraContract$AnswerColumns.REPLY_UID,
            QuoraContract$AnswerColumns.REPLY_USERNAME };
}
