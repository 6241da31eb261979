/*
 * Handles the three clicks involved in adding a product to, or removing it from, the user's
 * assets. A tap on a row's add button while logged in builds an input dialog, and that dialog
 * routes its OK and neutral buttons back to this same listener. OK parses the typed amount and
 * sends an add request, and the neutral button sends a delete request. Results reach the adapter's
 * asset receivers. The row's sid, category and add flag must be set through the setters before a
 * click so that the request targets the right item.
 */
package com.garridor.android.adapter;

import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import com.garridor.android.LoginActivity;
import com.garridor.android.R;
import com.garridor.android.account.AccountManager;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.util.ToastUtil;
import com.garridor.android.widget.DialogBuilder;
import com.garridor.android.widget.PositiveAmountRules;
import com.umeng.analytics.MobclickAgent;

public class BaseProductAdapter$AssertsClick implements View.OnClickListener {
    /**
     * Chooses the dialog variant: when false, the neutral delete button is shown; when true, it is
     * hidden and has no listener.
     */
    private boolean mIsAdd;
    private long sid;
    private int category;
    final BaseProductAdapter adapter;

    public BaseProductAdapter$AssertsClick(BaseProductAdapter adapter) {
        this.adapter = adapter;
    }

    public void setIsAdd(boolean isAdd) {
        this.mIsAdd = isAdd;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's ID, because the row button and both dialog buttons
        // share this listener.
        switch (v.getId()) {
            case R.id.dialog_button_other:
                // The delete request carries the current access token and reports to the adapter's
                // deletion receiver; that receiver dismisses the deletion progress dialog shown
                // next.
                LicaiServiceHelper.delUserProfile(adapter.mActivity.getApplicationContext(),
                        AccountManager.getInstance().getAccessToken(), sid, category,
                        adapter.mDelAssertsReceiver);
                adapter.mDelAssertsLoading.show();
                break;
            case R.id.dialog_button_ok:
                String text = adapter.mBuilder.getInputText();
                // Empty input is ignored with no request and no message.
                if (!TextUtils.isEmpty(text)) {
                    try {
                        // Double.valueOf throws NumberFormatException for text such as "1.2.3";
                        // the exception is caught to show the illegal-amount toast, and no request
                        // is sent.
                        LicaiServiceHelper.addUserProfile(adapter.mActivity.getApplicationContext(),
                                AccountManager.getInstance().getAccessToken(),
                                Double.valueOf(text), sid, category, adapter.mAddAssertsReceiver);
                        adapter.mAddAssertsLoading.show();
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(R.string.asserts_illegal_error);
                    }

                }
                break;
            case R.id.product_item_add_button:
                // A logged-out user is recorded with an analytics event and sent to the login
                // screen with request code 0 instead of seeing the dialog.
                if(AccountManager.getInstance().isLoggedIn()) {
                    MobclickAgent.onEvent(adapter.mActivity.getApplicationContext(), "product_add_asserts");                        
                if(!mIsAdd) {
                    // The digits listener allows a decimal point but no sign, and
                    // PositiveAmountRules is applied to the field. The built dialog is kept in the
                    // adapter so the OK branch can read its text.
                    adapter.mBuilder = new DialogBuilder(adapter.mActivity)
                    .setEditHint(R.string.asserts_edit_hint)
                    .setPositiveListener(this)
                    .setMessage(R.string.add_asserts_dialog_hint)
                    .setNeutralVisible(true)
                    .setNeutralListener(this)
                    .setEditable(true)
                    .setKeyListener(new DigitsKeyListener(false, true))
                    .setEditRules(new PositiveAmountRules())
                    .create();
                } else {
                    adapter.mBuilder = new DialogBuilder(adapter.mActivity)
                    .setEditHint(R.string.asserts_edit_hint)
                    .setPositiveListener(this)
                    .setMessage(R.string.add_asserts_dialog_hint)
                    .setNeutralVisible(false)
                    .setNeutralListener(null)
                    .setEditable(true)
                    .setKeyListener(new DigitsKeyListener(false, true))
                    .setEditRules(new PositiveAmountRules())
                    .create();
                }
              
            } else {
                MobclickAgent.onEvent(adapter.mActivity.getApplicationContext(), "product_add_asserts_login");
                LoginActivity.startActivityForResult(adapter.mActivity, 0);
            }
                break;
        }

    }
}
