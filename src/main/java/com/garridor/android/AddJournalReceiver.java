/*
 * Handles the outcome of a journal submission for AddJournalActivity by closing its loading dialog
 * and choosing a toast by result code.
 */
package com.garridor.android;

import android.os.Bundle;
import android.os.Handler;

import com.garridor.android.receiver.WeakRefrenceReceiver;
import com.garridor.android.util.ToastUtil;

class AddJournalReceiver extends WeakRefrenceReceiver<AddJournalActivity>{

    public AddJournalReceiver(Handler h, AddJournalActivity t) {
        super(h, t);
    }

    @Override
    protected void onResult(AddJournalActivity t, int resultCode, Bundle resultData) {
        // The activity may be null by then, in which case nothing runs. Only code 0 closes the
        // screen; codes outside 0 to 2 just dismiss the dialog.
        if(t != null){
            t.mAddDialog.dismiss();
            if(0 == resultCode){
                ToastUtil.showToast(R.string.add_journal_ok);
                t.finish();
            }else if(1 == resultCode){
                ToastUtil.showToast(R.string.add_journal_error);
            } else if (2 == resultCode){
                ToastUtil.showToast(R.string.network_error);
            }
        }
    }
}
