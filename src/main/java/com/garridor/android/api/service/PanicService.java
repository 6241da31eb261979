/*
 * Runs background network requests for bank and panic money, fund managers, news, bonds and bids,
 * one Intent at a time on the IntentService worker thread. onHandleIntent picks a handler by the
 * Intent's action. Each handler reads its extras, calls the shared PanicServiceHelper, caches
 * returned rows through ContentProviderHelper or QuoraProviderHelper, and reports to the optional
 * ResultReceiver passed in EXTRA_RESULT_RECEIVER. Replies use STATUS_SUCCESS, STATUS_FAILED or
 * NETWORK_ERROR as result codes, with EXTRA_COUNT, EXTRA_ID or EXTRA_ERROR_CODE in the bundle.
 * Paged handlers tell the cache insert whether the offset is 0, marking a first page.
 */
package com.garridor.android.api.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.BankMoneyResponse;
import com.garridor.android.api.model.data.BondResponse;
import com.garridor.android.api.model.data.PanicMoneyResponse;
import com.garridor.android.api.model.journal.NewsResponse;
import com.garridor.android.api.model.profile.ErrorCodeResponse;
import com.garridor.android.api.model.profile.FundManagerDetailReponse;
import com.garridor.android.api.model.profile.FundManagerResponse;
import com.garridor.android.api.model.social.BidCmtResponse;
import com.garridor.android.api.model.social.BidResponse;
import com.garridor.android.provider.quora.QuoraProviderHelper;
import com.garridor.android.provider.ContentProviderHelper;
import com.garridor.android.util.CollectionUtil;
import com.garridor.android.util.config.GlobalConfig;

import java.io.IOException;
import java.util.ArrayList;

public class PanicService extends IntentService {
    
    /**
     * Bundle key for the number of rows a reply returned; public so receivers outside the package
     * can read it.
     */
    public static final String EXTRA_COUNT = "com.garridor.android.extra.count";

    /**
     * EXTRA_START and EXTRA_LIMIT_START differ only in case and are distinct keys. The news, bond
     * and bid handlers read EXTRA_START, while the panic, bank and manager handlers read
     * EXTRA_LIMIT_START, so a caller must set the key its action reads or the offset falls back to
     * 0.
     */
    static final String EXTRA_START = "com.garridor.android.extra.START";

    static final String EXTRA_LIMIT_START = "com.garridor.android.extra.start";

    static final String EXTRA_TYPE = "com.garridor.android.extra.TYPE";

    static final String EXTRA_LIMIT = "com.garridor.android.extra.limit";

    static final String EXTRA_RESULT_RECEIVER = "com.garridor.android.extra.result_receiver";

    static final String EXTRA_PLATFORM = "com.garridor.android.extra.PLATFORM";
    
    static final String EXTRA_BANK_NAME = "com.garridor.android.extra.BANK_NAME";
    
    static final String EXTRA_PERIOD_STD = "com.garridor.android.extra.PERIOD_STD";
    
    static final String EXTRA_FUND_CODE = "com.garridor.android.extra.FUNDCODE";
    
    static final String EXTRA_MONETARY_ORDER_CONDITON = "com.garridor.android.extra.monetary_order_condition";
    
    static final String EXTRA_PROFILE = "com.garridor.android.extra.PROFILE";
    
    static final String EXTRA_RETURN_GET_MODE = "com.garridor.android.extra.RETURN_GET_MODE";
    
    /**
     * Public because it is both an input (manager id, bid id) and an output key in the fund
     * manager replies.
     */
    public static final String EXTRA_ID = "com.garridor.android.extra.ID";

    static final String EXTRA_CONDTION = "com.garridor.android.extra.CONDITION";

    static final String EXTRA_CAREER_TIME = "com.garridor.android.extra.CAREER_TIME";

    static final String ACTION_LIST_PANIC_MONEY = "com.garridor.android.action.LIST_PANIC_MONEY";
    
    static final String ACTION_LIST_PANIC_BY_PLATFORM = "com.garridor.android.action.LIST_PANIC_BY_PLATFORM";
    
    static final String ACTION_LIST_BANK_MONEY = "com.garridor.android.BANK_MONEY";
    
    static final String ACTION_LIST_MANAGER_BY_TYPE = "com.garridor.android.LIST_MANAGER_BY_TYPE";
    
    static final String ACTION_GET_FUND_BY_MANAGERID = "com.garridor.android.GET_FUND_BY_MANAGERID";
    
    static final String ACTION_GET_MANAGER_BY_CODE = "com.garridor.android.GET_MANAGER_BY_CODE";
    
    static final String ACTION_LIST_MONEY_NEWS = "com.garridor.android.LIST_MONEY_NEWS";
    
    static final String ACTION_LIST_BONDS = "com.garridor.android.LIST_BONDS";
    
    static final String ACTION_GET_BOND_ITEM = "com.garridor.android.GET_BOND_ITEM";
    
    static final String EXTRA_SYMBOL = "com.garridor.android.SYMBOL";
    
    static final String EXTRA_BEGIN_TIME = "com.garridor.android.BEGIN_TIME";
    
    static final String ACTION_ENABLE_PUSH = "com.garridor.android.ENABLE_PUSH";
    
    static final String EXTRA_TOKEN = "com.garridor.android.extra.TOKEN";
    
    static final String EXTRA_CONTENT = "com.garridor.android.extra.CONTENT";
    
    static final String EXTRA_REC_IFINANCE_TYPE = "com.garridor.android.REC_IFINANCE_TYPE";
    
    static final String EXTRA_PUSH_UID = "com.garridor.android.extra.PUSH_UID";
    
    static final String ACTION_ADD_BID = "com.garridor.android.ADD_BID";
    
    static final String ACTION_LIST_BIDS = "com.garridor.android.LIST_BIDS";
    
    static final String ACTION_PRAISE_BID = "com.garridor.android.PRAISE_BID";
    
    static final String ACTION_COMMENT_BID = "com.garridor.android.COMMENT_BID";
    
    static final String EXTRA_PARENT_ID = "com.garridor.android.extra_PARENT_ID";
    
    static final String ACTION_GET_BID_DETAIL = "com.garridor.android.GET_BID_DETAIL";
    
    /**
     * One helper serves every request; IntentService delivers intents one after another on a
     * single worker thread, so calls on it do not overlap.
     */
    private PanicServiceHelper mHelper = new PanicServiceHelper();

    /**
     * Result codes passed as the first argument of ResultReceiver.send.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAILED = 1;
    public static final int NETWORK_ERROR = 2;
    
    /**
     * Carries the code from a RemoteException in a STATUS_FAILED reply.
     */
    static final String EXTRA_ERROR_CODE = "com.garridor.android.extra.error_code";
    
    static final String EXTRA_ORDER = "com.garridor.android.extra.ORDER";

    private static final String TAG = "PanicService";

    public PanicService() {
        super("PanicService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An action that matches no branch, including null, runs nothing and sends no reply.
        final String action = intent.getAction();
        // The receiver is optional, so every send in this class is guarded by a null check.
        final ResultReceiver receiver = (ResultReceiver) intent
                .getParcelableExtra(EXTRA_RESULT_RECEIVER);

        try {
            if (ACTION_LIST_PANIC_MONEY.equals(action)) {
                listPanicMoney(intent, receiver);
            } else if (ACTION_LIST_PANIC_BY_PLATFORM.equals(action)) {
                listPanicByPlatform(intent, receiver);
            } else if (ACTION_LIST_BANK_MONEY.equals(action)) {
                listBankMoney(intent, receiver);
            } else if (ACTION_LIST_MANAGER_BY_TYPE.equals(action)) {
                listManagerByType(intent, receiver);
            } else if(ACTION_GET_FUND_BY_MANAGERID.equals(action)) {
                getFundByManagerId(intent, receiver);
            } else if(ACTION_GET_MANAGER_BY_CODE.equals(action)) {
                getManagerByCode(intent, receiver);
            } else if(ACTION_LIST_MONEY_NEWS.equals(action)) {
                listMoneyNews(intent, receiver);
            } else if(ACTION_LIST_BONDS.equals(action)) {
                listBonds(intent, receiver);
            } else if(ACTION_GET_BOND_ITEM.equals(action)) {
                getBondDetail(intent, receiver);
            } else if(ACTION_ENABLE_PUSH.equals(action)) {
                enablePush(intent, receiver);
            } else if(ACTION_ADD_BID.equals(action)) {
                addBid(intent, receiver);
            } else if(ACTION_LIST_BIDS.equals(action)) {
                listBids(intent, receiver);
            } else if(ACTION_COMMENT_BID.equals(action)) {
                addBidComment(intent, receiver);
            } else if(ACTION_PRAISE_BID.equals(action)) {
                praiseBid(intent, receiver);
            } else if(ACTION_GET_BID_DETAIL.equals(action)) {
                listBidDetail(intent, receiver);
            }
        } catch (IOException e) {
            // Any IOException from a handler becomes NETWORK_ERROR with an empty bundle;
            // exceptions other than these two are not caught here.
            if (null != receiver) {
                receiver.send(NETWORK_ERROR, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            if (null != receiver) {
                // RemoteException is the only failure path that reports a server error code to the
                // receiver.
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_ERROR_CODE, e.getErrorCode());
                receiver.send(STATUS_FAILED, bundle);
            }
        }
    }

    /**
     * Fetches one page of panic-money rows: offset from EXTRA_LIMIT_START (default 0), page size
     * from EXTRA_LIMIT (default 20) and a filter from EXTRA_CONDTION. A null response is reported
     * as STATUS_FAILED with nothing cached. Otherwise the rows are cached and counted; for example
     * start 20 with 15 rows inserts with false and sends EXTRA_COUNT 15.
     */
    private void listPanicMoney(Intent intent, ResultReceiver receiver) throws IOException,
            RemoteException {
        final int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
        final int limit = intent.getIntExtra(EXTRA_LIMIT, 20);
        final int condition = intent.getIntExtra(EXTRA_CONDTION, 0);
        PanicMoneyResponse response = mHelper.listPanicMoney(start, limit, condition);
        if (response == null) {
            if (null != receiver) {
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            }
        } else {
            // Only offset 0 passes true, marking the rows as the first page.
            if (start == 0) {
                new ContentProviderHelper(getApplicationContext()).batchInsertPanicMoneys(
                        response.result, true);
            } else {
                new ContentProviderHelper(getApplicationContext()).batchInsertPanicMoneys(
                        response.result, false);
            }
            if (null != receiver) {
                Bundle bundle = new Bundle();
                // A non-null response must carry a result list here, since its size is read
                // without a check.
                bundle.putInt(EXTRA_COUNT, response.result.size());

                receiver.send(STATUS_SUCCESS, bundle);
            }
        }
    }
    
/**
 * Same paging as listPanicMoney, but the request is narrowed by the EXTRA_PLATFORM string and the
 * rows are cached under that platform.
 */
private void listPanicByPlatform(Intent intent, ResultReceiver receiver) throws IOException,
                                                 RemoteException {
    final int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
    final int limit = intent.getIntExtra(EXTRA_LIMIT, 20);
    final String platform = intent.getStringExtra(EXTRA_PLATFORM);
    PanicMoneyResponse response = mHelper.listPanicMoneyByPlatform(platform, start, limit);

    if (response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        if (start == 0) {
            new ContentProviderHelper(getApplicationContext()).batchInsertPanicMoneysByType(platform,response.result, true);
        } else {
            new ContentProviderHelper(getApplicationContext()).batchInsertPanicMoneysByType(platform,response.result, false);
        }
        if (null != receiver) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, response.result.size());
            receiver.send(STATUS_SUCCESS, bundle);
        }
    }
}

/**
 * Builds one bank-money query from order conditions, a profile value (default 0), a return mode, a
 * period and a bank name, and passes them to the helper in one call. Unlike the panic lists, the
 * page size defaults to 0 when EXTRA_LIMIT is absent.
 */
private void listBankMoney(Intent intent, ResultReceiver receiver) throws IOException,
                                                 RemoteException {
    final int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
    final int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
    final int returnGetMode = intent.getIntExtra(EXTRA_RETURN_GET_MODE, 0);
    final String bankName = intent.getStringExtra(EXTRA_BANK_NAME);
    final String period = intent.getStringExtra(EXTRA_PERIOD_STD);
    // getParcelableArrayListExtra returns null when the extra is absent, and that null is passed
    // on to the helper as is.
    final ArrayList monetaryOrderCon = intent.getParcelableArrayListExtra(EXTRA_MONETARY_ORDER_CONDITON);
	final double profile = intent.getDoubleExtra(EXTRA_PROFILE, 0);
    BankMoneyResponse response = mHelper.listBankMoney(monetaryOrderCon, profile, start, limit, returnGetMode, period, bankName);

    if (response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        if (start == 0) {
            new ContentProviderHelper(getApplicationContext()).batchInsertBankMoneys(response.result, true);
        } else {
            new ContentProviderHelper(getApplicationContext()).batchInsertBankMoneys(response.result, false);
        }
        if (null != receiver) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, response.result.size());
            receiver.send(STATUS_SUCCESS, bundle);
        }
    }
}


/**
 * Lists fund managers of one EXTRA_TYPE, and passes the same type to the insert so cached rows are
 * stored under it.
 */
private void listManagerByType(Intent intent, ResultReceiver receiver) throws IOException,
                                        RemoteException {
    final int type = intent.getIntExtra(EXTRA_TYPE, 0);
    final int start = intent.getIntExtra(EXTRA_LIMIT_START, 0);
    final int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
    FundManagerResponse response = mHelper.listManagerByType(type, start, limit);

    if (response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {

        // The conditional yields the same first-page flag as start == 0.
        new ContentProviderHelper(getApplicationContext()).batchInsertFundManagers(response.result, type,
                                                                                   start == 0 ? true
                                                                                           : false);
        if (null != receiver) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, response.result.size());
            receiver.send(STATUS_SUCCESS, bundle);
        }
    }
}

/**
 * Loads the funds of the manager with EXTRA_ID (default 0). A null response or one without a
 * manager fails. On success, the fund list and the first manager are saved under the requested id,
 * and that id is echoed back.
 */
private void getFundByManagerId(Intent intent, ResultReceiver receiver) throws IOException,
                                                  RemoteException {
    final long id = intent.getLongExtra(EXTRA_ID, 0);
    FundManagerDetailReponse response = mHelper.getFundManagerById(id);
    if (response == null || hasNoManager(response)) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        // hasNoManager above ensures managerInfos has at least one entry; only the first manager
        // is stored.
        new ContentProviderHelper(getApplicationContext()).saveFundManagerInfo(response.result.fundInfos,
                                                        response.result.managerInfos.get(0), id);
        if (null != receiver) {
            Bundle bundle = new Bundle();
            bundle.putLong(EXTRA_ID, id);
            receiver.send(STATUS_SUCCESS, bundle);
        }
    }
}

private void getManagerByCode(Intent intent, ResultReceiver receiver) throws IOException,
                                                  RemoteException {
    // Looks the manager up by fund code rather than by id, so the id in the reply comes from the
    // server data.
    final String fundCode = intent.getStringExtra(EXTRA_FUND_CODE);

    FundManagerDetailReponse response = mHelper.getManagerByCode(fundCode);
    if (response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        // A reply without a result or a manager still counts as success, with EXTRA_ID set to 0.
        // Receivers must treat id 0 as "no manager found".
        if(hasNoManager(response)) {
            if (null != receiver) {
                Bundle bundle = new Bundle();
                bundle.putLong(EXTRA_ID, 0);
                receiver.send(STATUS_SUCCESS, bundle);
            }
            return;
        }
        new ContentProviderHelper(getApplicationContext()).saveFundManagerInfoByName(response.result.fundInfos,
                                                            response.result.managerInfos.get(0),fundCode);
        if (null != receiver) {
            Bundle bundle = new Bundle();
            // The id sent back is the first manager's fundManagerId.
            bundle.putLong(EXTRA_ID, response.result.managerInfos.get(0).fundManagerId);
            receiver.send(STATUS_SUCCESS, bundle);
        }
    }
}

/** True when the reply carries no result or no manager in it. */
private static boolean hasNoManager(FundManagerDetailReponse response) {
    // The checks short-circuit in order, so managerInfos is read only when result is non-null.
    return response.result == null || response.result.managerInfos == null
            || response.result.managerInfos.isEmpty();
}

/**
 * Pages money news using EXTRA_START, with the page size defaulting to 0 when EXTRA_LIMIT is
 * absent.
 */
private void listMoneyNews(Intent intent, ResultReceiver receiver) throws IOException,
                                               RemoteException {
    final int start = intent.getIntExtra(EXTRA_START, 0);
    final int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
    NewsResponse response = mHelper.listMoneyNews(start, limit);
    if (response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        // News and bonds are cached through QuoraProviderHelper instead of ContentProviderHelper,
        // with the same first-page rule.
        new QuoraProviderHelper(getApplicationContext()).batchInsertNews(response.result, start == 0 ? true : false);
        if (null != receiver) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, response.result.size());
            receiver.send(STATUS_SUCCESS, bundle);
        }
    }
}

/**
 * Pages bonds the same way as listMoneyNews and caches them with the same first-page flag.
 */
private void listBonds(Intent intent, ResultReceiver receiver) throws IOException,
                                                   RemoteException {
    final int start = intent.getIntExtra(EXTRA_START, 0);
    final int limit = intent.getIntExtra(EXTRA_LIMIT, 0);
    BondResponse bondResponse = mHelper.listBonds(start, limit);
    if (bondResponse == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        new QuoraProviderHelper(getApplicationContext()).batchInsertBonds(bondResponse.result, start == 0 ? true:false);
        if (null != receiver) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, bondResponse.result.size());
            receiver.send(STATUS_SUCCESS, bundle);
        }
    }
}

/**
 * Fetches one bond by EXTRA_SYMBOL from EXTRA_BEGIN_TIME (default 0). An empty result fails just
 * like a null response.
 */
private void getBondDetail(Intent intent, ResultReceiver receiver) throws IOException,
                                                  RemoteException {
    final String symbol = intent.getStringExtra(EXTRA_SYMBOL);
    final long beginTime = intent.getLongExtra(EXTRA_BEGIN_TIME, 0);
    BondResponse bondDetailResponse = mHelper.getBondDetail(symbol, beginTime);
    if (bondDetailResponse == null || CollectionUtil.isEmpty(bondDetailResponse.result)) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        // Only the first bond is stored, while EXTRA_COUNT still reports every returned row.
        new QuoraProviderHelper(getApplicationContext()).insertBond(bondDetailResponse.result.get(0));
        if (null != receiver) {
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, bondDetailResponse.result.size());
            receiver.send(STATUS_SUCCESS, bundle);
        }
    }
}

/**
 * Asks the helper to enable push for a type, a push uid, a bank name and a maximum profile. On
 * success, types 0, 1 and 2 each set their own GlobalConfig flag and save it; for example type 1
 * sets is_bind_p2ploan_success. Any other type still reports success without touching a flag. A
 * false result sends STATUS_FAILED.
 */
private void enablePush(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
    final int type = intent.getIntExtra(EXTRA_TYPE, 0);
    final String uid = intent.getStringExtra(EXTRA_PUSH_UID);
    final String bankName = intent.getStringExtra(EXTRA_BANK_NAME);
    double maxProfile = intent.getDoubleExtra(EXTRA_PROFILE, 0);
    if(mHelper.enablePush(type, uid, bankName, maxProfile)) {
        switch(type){
        // The default label comes first, but matching does not depend on label order, so 0, 1 and
        // 2 still reach their cases.
        default:
          break;
        case 0:
          GlobalConfig.putBoolean("is_bind_bank_success", true);
          GlobalConfig.save();
          break;
        case 1:            
          GlobalConfig.putBoolean("is_bind_p2ploan_success", true);
          GlobalConfig.save();
          break;
        case 2:
          GlobalConfig.putBoolean("is_bind_ifinance_success", true);
          GlobalConfig.save();
          break;
      }
      if (null != receiver) {
          receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
      }
    } else {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    }
}

/**
 * Posts a bid with a token, content and related platform. A null response fails. An empty result
 * still succeeds, but with an empty bundle and nothing cached, so a receiver reading EXTRA_COUNT
 * gets its own default.
 */
private void addBid(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
    final String token = intent.getStringExtra(EXTRA_TOKEN);
    final String content = intent.getStringExtra(EXTRA_CONTENT);
    final String relatedPlatform = intent.getStringExtra(EXTRA_PLATFORM);
    BidResponse response = mHelper.addBid(token, content, relatedPlatform);
    if(response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        if(CollectionUtil.isEmpty(response.result)) {
            if (null != receiver) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        }else {
            // New bids are always inserted with false, never as a first page.
            new QuoraProviderHelper(getApplicationContext()).batchInsertBids(response.result, false);
            // The insert runs whether or not a receiver is present; only the send is guarded.
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, response.result.size());
            if (null != receiver) {
                receiver.send(STATUS_SUCCESS, bundle);
            }
        }
    }
}

/**
 * Pages bids using EXTRA_START, with the page size defaulting to 30. An empty page succeeds
 * without EXTRA_COUNT, and batchInsertBids is not called even when start is 0.
 */
private void listBids(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
    final int start = intent.getIntExtra(EXTRA_START, 0);
    final int limit = intent.getIntExtra(EXTRA_LIMIT, 30);
    BidResponse response = mHelper.listBids(start, limit);
    if(response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        if(CollectionUtil.isEmpty(response.result)) {
            if (null != receiver) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        }
        else {
            new QuoraProviderHelper(getApplicationContext()).batchInsertBids(response.result, start == 0 ? true : false);
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, response.result.size());
            if (null != receiver) {
                receiver.send(STATUS_SUCCESS, bundle);
            }
        }
    }
}

/**
 * Likes one bid, identified by EXTRA_ID, with a token. Nothing is cached, and success depends only
 * on errorCode being 0.
 */
private void praiseBid(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
    final String token = intent.getStringExtra(EXTRA_TOKEN);
    final long id = intent.getLongExtra(EXTRA_ID, 0);
    ErrorCodeResponse response = mHelper.praiseBid(token, id);
    if(response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        if(null != receiver) {
            if(response.errorCode == 0) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            } else {
                // A nonzero errorCode sends an empty bundle, unlike the RemoteException path,
                // which includes EXTRA_ERROR_CODE.
                receiver.send(STATUS_FAILED, Bundle.EMPTY);
            }
        }
    }
}

/**
 * Adds a comment to the bid in EXTRA_ID, under EXTRA_PARENT_ID (default 0). Returned comments go
 * through insertBidComments, which takes no first-page flag.
 */
private void addBidComment(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
    final String token = intent.getStringExtra(EXTRA_TOKEN);
    final long bidId = intent.getLongExtra(EXTRA_ID, 0);
    final String content = intent.getStringExtra(EXTRA_CONTENT);
    final long parentId = intent.getLongExtra(EXTRA_PARENT_ID, 0);
    BidCmtResponse response = mHelper.addBidCmt(token, bidId, content, parentId);
    if(response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        if(CollectionUtil.isEmpty(response.result)) {
            if (null != receiver) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        } else {
            new QuoraProviderHelper(getApplicationContext()).insertBidComments(response.result);
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, response.result.size());
            if (null != receiver) {
                receiver.send(STATUS_SUCCESS, bundle);
            }
        }
    }
}

/**
 * Pages the comments of one bid, reading EXTRA_START and a page size that defaults to 30, and
 * caches them with the first-page flag. An empty page succeeds without EXTRA_COUNT and caches
 * nothing.
 */
private void listBidDetail(Intent intent, ResultReceiver receiver) throws IOException, RemoteException {
    final long bidId = intent.getLongExtra(EXTRA_ID, 0);
    final int start = intent.getIntExtra(EXTRA_START, 0);
    final int limit = intent.getIntExtra(EXTRA_LIMIT, 30);
    BidCmtResponse response = mHelper.listBidDetail(start, limit, bidId);
    if(response == null) {
        if (null != receiver) {
            receiver.send(STATUS_FAILED, Bundle.EMPTY);
        }
    } else {
        if(CollectionUtil.isEmpty(response.result)) {
            if (null != receiver) {
                receiver.send(STATUS_SUCCESS, Bundle.EMPTY);
            }
        }else {
            new QuoraProviderHelper(getApplicationContext()).batchInsertBidComments(response.result, start == 0 ? true:false);
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_COUNT, response.result.size());
            if (null != receiver) {
                receiver.send(STATUS_SUCCESS, bundle);
            }
        }
    }
}
}
