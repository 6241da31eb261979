/*
 * Click handler that opens the answer-editing screen for one answer row. onClick passes the
 * question id, answer id and content last given to the setters, plus the adapter's mActivity and
 * mQuora, to AddAnswerActivity.startActivity.
 */
package com.garridor.android.adapter;

import android.view.View;

import com.garridor.android.AddAnswerActivity;

class AnswerAddListener implements View.OnClickListener {

    final AnswerAdapter adapter;
    
    /**
     * Ids left unset stay 0 and content left unset stays null, and onClick passes these defaults
     * on unchanged.
     */
    private long answerId;
    private long questionId;
    private String content;

    AnswerAddListener(AnswerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }
    
    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }
    
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onClick(View view) {
    	AddAnswerActivity.startActivity(adapter.mActivity, adapter.mQuora, questionId, answerId, content);
    }

}
