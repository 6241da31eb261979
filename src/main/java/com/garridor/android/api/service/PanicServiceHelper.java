/*
 * Runs remote finance and social requests through two paths. The static methods pack their
 * arguments into an Intent aimed at PanicService, each with its own action string and a
 * ResultReceiver, and return at once after startService. The instance methods make the blocking
 * calls: each one builds a new LicaiApi or SocialApi, calls one endpoint, and returns the parsed
 * response. On any exception a method catches, it logs and returns null (or false), so callers
 * must treat null as "no result". No state is shared between calls except the log tag, and calls
 * need no fixed order.
 */
package com.garridor.android.api.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.garridor.android.account.AccountManager;
import com.garridor.android.api.LicaiApi;
import com.garridor.android.api.SocialApi;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.BankMoneyResponse;
import com.garridor.android.api.model.data.BondResponse;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.api.model.data.PanicMoneyResponse;
import com.garridor.android.api.model.data.RecMoneyResponse;
import com.garridor.android.api.model.journal.NewsResponse;
import com.garridor.android.api.model.profile.ErrorCodeResponse;
import com.garridor.android.api.model.profile.FundManagerDetailReponse;
import com.garridor.android.api.model.profile.FundManagerResponse;
import com.garridor.android.api.model.social.BidCmtResponse;
import com.garridor.android.api.model.social.BidResponse;
import com.garridor.android.util.LogUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class PanicServiceHelper {

    /**
     * Log tag passed to every LogUtil.error call below, so all failures from these methods are
     * grouped under one name.
     */
    private final static String TAG = "PanicServiceHelper";

    /**
     * The instance methods read and write no fields, so a freshly built helper behaves exactly
     * like any other.
     */
    public PanicServiceHelper() {
    }

    /**
     * Returns right after queuing the request, before any network work; results come back only
     * through the receiver. The receiver travels as a Parcelable extra, which lets the service
     * send results back to the caller's process. The start, limit and condition ints are copied
     * into the Intent as given.
     */
    public static void listPanicMoney(
            Context context, int start, int limit, ResultReceiver receiver, int condition) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.action.LIST_PANIC_MONEY")
                .putExtra("com.garridor.android.extra.limit", limit)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
                .putExtra("com.garridor.android.extra.start", start)
                .putExtra("com.garridor.android.extra.CONDITION", condition)
        );
    }

    /**
     * Extra keys are matched exactly, including case. Any change to a key string here needs the
     * same change where PanicService reads the Intent.
     */
    public static void listPanicMoneyByPlatform(
            Context context, String platform, int start, int limit, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.action.LIST_PANIC_BY_PLATFORM")
                .putExtra("com.garridor.android.extra.limit", limit)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
                .putExtra("com.garridor.android.extra.start", start)
                .putExtra("com.garridor.android.extra.PLATFORM", platform)
        );
    }

    /**
     * The ArrayList goes in through the Serializable overload of putExtra. Every
     * FundOrderCondition in it must therefore serialize when the Intent is delivered. The list is
     * widened to List only in the instance method. This request uses the greatest number of extras
     * in the class, nine in total.
     */
    public static void listBankMoney(Context context, ArrayList<FundOrderCondition> condtions, double profile,
                                     int start, int limit, int mode, String periodStd, String bank, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.BANK_MONEY")
                .putExtra("com.garridor.android.extra.BANK_NAME", bank)
                .putExtra("com.garridor.android.extra.PERIOD_STD", periodStd)
                .putExtra("com.garridor.android.extra.monetary_order_condition", condtions)
                .putExtra("com.garridor.android.extra.PROFILE", profile)
                .putExtra("com.garridor.android.extra.RETURN_GET_MODE", mode)
                .putExtra("com.garridor.android.extra.limit", limit)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
                .putExtra("com.garridor.android.extra.start", start)
        );
    }

    /**
     * Sends only type, start and limit. The instance method below fixes the two further LicaiApi
     * arguments, so callers have no way to set them through this path.
     */
    public static void listManagerByType(Context context, int type,
                                         int start, int limit, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.LIST_MANAGER_BY_TYPE")
                .putExtra("com.garridor.android.extra.TYPE", type)
                .putExtra("com.garridor.android.extra.start", start)
                .putExtra("com.garridor.android.extra.limit", limit)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
        );
    }

    /**
     * The id is put as a long extra, so the service side must read it as a long. Reading it as an
     * int would not find the value.
     */
    public static void getFundManagerById(Context context, long id, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.GET_FUND_BY_MANAGERID")
                .putExtra("com.garridor.android.extra.ID", id)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
        );
    }

    /**
     * Looks up by a fund code string rather than by numeric id. It reaches the same response type
     * as getFundManagerById through a different action.
     */
    public static void getManagerByCode(Context context, String code, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.GET_MANAGER_BY_CODE")
                .putExtra("com.garridor.android.extra.FUNDCODE", code)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
        );
    }

    /**
     * The start offset goes under the upper-case START key, while limit keeps the lower-case key.
     * The reading side must use these exact spellings.
     */
    public static void listMoneyNews(Context context, int start, int limit, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.LIST_MONEY_NEWS")
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
                .putExtra("com.garridor.android.extra.limit", limit)
                .putExtra("com.garridor.android.extra.START", start)
        );
    }

    /**
     * Same extra layout as listMoneyNews, differing only in the action string the service
     * dispatches on.
     */
    public static void listBonds(Context context, int start, int limit, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.LIST_BONDS")
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
                .putExtra("com.garridor.android.extra.limit", limit)
                .putExtra("com.garridor.android.extra.START", start)
        );
    }

    /**
     * The symbol and begin time use keys without the ".extra." segment that the other extras
     * carry. Both the symbol string and the begin long are passed through unchanged.
     */
    public static void getBondDetail(Context context, String symbol, long begin, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.GET_BOND_ITEM")
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
                .putExtra("com.garridor.android.SYMBOL", symbol)
                .putExtra("com.garridor.android.BEGIN_TIME", begin)
        );
    }

    /**
     * The bank name and profile share their keys with listBankMoney, so the service can read them
     * the same way for both actions.
     */
    public static void enablePush(Context context, int type, String pushId, String bank, double profile, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.ENABLE_PUSH")
                        .putExtra("com.garridor.android.extra.result_receiver", receiver)
                        .putExtra("com.garridor.android.extra.PUSH_UID", pushId)
                        .putExtra("com.garridor.android.extra.TYPE", type)
                        .putExtra("com.garridor.android.extra.BANK_NAME", bank)
                        .putExtra("com.garridor.android.extra.PROFILE", profile)
        );
    }

    /**
     * Reads the access token from AccountManager when this method is called, not when the service
     * runs. Logging in or out afterwards does not change the token this request carries.
     */
    public static void addBid(Context context, String content, String img, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.ADD_BID")
                .putExtra("com.garridor.android.extra.TOKEN", AccountManager.getInstance().getAccessToken())
                .putExtra("com.garridor.android.extra.CONTENT", content)
                .putExtra("com.garridor.android.extra.PLATFORM", img)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
        );
    }

    /**
     * Takes no token, matching the instance listBids, which builds SocialApi with null.
     */
    public static void listBid(Context context, int start, int limit, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.LIST_BIDS")
                .putExtra("com.garridor.android.extra.START", start)
                .putExtra("com.garridor.android.extra.limit", limit)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
        );
    }

    /**
     * Unlike addBid and addBidCmt, the token comes from the caller rather than from
     * AccountManager. The caller therefore decides which account's token is sent.
     */
    public static void praiseBid(Context context, String token, long id, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.PRAISE_BID")
                .putExtra("com.garridor.android.extra.TOKEN", token)
                .putExtra("com.garridor.android.extra.ID", id)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
        );
    }

    /**
     * Takes the token from AccountManager at call time. It sends the bid id, the content and the
     * parent id alongside it.
     */
    public static void addBidCmt(Context context, long id, String content, long parentId, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.COMMENT_BID")
                .putExtra("com.garridor.android.extra.TOKEN", AccountManager.getInstance().getAccessToken())
                .putExtra("com.garridor.android.extra.ID", id)
                .putExtra("com.garridor.android.extra.CONTENT", content)
                .putExtra("com.garridor.android.extra_PARENT_ID", parentId)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
        );
    }

    /**
     * Dispatches to the action named GET_BID_DETAIL. The arguments arrive in id, start, limit
     * order, while the instance listBidDetail takes start, limit, id; the order has to be mapped
     * when the service connects the two.
     */
    public static void listBidComments(Context context, long id, int start, int limit, ResultReceiver receiver) {
        context.startService(new Intent(context, PanicService.class)
                .setAction("com.garridor.android.GET_BID_DETAIL")
                .putExtra("com.garridor.android.extra.ID", id)
                .putExtra("com.garridor.android.extra.START", start)
                .putExtra("com.garridor.android.extra.limit", limit)
                .putExtra("com.garridor.android.extra.result_receiver", receiver)
        );
    }

    /**
     * Blocks on the network, so it should run off the main thread, as it does when reached through
     * PanicService. A fresh LicaiApi with a null argument is built on every call.
     */
    PanicMoneyResponse listPanicMoney(int start, int limit, int condition) {
        PanicMoneyResponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            resp = api.listPanicMoney(start, limit, condition);
        } catch(UnsupportedOperationException e) {
            // UnsupportedOperationException and ParseException are unchecked, so catching them is
            // optional. The other catches cover checked exceptions that the api call declares. Any
            // other RuntimeException is not caught and reaches the caller.
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        // Stays null when any caught exception fires. For example, a JSONException while parsing
        // is logged, and the method then returns null rather than throwing.
        return resp;
    }

    /**
     * Also catches ClientProtocolException, an IOException subclass. If the api method stops
     * declaring it, that catch no longer compiles.
     */
    PanicMoneyResponse listPanicMoneyByPlatform(String platform, int start, int limit) {
        PanicMoneyResponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            resp = api.listPanicMoneyByPlatform(platform, start, limit);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

    /**
     * The List is passed straight to LicaiApi. Values such as a profile of 3.5 or a mode of 1 are
     * forwarded unchanged, and no range check is made here.
     */
    BankMoneyResponse listBankMoney(List<FundOrderCondition> condtions, double profile,int start, int limit, int mode, String periodStd, String bank) {
        BankMoneyResponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            resp = api.listBankMoney(condtions, profile,start, limit, mode, periodStd, bank);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

    FundManagerResponse listManagerByType(int type, int start, int limit) {
        FundManagerResponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            // The two trailing arguments are fixed at 0L and 0, so every caller of this method
            // gets the same values for them.
            resp = api.listFundManagerByType(type, start, limit, 0L, 0);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }


    /**
     * Returns null either when a caught exception fires or when LicaiApi itself returns null. The
     * caller cannot tell these two cases apart.
     */
    FundManagerDetailReponse getFundManagerById(long id) {
        FundManagerDetailReponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            resp = api.getFundByManagerId(id);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

    /**
     * Same flow as getFundManagerById, but the lookup key is the fund code string.
     */
    FundManagerDetailReponse getManagerByCode(String code) {
        FundManagerDetailReponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            resp = api.getManagerByFundCode(code);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

    /**
     * Follows the shared pattern: build a fresh LicaiApi with null, make one call, and catch the
     * same seven exception types.
     */
    NewsResponse listMoneyNews(int start, int limit) {
        NewsResponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            resp = api.listMoneyNews(start, limit);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

    /**
     * Shares its return type with getBondDetail. A single BondResponse handler can therefore
     * process both list and detail results.
     */
    BondResponse listBonds(int start, int limit) {
        BondResponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            resp = api.listBonds(start, limit);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

    /**
     * The begin value is passed as a long with no conversion. Whatever unit the caller uses is the
     * unit LicaiApi receives.
     */
    BondResponse getBondDetail(String symbol, long begin) {
        BondResponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            resp = api.getBondDetail(symbol, begin);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

    /**
     * Reached only through direct calls on a helper instance, since no static method in this class
     * sends an Intent for it.
     */
    RecMoneyResponse listProfolioMoney(int start, int limit) {
        RecMoneyResponse resp = null;
        try {
            LicaiApi api = new LicaiApi(null);
            resp = api.listProfolioMoney(start, limit);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

    /**
     * Returns false both when the api reports false and when a caught exception fires. For
     * example, an IOException is logged and false is returned.
     */
    boolean enablePush(int type, String mid, String bank, double profile) {
        boolean rc = false;
        try {
            LicaiApi api = new LicaiApi(null);
            // Each call builds its own LicaiApi. Several enablePush calls therefore share no
            // connection or client state through this helper.
            rc = api.enalbePush(type, mid, bank, profile);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (RemoteException e) {
            LogUtil.error(TAG, "", e);
        } catch (IOException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return rc;
    }

    /**
     * Public, unlike the LicaiApi methods above, so classes outside the package can call it
     * directly. SocialApi is built with a null token, matching the tokenless listBid dispatcher.
     */
    public BidResponse listBids(int start, int limit) {
        BidResponse resp = null;
        try {
            SocialApi api = new SocialApi(null);
            resp = api.listBids(start, limit);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

    /**
     * Returns straight from inside the try. The null at the end is reached only after one of the
     * catches has logged an exception.
     */
    public BidResponse addBid(String token, String content, String img) {
        try {
            SocialApi api = new SocialApi(token);
            // The token given to the SocialApi constructor is what authenticates the call. A null
            // or expired token is passed through as is.
            return api.addBid(content, img);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return null;
    }

    /**
     * The ErrorCodeResponse from the api is returned as is. The response is not checked here, so
     * callers must inspect any error code themselves.
     */
    public ErrorCodeResponse praiseBid(String token, long id) {
        try {
            SocialApi api = new SocialApi(token);
            return api.praiseBid(id);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return null;
    }

    /**
     * Follows the same token-bound pattern as addBid. The parent id is passed unchanged.
     */
    public BidCmtResponse addBidCmt(String token, long id, String content, long parentId) {
        try {
            SocialApi api = new SocialApi(token);
            return api.addBidCmt(id, content, parentId);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return null;
    }

    /**
     * Builds SocialApi without a token, so comments are fetched the same way for any user. It
     * returns null when a caught exception fires.
     */
    public BidCmtResponse listBidDetail(int start, int limit, long id) {
        BidCmtResponse resp = null;
        try {
            SocialApi api = new SocialApi(null);
            resp = api.listBidDetail(start, limit, id);
        } catch(UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        }
        return resp;
    }

}
