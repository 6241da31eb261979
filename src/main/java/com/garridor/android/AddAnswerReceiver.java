/*
 * Handles the outcome of an answer submission for AddAnswerActivity by closing its loading dialog
 * and choosing a toast by result code.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class AddAnswerReceiver extends WeakRefrenceReceiver<AddAnswerActivity>{

    public AddAnswerReceiver(Handler h, AddAnswerActivity t) {
        super(h, t);
    }

    @Override
    protected void onResult(AddAnswerActivity t, int resultCode, Bundle resultData) {
        // The activity may be null by then, in which case nothing runs. Only code 0 closes the
        // screen; codes outside 0 to 2 just dismiss the dialog.
        if(t != null){
            t.mAddDialog.dismiss();
            if(0 == resultCode){
                ToastUtil.showToast(R.string.add_answer_ok);
                t.finish();
            }else if(1 == resultCode){
                ToastUtil.showToast(R.string.add_answer_error);
            } else if (2 == resultCode){
                ToastUtil.showToast(R.string.network_error);
            }
        }
    }
}
