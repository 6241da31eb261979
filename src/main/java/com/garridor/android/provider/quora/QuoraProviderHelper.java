/*
 * Turns server model lists into ContentProviderOperation batches for the
 * com.garridor.android.quora authority, one insert per item with its fields mapped onto the
 * matching Uris columns. Each batch list is sized for the items plus one optional leading delete,
 * so with isClear the old rows are removed in the same applyBatch call, before the new ones
 * arrive. Single-item savers wrap their item in a one-element list and reuse the batch path
 * without clearing. Bonds go through buildBondValues for both the batch and the single insert.
 * Bids first read the locally liked ids so that the rewritten rows keep that mark.
 */
package com.garridor.android.provider.quora;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.garridor.android.api.model.data.Bond;
import com.garridor.android.api.model.data.BondDetail;
import com.garridor.android.api.model.journal.MoneyNews;
import com.garridor.android.api.model.social.Answer;
import com.garridor.android.api.model.social.BidComment;
import com.garridor.android.api.model.social.BidInfo;
import com.garridor.android.api.model.social.Quora;
import com.garridor.android.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Writes news, bonds, bids, bid comments, questions and answers fetched from the server into
 * QuoraProvider, as ContentProviderHelper does for GarriDorProvider. With isClear true a delete
 * is queued before the inserts of the same batch. Batch failures are logged and swallowed.
 */
public class QuoraProviderHelper {

    /**
     * Every method reaches the provider through this context's ContentResolver.
     */
    private Context mContext;

    public QuoraProviderHelper(Context context) {
        mContext = context;
    }

    public void batchInsertNews(ArrayList<MoneyNews> newsList, boolean isClear) {
        // One slot more than the items, for the optional delete.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                newsList.size() + 1);
        // The delete has no selection, so it empties the whole news table. It must come first in
        // the list, or it would also remove the rows just inserted.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(NewsUris.getContentUri()).build());
        for (int i = 0, len = newsList.size(); i < len; i++) {
            MoneyNews news = newsList.get(i);
            // summary is stored under the abstract column; every other field maps to its
            // like-named column.
            list.add(ContentProviderOperation.newInsert(NewsUris.getContentUri())
                    .withValue(NewsUris.NEWS_SID, news.id)
                    .withValue(NewsUris.NEWS_TYPE, news.type)
                    .withValue(NewsUris.NEWS_TITLE, news.title)
                    .withValue(NewsUris.NEWS_ABSTRACT, news.summary)
                    .withValue(NewsUris.NEWS_AUTHOR, news.author)
                    .withValue(NewsUris.NEWS_PUBTIME, news.pubtime)
                    .withValue(NewsUris.NEWS_CTR, news.ctr)
                    .withValue(NewsUris.NEWS_CONTENT, news.content).build());
        }
        applyBatch(list);
    }

    public void batchInsertBonds(ArrayList<Bond> bonds, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                bonds.size() + 1);
        if (isClear)
            list.add(ContentProviderOperation.newDelete(BondsUris.getContentUri()).build());
        for (int i = 0, len = bonds.size(); i < len; i++) {
            // Each bond row is built by buildBondValues, the same mapping insertBond uses, so the
            // two paths store identical columns.
            list.add(ContentProviderOperation.newInsert(BondsUris.getContentUri())
                    .withValues(buildBondValues(bonds.get(i))).build());
        }
        applyBatch(list);
    }

    /**
     * A stored bond with the same sid is replaced.
     */
    public void insertBond(Bond bond) {
        // A single insert, outside any batch, so no delete is ever issued here.
        mContext.getContentResolver().insert(BondsUris.getContentUri(), buildBondValues(bond));
    }

    /**
     * The letter rating is kept in code and its score in rate, which the list sorts by and
     * BondsUris.scoreToRating turns back into letters. The quote columns come from the first
     * detail entry, when there is one.
     */
    private ContentValues buildBondValues(Bond bond) {
        ContentValues values = new ContentValues();
        values.put(BondsUris.BOND_SID, bond.id);
        values.put(BondsUris.BOND_NAME, bond.name);
        values.put(BondsUris.BOND_SYMBOL, bond.symbol);
        values.put(BondsUris.BOND_EXCHANGE, bond.exchange);
        values.put(BondsUris.BOND_TYPE, bond.bondType);
        // ratingToScore turns the letter rating into a sortable number; the untouched letter goes
        // into the code column on the next line.
        values.put(BondsUris.BOND_RATE, BondsUris.ratingToScore(bond.rate));
        values.put(BondsUris.BOND_RATING_CODE, bond.rate);
        values.put(BondsUris.BOND_ISSUE_TYPE, bond.issueType);
        values.put(BondsUris.BOND_PUBLISHER, bond.publisher);
        values.put(BondsUris.BOND_CURRENT, bond.current);
        values.put(BondsUris.BOND_PERCENTAGE, bond.percentage);
        values.put(BondsUris.BOND_DAY_CHANGE, bond.dailyChange);
        values.put(BondsUris.BOND_CIRCULATION, bond.circulation);
        values.put(BondsUris.BOND_PAR_VALUE, bond.parValue);
        values.put(BondsUris.BOND_PETTM, bond.pettm);
        values.put(BondsUris.BOND_RELEASE_DATE, bond.releaseDate);
        values.put(BondsUris.BOND_DUE_DATE, bond.dueDate);
        values.put(BondsUris.BOND_VALUE_DATE, bond.valueDate);
        values.put(BondsUris.BOND_WARRANT, bond.warrant);
        values.put(BondsUris.BOND_SALE_RRG, bond.saleRRG);
        values.put(BondsUris.BOND_REDEEM_TYPE, bond.redeemType);
        // Without detail entries the quote columns are left out of the values entirely rather than
        // written as null.
        if (bond.detail != null && !bond.detail.isEmpty()) {
            // Entries after the first are ignored.
            BondDetail detail = bond.detail.get(0);
            values.put(BondsUris.BOND_OPEN, detail.open);
            values.put(BondsUris.BOND_HIGH, detail.high);
            values.put(BondsUris.BOND_LOW, detail.low);
            values.put(BondsUris.BOND_CLOSE, detail.close);
            values.put(BondsUris.BOND_VOLUME, detail.volume);
            values.put(BondsUris.BOND_DATA_TIME, detail.dataTime);
            values.put(BondsUris.BOND_CONVERT_RATE, detail.convertRate);
            values.put(BondsUris.BOND_PE_LYR, detail.pelyr);
        }
        return values;
    }

    /**
     * is_like is the user's own mark, which the server does not send: a stored bid keeps it.
     */
    public void batchInsertBids(ArrayList<BidInfo> bids, boolean isClear) {
        // The liked ids are read before any delete is queued, because clearing removes the rows
        // that hold the marks. For example, stored bid 42 with is_like 1, fetched again, is
        // reinserted with 1.
        Set<Long> liked = new HashSet<Long>();
        Cursor cursor = mContext.getContentResolver().query(BidUris.getContentUri(),
                new String[] { BidUris.BID_ID }, BidUris.IS_LIKE + "=1", null, null);
        // The loop guard also covers a null cursor, which leaves the set empty so every bid gets
        // is_like 0.
        while (cursor != null && cursor.moveToNext()) {
            liked.add(cursor.getLong(0));
        }
        if (cursor != null)
            cursor.close();
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                bids.size() + 1);
        // Clears every stored bid, liked or not; the marks survive only through the liked set read
        // above.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(BidUris.getContentUri()).build());
        for (int i = 0, len = bids.size(); i < len; i++) {
            BidInfo bid = bids.get(i);
            // A bid absent from the liked set, such as one new from the server, is stored with
            // is_like 0.
            list.add(ContentProviderOperation.newInsert(BidUris.getContentUri())
                    .withValue(BidUris.BID_ID, bid.id)
                    .withValue(BidUris.BID_UID, bid.uid)
                    .withValue(BidUris.BID_CONTENT, bid.content)
                    .withValue(BidUris.BID_SCTIME, bid.sctime)
                    .withValue(BidUris.BID_PLATFORM, bid.platform)
                    .withValue(BidUris.BID_PRAISE_CNT, bid.praiseCnt)
                    .withValue(BidUris.BID_COMMENT_CNT, bid.commentCnt)
                    .withValue(BidUris.BID_USERNAME, bid.username)
                    .withValue(BidUris.BID_AVATAR, bid.avatar)
                    .withValue(BidUris.IS_LIKE, liked.contains(bid.id) ? 1 : 0).build());
        }
        applyBatch(list);
    }

    public void insertBidComments(ArrayList<BidComment> comments) {
        // No clearing, so comments already stored for the bid are kept alongside the new ones.
        batchInsertBidComments(comments, false);
    }

    /**
     * Clearing removes the stored comments of the first comment's bid, through bid_detail with
     * a bid_id selection, since bid_detail/bid/# has no delete.
     */
    public void batchInsertBidComments(ArrayList<BidComment> comments, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                comments.size() + 1);
        // The bid id comes from the first comment, so an empty list queues no delete. Comments of
        // any other bid in the same list are not cleared.
        if (isClear && !comments.isEmpty())
            list.add(ContentProviderOperation.newDelete(BidCommentUris.getContentUri())
                    .withSelection(BidCommentUris.BID_CMT_BID_ID + "=?",
                            new String[] { String.valueOf(comments.get(0).bidId) }).build());
        for (int i = 0, len = comments.size(); i < len; i++) {
            BidComment comment = comments.get(i);
            // Each comment is inserted through its own bid's URI, so a list that mixes bids still
            // lands each row under the right bid.
            list.add(ContentProviderOperation.newInsert(BidCommentUris.buildBidUri(comment.bidId))
                    .withValue(BidCommentUris.BID_CMT_ID, comment.id)
                    .withValue(BidCommentUris.BID_CMT_UID, comment.uid)
                    .withValue(BidCommentUris.BID_CMT_BID_ID, comment.bidId)
                    .withValue(BidCommentUris.BID_CMT_PARENT_CID, comment.parentCid)
                    .withValue(BidCommentUris.BID_CMT_CONTENT, comment.content)
                    .withValue(BidCommentUris.BID_CMT_SCTIME, comment.sctime)
                    .withValue(BidCommentUris.BID_CMT_SMTIME, comment.smtime)
                    .withValue(BidCommentUris.BID_CMT_USERNAME, comment.username)
                    .withValue(BidCommentUris.BID_CMT_AVATAR, comment.avatar)
                    .withValue(BidCommentUris.BID_CMT_REPLY_USERNAME, comment.replyUser).build());
        }
        applyBatch(list);
    }

    public void saveQuoras(List<Quora> quoras, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                quoras.size() + 1);
        // Clears every stored question, not only those in the new list.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(QuoraUris.getContentUri()).build());
        for (int i = 0, len = quoras.size(); i < len; i++) {
            Quora quora = quoras.get(i);
            list.add(ContentProviderOperation.newInsert(QuoraUris.getContentUri())
                    .withValue(QuoraUris.QUORA_ID, quora.id)
                    .withValue(QuoraUris.QUORA_TITLE, quora.title)
                    .withValue(QuoraUris.QUORA_DESCRIPTION, quora.desc)
                    .withValue(QuoraUris.QUORA_UP_COUNT, quora.upCount)
                    .withValue(QuoraUris.QUORA_ANSWER_COUNT, quora.answerCount)
                    .withValue(QuoraUris.QUORA_VIEW_COUNT, quora.viewCount)
                    .withValue(QuoraUris.QUORA_UID, quora.uid)
                    .withValue(QuoraUris.QUORA_SMTIME, quora.smtime)
                    .withValue(QuoraUris.QUORA_USERNAME, quora.screenName)
                    .withValue(QuoraUris.QUORA_AVATAR_URL, quora.avatarUrl).build());
        }
        applyBatch(list);
    }

    public void saveQuora(Quora quora) {
        // Wrapped in a one-element list so it reuses saveQuoras, with isClear false so nothing
        // stored is removed.
        List<Quora> quoras = new ArrayList<Quora>(1);
        quoras.add(quora);
        saveQuoras(quoras, false);
    }

    /**
     * Clearing removes the stored answers of question qid only.
     */
    public void saveAnswers(ArrayList<Answer> answers, long qid, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                answers.size() + 1);
        // The delete goes through the per-question URI, which scopes it to qid.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(AnswerUris.buildQuoraAnswerUri(qid)).build());
        for (int i = 0, len = answers.size(); i < len; i++) {
            Answer answer = answers.get(i);
            // QUESTION_ID is written from the qid argument, not from the answer, so every row in
            // the batch is tied to qid.
            list.add(ContentProviderOperation.newInsert(AnswerUris.buildQuoraAnswerUri(qid))
                    .withValue(AnswerUris.ANSWER_ID, answer.id)
                    .withValue(AnswerUris.ANSWER_CONTENT, answer.content)
                    .withValue(AnswerUris.ANSWER_SMTIME, answer.smtime)
                    .withValue(AnswerUris.ANSWER_UID, answer.uid)
                    .withValue(AnswerUris.REPLY_UID, answer.replyUid)
                    .withValue(AnswerUris.REPLY_USERNAME, answer.replyUsername)
                    .withValue(AnswerUris.ANSWER_AVATAR_URL, answer.avatarUrl)
                    .withValue(AnswerUris.ANSWER_USERNAME, answer.screenName)
                    .withValue(AnswerUris.QUESTION_ID, qid).build());
        }
        applyBatch(list);
    }

    public void saveAnswer(Answer answer, long qid) {
        // Reuses saveAnswers with isClear false, so the question's stored answers stay.
        ArrayList<Answer> answers = new ArrayList<Answer>(1);
        answers.add(answer);
        saveAnswers(answers, qid, false);
    }

    /**
     * Each update on the answer count route adds one to the stored answer_count of qid.
     */
    public void increaseAnswerCount(int count, long qid) {
        // One update call per unit of count: a count of 3 makes three calls and raises the stored
        // count by 3, while 0 or less makes none.
        for (int i = 0; i < count; i++) {
            // No values or selection are passed; the URI alone names the question whose count is
            // raised.
            mContext.getContentResolver().update(QuoraUris.buildAnswerCountUri(qid), null, null,
                    null);
        }
    }

    private void applyBatch(ArrayList<ContentProviderOperation> list) {
        try {
            // The ContentResolver routes the batch to the provider registered under this
            // authority, so every operation's URI must belong to it.
            mContext.getContentResolver().applyBatch("com.garridor.android.quora", list);
        } catch (RemoteException e) {
            // Failures are only logged, so callers cannot tell whether the batch was stored.
            LogUtil.error("QuoraProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("QuoraProviderHelper", "", e);
        }
    }
}
