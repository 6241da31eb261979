/*
 * Runs the app's server requests off the main thread. Each incoming Intent's action selects one
 * handler, which reads its arguments from the Intent's extras and calls the shared
 * LicaiServiceHelper. The handler stores what comes back through ContentProviderHelper,
 * QuoraProviderHelper, AccountManager or the config stores, then reports through an optional
 * ResultReceiver carried as an extra. Replies use three codes: STATUS_SUCCESS, sometimes with a
 * count or fund code; STATUS_FAILED when the helper returns null or false, or a RemoteException
 * brings an error code; and NETWORK_ERROR on an IOException. IntentService runs one intent at a
 * time on a single worker thread, so these handlers never run at the same time as each other.
 */
package com.garridor.android.api.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.garridor.android.account.AccountManager;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.Response;
import com.garridor.android.api.model.data.AddCollectionResponse;
import com.garridor.android.api.model.data.CollectionReponse;
import com.garridor.android.api.model.data.Equity;
import com.garridor.android.api.model.data.EquityResponse;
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
import com.garridor.android.provider.EquityFundUri;
import com.garridor.android.provider.quora.QuoraProviderHelper;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.AppVersionUtil;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.util.config.PersonalConfig;
import com.garridor.android.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Apart from mHelper the service keeps no fields, so each intent is handled only from its own
 * extras plus whatever the helper, providers and config stores hold.
 */
public class LicaiService extends IntentService{
    private static final String TAG = "LicaiService";
    /**
     * Key for the integer in a success Bundle. List handlers put the size of the page just
     * received, not a running total. getP2PLoanDetail always puts 1, and getJournalCommentCount
     * puts the journal's comment count.
     */
    public static final String EXTRA_COUNT = "com.garridor.android.extra.count";

    /**
     * Product extras for collection and profile calls. In addCollection and cancelCollection the
     * type also picks which local collected flag changes: 3, 0, any value
     * EquityFundUri.isSupportedCategory accepts, and 2, checked in that order.
     */
    public static final String EXTRA_PRODUCT_ID = "com.garridor.android.extra.PRODUCT_ID";
    public static final String EXTRA_PRODUCT_TYPE = "com.garridor.android.extra.PRODUCT_TYPE";
    
    /**
     * Result codes given to ResultReceiver.send. Listeners compare against these values, so
     * changing one changes how every caller reads every reply.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;
    /**
     * Sent only from the IOException catch in onHandleIntent, always with Bundle.EMPTY, so it
     * never carries an error code.
     */
    public static final int NETWORK_ERROR = 2;
    
    /**
     * The receiver extra is optional. Every send in this class is guarded by a null check, so a
     * caller can start an action without waiting for a reply.
     */
    static final String EXTRA_RESULT_RECEIVER = "com.garridor.android.extra.result_receiver";
    /**
     * Filled only on the RemoteException path, with the code that exception carries.
     */
    static final String EXTRA_ERROR_CODE = "com.garridor.android.extra.error_code";
    public static final String EXTRA_FUND_CODE = "com.garridor.android.extra.FUND_CODE";
    
    static final String EXTRA_CONTENT = "com.garridor.android.extra.CONTENT";
    static final String EXTRA_SID = "com.garridor.android.extra.sid";
    static final String EXTRA_IFINANCE_TYPE = "com.garridor.android.extra.IFINANCE_TYPE";
    static final String EXTRA_REPLY_UID = "com.garridor.android.extra.REPLY_UID";
    static final String EXTRA_TYPE = "com.garridor.android.extra.TYPE";
    static final String EXTRA_QID = "com.garridor.android.extra.QID";
    static final String EXTRA_TITLE = "com.garridor.android.extra.TITLE";
    static final String EXTRA_PUSH_UID = "com.garridor.android.extra.PUSH_UID";
    static final String EXTRA_LIMIT = "com.garridor.android.extra.limit";
    /**
     * Paging extras: start is the offset and limit the page size. Most handlers default both to 0
     * when absent. listQuora, getAnswersToQuora, getAssertsRank and getUserAsserts default limit
     * to 20 instead.
     */
    static final String EXTRA_LIMIT_START = "com.garridor.android.extra.start";
    static final String EXTRA_UID = "com.garridor.android.extra.UID";
    static final String EXTRA_MONEY_TYPE = "com.garridor.android.extra.MONEY_TYPE";
    static final String EXTRA_TIME_TYPE = "com.garridor.android.extra.TIME_TYPE";
    /**
     * Read as a parcelable ArrayList by the four fund-list handlers and passed unchanged to the
     * helper. A missing extra gives null.
     */
    static final String EXTRA_MONETARY_ORDER_CONDITON = "com.garridor.android.extra.monetary_order_condition";
    /**
     * The fund-list handlers check whether this extra is present as well as reading its double
     * value, so its presence alone switches the profile filter on.
     */
    static final String EXTRA_PROFILE = "com.garridor.android.extra.PROFILE";
    static final String EXTRA_DAILY_P2P = "com.garridor.android.extra.DAILY_P2P";
    static final String EXTRA_REC_ID = "com.garridor.android.extra.REC_ID";
    static final String EXTRA_ACCESS_TOKEN = "com.garridor.android.extra.ACCESS_TOKEN";
    static final String EXTRA_SELL_STATE = "com.garridor.android.extra.SELL_STATE";
    static final String EXTRA_BUY_MONEY = "com.garridor.android.extra.BUY_MONEY";
    static final String EXTRA_FUND_CATEGORY = "com.garridor.android.extra.FUND_CATEGORY";
    static final String ACTION_GET_MONETARY_FUND = "com.garridor.android.action.get_monetary_fund";
    static final String ACTION_GET_EQUITY_FUND = "com.garridor.android.action.get_equity_fund";
    static final String ACTION_GET_P2P_LOAN = "com.garridor.android.action.get_p2p_loan";
    static final String ACTION_GET_IFINANCE = "com.garridor.android.action.get_ifinance";
    static final String ACTION_GET_COLLECTIONS = "com.garridor.android.action.get_collections";
    static final String ACTION_ADD_COLLECTION = "com.garridor.android.action.ADD_COLLECTION";
    static final String ACTION_CANCEL_COLLECTION = "com.garridor.android.action.CANCEL_COLLECTION";
    static final String ACTION_IFINANCE_DETAIL = "com.garridor.android.action.IFINANCE_DETAIL";
    static final String ACTION_OPEN_FUND_DETAIL = "com.garridor.android.action.OPEN_FUND_DETAIL";
    static final String ACTION_MONETARY_DETAIL = "com.garridor.android.action.MONETARY_DETAIL";
    static final String ACTION_P2PLOAN_DETAIL = "com.garridor.android.action.P2PLOAN_DETAIL";
    static final String ACTION_YUEBAO_PROFILE = "com.garridor.android.action.YUEBAO_PROFILE";
    static final String ACTION_GET_REC_JOURNALS="com.garridor.android.action.GET_REC_JOURNALS";
    static final String ACTION_GET_RECOMMEND="com.garridor.android.action.GET_RECOMMEND";
    static final String ACTION_BIND_GET_QQ_INFO = "com.garridor.android.ACTION_BIND_GET_QQ_INFO";
    static final String ACTION_BIND_GET_WEIBO_INFO = "com.garridor.android.ACTION_BIND_GET_WEIBO_INFO";
    /**
     * The QQ handler reads EXTRA_OPEN_ID, while the Weibo handler reads its open id from EXTRA_UID
     * as a String, so callers must put the id under the key the chosen action reads.
     */
    static final String EXTRA_OPEN_ID = "com.yuquan.petslife.OPEN_ID";
    /**
     * Weibo reads this with getLongExtra and QQ with getStringExtra. A caller must put a long for
     * one and a String for the other, or the handler gets 0 or null.
     */
    static final String EXTRA_EXPIRES_IN = "com.yuquan.petslife.EXPIRES_IN";
    static final String ACTION_LIST_USER_PROFILE = "com.garridor.android.action.LIST_USER_PROFILE";
    static final String ACTION_ADD_USER_PROFILE = "com.garridor.android.action.ADD_USER_PROFILE";
    static final String ACTION_DEL_USER_PROFILE = "com.garridor.android.action.DEL_USER_PROFILE";
    static final String ACTION_CHECK_VERSION = "com.garridor.android.action.ACTION_CHECK_VERSION";
    static final String ACTION_ADD_ANSWER="com.garridor.android.ACTION_ADD_ANSWER";
    static final String ACTION_ADD_QUORA = "com.garridor.android.ACTION_ADD_QUORA";
    static final String ACTION_LIST_QUORA = "com.garridor.android.ACTION_LIST_QUORA";
    static final String ACTION_GET_ANSWERS = "com.garridor.android.ACTION_GET_ANSWERS";
    static final String ACTION_RECOMMEND_LIST = "com.garridor.android.ACTION_RECOMMEND_LIST";
    static final String ACTION_MONEY_RANK = "com.garridor.android.ACTION_MONEY_RANK";
    static final String ACTION_USER_ASSERTS = "com.garridor.android.ACTION_USER_ASSERTS";
    static final String ACTION_ASSERTS_RANK = "com.garridor.android.ACTION_ASSERTS_RANK";
    static final String ACTION_GET_COURSE_JOURNAL = "com.garridor.android.action.ACTION_GET_COURSE_JOURNAL";
    static final String ACTION_GET_RECOMMEND_BY_TYPE = "com.garridor.android.action.GET_RECOMMEND_BY_TYPE";
    static final String ACTION_BIND_PUSH_UID = "com.garridor.android.ACTION_BIND_PUSH_UID";
    static final String ACTION_ADD_JCOMMENTS = "com.garridor.android.action.ADD_JCOMMENTS";
    static final String ACTION_LIST_JCOMMENTS = "com.garridor.android.action.LIST_JCOMMENTS";
    static final String ACTION_ADD_JOURNAL = "com.garridor.android.ACTION_ADD_JOURNAL";
    static final String ACTION_GET_JOURNAL_COMMENT_COUNT = "com.garridor.android.action.GET_JOURNAL_COMMENT_COUNT";
    static final String ACTION_LIST_RECMONEY = "com.garridor.android.ACTION_LIST_RECMONEY";
    static final String ACTION_GET_RECMONEY_DETAIL = "com.garridor.android.ACTION_GET_RECMONEY_DETAIL";
    static final String ACTION_GET_RECMONEY_JOURNAL = "com.garridor.android.ACTION_GET_RECMONEY_JOURNAL";
    static final String ACTION_ADD_RECMONEY_JOURNAL="com.garridor.android.ACTION_ADD_RECMONEY_JOURNAL";

    
	/**
	 * Created once in the constructor and reused for every intent this service instance handles.
	 * Every server call in this class goes through it.
	 */
	private LicaiServiceHelper mHelper;

    /**
     * The system instantiates IntentService subclasses through a public no-argument constructor.
     * The name passed to super names the worker thread.
     */
    public LicaiService() {
        super("LicaiService");

        mHelper = new LicaiServiceHelper();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null or unrecognised action matches no branch below, so nothing is fetched and no
        // reply is sent.
        final String action = intent.getAction();
        // May be null. Every send in the handlers and catches checks it first.
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RESULT_RECEIVER);

        // Each branch hands the intent and receiver to one handler, which sends its own success or
        // failure. Only IOException and RemoteException are caught here, so any other exception
        // from a handler is not turned into a reply.
        try {
            if (ACTION_GET_MONETARY_FUND.equals(action)) {
                getMonetaryFund(intent, receiver);
            } else if (ACTION_GET_EQUITY_FUND.equals(action)) {
                getEquityFund(intent, receiver);
            } else if (ACTION_GET_P2P_LOAN.equals(action)) {
                getP2PLoan(intent, receiver);
            } else if (ACTION_GET_IFINANCE.equals(action)) {
                getIFinance(intent, receiver);
            } else if (ACTION_GET_COLLECTIONS.equals(action)) {
            	getUserCollections(intent, receiver);
            } else if (ACTION_ADD_COLLECTION.equals(action)) {
                addCollection(intent, receiver);
            } else if (ACTION_CANCEL_COLLECTION.equals(action)) {
                cancelCollection(intent, receiver);
            } else if (ACTION_IFINANCE_DETAIL.equals(action)) {
                getIFinanceDetail(intent, receiver);
            } else if (ACTION_MONETARY_DETAIL.equals(action)) {
                getMonetaryDetail(intent, receiver);
            } else if (ACTION_OPEN_FUND_DETAIL.equals(action)) {
                getOpenFundDetail(intent, receiver);
            } else if (ACTION_P2PLOAN_DETAIL.equals(action)) {
                getP2PLoanDetail(intent, receiver);
            } else if (ACTION_YUEBAO_PROFILE.equals(action)) {
            	getYUEBAOProfile(intent, receiver);
            }else if (ACTION_GET_REC_JOURNALS.equals(action)) {
                getRecJournals(intent, receiver);
            }else if (ACTION_GET_RECOMMEND.equals(action)) {
                getRecommend(receiver);
            }else if (ACTION_BIND_GET_WEIBO_INFO.equals(action)) {
            	bindGetWeiboInfo(intent, receiver);
            }else if (ACTION_BIND_GET_QQ_INFO.equals(action)) {
            	bindGetQQInfo(intent, receiver);
            }else if (ACTION_ADD_USER_PROFILE.equals(action)) {
            	addUserProfile(intent, receiver);
            }else if (ACTION_DEL_USER_PROFILE.equals(action)) {
            	delUserProfile(intent, receiver);
            }else if (ACTION_LIST_USER_PROFILE.equals(action)) {
            	listUserProfile(intent, receiver);
            }else if(ACTION_CHECK_VERSION.equals(action)){
            	checkVersion(receiver);
            }else if(ACTION_ADD_ANSWER.equals(action)){
            	addAnswer(intent, receiver);
            }else if(ACTION_ADD_QUORA.equals(action)){
            	addQuora(intent, receiver);
            }else if(ACTION_LIST_QUORA.equals(action)){
            	listQuora(intent, receiver);
            }else if(ACTION_GET_ANSWERS.equals(action)){
            	getAnswersToQuora(intent, receiver);
            }else if(ACTION_RECOMMEND_LIST.equals(action)){
            	getRecommendList(intent, receiver);
            }else if(ACTION_GET_RECOMMEND_BY_TYPE.equals(action)){
            	getRecommendByType(intent, receiver);
            }else if(ACTION_MONEY_RANK.equals(action)){
            	getMoneyRank(intent, receiver);
            }else if(ACTION_ASSERTS_RANK.equals(action)){
            	getAssertsRank(intent, receiver);
            }else if(ACTION_USER_ASSERTS.equals(action)){
            	getUserAsserts(intent, receiver);
            }else if(ACTION_GET_COURSE_JOURNAL.equals(action)){
            	getCourseJournal(intent, receiver);
            }else if(ACTION_BIND_PUSH_UID.equals(action)){
            	bindPushUid(intent, receiver);
            }else if(ACTION_ADD_JCOMMENTS.equals(action)){
            	addJComment(intent, receiver);
            }else if(ACTION_LIST_JCOMMENTS.equals(action)){
            	listJComments(intent, receiver);
            }else if(ACTION_ADD_JOURNAL.equals(action)){
            	addJournal(intent, receiver);
            }else if(ACTION_GET_JOURNAL_COMMENT_COUNT.equals(action)){
            	getJournalCommentCount(intent, receiver);
            }else if(ACTION_LIST_RECMONEY.equals(action)){
            	listRecMoney(intent, receiver);
            }else if(ACTION_GET_RECMONEY_DETAIL.equals(action)){
            	getRecMoneyDetail(intent, receiver);
            }else if(ACTION_GET_RECMONEY_JOURNAL.equals(action)){
            	getRecmoneyJournal(intent, receiver);
            }else if(ACTION_ADD_RECMONEY_JOURNAL.equals(action)){
            	addRecMoneyJournal(intent, receiver);
            }
        } catch (IOException e) {
            // An IOException from the helper, or from anything else a handler calls, is reported
            // as NETWORK_ERROR with no further detail.
            if (receiver != null) {
                receiver.send(NETWORK_ERROR, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            // A RemoteException is turned into STATUS_FAILED with its error code under
            // EXTRA_ERROR_CODE, so listeners can tell server-side refusals from plain null
            // responses, which send an empty Bundle.
            if (receiver != null) {
                Bundle data = new Bundle();
                data.putInt(EXTRA_ERROR_CODE, e.getErrorCode());
                receiver.send(STATUS_FAILED, data);
            }
        }
    }
    /**
     * Fetches one page of recommended money products filtered by sell state and type, stores the
     * page together with the sell state, and reports the page size. Every extra defaults to 0 when
     * absent.
     */
    private void listRecMoney(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
    	int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
        int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
        int sell_state = intent.getIntExtra(EXTRA_SELL_STATE, 0);
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
   
    	RecMoneyResponse response = mHelper.listRecMoney(start, limit, sell_state, type);
    	// On a null response nothing is stored and only STATUS_FAILED is sent.
    	if(response == null){
    		if(receiver!=null){
    			receiver.send(STATUS_FAILED, Bundle.EMPTY);
    		}
    	}else{
    		ContentProviderHelper providerHelper = new ContentProviderHelper(getApplicationContext());
			// The last argument is true only for the first page. For example, start 0 passes true
			// and start 20 passes false, so the store can treat a fresh load differently from an
			// appended page.
			providerHelper.batchInsertRecommendMoneys(response.result, sell_state,
					start == 0);
    		if(receiver!=null){
    			
        		Bundle data = new Bundle();
        		data.putInt(EXTRA_COUNT, response.result.size());
                receiver.send(STATUS_SUCCESS, data);
        		
        	}
    	}
    	
    }
    /**
     * Fetches the detail rows for one recommended product, using the id in EXTRA_SID (0 when
     * absent). They are stored under that id with the flag always true, and the row count is
     * reported.
     */
    private void getRecMoneyDetail(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
    	long id = intent.getLongExtra(EXTRA_SID, 0);
    	RecMoneyDetailResponse response = mHelper.getRecMoneyDetail(id);
    	if(response == null){
    		if(receiver!=null){
    			receiver.send(STATUS_FAILED, Bundle.EMPTY);
    		}
    	}else{
    		new ContentProviderHelper(getApplicationContext()).batchInsertRecMoneyDetails(response.result, id, true);
    		if(receiver!=null){
    			
        		Bundle data = new Bundle();
        		data.putInt(EXTRA_COUNT, response.result.size());
                receiver.send(STATUS_SUCCESS, data);
        		
        	}
    	}
    }
    /**
     * Same flow as getRecMoneyDetail but for the product's journals. The id is boxed with
     * Long.valueOf for the provider call, and true is always passed.
     */
    private void getRecmoneyJournal(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
    	long id = intent.getLongExtra(EXTRA_SID, 0);
    	RecMoneyJournalResponse response = mHelper.getRecMoneyJournal(id);
    	if(response == null){
    		if(receiver!=null){
    			receiver.send(STATUS_FAILED, Bundle.EMPTY);
    		}
    	}else{
    		new ContentProviderHelper(getApplicationContext()).batchInsertRecMoneyJournals(response.result, Long.valueOf(id), true);
    		if(receiver!=null){
    			
        		Bundle data = new Bundle();
        		data.putInt(EXTRA_COUNT, response.result.size());
                receiver.send(STATUS_SUCCESS, data);
        		
        	}
    	}
    }
    /**
     * Requests one page of monetary funds with optional ordering conditions and a profile filter.
     * Unlike the handlers above it makes no provider call itself: it passes the application
     * context to the helper and reports only the size of response.monetaries.
     */
    private void getMonetaryFund(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
        int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
        ArrayList conditions = intent.getParcelableArrayListExtra(EXTRA_MONETARY_ORDER_CONDITON);

        int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
        // use_profile reflects whether the extra is present, not its value. An extra of 0.0 still
        // turns the filter on with profile 0, while a missing extra gives use_profile false and
        // profile 0.
        boolean use_profile = intent.hasExtra(EXTRA_PROFILE);
        double profile = intent.getDoubleExtra(EXTRA_PROFILE, 0);
        MonetaryResponse response = mHelper.getMonetaryFund(getApplicationContext(),conditions,start, limit, use_profile, profile);
        // The server call above runs even when receiver is null; only the reply depends on it.
        if (receiver != null) {
        	if(response!=null){
        		Bundle data = new Bundle();
        		data.putInt(EXTRA_COUNT, response.monetaries.size());
                receiver.send(STATUS_SUCCESS, data);
        	}else{
        		receiver.send(STATUS_FAILED, Bundle.EMPTY);
        	}
        }
    }

    /**
     * Same pattern as getMonetaryFund for the IFinance list, with the count taken from
     * response.result.
     */
    private void getIFinance(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
        int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
        ArrayList conditions = intent.getParcelableArrayListExtra(EXTRA_MONETARY_ORDER_CONDITON);
        int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
        boolean use_profile = intent.hasExtra(EXTRA_PROFILE);
        double profile = intent.getDoubleExtra(EXTRA_PROFILE, 0);
        IFinanceResponse response = mHelper.getIFinance(getApplicationContext(),conditions,start, limit, use_profile, profile);
        if (receiver != null) {
        	if(response!=null){
        		Bundle data = new Bundle();
        		data.putInt(EXTRA_COUNT, response.result.size());
                receiver.send(STATUS_SUCCESS, data);
        	}else{
        		receiver.send(STATUS_FAILED, Bundle.EMPTY);
        	}
        }
    }
    
    /**
     * Same pattern as getMonetaryFund for equity funds, with a fund category extra (0 when absent)
     * passed to the helper before start.
     */
    private void getEquityFund(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
        int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
        ArrayList conditions = intent.getParcelableArrayListExtra(EXTRA_MONETARY_ORDER_CONDITON);
        int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
        boolean use_profile = intent.hasExtra(EXTRA_PROFILE);
        int category = intent.getIntExtra(EXTRA_FUND_CATEGORY, 0);
        double profile = intent.getDoubleExtra(EXTRA_PROFILE, 0);
        EquityResponse response = mHelper.getEquityFund(getApplicationContext(),conditions,category,start, limit, use_profile, profile);
        if (receiver != null) {
        	if(response!=null){
        		Bundle data = new Bundle();
        		data.putInt(EXTRA_COUNT, response.equities.size());
                receiver.send(STATUS_SUCCESS, data);
        	}else{
        		receiver.send(STATUS_FAILED, Bundle.EMPTY);
        	}
        }
    }
    
    /**
     * Same pattern as getMonetaryFund for P2P loans, adding the EXTRA_DAILY_P2P boolean, which
     * defaults to false and is passed as the last argument.
     */
    private void getP2PLoan(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
        int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
        ArrayList conditions = intent.getParcelableArrayListExtra(EXTRA_MONETARY_ORDER_CONDITON);
        int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
        boolean use_profile = intent.hasExtra(EXTRA_PROFILE);
        double profile = intent.getDoubleExtra(EXTRA_PROFILE, 0);
        boolean daily_p2p = intent.getBooleanExtra(EXTRA_DAILY_P2P, false);
        P2PLoanResponse response = mHelper.getP2PLoan(getApplicationContext(),conditions,start, limit, use_profile, profile,daily_p2p);
        if (receiver != null) {
        	if(response!=null){
        		Bundle data = new Bundle();
        		data.putInt(EXTRA_COUNT, response.p2pLoans.size());
                receiver.send(STATUS_SUCCESS, data);
        	}else{
        		receiver.send(STATUS_FAILED, Bundle.EMPTY);
        	}
        }
    }
    
    /**
     * Lists the user's collections with the access token and uid, passing the application context
     * to the helper, and reports how many came back.
     */
    private void getUserCollections(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
    	int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
    	long uid = intent.getLongExtra(EXTRA_UID, 0);
    	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
    	CollectionReponse response = mHelper.listUserCollection(access_token, uid,getApplicationContext());
    	if(response!=null){
    		// The personal flag is written and saved only on a non-null response. A failed call
    		// leaves whatever value it had before. The flag is set even when no receiver is
    		// waiting.
    		PersonalConfig.putBoolean("list_user_collection_success", true);
            PersonalConfig.save();
    		Bundle data = new Bundle();
    		data.putInt(EXTRA_COUNT, response.collections.size());
    		if(receiver!=null){
    			receiver.send(STATUS_SUCCESS, data);
    		}
    	}else{
    		if(receiver!=null){
    			receiver.send(STATUS_FAILED, Bundle.EMPTY);
    		}
    	}
    }
    
    /**
     * Adds a product to the user's collection on the server. If that succeeds and a uid was given,
     * it records the returned collection locally and sets the collected flag on the matching
     * product table.
     */
    private void addCollection(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
    	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
    	long product_id = intent.getLongExtra(EXTRA_PRODUCT_ID, 0);
    	int product_type = intent.getIntExtra(EXTRA_PRODUCT_TYPE, 0);
    	int ifinance_type = intent.getIntExtra(EXTRA_IFINANCE_TYPE, -1);
    	long uid = intent.getLongExtra(EXTRA_UID, 0);
    	// The IFinance subtype is sent only for product type 3. For example, type 0 with
    	// ifinance_type 5 is sent with -1.
    	if(product_type!=3){
    		ifinance_type = -1;
    	}
    	AddCollectionResponse response = mHelper.addCollection(access_token, getApplicationContext(), product_id, product_type, ifinance_type);
    	// Local writes need both a server result and a non-zero uid. With uid 0 the server change
    	// still happens and the receiver still gets STATUS_SUCCESS, but nothing is written
    	// locally.
    	if(response!=null&&uid!=0){
    		ContentProviderHelper contentProviderHelper = new ContentProviderHelper(getApplicationContext());
			contentProviderHelper.insertUserCollection(response.result, uid);
			// Branch order matters. Type 3 and type 0 are tested before the category check, and
			// any type the category check accepts is routed to the fund table before the type-2
			// P2P branch is reached.
			if(3==product_type){
    			contentProviderHelper.updateIFinanceCollected(true,product_id);
    		}else if(0==product_type){
    			contentProviderHelper.updateMonetaryCollected(true,product_id);
    		}else if(EquityFundUri.isSupportedCategory(product_type)){
    			contentProviderHelper.updateFundCollected(true,product_id);
    		}else if(2==product_type){
    			contentProviderHelper.updateP2PLoanCollected(true,product_id);
    		}
    	}
    	
    	// The reply depends only on the server response, not on whether the local writes ran.
    	if(receiver!=null){
			if(response!=null){
				receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
			}else{
				receiver.send(STATUS_FAILED, Bundle.EMPTY);
			}
		}
    }
    
    /**
     * Mirrors addCollection for removal. The helper returns a boolean, and the local row is
     * deleted by uid, product id and type instead of inserting a returned record.
     */
    private void cancelCollection(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
    	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
    	long product_id = intent.getLongExtra(EXTRA_PRODUCT_ID, 0);
    	int product_type = intent.getIntExtra(EXTRA_PRODUCT_TYPE, 0);
    	long uid = intent.getLongExtra(EXTRA_UID, 0);
    	boolean success = mHelper.cancelCollection(access_token, getApplicationContext(), product_id, product_type);
    	// The local delete and the collected-flag reset run only when the server reports success
    	// and a uid is present. The same branch order as addCollection chooses the table.
    	if(success&&uid!=0){
    		ContentProviderHelper contentProviderHelper = new ContentProviderHelper(getApplicationContext());
    		contentProviderHelper.deleteUserCollection(uid, product_id, product_type);
    		if(3==product_type){
    			contentProviderHelper.updateIFinanceCollected(false,product_id);
    		}else if(0==product_type){
    			contentProviderHelper.updateMonetaryCollected(false,product_id);
    		}else if(EquityFundUri.isSupportedCategory(product_type)){
    			contentProviderHelper.updateFundCollected(false,product_id);
    		}else if(2==product_type){
    			contentProviderHelper.updateP2PLoanCollected(false,product_id);
    		}
    	}
    	
    	if(receiver!=null){
			if(success){
				receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
			}else{
				receiver.send(STATUS_FAILED, Bundle.EMPTY);
			}
		}
    }
    
    /**
     * Fetches one IFinance product's detail. Type 0 goes through the monetary detail call; any
     * other type, including a missing extra's default only if nonzero, goes through the open-fund
     * call with that type. The result is stored, then its fund code is returned.
     */
    private void getIFinanceDetail(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
    	long id = intent.getLongExtra(EXTRA_SID, 0);
    	int type = intent.getIntExtra(EXTRA_TYPE, 0);
    	String fundCode = null;
    	if(type==0){
    		MonetaryIFinanceResponse monetaryResponse = mHelper.getMonetaryIFinanceDetail(getApplicationContext(), id);
    		new ContentProviderHelper(getApplicationContext()).insertMonetaryIFinance(monetaryResponse.result);
    		fundCode = monetaryResponse.result.fundCode;
    	}else{
    		OpenFundIFinanceResponse openFundResponse = mHelper.getOpenFundIFinanceDetail(getApplicationContext(), type, id);
    		new ContentProviderHelper(getApplicationContext()).insertOpenFundIFinance(openFundResponse.result);
    		fundCode = openFundResponse.result.fundCode;
    	}
    	// Success is decided by whether a fund code came back. A stored record with a null fund
    	// code still produces STATUS_FAILED.
    	if(receiver!=null){
    		if(fundCode!=null){
    			Bundle data = new Bundle();
    			data.putString(EXTRA_FUND_CODE, fundCode);
    			receiver.send(STATUS_SUCCESS, data);
    		}else{
    			receiver.send(STATUS_FAILED, Bundle.EMPTY);
    		}
    	}
    }
    
/**
 * Fetches one monetary fund's detail by sid, passing the context to the helper, and replies with
 * its fund code. It makes no local write of its own.
 */
private void getMonetaryDetail(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
    	long sid = intent.getLongExtra(EXTRA_SID, 0);
    	Monetary monetary = mHelper.getMonetaryDetail(getApplicationContext(), sid);
    	if(receiver!=null){
    		if(monetary!=null){
    			Bundle data = new Bundle();
    			data.putString(EXTRA_FUND_CODE, monetary.fundCode);
    			receiver.send(STATUS_SUCCESS, data);
    		}else{
    			receiver.send(STATUS_FAILED, Bundle.EMPTY);
    		}
    	}
    }
	
/**
 * Same as getMonetaryDetail for an open fund, replying with the equity's fund code.
 */
private void getOpenFundDetail(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
    	long sid = intent.getLongExtra(EXTRA_SID, 0);
    	Equity equity = mHelper.getOpenFundDetail(getApplicationContext(), sid);
    	if(receiver!=null){
    		if(equity!=null){
    			Bundle data = new Bundle();
    			data.putString(EXTRA_FUND_CODE, equity.fundCode);
    			receiver.send(STATUS_SUCCESS, data);
    		}else{
    			receiver.send(STATUS_FAILED, Bundle.EMPTY);
    		}
    	}
    }

/**
 * Fetches one P2P loan's detail. The loan itself is not put in the reply: success always carries a
 * count of 1.
 */
private void getP2PLoanDetail(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
    	long sid = intent.getLongExtra(EXTRA_SID, 0);
    	P2PLoan p2PLoan = mHelper.getP2PLoanDetail(getApplicationContext(), sid);
    	if(receiver!=null){
    		if(p2PLoan!=null){
    			Bundle data = new Bundle();
    			data.putInt(EXTRA_COUNT, 1);
    			receiver.send(STATUS_SUCCESS, data);
    		}else{
    			receiver.send(STATUS_FAILED, Bundle.EMPTY);
    		}
    	}
    }
/**
 * Fetches one fixed monetary fund's detail and keeps its one-year profile in GlobalConfig under
 * "yuebao_profile", so other code can read it without a request. Any intent extras are ignored.
 */
private void getYUEBAOProfile(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	// 83 is the sid of the Yuebao monetary fund
	Monetary yuebao = mHelper.getMonetaryDetail(getApplicationContext(), 83L);
	if(yuebao!=null){
		GlobalConfig.putDouble("yuebao_profile",yuebao.oneYearProfile);
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}else{
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}
}
/**
 * Fetches a page of recommended journals. They are stored with true for the first page (start 0)
 * and false otherwise, and the page size is reported.
 */
private void getRecJournals(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
        int start = intent.getIntExtra(EXTRA_LIMIT_START, 0); 	
        JournalResonse response = mHelper.getRecJournals(start,limit);
        if(response != null){
        	if(start==0){
        		new ContentProviderHelper(getApplicationContext()).batchInsertJournals(response.result, true);
        	}else{
        		new ContentProviderHelper(getApplicationContext()).batchInsertJournals(response.result, false);
        	}
        	
        }
    // The reply is sent after storing, so a listener that reloads on STATUS_SUCCESS sees the new
    // rows.
    if(receiver!=null){
    	if(response==null){
    		receiver.send(STATUS_FAILED, Bundle.EMPTY);
    	}else{
    		Bundle data = new Bundle();
        	data.putInt(EXTRA_COUNT, response.result.size());
        	receiver.send(STATUS_SUCCESS, data);	
    	}		
    }
}

/**
 * Posts a journal comment. reply_uid defaults to 0 when the comment answers no one. On success the
 * comment object returned by the server is stored locally.
 */
private void addJComment(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	long sid = intent.getLongExtra(EXTRA_SID, 0);
	long reply_uid = intent.getLongExtra(EXTRA_REPLY_UID, 0);
	String content = intent.getStringExtra(EXTRA_CONTENT);

	AddJCommentResponse response = mHelper.addJComment(access_token, sid, content,reply_uid);

	if(response!=null){
		new ContentProviderHelper(getApplicationContext()).insertJComment(response.result);
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}else{
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}
}
/**
 * Lists one page of comments for the journal whose id arrives under EXTRA_SID. The result is cast
 * to a raw List for the provider, stored under that journal id with true only for start 0, and the
 * page size is reported.
 */
private void listJComments(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
	int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
	long jid = intent.getLongExtra(EXTRA_SID, 0);

	JCommentResponse response = mHelper.getWhichJournalComments(jid,start,limit);

	if(response!=null){
		if(start==0){
			new ContentProviderHelper(getApplicationContext()).batchInsertJComments((List) response.result,Long.valueOf(jid), true);
		}else{
			new ContentProviderHelper(getApplicationContext()).batchInsertJComments((List) response.result,Long.valueOf(jid), false);
		}
		if(receiver!=null){
			Bundle data = new Bundle();
			data.putInt(EXTRA_COUNT, response.result.size());
			receiver.send(STATUS_SUCCESS, data);
		}
	}else{
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}
}

/**
 * Posts a new journal with title, content and a type (0 when absent) and stores the journal the
 * server returns.
 */
private void addJournal(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	String content = intent.getStringExtra(EXTRA_CONTENT);
	String title = intent.getStringExtra(EXTRA_TITLE);
	int type = intent.getIntExtra(EXTRA_TYPE, 0);
	
	AddJournalResponse response = mHelper.addJournal(access_token, type, content, title);
	
	if(response!=null){
		new ContentProviderHelper(getApplicationContext()).insertJournal(response.result);
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}else{
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}
}

/**
 * Posts a journal attached to a recommended product. The returned list is stored under rec_id with
 * the flag always true, the same way getRecmoneyJournal stores a full fetch.
 */
private void addRecMoneyJournal(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	String content = intent.getStringExtra(EXTRA_CONTENT);
	String title = intent.getStringExtra(EXTRA_TITLE);
	int type = intent.getIntExtra(EXTRA_TYPE, 0);
	long rec_id = intent.getLongExtra(EXTRA_REC_ID,0);
	
	RecMoneyJournalResponse response = mHelper.addRecMoneyJournal(access_token, type, content, title,rec_id);
	
	if(response!=null){
		new ContentProviderHelper(getApplicationContext()).batchInsertRecMoneyJournals(response.result,Long.valueOf(rec_id),true);
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}else{
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}
}

/**
 * Reuses AddJournalResponse to fetch one journal by sid. The whole journal is stored again, and
 * its commendCount field is sent as EXTRA_COUNT.
 */
private void getJournalCommentCount(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	long sid = intent.getLongExtra(EXTRA_SID, 0);
	
	AddJournalResponse response = mHelper.getJournalCommentCount(sid);
	if(response!=null){
		new ContentProviderHelper(getApplicationContext()).insertJournal(response.result);
		if(receiver!=null){
			Bundle data = new Bundle();
			data.putInt(EXTRA_COUNT, response.result.commendCount);
			receiver.send(STATUS_SUCCESS, data);
		}
	}else{
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}
}

/**
 * Fetches a page of course journals of one type. Unlike getRecJournals it always passes false,
 * even for start 0.
 */
private void getCourseJournal(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
        int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
        int type = intent.getIntExtra(EXTRA_TYPE, 0); 	
        JournalResonse response = mHelper.getCourseJournal(type,start,limit);
        if(response != null){
        	new ContentProviderHelper(getApplicationContext()).batchInsertJournals(response.result, false);
        }
    if(receiver!=null){
    	if(response==null){
    		receiver.send(STATUS_FAILED, Bundle.EMPTY);
    	}else{
    		Bundle data = new Bundle();
        	data.putInt(EXTRA_COUNT, response.result.size());
        	receiver.send(STATUS_SUCCESS, data);
          }		
    }
}
/**
 * Fetches the recommendation set. It is stored with true only when non-empty, so an empty result
 * leaves the stored rows untouched. For example, a response with 0 items inserts nothing yet still
 * replies STATUS_SUCCESS.
 */
private void getRecommend(ResultReceiver receiver) throws IOException, RemoteException{
	RecommendResponse response = mHelper.getRecommend();
	if(response!=null&&response.result.size()>0){
		new ContentProviderHelper(getApplicationContext()).batchInsertRecommends(response.result, true);
	}
	if(receiver!=null){
    	if(response==null){
    		receiver.send(STATUS_FAILED, Bundle.EMPTY);
    	}else{
    		receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
    	}
    	
    }
}

/**
 * Like getRecommend but filtered by type (0 when absent), and stored with false instead of true.
 */
private void getRecommendByType(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	int type = intent.getIntExtra(EXTRA_TYPE, 0);
	
	RecommendResponse response = mHelper.getRecommendByType(type);
	if(response!=null&&response.result.size()>0){
		new ContentProviderHelper(getApplicationContext()).batchInsertRecommends(response.result, false);
	}
	if(receiver!=null){
    	if(response==null){
    		receiver.send(STATUS_FAILED, Bundle.EMPTY);
    	}else{
    		receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
    	}
    	
    }
}
/**
 * Fetches a ranking for one product kind over a time range and stores it with the flag false. The
 * money type picks both the helper call and the provider method.
 */
private void getMoneyRank(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	int type = intent.getIntExtra(EXTRA_MONEY_TYPE, 0);
	int time_type = intent.getIntExtra(EXTRA_TIME_TYPE, 0);
	
	// Typed as the common Response so any branch can set it. It stays null for money types not
	// listed in the switch.
	Response response = null;
	switch(type){
		case 0:
			MonetaryResponse monetaryResponse = mHelper.getMonetaryRank(time_type);
			if(monetaryResponse!=null){
				new ContentProviderHelper(getApplicationContext()).batchInsertMonetaries((List) monetaryResponse.monetaries, false);
			}
			response = monetaryResponse;
			break;
		// These money types share the open-fund ranking call. The type itself is passed on to the
		// helper and to batchInsertEquities.
		case 1:
		case 4:
		case 5:
		case 6:
		case 7:
		case 9:
			EquityResponse openFundResponse = mHelper.getOpenFundRank(type,time_type);
			if(openFundResponse!=null){
				new ContentProviderHelper(getApplicationContext()).batchInsertEquities((List) openFundResponse.equities, type, false);
			}
			response = openFundResponse;
			break;
		case 3:
			IFinanceResponse ifinanceResponse = mHelper.getIFinanceRank(time_type);
			if(ifinanceResponse!=null){
				new ContentProviderHelper(getApplicationContext()).batchInsertIFinances(ifinanceResponse.result, false);
			}
			response = ifinanceResponse;
			break;
	}
	// A type outside the switch, such as 2 or 8, makes no request and leaves response null, so the
	// receiver gets STATUS_FAILED.
	if(receiver!=null){
    	if(response==null){
    		receiver.send(STATUS_FAILED, Bundle.EMPTY);
    	}else{
    		receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
    	}
    	
    }
}
/**
 * Sends the push uid to the server under the access token. On success it logs, then sets and saves
 * a global flag, so that state survives before the reply is sent.
 */
private void bindPushUid(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	String push_uid = intent.getStringExtra(EXTRA_PUSH_UID);
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);

	boolean bind_success = mHelper.bindPushUid(access_token, push_uid);
	if(bind_success){
		LogUtil.verbose(TAG, "bind push success");
		GlobalConfig.putBoolean("bind_push_success",true);
		GlobalConfig.save();
	}
	if(receiver!=null){
		if(bind_success){
			receiver.send(STATUS_SUCCESS,Bundle.EMPTY);
		}else{
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}
}
/**
 * Signs in with Weibo credentials and the push uid. A returned user is saved through
 * AccountManager, with this service as the Context, before STATUS_SUCCESS is sent.
 */
private void bindGetWeiboInfo(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	long expires_in = intent.getLongExtra(EXTRA_EXPIRES_IN, 0);
	String open_id = intent.getStringExtra(EXTRA_UID);
	String push_uid = intent.getStringExtra(EXTRA_PUSH_UID);
	UserInfo userinfo = mHelper.bindAndGetWeiboInfo(access_token, expires_in, open_id,push_uid);
	if(userinfo==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}			
	}else{
		AccountManager.getInstance().saveUserTypeOne(userinfo, this);
		LogUtil.info(TAG,"getUserinfo success");
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}

}

/**
 * QQ counterpart of bindGetWeiboInfo. It reads expires_in as a String and the open id from
 * EXTRA_OPEN_ID, and saves the user with saveUserTypeTwo.
 */
private void bindGetQQInfo(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	String expires_in = intent.getStringExtra(EXTRA_EXPIRES_IN);
	String open_id = intent.getStringExtra(EXTRA_OPEN_ID);
	String push_uid = intent.getStringExtra(EXTRA_PUSH_UID);
	UserInfo userinfo = mHelper.bindAndGetQQInfo(access_token, expires_in, open_id,push_uid);
	if(userinfo==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}			
	}else{
		AccountManager.getInstance().saveUserTypeTwo(userinfo, this);
		LogUtil.info(TAG,"getUserinfo success");
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}

}

/**
 * Records that the user bought a product for an amount (0 when absent) and stores the profile the
 * server returns under the uid from the intent.
 */
private void addUserProfile(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	long uid = intent.getLongExtra(EXTRA_UID, 0);
	int product_type = intent.getIntExtra(EXTRA_PRODUCT_TYPE, 0);
	long product_id = intent.getLongExtra(EXTRA_PRODUCT_ID, 0);
	double buy_money = intent.getDoubleExtra(EXTRA_BUY_MONEY, 0);
	
	ProfileResponse response = mHelper.addUserProfile(access_token, product_type, product_id, buy_money);
	if(response==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}else{
		
		new ContentProviderHelper(getApplicationContext()).insertProfile(response.result, uid);
		
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}
}

private void delUserProfile(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	long uid = intent.getLongExtra(EXTRA_UID, 0);
	int product_type = intent.getIntExtra(EXTRA_PRODUCT_TYPE, 0);
	long product_id = intent.getLongExtra(EXTRA_PRODUCT_ID, 0);
	
	ErrorCodeResponse response = mHelper.delUserProfile(access_token, product_type, product_id);
	ContentProviderHelper contentProviderHelper = new ContentProviderHelper(getApplicationContext());
	contentProviderHelper.deleteProfileByProduct(uid,product_id, product_type);
	if(response==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}else{
		
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}
}

/**
 * Fetches every profile of the signed-in user. On success it sets and saves a personal flag, then
 * stores the list under uid with true and reports its size.
 */
private void listUserProfile(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	long uid = intent.getLongExtra(EXTRA_UID, 0);
	ProfilesResponse response = mHelper.listUserProfile(access_token);
	
	if(response!=null){
		PersonalConfig.putBoolean("list_user_profile_success", true);
        PersonalConfig.save();
		new ContentProviderHelper(getApplicationContext()).batchInsertProfiles(response.result, uid, true);
		if(receiver!=null){
			Bundle data = new Bundle();
			data.putInt(EXTRA_COUNT, response.result.size());
			receiver.send(STATUS_SUCCESS, data);
		}			
		
	}else{
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}
}
/**
 * Sends the installed version code to the server. The helper's return value is ignored, so any
 * call that does not throw replies STATUS_SUCCESS.
 */
private void checkVersion(ResultReceiver receiver) throws IOException, RemoteException{
	int versionCode = AppVersionUtil.getVersionCode(getApplicationContext());
	mHelper.checkVersion(versionCode);
	if(receiver!=null){
		receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
	}
}
/**
 * Lists a page of questions (limit defaults to 20). The raw-List cast feeds QuoraProviderHelper,
 * which gets true only for start 0. The page size is reported.
 */
private void listQuora(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
	int limit = intent.getIntExtra(EXTRA_LIMIT, 20);
	QuoraResponse response = mHelper.listQuora(start, limit);
	if(response==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}else{
		if(start==0){
			new QuoraProviderHelper(getApplicationContext()).saveQuoras((List) response.result,true);
		}else{
			new QuoraProviderHelper(getApplicationContext()).saveQuoras((List) response.result,false);
		}
		if(receiver!=null){
			Bundle data = new Bundle();
			data.putInt(EXTRA_COUNT, response.result.size());
			receiver.send(STATUS_SUCCESS, data);
		}
	}
}
/**
 * Lists a page of answers to question qid and stores them under qid with true only for start 0.
 * Unlike listQuora, success carries no count.
 */
private void getAnswersToQuora(Intent intent,ResultReceiver receiver) throws IOException, RemoteException{
	long qid = intent.getLongExtra(EXTRA_QID, 0);
	int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
	int limit = intent.getIntExtra(EXTRA_LIMIT, 20);
	AnswerResponse response = mHelper.getAnswers(qid, start, limit);

	if(response==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}else{
		if(start==0){
			new QuoraProviderHelper(getApplicationContext()).saveAnswers(response.result,qid, true);
		}else{
			new QuoraProviderHelper(getApplicationContext()).saveAnswers(response.result,qid, false);
		}
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}
}
/**
 * Posts a new question title and stores the question object the server returns.
 */
private void addQuora(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	String title = intent.getStringExtra(EXTRA_TITLE);
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	AddQuoraResponse response = mHelper.addQuora(access_token, title);
	if(response==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}else{
		new QuoraProviderHelper(getApplicationContext()).saveQuora(response.result);
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}
}

/**
 * Posts an answer to question qid. On success the returned Answer is filled in from local data,
 * stored, and the question's stored answer count is raised.
 */
private void addAnswer(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	String content = intent.getStringExtra(EXTRA_CONTENT);
	String access_token = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
	long qid = intent.getLongExtra(EXTRA_QID, 0);
	long reply_uid = intent.getLongExtra(EXTRA_REPLY_UID, 0);
	Answer answer = mHelper.addAnswer(access_token, content, qid, reply_uid);
	if(answer==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}else{
		QuoraProviderHelper quoraProviderHelper = new QuoraProviderHelper(getApplicationContext());
		// The author fields, content and time are set from AccountManager and the local input, so
		// the stored row shows the current user's name, avatar and text whatever the server's
		// Answer held.
		answer.avatarUrl = AccountManager.getInstance().getHeadUrl();
		answer.content = content;
		answer.screenName = AccountManager.getInstance().getScreenName();
		// Seconds, not milliseconds. For example, 5999 ms divided by 1000 gives 5 with integer
		// division.
		answer.smtime = System.currentTimeMillis()/1000;
		answer.uid = AccountManager.getInstance().getUid();
		
		quoraProviderHelper.saveAnswer(answer, qid);
		// Adds 1 to the stored count after saving, so a list reading that count matches the answer
		// just saved without fetching the question again.
		quoraProviderHelper.increaseAnswerCount(1, qid);
		
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}
}

/**
 * Fetches the recommendation lists and stores them. The provider call takes no first-page flag,
 * and success carries no count.
 */
private void getRecommendList(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	RecommendListReponse response = mHelper.getRecListReponse();
	if(response==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}else{
		new ContentProviderHelper(getApplicationContext()).batchInsertRecommendLists(response.result);
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}
}

/**
 * Fetches a page of the asset ranking (limit defaults to 20) and stores it, with true only for
 * start 0.
 */
private void getAssertsRank(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
	int limit = intent.getIntExtra(EXTRA_LIMIT, 20);
	UserAssertsResponse response = mHelper.getAssertsRank(start, limit);
	if(response==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}else{
		if(start==0){
			// On the first page, the first entry's totalProfile and dataTime are saved under the
			// highest_profile keys. The size check keeps get(0) from throwing on an empty first
			// page.
			if(response.result.size()>0){
				GlobalConfig.putDouble("highest_profile", response.result.get(0).totalProfile);
				GlobalConfig.putLong("highest_profile_interval", response.result.get(0).dataTime);
				GlobalConfig.save();
			}
			new ContentProviderHelper(getApplicationContext()).batchInsertUserAsserts(response.result, true);
		}else{
			new ContentProviderHelper(getApplicationContext()).batchInsertUserAsserts(response.result, false);
		}
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}
}
/**
 * Fetches a page of one user's asset entries as profiles and stores them under that uid through
 * batchInsertProfiles, the same store listUserProfile fills, passing true only for start 0.
 */
private void getUserAsserts(Intent intent, ResultReceiver receiver) throws IOException, RemoteException{
	int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
	int limit = intent.getIntExtra(EXTRA_LIMIT, 20);
	long uid = intent.getLongExtra(EXTRA_UID, 0);
	ProfilesResponse response = mHelper.getUserAsserts(start, limit, uid);
	if(response==null){
		if(receiver!=null){
			receiver.send(STATUS_FAILED, Bundle.EMPTY);
		}
	}else{
		if(start==0){
			new ContentProviderHelper(getApplicationContext()).batchInsertProfiles(response.result, uid, true);
		}else{
			new ContentProviderHelper(getApplicationContext()).batchInsertProfiles(response.result, uid, false);
		}
		if(receiver!=null){
			receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
		}
	}
}
}
