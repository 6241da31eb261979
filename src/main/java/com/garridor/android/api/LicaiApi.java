/*
 * Sends the app's remote calls for funds, loans, articles, comments, favourites, asset profiles,
 * rankings, account binding and push settings, and returns each reply as a typed object. Each
 * public method puts its arguments into a fresh list of name-value pairs. It passes that list and
 * a fixed endpoint to buildGetRequest or buildPostRequest inherited from Api, then hands the built
 * request and a new parser to a new NetworkTask, whose send result it returns. The class adds no
 * mutable fields of its own, and every call creates its own list, task and parser. The fund list
 * methods share a paging pair, an optional "profile" value and a JSON sort order made by
 * buildOrderCondition.
 */
package com.garridor.android.api;

import android.content.Context;
import android.text.TextUtils;

import com.garridor.android.GarridorApp;
import com.garridor.android.api.exception.RemoteException;
import com.garridor.android.api.model.data.AddCollectionResponse;
import com.garridor.android.api.model.data.BankMoneyResponse;
import com.garridor.android.api.model.data.BondResponse;
import com.garridor.android.api.model.data.CollectionReponse;
import com.garridor.android.api.model.data.Equity;
import com.garridor.android.api.model.data.EquityResponse;
import com.garridor.android.api.model.data.FundOrderCondition;
import com.garridor.android.api.model.data.IFinance;
import com.garridor.android.api.model.data.IFinanceResponse;
import com.garridor.android.api.model.data.Monetary;
import com.garridor.android.api.model.data.MonetaryIFinanceResponse;
import com.garridor.android.api.model.data.MonetaryResponse;
import com.garridor.android.api.model.data.OpenFundIFinanceResponse;
import com.garridor.android.api.model.data.P2PLoan;
import com.garridor.android.api.model.data.P2PLoanResponse;
import com.garridor.android.api.model.data.PanicMoneyResponse;
import com.garridor.android.api.model.data.RecMoneyDetailResponse;
import com.garridor.android.api.model.data.RecMoneyResponse;
import com.garridor.android.api.model.data.UserAssertsResponse;
import com.garridor.android.api.model.journal.AddJCommentResponse;
import com.garridor.android.api.model.journal.AddJournalResponse;
import com.garridor.android.api.model.journal.JCommentResponse;
import com.garridor.android.api.model.journal.JournalResonse;
import com.garridor.android.api.model.journal.NewsResponse;
import com.garridor.android.api.model.journal.RecMoneyJournalResponse;
import com.garridor.android.api.model.journal.RecommendListReponse;
import com.garridor.android.api.model.journal.RecommendResponse;
import com.garridor.android.api.model.profile.ErrorCodeResponse;
import com.garridor.android.api.model.profile.FundManagerDetailReponse;
import com.garridor.android.api.model.profile.FundManagerResponse;
import com.garridor.android.api.model.profile.ProfileResponse;
import com.garridor.android.api.model.profile.ProfilesResponse;
import com.garridor.android.api.model.userinfo.UserInfo;
import com.garridor.android.api.parser.data.AddCollectionParser;
import com.garridor.android.api.parser.data.BondsParser;
import com.garridor.android.api.parser.data.BooleanParser;
import com.garridor.android.api.parser.data.CheckVersionParser;
import com.garridor.android.api.parser.data.EquityParser;
import com.garridor.android.api.parser.data.IFinanceDetailParser;
import com.garridor.android.api.parser.data.IFinanceParser;
import com.garridor.android.api.parser.data.IFinanceRankParser;
import com.garridor.android.api.parser.data.ListBankMoneyParser;
import com.garridor.android.api.parser.data.ListRecMoneyParser;
import com.garridor.android.api.parser.data.MonetaryDetailParser;
import com.garridor.android.api.parser.data.MonetaryIFinanceParser;
import com.garridor.android.api.parser.data.MonetaryParser;
import com.garridor.android.api.parser.data.OpenFundDetailParser;
import com.garridor.android.api.parser.data.OpenFundIFinanceParser;
import com.garridor.android.api.parser.data.P2PLoanDetailParser;
import com.garridor.android.api.parser.data.P2PLoanParser;
import com.garridor.android.api.parser.data.PanicMoneyParser;
import com.garridor.android.api.parser.data.RecMoneyDetailParser;
import com.garridor.android.api.parser.data.UserAssertsParser;
import com.garridor.android.api.parser.data.UserCollectionParser;
import com.garridor.android.api.parser.journal.AddJCommentParser;
import com.garridor.android.api.parser.journal.AddJournalParser;
import com.garridor.android.api.parser.journal.JCommentsParser;
import com.garridor.android.api.parser.journal.JournalParser;
import com.garridor.android.api.parser.journal.MoneyNewsParser;
import com.garridor.android.api.parser.journal.RecMoneyJournalParser;
import com.garridor.android.api.parser.journal.RecommendListParser;
import com.garridor.android.api.parser.journal.RecommendParser;
import com.garridor.android.api.parser.profile.AddUserProfileParser;
import com.garridor.android.api.parser.profile.DelUserProfileParser;
import com.garridor.android.api.parser.profile.FundManagerDetailParser;
import com.garridor.android.api.parser.profile.FundManagerParser;
import com.garridor.android.api.parser.profile.ListUserProfileParser;
import com.garridor.android.api.parser.userinfo.GetUserInfoParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @fileName: LicaiApi.java
 * @packageName: com.garridor.android.api
 * @describe: 请求api
 */

public class LicaiApi extends Api {
    private static final String TAG = "PetslifeApi";

    /**
     * Only calls the Api constructor with apiUrl, so every checked exception declared here can
     * come only from that constructor and reaches the caller unchanged; a LicaiApi cannot be
     * created without handling them.
     */
    public LicaiApi(String apiUrl) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, JSONException {
        super(apiUrl);
    }
    
    /**
     * 请求理财列表
     * @param orderCondition
     * @param start
     * @param limit
     * @param isPull
     * @return
     */
    public MonetaryResponse getMonetaryFund(Context context,List<FundOrderCondition> orderCondition, 
            int start,int limit,boolean isPull,double profit) throws ClientProtocolException, UnsupportedEncodingException {
        // Parameters

        List<NameValuePair> params = new ArrayList<NameValuePair>(4);
        // start and limit are sent as decimal strings, so start 20 and limit 10 become "20" and
        // "10"; most list methods below send the same pair.
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        // The sort list is turned into a JSON array string by buildOrderCondition before any
        // request is built, so a null list throws here and nothing is sent.
        params.add(new BasicNameValuePair("order_condition", buildOrderCondition(orderCondition)));
        
        // The profit argument is sent under the key "profile", and only for pull requests: isPull
        // true with profit 4.5 adds profile=4.5, while isPull false sends no such key whatever
        // profit holds.
        if(isPull){
            params.add(new BasicNameValuePair("profile", String.valueOf(profit)));
        }
        MonetaryResponse response;
        // The two branches build the same request and differ only in the flag given to
        // MonetaryParser. The flag is true only when start is 0 and isPull is false. Start 0 with
        // isPull true gives false, and start 20 gives false either way.
        if (start == 0&&!isPull) {
            response = new NetworkTask<MonetaryResponse>().send(
                    buildPostRequest("http://api.example/api/monetary?method=getMonetaryFund", params),
                    new MonetaryParser(context,true));
        } else {
            response = new NetworkTask<MonetaryResponse>().send(
                    buildPostRequest("http://api.example/api/monetary?method=getMonetaryFund", params),
                    new MonetaryParser(context,false));
        }
        return response;

    }
    
    /**
     * 请求股基列表
     * @param orderCondition
     * @param start
     * @param limit
     * @param isPull
     * @return
     */
    public EquityResponse getEquityFund(Context context,List<FundOrderCondition> orderCondition, int type,
            int start,int limit,boolean isPull,double profit) throws ClientProtocolException, UnsupportedEncodingException {
        // Parameters

        List<NameValuePair> params = new ArrayList<NameValuePair>(4);
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        // The caller's type goes out as fund_category and is also handed to EquityParser below, so
        // the request and the parser always get the same category.
        params.add(new BasicNameValuePair("fund_category", String.valueOf(type)));
        params.add(new BasicNameValuePair("order_condition", buildOrderCondition(orderCondition)));
        
        // As in getMonetaryFund, profit is sent under "profile" only when isPull is set.
        if(isPull){
            params.add(new BasicNameValuePair("profile", String.valueOf(profit)));
        }
        
        EquityResponse response;
        // Same first-page rule as getMonetaryFund: EquityParser receives true only for start 0
        // with isPull false, and false in every other case.
        if (start == 0&&!isPull) {
            response = new NetworkTask<EquityResponse>().send(
                    buildPostRequest("http://api.example/api/equity?method=getEquityFund", params),
                    new EquityParser(context,type,true));
        } else {
            response = new NetworkTask<EquityResponse>().send(
                    buildPostRequest("http://api.example/api/equity?method=getEquityFund", params),
                    new EquityParser(context,type,false));
        }
        
        return response;

    }
    
    /**
     * 获取P2P理财列表
     * @param orderCondition
     * @param start
     * @param limit
     * @param isPull
     * @return
     */
    public P2PLoanResponse getP2PLoan(Context context,List<FundOrderCondition> orderCondition, 
            int start,int limit,boolean isPull,double profit,boolean getDailyInfo) throws ClientProtocolException, UnsupportedEncodingException {
        // Parameters

        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("order_condition", buildOrderCondition(orderCondition)));
        // Daily mode comes first. When getDailyInfo is true, is_daily_p2p is added and profit is
        // never sent, even if isPull is also true. Inside this branch the ternary always yields 1,
        // so the value sent is always "1".
        if(getDailyInfo){
            params.add(new BasicNameValuePair("is_daily_p2p", String.valueOf(getDailyInfo?1:0)));
        }else{
            // Reached only outside daily mode, where the usual rule holds: profile is added only
            // for pull requests.
            if(isPull){
                params.add(new BasicNameValuePair("profile", String.valueOf(profit)));
            }
        }
        
       
        P2PLoanResponse response;
        // The first-page flag also needs getDailyInfo to be false, so start 0, isPull false and
        // getDailyInfo true still gives P2PLoanParser false.
        if (start == 0&&!isPull&&!getDailyInfo) {
            response = new NetworkTask<P2PLoanResponse>().send(
                    buildPostRequest("http://api.example/api/p2ploan?method=getP2PLoanInfo", params),
                    new P2PLoanParser(context,true));
        } else {
            response = new NetworkTask<P2PLoanResponse>().send(
                    buildPostRequest("http://api.example/api/p2ploan?method=getP2PLoanInfo", params),
                    new P2PLoanParser(context,false));
        }
        return response;

    }
    
    /**
     * 理财产品碎片化信息列表
     * @param orderCondition
     * @param start
     * @param limit
     * @param isPull
     * @return
     */
    public IFinanceResponse getIFinance(Context context,List<FundOrderCondition> orderCondition,
            int start,int limit,boolean isPull,double profit) throws ClientProtocolException, UnsupportedEncodingException {
        List<NameValuePair> params = new ArrayList<NameValuePair>(4);
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("order_condition", buildOrderCondition(orderCondition)));
        
        // Profit goes with pull requests only, under the key "profile", matching the other fund
        // list methods.
        if(isPull){
            params.add(new BasicNameValuePair("profile", String.valueOf(profit)));
        }
        
        
        IFinanceResponse response;
        // Shared first-page rule: IFinanceParser gets true for start 0 without pulling, and false
        // otherwise.
        if (start == 0&&!isPull) {
            response = new NetworkTask<IFinanceResponse>().send(
                    buildPostRequest("http://api.example/api/ifinance?method=getIFinanceData", params),
                    new IFinanceParser(context,true));
        } else {
            response = new NetworkTask<IFinanceResponse>().send(
                    buildPostRequest("http://api.example/api/ifinance?method=getIFinanceData", params),
                    new IFinanceParser(context,false));
        }
        
        return response;
    }
    
    /**
     * 获取资讯详情
     * @param context
     * @param sid
     * @return
     */
    public IFinance getIFinanceDetail(Context context,long sid){
        // This detail lookup sends a single sid over GET and passes the context on to
        // IFinanceDetailParser.
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        params.add(new BasicNameValuePair("sid", String.valueOf(sid)));
        
        return  new NetworkTask<IFinance>().send(
            buildGetRequest("http://api.example/api/ifinance?method=getDetailDataBySid", params),
             new IFinanceDetailParser(context));
    }

    /**
     * 获取资讯详情
     * @param context
     * @param sid
     * @return
     */
    public MonetaryIFinanceResponse getMonetaryIFinanceDetail(Context context,long sid) throws ClientProtocolException {
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        params.add(new BasicNameValuePair("sid", String.valueOf(sid)));
        // category is fixed at 0 here, while getOpenFundIFinanceDetail sends its caller's category
        // to the same getDetailData endpoint. The two methods differ only in that value and in the
        // parser and reply type they use.
        params.add(new BasicNameValuePair("category", String.valueOf(0)));
        
        return  new NetworkTask<MonetaryIFinanceResponse>().send(
            buildGetRequest("http://api.example/api/ifinance?method=getDetailData", params),
             new MonetaryIFinanceParser());
    }
    
    /**
     * 获取资讯详情
     * @param context
     * @param sid
     * @return
     */
    public OpenFundIFinanceResponse getOpenFundIFinanceDetail(Context context,int category, long sid) throws ClientProtocolException {
        // The capacity of 1 is only an initial size for the ArrayList, which grows to hold the
        // second pair added below.
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        params.add(new BasicNameValuePair("sid", String.valueOf(sid)));
        // The caller's category is sent as given, so calling this with category 0 sends the same
        // parameters as getMonetaryIFinanceDetail but reads the reply with OpenFundIFinanceParser.
        params.add(new BasicNameValuePair("category", String.valueOf(category)));
        
        return  new NetworkTask<OpenFundIFinanceResponse>().send(
            buildGetRequest("http://api.example/api/ifinance?method=getDetailData", params),
             new OpenFundIFinanceParser());
    }
    
    /**
     * 获取货币基金详情
     * @param context
     * @param sid
     * @return
     */
    public Monetary getMonetaryDetail(Context context,long sid) throws ClientProtocolException {
        // Same pattern as the other getDetailBySid lookups: one sid, a GET request and a parser
        // that receives the context.
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        params.add(new BasicNameValuePair("sid", String.valueOf(sid)));
        
        return  new NetworkTask<Monetary>().send(
            buildGetRequest("http://api.example/api/monetary?method=getDetailBySid", params),
             new MonetaryDetailParser(context));
    }
    
    /**
     * Fetches one open-fund record by sid from the equity detail endpoint and returns the Equity
     * produced by OpenFundDetailParser, which also receives the context.
     */
    public Equity getOpenFundDetail(Context context,long sid) throws ClientProtocolException {
    	List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        params.add(new BasicNameValuePair("sid", String.valueOf(sid)));
        
        return  new NetworkTask<Equity>().send(
            buildGetRequest("http://api.example/api/equity?method=getDetailBySid", params),
             new OpenFundDetailParser(context));
    }
    
    /**
     * Fetches one P2P loan record by sid with a GET request, and P2PLoanDetailParser builds the
     * P2PLoan from the reply using the given context.
     */
    public P2PLoan getP2PLoanDetail(Context context,long sid) throws ClientProtocolException {
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        params.add(new BasicNameValuePair("sid", String.valueOf(sid)));
        
        return  new NetworkTask<P2PLoan>().send(
            buildGetRequest("http://api.example/api/p2ploan?method=getDetailBySid", params),
             new P2PLoanDetailParser(context));
    }
    
    /**
     * Turns the sort list into a JSON array in list order, where element i holds the orderColumns
     * and orderType of condition i. Two conditions give a two-element array of objects with keys
     * order_columns and order_type, and an empty list gives "[]".
     */
    private String buildOrderCondition(List<FundOrderCondition> condition){
        // result is left null only if the try block fails, and rethrow then throws, so this method
        // never returns null.
        String result = null;
        try{
            JSONArray conditionArr = new JSONArray();
            // A null list throws NullPointerException on size(); the catch below rethrows that
            // same exception.
            for(int i=0;i<condition.size();i++){
                FundOrderCondition mCondition = condition.get(i);
                JSONObject obj = new JSONObject();
                // org.json's put removes the key when given a null value, so a condition with null
                // orderColumns produces an object without order_columns.
                obj.put("order_columns", mCondition.orderColumns);
                obj.put("order_type", mCondition.orderType);
                // put(i, obj) writes at index i, and since i counts up from 0 with no gaps this
                // has the same effect as appending.
                conditionArr.put(i, obj);
            }
            
            result = conditionArr.toString();
        }catch(Throwable t){
            // Catches everything, including the checked JSONException from put, and rethrows the
            // same object. The throw keyword here only satisfies the compiler, because rethrow
            // never returns normally.
            throw rethrow(t);
        }
        return result;
    }
    
    /**
     * 获取登陆用户关注的资讯列表,默认请求第一页
     * @param context
     * @return
     */
    public CollectionReponse listUserFav(Context context,long uid) throws ClientProtocolException, UnsupportedEncodingException {
        // No query parameters are sent, so the request itself carries no paging or user. The uid
        // reaches only UserCollectionParser, together with a true flag.
        return new NetworkTask<CollectionReponse>().send(
            buildGetRequest("http://api.example/api/userFav?method=getList"),
             new UserCollectionParser(context,true,uid));
    }
    
    /**
     * 添加资讯关注
     * @param productId
     * @param productType
     * @return
     */
    public AddCollectionResponse addUserFav(Context context, long productId, int productType,int ifinanceCategory){
        // Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("product_id", String.valueOf(productId)));
        params.add(new BasicNameValuePair("product_type", String.valueOf(productType)));
        // -1 means no category. With ifinanceCategory -1 only product_id and product_type are
        // sent, while any other value, including 0, adds ifinance_category.
        if(ifinanceCategory!=-1){
            params.add(new BasicNameValuePair("ifinance_category", String.valueOf(ifinanceCategory)));
        }
        

        // AddCollectionParser takes no context, unlike the fund list parsers, and its reply is
        // returned unchanged.
        return new NetworkTask<AddCollectionResponse>().send(
                buildGetRequest("http://api.example/api/userFav?method=add", params),
                new AddCollectionParser());
    }
    
    /**
     * 取消关注
     * @param context
     * @param productId
     * @param productType
     * @return
     */
    public boolean cancelUserFav(Context context, long productId, int productType){
        // Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        // Only product_id and product_type identify the favourite here; no category is sent, even
        // when addUserFav sent one.
        params.add(new BasicNameValuePair("product_id", String.valueOf(productId)));
        params.add(new BasicNameValuePair("product_type", String.valueOf(productType)));


        // The Boolean from send is unboxed into the primitive return type, so a null result would
        // throw NullPointerException at this line instead of reaching the caller.
        return new NetworkTask<Boolean>().send(
                buildGetRequest("http://api.example/api/userFav?method=delete", params),
                new BooleanParser());
    }
    
    /**
     * 获取投资日志列表
     * @param start
     * @param limit
     * @return
     */
    public JournalResonse getRecJournals(int start, int limit){
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        // Plain paging with no filter; getCourseJournals reads its replies with the same
        // JournalParser, so both return JournalResonse.
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        
        return  new NetworkTask<JournalResonse>().send(
                buildGetRequest("http://api.example/api/journal?method=getRecJournals", params),
                 new JournalParser());
       }
    
    /**
     * 获取文章评论个数
     * @param sid
     * @return
     */
    public AddJournalResponse getJournalCommentCount(long sid){
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        // The count is read through AddJournalParser into an AddJournalResponse, the same parser
        // and type that addJournal uses.
        params.add(new BasicNameValuePair("sid", String.valueOf(sid)));
        
        return  new NetworkTask<AddJournalResponse>().send(
                buildGetRequest("http://api.example/api/journal?method=getCommentCount", params),
                 new AddJournalParser());
    }
    
    /**
     * 增加评论
     * @param replyUid
     * @param content
     * @param jid
     * @return
     */
    public AddJCommentResponse addJComment(long replyUid,String content,long jid){
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        // reply_uid and jid go out as decimal strings, and content is sent exactly as passed,
        // including null or empty text, in the body of a POST request.
        params.add(new BasicNameValuePair("reply_uid", String.valueOf(replyUid)));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("jid", String.valueOf(jid)));
        
        return  new NetworkTask<AddJCommentResponse>().send(
                buildPostRequest("http://api.example/api/comment?method=addJournalComments", params),
                 new AddJCommentParser());
    }
    
    /**
     * 获取评论列表
     * @param jid 日志id
     * @param start 获取评论起始点
     * @param limit 获取评论数量
     * @return
     */
    public JCommentResponse getWhichJournalComments(long jid, int start,int limit){
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        // Comments are paged with start and limit inside the one journal named by jid, and fetched
        // over POST rather than GET.
        params.add(new BasicNameValuePair("jid", String.valueOf(jid)));
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        
        return  new NetworkTask<JCommentResponse>().send(
                buildPostRequest("http://api.example/api/comment?method=getJournalComments", params),
                 new JCommentsParser());
    }
    
    /**
     * 获取云课堂内容
     * @param category
     * @param start
     * @param limit
     * @return
     */
    public JournalResonse getCourseJournals(int category, int start, int limit){
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        // Paging comes first and category is sent after it; the reply goes through the same
        // JournalParser as getRecJournals.
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        params.add(new BasicNameValuePair("category", String.valueOf(category)));
        
        return  new NetworkTask<JournalResonse>().send(
                buildGetRequest("http://api.example/api/journal?method=getCourseJournal", params),
                 new JournalParser());
    }
    
    /**
     * 获取推荐理财产品信息
     * @return
     */
    public RecommendResponse getRecommend(){
        // No parameters are sent; getRecommendByType calls a sibling endpoint and reads its reply
        // with the same RecommendParser.
        return  new NetworkTask<RecommendResponse>().send(
                buildGetRequest("http://api.example/api/recommend?method=getRecommend"),
                 new RecommendParser());
    }
    
    /**
     * 获取推荐列表
     * @param type
     * @return
     */
    public RecommendResponse getRecommendByType(int type){
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        // type is the only parameter and is sent as a decimal string.
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        
        return  new NetworkTask<RecommendResponse>().send(
                buildGetRequest("http://api.example/api/recommend?method=getRecommendByType", params),
                 new RecommendParser());
    }
    
    /**
     * 添加到我的资产配置
     * @param category
     * @param productId
     * @param buyMoney
     * @return
     */
    public ProfileResponse addUserProfile(int category, long productId, double buyMoney){
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("category", String.valueOf(category)));
        params.add(new BasicNameValuePair("product_id", String.valueOf(productId)));
        // buy_money uses String.valueOf(double), so 1000 becomes "1000.0", and values of ten
        // million or more switch to exponent form such as "1.0E7".
        params.add(new BasicNameValuePair("buy_money", String.valueOf(buyMoney)));
        
        return  new NetworkTask<ProfileResponse>().send(
                buildGetRequest("http://api.example/api/userprofile?method=addProfile", params),
                 new AddUserProfileParser());
    }
    
    /**
     * 删除资产配置里面的投资产品
     * @param category
     * @param productId
     * @return
     */
    public ErrorCodeResponse delUserProfile(int category, long productId){
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        // A portfolio entry is identified by category plus product_id, the same pair
        // addUserProfile sends; the reply is read as an ErrorCodeResponse.
        params.add(new BasicNameValuePair("category", String.valueOf(category)));
        params.add(new BasicNameValuePair("product_id", String.valueOf(productId)));
        
        return  new NetworkTask<ErrorCodeResponse>().send(
                buildGetRequest("http://api.example/api/userprofile?method=delProfile", params),
                 new DelUserProfileParser());
    }
    
    /**
     * 获取我的投资组合表
     * @return
     */
    public ProfilesResponse listUserProfile(){
        // No parameters are sent. The reply is read by ListUserProfileParser, which getUserAsserts
        // also uses for another user's entries.
        return  new NetworkTask<ProfilesResponse>().send(
                buildGetRequest("http://api.example/api/userprofile?method=listUserProfile"),
                 new ListUserProfileParser());
    }
    
    /**
     * 绑定推送ID
     * @param pushUid
     * @return
     */
    public Boolean bindPushUid(String pushUid){
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        // pushUid is sent unchanged, and the Boolean from BooleanParser is returned boxed, so a
        // null result reaches the caller instead of failing here.
        params.add(new BasicNameValuePair("push_uid", pushUid));
        
        return  new NetworkTask<Boolean>().send(
                buildGetRequest("http://api.example/api/account?method=bindPushUid", params),
                 new BooleanParser());
    }
    
    /**
     * Sends the access token, account uid and expiry over POST and reads the reply as a UserInfo.
     * push_uid is added only when pushUid is non-empty, so null and "" both leave it out.
     */
    public UserInfo bindAndGetWeiboInfo(String accessToken, long expireTime, String uid,String pushUid){
        List<NameValuePair> params = new ArrayList<NameValuePair>(4);
        params.add(new BasicNameValuePair("access_token", accessToken));
        params.add(new BasicNameValuePair("uid", uid));
        // expireTime is a long and goes out in decimal, whereas bindAndGetQQInfo takes its expiry
        // already as a string.
        params.add(new BasicNameValuePair("expire_time", String.valueOf(expireTime)));
        if(!TextUtils.isEmpty(pushUid)){
            params.add(new BasicNameValuePair("push_uid", pushUid));
        }
        
        return  new NetworkTask<UserInfo>().send(
                buildPostRequest("http://api.example/api/account?method=bindAndGetWeiboAccount", params),
                 new GetUserInfoParser());
    }


	/**
	 * Same flow as bindAndGetWeiboInfo, but keyed by open_id instead of uid, with expireTime
	 * passed through as given and a different endpoint; push_uid again needs a non-empty pushUid.
	 */
	public UserInfo bindAndGetQQInfo(String accessToken, String expireTime, String openId, String pushUid) {
		List<NameValuePair> params = new ArrayList<NameValuePair>(4);
        params.add(new BasicNameValuePair("access_token", accessToken));
        params.add(new BasicNameValuePair("expire_time", expireTime));
        params.add(new BasicNameValuePair("open_id", openId));
        if(!TextUtils.isEmpty(pushUid)){
            params.add(new BasicNameValuePair("push_uid", pushUid));
        }
        
        return  new NetworkTask<UserInfo>().send(
                buildPostRequest("http://api.example/api/account?method=bindAndGetQQAccount", params),
                 new GetUserInfoParser());
	}
	
	/**
	 * 获取今日推荐列表
	 * @return
	 */
	public RecommendListReponse getRecommendList(){
	    // No parameters are sent. RecommendListParser yields a RecommendListReponse, a different
	    // type from the RecommendResponse of getRecommend.
	    return  new NetworkTask<RecommendListReponse>().send(
	            buildGetRequest("http://api.example/api/recommend?method=getRecommendList"),
	                new RecommendListParser());
	}
	
	/**
	 * 获取资讯排行榜
	 * @param timeType
	 * @return
	 */
	public IFinanceResponse getIFinanceRank(int timeType) {
	    // Parameters
	    List<NameValuePair> params = new ArrayList<NameValuePair>(2);
	    params.add(new BasicNameValuePair("time_type", String.valueOf(timeType)));
	    // All three rank methods call getRankListByTime and differ in money_type: it is fixed at 3
	    // here, 0 in getMonetaryRank and the caller's value in getOpenFundRank.
	    params.add(new BasicNameValuePair("money_type", String.valueOf(3)));

	    // Replies for this money_type go through IFinanceRankParser, not the IFinanceParser used
	    // by getIFinance, though both return IFinanceResponse.
	    return new NetworkTask<IFinanceResponse>().send(
	            buildGetRequest("http://api.example/api/rank?method=getRankListByTime", params),
	            new IFinanceRankParser());

	}
	
	/**
	 * 获取货币基金排行榜
	 * @param timeType
	 * @return
	 */
	public MonetaryResponse getMonetaryRank(int timeType) {
	    // Parameters
	    List<NameValuePair> params = new ArrayList<NameValuePair>(2);
	    params.add(new BasicNameValuePair("time_type", String.valueOf(timeType)));
	    // money_type 0 is the only difference from the request that getIFinanceRank sends for the
	    // same timeType.
	    params.add(new BasicNameValuePair("money_type", String.valueOf(0)));

	    // There is no context parameter, so the application context from GarridorApp is used, and
	    // the first-page flag is always false for rank lists.
	    return new NetworkTask<MonetaryResponse>().send(
	            buildGetRequest("http://api.example/api/rank?method=getRankListByTime", params),
	            new MonetaryParser(GarridorApp.getContext(),false));

	}
	
	/**
     * 获取基金排行榜
     * @param moneyType
     * @param timeType
     * @return
     */
    public EquityResponse getOpenFundRank(int moneyType,int timeType) {
        // Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        params.add(new BasicNameValuePair("time_type", String.valueOf(timeType)));
        // moneyType goes out as money_type and is also handed to EquityParser as its type, in the
        // place where getEquityFund passes its fund_category.
        params.add(new BasicNameValuePair("money_type", String.valueOf(moneyType)));

        return new NetworkTask<EquityResponse>().send(
                buildGetRequest("http://api.example/api/rank?method=getRankListByTime", params),
                new EquityParser(GarridorApp.getContext(),moneyType,false));

    }
    
    /**
     * 获取财富排行
     * @param start
     * @param limit
     * @return
     */
    public UserAssertsResponse getAssertsRank(int start, int limit) {
        // Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        // Paging only, read by UserAssertsParser.
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));

        return new NetworkTask<UserAssertsResponse>().send(
                buildGetRequest("http://api.example/api/profile?method=getAsserts", params),
                new UserAssertsParser());

    }
    
    /**
     * 根据uid 获取用户资产
     * @param start
     * @param limit
     * @param uid
     * @return
     */
    public ProfilesResponse getUserAsserts(int start, int limit,long uid) {
        // Parameters
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        // uid chooses whose assets are listed. The reply is parsed into ProfilesResponse by the
        // same parser as listUserProfile, so both share one format.
        params.add(new BasicNameValuePair("uid", String.valueOf(uid)));

        return new NetworkTask<ProfilesResponse>().send(
                buildGetRequest("http://api.example/api/profile?method=getUserAsserts", params),
                new ListUserProfileParser());

    }
    
    /**
     * 检查版本状况
     * @param versionCode
     * @return
     */
    public boolean checkVersion(int versionCode){
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        // Only the caller's versionCode is sent. Because the return type is primitive, a null from
        // send would throw NullPointerException on unboxing.
        params.add(new BasicNameValuePair("version_code", String.valueOf(versionCode)));
        return new NetworkTask<Boolean>().send(
                buildGetRequest("http://api.example/api/version?method=checkVersion", params),
                new CheckVersionParser());
    }
    
    /**
     * 获取抢钱列表
     * @param start
     * @param limit
     * @return
     */
    public PanicMoneyResponse listPanicMoney(int start,int limit,int condition){
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        // condition is sent in decimal next to the paging pair; listPanicMoneyByPlatform calls a
        // sibling endpoint and shares PanicMoneyParser.
        params.add(new BasicNameValuePair("condition", String.valueOf(condition)));
        return new NetworkTask<PanicMoneyResponse>().send(
                buildGetRequest("http://api.example/api/panic?method=listProject", params),
                new PanicMoneyParser());
    }
    
    /**
     * 获取抢钱列表
     * @param start
     * @param limit
     * @return
     */
    public PanicMoneyResponse listPanicMoneyByPlatform(String platForm,int start,int limit) throws ClientProtocolException {
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        // platForm is sent unchanged under the key platform, after start and limit.
        params.add(new BasicNameValuePair("platform", platForm));
        return new NetworkTask<PanicMoneyResponse>().send(
                buildGetRequest("http://api.example/api/panic?method=listProjectByPlatform", params),
                new PanicMoneyParser());
    }
    
    /**
     * 增加自己的文章
     * @param category
     * @param content
     * @param title
     * @return
     */
    public AddJournalResponse addJournal(int category,String content,String title){
        List<NameValuePair> params = new ArrayList<NameValuePair>(4);
        params.add(new BasicNameValuePair("category", String.valueOf(category)));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("title", title));
        // is_recommend is always "1", and callers have no way to send another value.
        params.add(new BasicNameValuePair("is_recommend", "1"));
        
        return  new NetworkTask<AddJournalResponse>().send(
                buildPostRequest("http://api.example/api/journal?method=addJournal", params),
                 new AddJournalParser());
    }
    
    /**
     * 增加自己的文章
     * @param category
     * @param content
     * @param title
     * @param recId
     * @return
     */
    public RecMoneyJournalResponse addRecMoneyJournal(int category,String content,String title,long recId){
        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        params.add(new BasicNameValuePair("category", String.valueOf(category)));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("title", title));
        // Sent like addJournal with an extra rec_id, but to a recmoney endpoint, and the reply is
        // read by RecMoneyJournalParser, not AddJournalParser.
        params.add(new BasicNameValuePair("rec_id", String.valueOf(recId)));
        params.add(new BasicNameValuePair("is_recommend", "1"));
        
        return  new NetworkTask<RecMoneyJournalResponse>().send(
                buildPostRequest("http://api.example/api/recmoney?method=addRecJournal", params),
                 new RecMoneyJournalParser());
    }
    
    /**
     * 获取银行理财列表
     * @param orderCondition
     * @param profile
     * @param start
     * @param limit
     * @param return_get_mode
     * @param entrust_period_std
     * @param bank_name
     * @return
     */
    public BankMoneyResponse listBankMoney(List<FundOrderCondition> orderCondition, 
            double profile, int start,
            int limit, int return_get_mode, String entrust_period_std, String bank_name
            ) {
        // Parameters

        List<NameValuePair> params = new ArrayList<NameValuePair>(7);
        
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        // The sort list is serialized first, so a null orderCondition throws before any filter is
        // checked.
        params.add(new BasicNameValuePair("order_condition", buildOrderCondition(orderCondition)));
        // Numeric filters are sent only when non-zero, so 0 can never be sent as a real value. For
        // example, profile 3.5 adds "3.5" while 0.0 adds nothing, and return_get_mode follows the
        // same rule.
        if(profile!=0){
            params.add(new BasicNameValuePair("profile", String.valueOf(profile)));
        }
        if(return_get_mode!=0){
            params.add(new BasicNameValuePair("return_get_mode", String.valueOf(return_get_mode)));
        }
        
        // TextUtils.isEmpty is checked first, so null or "" never reaches equals. The literal "0"
        // also counts as unset, so a bank_name of "0" is left out while any other non-empty text
        // is sent.
        if(!TextUtils.isEmpty(entrust_period_std)&&!entrust_period_std.equals("0")){
            params.add(new BasicNameValuePair("entrust_period_std", entrust_period_std));
        }
        if(!TextUtils.isEmpty(bank_name)&&!bank_name.equals("0")){
            params.add(new BasicNameValuePair("bank_name", bank_name));
        }
        
        // Unlike most lookups here, this list goes out as a POST request.
        return new NetworkTask<BankMoneyResponse>().send(
                buildPostRequest("http://api.example/api/bankfinance?method=getBankFinanceInfo", params),
                new ListBankMoneyParser());

    }
    
    /**
     * 获取基金经理列表
     * @param type
     * @param start
     * @param limit
     * @param order
     * @return
     */
    public FundManagerResponse listFundManagerByType(int type,int start,int limit,long userId,int order
             ) {
        // Parameters

        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        // career_time is always "365", whatever the caller passes.
        params.add(new BasicNameValuePair("career_time", "365"));
       
        // order is sent in decimal after the fixed career_time.
        params.add(new BasicNameValuePair("order", String.valueOf(order)));
        
        return new NetworkTask<FundManagerResponse>().send(
                buildPostRequest("http://api.example/api/manager?method=listManagerByType", params),
                new FundManagerParser());

    }
    
    /**
     * 获取基金经理rank对应的基金
     * @param id
     * @return
     */
    public FundManagerDetailReponse getFundByManagerId(long id){
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        
        // id goes out as a decimal string over POST. getManagerByFundCode uses the same
        // FundManagerDetailParser with a fund code instead.
        params.add(new BasicNameValuePair("id", String.valueOf(id)));
        return new NetworkTask<FundManagerDetailReponse>().send(
                buildPostRequest("http://api.example/api/manager?method=getFundByManagerId", params),
                new FundManagerDetailParser());
    }
    
    /**
     * 根据基金代码获取基金经理
     * @param code
     * @return
     */
    public FundManagerDetailReponse getManagerByFundCode(String code){
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        
        // code is sent exactly as given, with no trimming or empty check.
        params.add(new BasicNameValuePair("code", code));
        return new NetworkTask<FundManagerDetailReponse>().send(
                buildPostRequest("http://api.example/api/manager?method=getManagerByFundCode", params),
                new FundManagerDetailParser());
    }
    
    /**
     * 获取理财新闻列表
     * @param start
     * @param limit
     * @return
     */
    public NewsResponse listMoneyNews(int start, int limit){
       
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        // Paging only, over POST, read by MoneyNewsParser.
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        
        return new NetworkTask<NewsResponse>().send(
                buildPostRequest("http://api.example/api/news?method=getNews", params),
                new MoneyNewsParser());
    }
    
    /**
     * 获取宝宝推荐列表
     * @param start
     * @param limit
     * @param sell_stat
     * @param type
     * @return
     */
    public RecMoneyResponse listRecMoney(int start, int limit,int sell_stat,
            int type){
         
         List<NameValuePair> params = new ArrayList<NameValuePair>(4);
         
         params.add(new BasicNameValuePair("start", String.valueOf(start)));
         params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
         // The argument sell_stat is sent under the key sell_state.
         params.add(new BasicNameValuePair("sell_state", String.valueOf(sell_stat)));
         // type 0 means no type filter and is left out; any other value, including a negative one,
         // is sent.
         if(type!=0){
             params.add(new BasicNameValuePair("type", String.valueOf(type)));
         }
         
         return new NetworkTask<RecMoneyResponse>().send(
                 buildPostRequest("http://api.example/api/feedifinance?method=listFeedIfinance", params),
                 new ListRecMoneyParser());
    }
    
    /**
     * 获取推荐产品详情
     * @param id
     * @return
     */
    public RecMoneyDetailResponse getRecMoneyDetail(long id){
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        
        // A single id over POST, read into RecMoneyDetailResponse.
        params.add(new BasicNameValuePair("id", String.valueOf(id)));
        return new NetworkTask<RecMoneyDetailResponse>().send(
                buildPostRequest("http://api.example/api/recmoney?method=getRecMoneyDetail", params),
                new RecMoneyDetailParser());
    }
    
    /**
     * 获取推荐产品日志
     * @param id
     * @return
     */
    public RecMoneyJournalResponse getRecMoneyJournal(long id){
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        // Shares RecMoneyJournalParser with addRecMoneyJournal, so both replies come back as
        // RecMoneyJournalResponse.
        params.add(new BasicNameValuePair("id", String.valueOf(id)));
        return new NetworkTask<RecMoneyJournalResponse>().send(
                buildPostRequest("http://api.example/api/recmoney?method=getRecMoneyJournal", params),
                new RecMoneyJournalParser());
    }
    
    /**
     * 获取债券列表
     * @param start
     * @param limit
     * @return
     */
    public BondResponse listBonds(int start, int limit){
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        // Paging only, over GET; getBondDetail returns the same BondResponse through the same
        // BondsParser.
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        
        return new NetworkTask<BondResponse>().send(
                buildGetRequest("http://api.example/api/bond?method=listBonds", params),
                new BondsParser());
    }
    
    /**
     * 获取债券详细行情
     * @param symbol
     * @param beginTime
     * @return
     */
    public BondResponse getBondDetail(String symbol, long beginTime){
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        
        params.add(new BasicNameValuePair("symbol", symbol));
        // symbol is sent unchanged and beginTime in decimal; the reply uses the same parser and
        // type as listBonds.
        params.add(new BasicNameValuePair("begin_time", String.valueOf(beginTime)));
        
        return new NetworkTask<BondResponse>().send(
                buildGetRequest("http://api.example/api/bond?method=getBondsDetail", params),
                new BondsParser());
    }
    
    /**
     * 获取投资组合 宝宝信息列表
     * @param start
     * @param limit
     * @return
     */
    public RecMoneyResponse listProfolioMoney(int start, int limit){
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);

        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        // Paging only. The reply reuses ListRecMoneyParser and RecMoneyResponse from listRecMoney,
        // though the endpoint differs.
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));
        return new NetworkTask<RecMoneyResponse>().send(
                buildGetRequest("http://api.example/api/recmoney?method=listProfolioMoney", params),
                new ListRecMoneyParser());
    }
    
    /**
     * 打开推送接口
     * @return
     */
    public Boolean enalbePush(int type, String pushUid, String bankName, double rate) throws RemoteException, IOException {
        List<NameValuePair> params = new ArrayList<NameValuePair>(4);
        
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        // type and push_uid are always added, even when pushUid is null or empty, unlike the
        // account-binding methods.
        params.add(new BasicNameValuePair("push_uid", pushUid));
        // bank_name is sent only when non-empty and rate only when non-zero, so a rate of 0 cannot
        // be sent; for example, rate 2.5 adds "2.5".
        if(!TextUtils.isEmpty(bankName)){
            params.add(new BasicNameValuePair("bank_name", bankName));
        }
        if(rate!=0){
            params.add(new BasicNameValuePair("rate", String.valueOf(rate)));
        }
        
        // Returns the boxed Boolean from BooleanParser directly, so a null result passes through
        // to the caller.
        return new NetworkTask<Boolean>().send(
                buildGetRequest("http://api.example/api/pushfilter?method=addPushFilter", params),
                new BooleanParser());
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call in buildOrderCondition, which declares no checked exceptions, T is inferred
        // as RuntimeException. The cast is erased at run time and never fails, so the original
        // throwable is thrown as it is and no value is ever returned.
        throw (T) thrown;
    }
}
