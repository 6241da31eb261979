/*
 * Client for the question-and-answer and bid community endpoints. Every method packs its arguments
 * into name-value parameters and builds a GET for reads or a POST for writes through Api, which
 * adds the token and the configured base. It then sends the request through a new NetworkTask
 * together with the parser that turns the reply into the return type. Nothing is cached or shared
 * between calls, and network and parse failures reach the caller undeclared.
 */
package com.garridor.android.api;

import com.garridor.android.api.model.profile.ErrorCodeResponse;
import com.garridor.android.api.model.social.AddQuoraResponse;
import com.garridor.android.api.model.social.Answer;
import com.garridor.android.api.model.social.AnswerResponse;
import com.garridor.android.api.model.social.BidCmtResponse;
import com.garridor.android.api.model.social.BidResponse;
import com.garridor.android.api.model.social.QuoraResponse;
import com.garridor.android.api.parser.ErrorCodeParser;
import com.garridor.android.api.parser.social.AddAnswerParser;
import com.garridor.android.api.parser.social.AddQuoraParser;
import com.garridor.android.api.parser.social.GetAnswersParser;
import com.garridor.android.api.parser.social.ListBidDetailParser;
import com.garridor.android.api.parser.social.ListBidsParser;
import com.garridor.android.api.parser.social.ListQuoraParser;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 
 * @fileName: SocialApi.java
 * @packageName: com.garridor.android.api
 * @describe: 问答与投标社区api
 */

public class SocialApi extends Api {
    private static final String TAG = "SocialApi";

    public SocialApi(String accessToken) throws KeyManagementException, UnrecoverableKeyException,
            NoSuchAlgorithmException, KeyStoreException, JSONException {
        super(accessToken);
    }

    /**
     * 获取问题列表
     * @param start
     * @param limit
     * @return
     */
    public QuoraResponse listQuoras(int start, int limit) {
        // start and limit page the list, and both are sent as decimal strings in the query.
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));

        return new NetworkTask<QuoraResponse>().send(
                buildGetRequest("http://api.example/api/quora?method=listQuora", params),
                new ListQuoraParser());
    }

    /**
     * 提问
     * @param title
     * @return
     */
    public AddQuoraResponse addQuora(String title) {
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        // The title goes in the POST body, so it is form-encoded there rather than put in the URL.
        params.add(new BasicNameValuePair("title", title));

        return new NetworkTask<AddQuoraResponse>().send(
                buildPostRequest("http://api.example/api/quora?method=addQuora", params),
                new AddQuoraParser());
    }

    /**
     * 回答问题
     * @param qid 问题id
     * @param content
     * @param replyUid 被回复的用户
     * @return
     */
    public Answer addAnswer(long qid, String content, long replyUid) {
        // reply_uid is always sent, even when it is zero.
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("qid", String.valueOf(qid)));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("reply_uid", String.valueOf(replyUid)));

        // The result is the single Answer that AddAnswerParser reads from the reply.
        return new NetworkTask<Answer>().send(
                buildPostRequest("http://api.example/api/answer?method=addAnswer", params),
                new AddAnswerParser());
    }

    /**
     * 获取问题的回答
     * @param qid
     * @param start
     * @param limit
     * @return
     */
    public AnswerResponse getAnswers(long qid, int start, int limit) {
        // qid picks the question, and start and limit page its answers.
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("qid", String.valueOf(qid)));
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));

        return new NetworkTask<AnswerResponse>().send(
                buildGetRequest("http://api.example/api/answer?method=getAnswers", params),
                new GetAnswersParser());
    }

    /**
     * 获取投标列表
     * @param start
     * @param limit
     * @return
     */
    public BidResponse listBids(int start, int limit) {
        // start and limit page the bid list in the query string.
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));

        return new NetworkTask<BidResponse>().send(
                buildGetRequest("http://api.example/api/bid?method=listBids", params),
                new ListBidsParser());
    }

    /**
     * 发布投标
     * @param content
     * @param platform
     * @return
     */
    public BidResponse addBid(String content, String platform) {
        // platform is sent as the given string, next to the content, in the POST body.
        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("platform", platform));

        // This call shares ListBidsParser and BidResponse with listBids, so the reply is read in
        // the same shape as a bid list.
        return new NetworkTask<BidResponse>().send(
                buildPostRequest("http://api.example/api/bid?method=addBid", params),
                new ListBidsParser());
    }

    /**
     * 赞
     * @param bidId
     * @return
     */
    public ErrorCodeResponse praiseBid(long bidId) {
        // The bid id is sent under the name id, not bid_id as in the comment calls.
        List<NameValuePair> params = new ArrayList<NameValuePair>(1);
        params.add(new BasicNameValuePair("id", String.valueOf(bidId)));

        // The request is sent as a GET, so the id and the access token both travel in the query
        // string.
        return new NetworkTask<ErrorCodeResponse>().send(
                buildGetRequest("http://api.example/api/bid?method=praiseBid", params),
                new ErrorCodeParser());
    }

    /**
     * 评论投标
     * @param bidId
     * @param content
     * @param parentCid 被回复的评论, 0为直接评论
     * @return
     */
    public BidCmtResponse addBidCmt(long bidId, String content, long parentCid) {
        // bid_id, content and parent_cid all go in the POST body.
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("bid_id", String.valueOf(bidId)));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("parent_cid", String.valueOf(parentCid)));

        // The reply is parsed with ListBidDetailParser into BidCmtResponse, the same parser and
        // type that listBidDetail uses.
        return new NetworkTask<BidCmtResponse>().send(
                buildPostRequest("http://api.example/api/bid?method=addComment", params),
                new ListBidDetailParser());
    }

    /**
     * 获取投标评论
     * @param start
     * @param limit
     * @param bidId
     * @return
     */
    public BidCmtResponse listBidDetail(int start, int limit, long bidId) {
        // Parameters are added in the order bid_id, start, limit, which is not the argument order.
        List<NameValuePair> params = new ArrayList<NameValuePair>(3);
        params.add(new BasicNameValuePair("bid_id", String.valueOf(bidId)));
        params.add(new BasicNameValuePair("start", String.valueOf(start)));
        params.add(new BasicNameValuePair("limit", String.valueOf(limit)));

        return new NetworkTask<BidCmtResponse>().send(
                buildGetRequest("http://api.example/api/bid?method=listComments", params),
                new ListBidDetailParser());
    }
}
