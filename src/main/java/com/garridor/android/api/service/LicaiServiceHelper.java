/*
 * Two kinds of helpers for one app's remote calls. The static methods each build an explicit
 * Intent aimed at LicaiService, tag it with an action string, pack the arguments as extras, and
 * call startService. They return at once, and any reply reaches the caller only through the
 * ResultReceiver carried in the intent. The instance methods each make one synchronous call on a
 * new LicaiApi or SocialApi. They turn every caught checked exception into a log entry and a null
 * or false result. The class has no shared mutable state, but several builders read the signed-in
 * account from the AccountManager singleton at the moment they are called.
 */
package com.garridor.android.api.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.garridor.android.account.AccountManager;
import com.garridor.android.api.LicaiApi;
import com.garridor.android.api.SocialApi;
import com.garridor.android.api.model.data.AddCollectionResponse;
import com.garridor.android.api.model.data.CollectionReponse;
import com.garridor.android.api.model.data.Equity;
import com.garridor.android.api.model.data.EquityResponse;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.api.model.data.IFinanceResponse;
import com.garridor.android.api.model.data.Monetary;
import com.garridor.android.api.model.data.MonetaryIFinanceResponse;
import com.garridor.android.api.model.data.MonetaryResponse;
import com.garridor.android.api.model.data.OpenFundIFinanceResponse;
import com.garridor.android.api.model.data.P2PLoan;
import com.garridor.android.api.model.data.P2PLoanResponse;
import com.garridor.android.api.model.data.RecMoneyDetailResponse;
import com.garridor.android.api.model.data.RecMoneyResponse;
import com.garridor.android.api.model.data.UserAssertsResponse;
import com.garridor.android.api.model.journal.AddJCommentResponse;
import com.garridor.android.api.model.journal.AddJournalResponse;
import com.garridor.android.api.model.journal.JCommentResponse;
import com.garridor.android.api.model.journal.JournalResonse;
import com.garridor.android.api.model.journal.RecMoneyJournalResponse;
import com.garridor.android.api.model.journal.RecommendListReponse;
import com.garridor.android.api.model.journal.RecommendResponse;
import com.garridor.android.api.model.profile.ErrorCodeResponse;
import com.garridor.android.api.model.profile.ProfileResponse;
import com.garridor.android.api.model.profile.ProfilesResponse;
import com.garridor.android.api.model.social.AddQuoraResponse;
import com.garridor.android.api.model.social.Answer;
import com.garridor.android.api.model.social.AnswerResponse;
import com.garridor.android.api.model.social.QuoraResponse;
import com.garridor.android.api.model.userinfo.UserInfo;
import com.garridor.android.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class LicaiServiceHelper {
    /**
     * Log tag passed with every exception logged by the instance methods below.
     */
    private static final String TAG = "LicaiServiceHelper";

    /**
     * Reads the int stored under the error_code key of a result bundle. Bundle.getInt returns 0
     * when the key is absent, so a bundle with no error code gives false. Only the exact value
     * 1200 gives true.
     */
    public static boolean isOverLimit(Bundle resultData){
        // The literal must match the code the reply side writes under the same key. For example, a
        // bundle holding 1300 fails here but passes isNoUpgrade.
        return 1200 == resultData.getInt("com.garridor.android.extra.error_code");
    }
    
    /**
     * Same lookup as isOverLimit, but it tests for 1300. One key holds one int, so at most one of
     * these two checks can be true for a given bundle. A missing key makes both false.
     */
    public static boolean isNoUpgrade(Bundle resultData){
        return 1300 == resultData.getInt("com.garridor.android.extra.error_code");
    }
    
    /**
     * First of two getMonetaryFund overloads. This one sends no PROFILE extra. The six-argument
     * overload below adds a double profile, and Java picks between them by arity. A call with five
     * arguments lands here, and one with six lands on the other even if the profile is passed as
     * an int, which widens to double.
     */
    public static void getMonetaryFund(final Context context,
            final ArrayList<FundOrderCondition> monetaryOrderCondition, final int start,
            final int limit, ResultReceiver receiver) {
        // The Intent names the service class directly, so Android resolves it by component. The
        // action string is not used for routing; it is the tag the service reads to decide which
        // request this is.
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.get_monetary_fund");
        intent.putExtra("com.garridor.android.extra.limit", limit);
        // ResultReceiver is Parcelable, so it can travel inside the intent. It is the only path by
        // which a result of this request can come back to the caller.
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        // No putExtra overload takes a List, so the ArrayList binds to putExtra(String,
        // Serializable). Every FundOrderCondition in it must therefore be serializable for the
        // extras to be written. A null list is stored as a null extra.
        intent.putExtra("com.garridor.android.extra.monetary_order_condition", monetaryOrderCondition);
        // startService returns without waiting, and this method yields no data itself. A caller
        // that needs the list must wait for the receiver to be called.
        context.startService(intent);
    }

    /**
     * Writes exactly the same extras as getMonetaryFund and differs only in the action string.
     * Whatever handles the intent can tell the two requests apart only by that action.
     */
    public static void getIFinance(final Context context,
            final ArrayList<FundOrderCondition> monetaryOrderCondition, final int start,
            final int limit, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.get_ifinance");
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.monetary_order_condition", monetaryOrderCondition);
        context.startService(intent);
    }

    /**
     * Adds the fund category under FUND_CATEGORY on top of the paging extras. The order conditions
     * still use the key named monetary_order_condition, which every fund and loan builder here
     * shares.
     */
    public static void getEquityFund(final Context context,
            final ArrayList<FundOrderCondition> monetaryOrderCondition, final int fundCategory, final int start,
            final int limit, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.get_equity_fund");
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.FUND_CATEGORY", fundCategory);
        intent.putExtra("com.garridor.android.extra.monetary_order_condition", monetaryOrderCondition);
        context.startService(intent);
    }

    /**
     * This overload carries the daily flag under DAILY_P2P and no PROFILE. The overload further
     * down carries PROFILE and no DAILY_P2P. Both use the get_p2p_loan action, so the handler
     * always sees one of the two keys missing and gets the getter's default for it.
     */
    public static void getP2PLoan(final Context context,
            final ArrayList<FundOrderCondition> monetaryOrderCondition, final int start,
            final int limit, final boolean daily, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.get_p2p_loan");
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        // Stored as a boolean, so the reading side must use a boolean getter. Bundle getters
        // return the default value when the stored type differs.
        intent.putExtra("com.garridor.android.extra.DAILY_P2P", daily);
        intent.putExtra("com.garridor.android.extra.monetary_order_condition", monetaryOrderCondition);
        context.startService(intent);
    }
    
    /**
     * Profile overload. It is identical to the first getMonetaryFund except that the double
     * profile is written under PROFILE. The same action is used, so one handler serves both, with
     * PROFILE absent for the shorter overload.
     */
    public static void getMonetaryFund(final Context context,
            final ArrayList<FundOrderCondition> orderCondition, final int start,
            final int limit, final double profile, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.get_monetary_fund");
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        // Written as a double. Reading it with any non-double getter would silently yield that
        // getter's default instead of this value.
        intent.putExtra("com.garridor.android.extra.PROFILE", profile);
        intent.putExtra("com.garridor.android.extra.monetary_order_condition", orderCondition);
        context.startService(intent);
    }

    /**
     * Profile variant of getIFinance. It writes the same five extras as getMonetaryFund's profile
     * overload and differs only in the action.
     */
    public static void getIFinance(final Context context,
            final ArrayList<FundOrderCondition> orderCondition, final int start,
            final int limit, final double profile, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.get_ifinance");
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.PROFILE", profile);
        intent.putExtra("com.garridor.android.extra.monetary_order_condition", orderCondition);
        context.startService(intent);
    }

    /**
     * Profile variant of getEquityFund. The parameter order is conditions, category, start, limit,
     * profile. Category and start are both int, so swapping them at a call site compiles silently.
     */
    public static void getEquityFund(final Context context,
            final ArrayList<FundOrderCondition> orderCondition, final int fundCategory, final int start,
            final int limit, final double profile, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.get_equity_fund");
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.PROFILE", profile);
        intent.putExtra("com.garridor.android.extra.FUND_CATEGORY", fundCategory);
        intent.putExtra("com.garridor.android.extra.monetary_order_condition", orderCondition);
        context.startService(intent);
    }

    /**
     * Profile variant of getP2PLoan. It writes PROFILE and never DAILY_P2P, so a handler that
     * reads the daily flag sees its default for requests built here.
     */
    public static void getP2PLoan(final Context context,
            final ArrayList<FundOrderCondition> orderCondition, final int start,
            final int limit, final double profile, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.get_p2p_loan");
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.PROFILE", profile);
        intent.putExtra("com.garridor.android.extra.monetary_order_condition", orderCondition);
        context.startService(intent);
    }
    
    /**
     * Asks for the signed-in user's collection. The token and uid are not parameters; they are
     * read from AccountManager while this method runs. Only start is sent for paging, and no limit
     * extra is written.
     */
    public static void listUserCollection(Context context,int start,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.get_collections");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        // The token is captured now and frozen into the intent. If the account changes before the
        // service runs, the request still carries the old token and uid.
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", AccountManager.getInstance().getAccessToken());
        intent.putExtra("com.garridor.android.extra.UID", AccountManager.getInstance().getUid());
        context.startService(intent);
    }
    
    /**
     * The receiver is the second parameter here, unlike most builders that take it last. productId
     * is a long, while productType and iFinanceType are ints, so swapping the two ints compiles
     * silently.
     */
    public static void addUserCollection(Context context,ResultReceiver receiver,
            long productId,int productType,int iFinanceType){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.ADD_COLLECTION");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.PRODUCT_ID", productId);
        intent.putExtra("com.garridor.android.extra.PRODUCT_TYPE", productType);
        intent.putExtra("com.garridor.android.extra.IFINANCE_TYPE", iFinanceType);
        // Like listUserCollection, the account identity comes from AccountManager at call time,
        // not from the caller.
        intent.putExtra("com.garridor.android.extra.UID", AccountManager.getInstance().getUid());
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", AccountManager.getInstance().getAccessToken());
        context.startService(intent);
    }
    
    /**
     * Cancel counterpart of addUserCollection. It writes the same product id and type keys but no
     * IFINANCE_TYPE. The account is again taken from AccountManager.
     */
    public static void cancelUserCollection(Context context,ResultReceiver receiver,long productId,int productType){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.CANCEL_COLLECTION");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.PRODUCT_ID", productId);
        intent.putExtra("com.garridor.android.extra.PRODUCT_TYPE", productType);
        intent.putExtra("com.garridor.android.extra.UID", AccountManager.getInstance().getUid());
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", AccountManager.getInstance().getAccessToken());
        context.startService(intent);
    }
    
    /**
     * Detail request keyed by sid. The money type goes under the generic TYPE key, which other
     * builders also use for journal, recommend and rec-money types. Its meaning therefore depends
     * on the action.
     */
    public static void getIFinanceDetail(final Context context,int moneyType,long sid, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.IFINANCE_DETAIL");
        intent.putExtra("com.garridor.android.extra.TYPE", moneyType);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.sid", sid);
        context.startService(intent);
    }

    /**
     * Sends only sid and the receiver. No token is attached, so the request does not identify the
     * user.
     */
    public static void getMonetaryDetail(final Context context,long sid, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.MONETARY_DETAIL");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.sid", sid);
        context.startService(intent);
    }

    
    /**
     * Same shape as getMonetaryDetail with a different action. Any difference between the two
     * results is decided wholly by the handler for OPEN_FUND_DETAIL.
     */
    public static void getOpenFundDetail(final Context context,long sid, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.OPEN_FUND_DETAIL");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.sid", sid);
        context.startService(intent);
    }

    /**
     * Same shape again. Only the P2PLOAN_DETAIL action sets it apart from the other sid-only
     * detail builders.
     */
    public static void getP2PLoanDetail(final Context context,long sid, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.P2PLOAN_DETAIL");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.sid", sid);
        context.startService(intent);
    }

    
    /**
     * Carries no parameters at all besides the receiver. Everything about the request is implied
     * by the action.
     */
    public static void getYUEBAOProfile(final Context context, ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.YUEBAO_PROFILE");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        context.startService(intent);
    }
    
    /**
     * Paged journal request, with start and limit both sent. No token is attached.
     */
    public static void getRecJournals(Context context,ResultReceiver resultReceiver,int start,int limit){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.GET_REC_JOURNALS");
        intent.putExtra("com.garridor.android.extra.result_receiver", resultReceiver);
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.start", start);
        context.startService(intent);
    }
    
    /**
     * Paged journal request with a type. The type is written under TYPE next to start and limit,
     * and the parameter order is type, start, limit. All three are ints, so a misordered call
     * compiles.
     */
    public static void getCourseJournal(Context context,ResultReceiver resultReceiver,int type,int start,int limit){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.ACTION_GET_COURSE_JOURNAL");
        intent.putExtra("com.garridor.android.extra.result_receiver", resultReceiver);
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.TYPE", type);
        intent.putExtra("com.garridor.android.extra.start", start);
        context.startService(intent);
    }
    
    /**
     * Receiver-only request under GET_RECOMMEND.
     */
    public static void getRecommend(Context context,ResultReceiver resultReceiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.GET_RECOMMEND");
        intent.putExtra("com.garridor.android.extra.result_receiver", resultReceiver);
        context.startService(intent);
    }
    
    /**
     * Same as getRecommend plus an int under TYPE. It uses its own action, so the handler does not
     * need to infer the variant from whether TYPE is present.
     */
    public static void getRecommendByType(Context context,ResultReceiver resultReceiver,int type){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.GET_RECOMMEND_BY_TYPE");
        intent.putExtra("com.garridor.android.extra.result_receiver", resultReceiver);
        intent.putExtra("com.garridor.android.extra.TYPE", type);
        context.startService(intent);
    }
    
    /**
     * Unlike the collection builders, this takes the token from the caller rather than
     * AccountManager. The uid is a String here, while other builders write a long under the same
     * UID key. A handler must read UID with getStringExtra for this action, or it gets null or the
     * default.
     */
    public static void bindGetWeiboInfo(Context context,String accessToken,String pushUid,
            long expiresIn,String uid,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_BIND_GET_WEIBO_INFO");
        // The expiry is stored as a long under a key with a different prefix from every other
        // extra here. The reading side must use this exact string and a long getter.
        intent.putExtra("com.yuquan.petslife.EXPIRES_IN", expiresIn);
        intent.putExtra("com.garridor.android.extra.UID", uid);
        intent.putExtra("com.garridor.android.extra.PUSH_UID", pushUid);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        context.startService(intent);
    }
    
    /**
     * Sends the push id with a caller-supplied token. The uid is not attached.
     */
    public static void bindPushUid(Context context,String accessToken,String pushUid,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_BIND_PUSH_UID");
        intent.putExtra("com.garridor.android.extra.PUSH_UID", pushUid);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        context.startService(intent);
    }
    
    /**
     * Writes expiresIn as a String under the same EXPIRES_IN key that bindGetWeiboInfo writes as a
     * long. The reading code must pick the getter per action. For example, getLongExtra on this
     * String value returns the default instead of throwing.
     */
    public static void bindGetQQInfo(Context context,String accessToken, String expiresIn,
            String pushUid, String openId,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_BIND_GET_QQ_INFO");
        intent.putExtra("com.yuquan.petslife.EXPIRES_IN", expiresIn);
        // The open id uses the same uncommon key prefix as EXPIRES_IN. Reader and writer must
        // agree on the full string.
        intent.putExtra("com.yuquan.petslife.OPEN_ID", openId);
        intent.putExtra("com.garridor.android.extra.PUSH_UID", pushUid);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        context.startService(intent);
    }
    
    /**
     * Mixes sources. The token comes from the caller, but the uid is read from AccountManager.
     * Both must belong to the same account for the request to be consistent.
     */
    public static void addUserProfile(Context context,String accessToken,double buyMoney,
            long productId,int productType,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.ADD_USER_PROFILE");
        intent.putExtra("com.garridor.android.extra.PRODUCT_ID", productId);
        intent.putExtra("com.garridor.android.extra.BUY_MONEY", buyMoney);
        intent.putExtra("com.garridor.android.extra.PRODUCT_TYPE", productType);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        // The uid here reflects whoever is signed in when the method runs, regardless of which
        // token the caller passed.
        intent.putExtra("com.garridor.android.extra.UID", AccountManager.getInstance().getUid());
        context.startService(intent);
    }
    /**
     * Delete counterpart of addUserProfile. It sends the same id, type, token and uid keys but no
     * BUY_MONEY, with the uid again from AccountManager.
     */
    public static void delUserProfile(Context context,String accessToken,long productId,
            int productType,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.DEL_USER_PROFILE");
        intent.putExtra("com.garridor.android.extra.PRODUCT_ID", productId);
        intent.putExtra("com.garridor.android.extra.PRODUCT_TYPE", productType);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        intent.putExtra("com.garridor.android.extra.UID", AccountManager.getInstance().getUid());
        context.startService(intent); 
    }
    /**
     * Here the uid is an explicit long parameter rather than read from AccountManager. A caller
     * can therefore ask about a uid other than the signed-in one.
     */
    public static void listUserProfile(Context context,String accessToken, long uid,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.LIST_USER_PROFILE");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        intent.putExtra("com.garridor.android.extra.UID", uid);
        context.startService(intent); 
    } 
    
    /**
     * Shares the ACTION_USER_ASSERTS action with getUserAsserts. This builder sends a token and
     * uid but no paging, while getUserAsserts sends uid and paging but no token. The handler sees
     * default values for whichever keys a given builder omits.
     */
    public static void listUserAsserts(Context context,String accessToken, long uid,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_USER_ASSERTS");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        intent.putExtra("com.garridor.android.extra.UID", uid);
        context.startService(intent); 
    } 
    
    
    /**
     * Paged list with start and limit. No token is sent.
     */
    public static void listQuora(Context context,int start,int limit,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_LIST_QUORA");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.limit", limit);
        context.startService(intent); 
    }
    
    /**
     * Sends the token and uid together. The question text goes under the TITLE key also used by
     * the journal builders.
     */
    public static void addQuora(Context context,String accessToken, long uid,String title,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_ADD_QUORA");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.TITLE", title);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        intent.putExtra("com.garridor.android.extra.UID", uid);
        context.startService(intent); 
    }
    
    /**
     * Four identity-like values travel here: the token, the poster's uid, the uid being replied
     * to, and the question id. replyUid and qid are both longs, so swapping them at a call site
     * compiles silently.
     */
    public static void addAnswer(Context context,String accessToken, long uid,long replyUid,long qid,String content,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_ADD_ANSWER");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.QID", qid);
        intent.putExtra("com.garridor.android.extra.REPLY_UID", replyUid);
        intent.putExtra("com.garridor.android.extra.CONTENT", content);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        intent.putExtra("com.garridor.android.extra.UID", uid);
        context.startService(intent); 
    }
    
    /**
     * Sends the token but no UID extra. Whatever handles it must work out the user from the token
     * alone.
     */
    public static void addJournal(Context context,String accessToken,int type,
            String title,String content,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_ADD_JOURNAL");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.TYPE", type);
        intent.putExtra("com.garridor.android.extra.CONTENT", content);
        intent.putExtra("com.garridor.android.extra.TITLE", title);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        context.startService(intent); 
    }
    
    /**
     * Same as addJournal plus the rec-money id under REC_ID. This builder uses its own action, so
     * the two journal kinds never share a handler branch by accident.
     */
    public static void addRecMoneyJournal(Context context,String accessToken,int type,
            String title,String content,long recMoneyId,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_ADD_RECMONEY_JOURNAL");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.TYPE", type);
        intent.putExtra("com.garridor.android.extra.CONTENT", content);
        intent.putExtra("com.garridor.android.extra.REC_ID", recMoneyId);
        intent.putExtra("com.garridor.android.extra.TITLE", title);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", accessToken);
        context.startService(intent); 
    }
    
    /**
     * The journal id is written under the generic sid key, not a journal-specific one, so the
     * handler reads it as sid.
     */
    public static void getJournalCommentCount(Context context,long journalId,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.GET_JOURNAL_COMMENT_COUNT");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.sid", journalId);
        context.startService(intent); 
    }
    
    /**
     * The question id goes under QID, the same key addAnswer uses, with start and limit for
     * paging.
     */
    public static void getAnswers(Context context,long qid,int start,int limit,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_GET_ANSWERS");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.QID", qid);
        intent.putExtra("com.garridor.android.extra.start", start); 
        intent.putExtra("com.garridor.android.extra.limit", limit); 
        context.startService(intent); 
    }
    
    /**
     * Receiver-only request under ACTION_RECOMMEND_LIST.
     */
    public static void getRecommendList(Context context,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_RECOMMEND_LIST");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        context.startService(intent); 
    }
    
    /**
     * Sends two ints, MONEY_TYPE and TIME_TYPE, with no paging. The receiver is the second
     * parameter, ahead of the two type ints.
     */
    public static void getMoneyRank(Context context,ResultReceiver receiver,int moneyType,int timeType){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_MONEY_RANK");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.MONEY_TYPE", moneyType);
        intent.putExtra("com.garridor.android.extra.TIME_TYPE", timeType);
        context.startService(intent); 
    }
    
    /**
     * Paged ranking request with start and limit, and no token or uid.
     */
    public static void getAssertsRank(Context context,int start,int limit,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_ASSERTS_RANK");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.limit", limit);
        context.startService(intent); 
    }
    
    /**
     * Second builder for ACTION_USER_ASSERTS. The parameter order is uid, start, limit, with the
     * receiver last. It attaches no token, unlike listUserAsserts.
     */
    public static void getUserAsserts(Context context,long uid,int start,int limit,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_USER_ASSERTS");
        intent.putExtra("com.garridor.android.extra.UID", uid);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.limit", limit);
        context.startService(intent); 
    }
    
    /**
     * Sends no version number. The static builder carries only the receiver, whereas the instance
     * checkVersion below needs the current version as an argument, so that value must be supplied
     * on the handling side.
     */
    public static void checkVersion(Context context,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.ACTION_CHECK_VERSION");
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        context.startService(intent); 
    }
    
    /**
     * Paged comment list for the journal given by sid. Comments are keyed by the same sid extra as
     * getJournalCommentCount.
     */
    public static void listJComment(Context context,long sid,int start,int limit,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.LIST_JCOMMENTS");
        intent.putExtra("com.garridor.android.extra.sid", sid);
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.limit", limit);
        context.startService(intent); 
    }
    
    /**
     * The token comes from AccountManager at call time, and no UID extra is written. The
     * replied-to uid goes under REPLY_UID, the key addAnswer also uses.
     */
    public static void addJComment(Context context,long sid,String content,long replyUid,ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.action.ADD_JCOMMENTS");
        intent.putExtra("com.garridor.android.extra.sid", sid);
        intent.putExtra("com.garridor.android.extra.CONTENT", content);
        intent.putExtra("com.garridor.android.extra.REPLY_UID", replyUid);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.ACCESS_TOKEN", AccountManager.getInstance().getAccessToken());
        context.startService(intent);
    }
    
    /**
     * One of three builders for ACTION_LIST_RECMONEY. They differ only in the constant under
     * SELL_STATE: 0 here, 1 for listForecastRecMoney, and 2 for listSelledRecMoney. Only this one
     * also sends TYPE.
     */
    public static void listSellingRecMoney(Context context,int type,int start,int limit,ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_LIST_RECMONEY");
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        // A literal 0. The selling list is chosen by this constant, not by a parameter, so callers
        // cannot pick another state through this method.
        intent.putExtra("com.garridor.android.extra.SELL_STATE", 0);
        intent.putExtra("com.garridor.android.extra.TYPE", type);
        context.startService(intent);
    }
    
    /**
     * SELL_STATE 1 and no TYPE. A handler that reads TYPE for this action gets the getter's
     * default.
     */
    public static void listForecastRecMoney(Context context,int start,int limit,ResultReceiver receiver) {
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_LIST_RECMONEY");
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.SELL_STATE", 1);
        context.startService(intent);
    }
    
    /**
     * SELL_STATE 2 and no TYPE. Otherwise it is the same paging as the other two list builders.
     */
    public static void listSelledRecMoney(Context context,int start,int limit,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_LIST_RECMONEY");
        intent.putExtra("com.garridor.android.extra.start", start);
        intent.putExtra("com.garridor.android.extra.limit", limit);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        intent.putExtra("com.garridor.android.extra.SELL_STATE", 2);
        context.startService(intent);
    }
    
    /**
     * The rec-money id travels under sid, the same key the fund and loan detail builders use.
     */
    public static void getRecMoneyDetail(Context context,long id,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_GET_RECMONEY_DETAIL");
        intent.putExtra("com.garridor.android.extra.sid", id);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        context.startService(intent);
    }
    
    /**
     * Same sid and receiver extras as getRecMoneyDetail, with a different action. The shared id
     * key means both handlers read it the same way.
     */
    public static void getRecMoneyJournal(Context context,long id,ResultReceiver receiver){
        Intent intent = new Intent(context, LicaiService.class);
        intent.setAction("com.garridor.android.ACTION_GET_RECMONEY_JOURNAL");
        intent.putExtra("com.garridor.android.extra.sid", id);
        intent.putExtra("com.garridor.android.extra.result_receiver", receiver);
        context.startService(intent);
    }
    
    /**
     * Synchronous counterpart for a monetary fund query. It runs on the calling thread, and the
     * conditions list is passed as given. A null result means one of the listed checked
     * exceptions, ParseException, or UnsupportedOperationException was caught and logged, or that
     * LicaiApi itself returned null. Any other runtime exception reaches the caller.
     */
    MonetaryResponse getMonetaryFund(Context context,List<FundOrderCondition> condition,int start,int limit,boolean isDaily,double profile) {
        try {
            // A new LicaiApi is built for every call with a null token, so nothing is cached or
            // reused between requests. The catch list mirrors what this call can throw; if
            // LicaiApi adds a checked exception, a matching catch is needed here or compilation
            // fails.
            return new LicaiApi(null).getMonetaryFund(context, condition, start, limit, isDaily, profile);
        } catch (KeyManagementException e) {
            // The log message is empty; the stack trace is the only detail recorded.
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
        // Reached only after one of the catches above, since the try block returns on success.
        return null;
    }

    /**
     * Same wrapper pattern as getMonetaryFund, forwarding the same six arguments to
     * LicaiApi.getIFinance. Failures become a log entry and null.
     */
    IFinanceResponse getIFinance(Context context,List<FundOrderCondition> condition,int start,int limit,boolean isDaily,double profile) {
        try {
            return new LicaiApi(null).getIFinance(context, condition, start, limit, isDaily, profile);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
        return null;
    }

    /**
     * Adds fundCategory between the conditions and start. The arguments reach
     * LicaiApi.getEquityFund in the same order they arrive.
     */
    EquityResponse getEquityFund(Context context,List<FundOrderCondition> condition,int fundCategory,int start,int limit,boolean isDaily,double profile) {
        try {
            return new LicaiApi(null).getEquityFund(context, condition, fundCategory, start, limit, isDaily, profile);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
        return null;
    }

    /**
     * The extra boolean cancledNot is forwarded unchanged as the last argument. Its handling
     * belongs entirely to LicaiApi.getP2PLoan.
     */
    P2PLoanResponse getP2PLoan(Context context,List<FundOrderCondition> condition,int start,int limit,boolean isDaily,double profile,boolean cancledNot) {
        try {
            return new LicaiApi(null).getP2PLoan(context, condition, start, limit, isDaily, profile, cancledNot);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
        return null;
    }
    
    /**
     * Parameter order is token, uid, context, unlike the static listUserCollection. No start value
     * is taken, so the paging offset the static builder sends is not passed on through this
     * method.
     */
    CollectionReponse listUserCollection(String accessToken,long uid,Context context){
        try {
            // This is the first wrapper with a real token. LicaiApi is constructed with the
            // caller's token, and the uid is passed to listUserFav.
            return new LicaiApi(accessToken).listUserFav(context, uid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
        return null;
    }
    
    /**
     * Public, and it catches neither ClientProtocolException nor UnsupportedEncodingException.
     * That is consistent with addUserFav declaring neither, since Java rejects a catch for a
     * checked exception the try block cannot throw.
     */
    public AddCollectionResponse addCollection(String accessToken,
            Context context, long productId, int productType, int iFinanceType) {
        try {
            return new LicaiApi(accessToken).addUserFav(context, productId,
                    productType, iFinanceType);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
        return null;
    }

    /**
     * Returns false both when the call fails with a caught exception and when LicaiApi reports
     * false. Callers cannot tell the two apart from the return value.
     */
    public boolean cancelCollection(String accessToken, Context context, long productId, int productType) {
        try {
            return new LicaiApi(accessToken).cancelUserFav(context, productId,
                    productType);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
        return false;
    }
    
    /**
     * Starts with a null response and overwrites it only on success. A caught failure leaves null
     * in place for the final return, which behaves the same as the early-return style used above.
     */
    MonetaryIFinanceResponse getMonetaryIFinanceDetail(Context context,long sid){
        MonetaryIFinanceResponse response = null;
        try {
            response = new LicaiApi(null).getMonetaryIFinanceDetail(context, sid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Passes moneyType and sid to getOpenFundIFinanceDetail with a null token. It returns null on
     * any caught failure.
     */
    OpenFundIFinanceResponse getOpenFundIFinanceDetail(Context context,int moneyType,long sid){
        OpenFundIFinanceResponse response = null;
        try {
            response = new LicaiApi(null).getOpenFundIFinanceDetail(context, moneyType, sid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Returns a single Monetary rather than a response wrapper. Null means the call failed or
     * nothing came back.
     */
    Monetary getMonetaryDetail(Context context,long sid){
        Monetary response = null;
        try {
            response = new LicaiApi(null).getMonetaryDetail(context, sid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Returns a single Equity for the sid. It uses the same null-initialised pattern as the other
     * detail wrappers.
     */
    Equity getOpenFundDetail(Context context,long sid){
        Equity response = null;
        try {
            response = new LicaiApi(null).getOpenFundDetail(context, sid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Single P2PLoan lookup by sid, with failures logged and null returned.
     */
    P2PLoan getP2PLoanDetail(Context context,long sid){
        P2PLoan response = null;
        try {
            response = new LicaiApi(null).getP2PLoanDetail(context, sid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ClientProtocolException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    
    
    /**
     * Public and takes no Context, unlike the fund wrappers. LicaiApi.getRecJournals is called
     * with only start and limit.
     */
    public JournalResonse getRecJournals(int start,int limit){
        JournalResonse response = null;
        try {
            response = new LicaiApi(null).getRecJournals(start,limit);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Forwards type, start and limit to getCourseJournals, a plural name unlike this method's. The
     * order is unchanged.
     */
    public JournalResonse getCourseJournal(int type,int start,int limit){
        JournalResonse response = null;
        try {
            response = new LicaiApi(null).getCourseJournals(type,start,limit);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * No arguments. Each call still builds a fresh LicaiApi with a null token.
     */
    public RecommendResponse getRecommend(){
        RecommendResponse response = null;
        try {
            response = new LicaiApi(null).getRecommend();
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Adds only the type to the getRecommend call.
     */
    public RecommendResponse getRecommendByType(int type){
        RecommendResponse response = null;
        try {
            response = new LicaiApi(null).getRecommendByType(type);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Returns false on caught failure, and false is also a possible reply from LicaiApi. A false
     * result therefore does not by itself mean an exception occurred.
     */
    boolean bindPushUid(String accessToken,String pushUid){
        try {
            return new LicaiApi(accessToken).bindPushUid(pushUid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return false;
    }
    
    /**
     * The token is given both to the LicaiApi constructor and as the first argument of
     * bindAndGetWeiboInfo. Here expiresIn is a long and uid a String, matching what the static
     * builder writes.
     */
    UserInfo bindAndGetWeiboInfo(String accessToken,long expiresIn,String pushUid,String uid){
        try {
            return new LicaiApi(accessToken).bindAndGetWeiboInfo(accessToken, expiresIn, pushUid, uid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    /**
     * Mirrors bindAndGetWeiboInfo, but expiresIn and openId are Strings, matching the types
     * bindGetQQInfo writes.
     */
    UserInfo bindAndGetQQInfo(String accessToken,String expiresIn,String pushUid,String openId){
        try {
            return new LicaiApi(accessToken).bindAndGetQQInfo(accessToken, expiresIn, pushUid, openId);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    /**
     * The argument order is productType, productId, buyMoney, which differs from the static
     * addUserProfile. int, long and double cannot be swapped without a compile error, so call
     * sites are checked by the compiler.
     */
    ProfileResponse addUserProfile(String accessToken,int productType,long productId,double buyMoney){
        try {
            return new LicaiApi(accessToken).addUserProfile(productType,productId,buyMoney);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    /**
     * The delete counterpart takes productType then productId and returns an ErrorCodeResponse, or
     * null on caught failure.
     */
    ErrorCodeResponse delUserProfile(String accessToken,int productType,long productId){
        try {
            return new LicaiApi(accessToken).delUserProfile(productType,productId);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    /**
     * Takes only the token. The uid that the static listUserProfile sends is not a parameter here,
     * so the user is identified by the token alone in this call.
     */
    ProfilesResponse listUserProfile(String accessToken){
        try {
            return new LicaiApi(accessToken).listUserProfile();
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    
    /**
     * Returns false for a caught failure as well as for a false reply. A false here does not
     * distinguish an error from the version check's own answer.
     */
    boolean checkVersion(int currentVersion) {
        try {
            return new LicaiApi(null).checkVersion(currentVersion);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return false;
    }
    
    
    /**
     * Uses SocialApi rather than LicaiApi, again constructed with a null token, so listing
     * questions needs no sign-in here.
     */
    QuoraResponse listQuora(int start,int limit){
        QuoraResponse response = null;
        try {
            response = new SocialApi(null).listQuoras(start,limit);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Authenticated SocialApi call. The title is the only payload, and the uid the static builder
     * sends is not passed on.
     */
    AddQuoraResponse addQuora(String accessToken,String title){
        try {
            return new SocialApi(accessToken).addQuora(title);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    /**
     * Reorders arguments on the way through. This method takes content then replyUid, but
     * SocialApi.addAnswer receives replyUid, content, qid.
     */
    Answer addAnswer(String accessToken,String content,long replyUid,long qid){
        try {
            return new SocialApi(accessToken).addAnswer(replyUid,content,qid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    /**
     * Unauthenticated SocialApi call, with qid, start and limit forwarded in that order.
     */
    AnswerResponse getAnswers(long qid,int start,int limit){
        AnswerResponse response = null;
        try {
            response = new SocialApi(null).getAnswers(qid,start,limit);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Calls LicaiApi.getRecommendList. The local is named reponse but behaves like response in the
     * other wrappers, null unless the call succeeds.
     */
    RecommendListReponse getRecListReponse(){
        RecommendListReponse reponse = null;
        try {
            reponse = new LicaiApi(null).getRecommendList();
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return reponse;
    }
    
    /**
     * Ranking lookup that takes only moneyType, with no time type.
     */
    IFinanceResponse getIFinanceRank(int moneyType){
        IFinanceResponse response = null;
        try {
            response = new LicaiApi(null).getIFinanceRank(moneyType);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Same single-argument shape as getIFinanceRank, returning a MonetaryResponse.
     */
    MonetaryResponse getMonetaryRank(int moneyType){
        MonetaryResponse response = null;
        try {
            response = new LicaiApi(null).getMonetaryRank(moneyType);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * The one rank wrapper that also forwards a time type, passed unchanged as the second
     * argument.
     */
    EquityResponse getOpenFundRank(int moneyType,int time_type){
        EquityResponse response = null;
        try {
            response = new LicaiApi(null).getOpenFundRank(moneyType,time_type);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Paged ranking with start and limit, returning a UserAssertsResponse.
     */
    UserAssertsResponse getAssertsRank(int start,int limit){
        UserAssertsResponse response = null;
        try {
            response = new LicaiApi(null).getAssertsRank(start, limit);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    
    /**
     * The uid comes last here, after start and limit, while the static getUserAsserts takes it
     * first. LicaiApi receives start, limit, uid in this order.
     */
    ProfilesResponse getUserAsserts(int start,int limit,long uid){
        ProfilesResponse response = null;
        try {
            response = new LicaiApi(null).getUserAsserts( start,  limit,  uid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Reorders on the way through. This method takes sid, content, replyUid, but
     * LicaiApi.addJComment receives replyUid, content, sid. replyUid and sid are both longs, so
     * this order matters and a swap would compile silently.
     */
    AddJCommentResponse addJComment(String accessToken,long sid,String content,long replyUid){
        try {
            return new LicaiApi(accessToken).addJComment(replyUid,content,sid);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    /**
     * Paged comment list for one journal id, forwarded with sid first.
     */
    JCommentResponse getWhichJournalComments(long sid,int start,int limit){
        JCommentResponse response = null;
        try {
            response = new LicaiApi(null).getWhichJournalComments(sid,start,limit);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * The journal type, title and content are forwarded in the order received, under the caller's
     * token.
     */
    AddJournalResponse addJournal(String accessToken,int type,
            String title,String content){
        try {
            return new LicaiApi(accessToken).addJournal(type,title,content);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    /**
     * Same as addJournal plus recMoneyId as the final argument. It returns the rec-money journal
     * response type, or null on caught failure.
     */
    RecMoneyJournalResponse addRecMoneyJournal(String accessToken,int type,
            String title,String content,long recMoneyId){
        try {
            return new LicaiApi(accessToken).addRecMoneyJournal(type,title,content,recMoneyId);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return null;
    }
    
    /**
     * Declares AddJournalResponse as its return type even though it fetches a comment count.
     * Callers must read the count from that type.
     */
    AddJournalResponse getJournalCommentCount(long journalId){
        AddJournalResponse response = null;
        try {
            response = new LicaiApi(null).getJournalCommentCount(journalId);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * sellState is an ordinary parameter here, whereas the three static list builders fix it to 0,
     * 1 or 2. The arguments go to listRecMoney as type, sellState, start, limit.
     */
    RecMoneyResponse listRecMoney(int type,int sellState,int start,int limit){
        RecMoneyResponse response = null;
        try {
            response = new LicaiApi(null).listRecMoney(type,sellState,start,limit);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Detail lookup by id under a null token, returning null on any caught failure.
     */
    RecMoneyDetailResponse getRecMoneyDetail(long id){
        RecMoneyDetailResponse response = null;
        try {
            response = new LicaiApi(null).getRecMoneyDetail(id);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
    /**
     * Same shape as getRecMoneyDetail, calling getRecMoneyJournal with the same id.
     */
    RecMoneyJournalResponse getRecMoneyJournal(long id){
        RecMoneyJournalResponse response = null;
        try {
            response = new LicaiApi(null).getRecMoneyJournal(id);
        } catch (KeyManagementException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            LogUtil.error(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            LogUtil.error(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error(TAG, "", e);
        } catch (KeyStoreException e) {
            LogUtil.error(TAG, "", e);
        } catch (ParseException e) {
            LogUtil.error(TAG, "", e);
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e); 
        }
        return response;
    }
    
}
