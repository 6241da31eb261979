/*
 * On a successful bind, the push user id is stored in GlobalConfig under push_uid and, when an
 * access token exists, sent to the server through LicaiServiceHelper. Each message is parsed as a
 * JSON object and its keys are tested in a fixed order, so a message carrying several of those
 * keys takes the first matching branch. Money recommendations are further split by type and sell
 * state.
 */
package com.garridor.android.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.garridor.android.QuickSettingsActivity;
import com.garridor.android.account.AccountManager;
import com.garridor.android.api.model.data.PushRecMoney;
import com.garridor.android.api.model.data.PushWB;
import com.garridor.android.api.model.journal.RecommendPush;
import com.garridor.android.api.model.social.BidComment;
import com.garridor.android.api.model.social.Quora;
import com.garridor.android.api.service.LicaiServiceHelper;
import com.garridor.android.util.NotificationUtil;
import com.garridor.android.util.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The push service's callbacks. The bound user id is the app's push uid: it is kept under
 * "push_uid", which the push filters and the sign-in send, and bound to the signed-in account. A
 * message is the JSON of one push model, told by the key only that model has, and shown through
 * NotificationUtil.
 */
public class PushMessageReceiver extends FrontiaPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        // A nonzero errorCode means the bind failed; nothing is stored or sent.
        if (errorCode == 0) {
            GlobalConfig.putString("push_uid", userId);
            // Saves the stored value so it is still there after a restart.
            GlobalConfig.save();
            String token = AccountManager.getInstance().getAccessToken();
            // Without a token the uid is only stored here; the sign-in sends it later.
            if (!TextUtils.isEmpty(token)) {
                LicaiServiceHelper.bindPushUid(context, token, userId, null);
            }
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        Gson gson = new Gson();
        // The message must be a JSON object; the parser or getAsJsonObject throws otherwise.
        JsonObject json = new JsonParser().parse(message).getAsJsonObject();
        if (json.has("jid")) {
            NotificationUtil.showRecJournalNotification(context, gson.fromJson(json, RecommendPush.class).title);
        } else if (json.has("text")) {
            NotificationUtil.showNewNoticeNotification(context, gson.fromJson(json, PushWB.class).text);
        } else if (json.has("push_type")) {
            NotificationUtil.showQuoraNotification(context, gson.fromJson(json, Quora.class));
        } else if (json.has("bid_id")) {
            NotificationUtil.showBidCommentNotification(context, gson.fromJson(json, BidComment.class));
        } else if (json.has("sell_state")) {
            PushRecMoney money = gson.fromJson(json, PushRecMoney.class);
            // type is the push filter's: 0 bank, 1 p2p, 2 ifinance (the last two PushRecMoneyActivity's money types)
            if (money.type == QuickSettingsActivity.PUSH_BANK_TYPE) {
                // Bank pushes always use the forecast bank notification, whatever their sell
                // state.
                NotificationUtil.showForecastBankNotification(context, money.platform, money.rate);
            } else if (money.sellState == 1) {
                // sellState 1 selects the forecast notification for the other money types.
                NotificationUtil.showForecastRecMoneyNotification(context, money.platform, money.rate, money.title);
            } else {
                // Any other sell state gets the plain recommendation, which also receives the
                // type. A message with none of the tested keys shows nothing.
                NotificationUtil.showRecMoneyNotification(context, money.platform, money.rate, money.title, money.type);
            }
        }
    }
}
