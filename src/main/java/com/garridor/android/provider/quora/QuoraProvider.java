/*
 * Exposes the quora database to other components through content URIs. A static UriMatcher turns
 * each incoming URI into a route number, and a switch in each operation maps that route to a
 * table, an optional id filter and a change notification. Queries, deletes and generic updates go
 * through SelectionBuilder, which combines the route's filter with the caller's selection. Insert
 * calls SQLiteDatabase.insert directly and returns a URI built from the new row id. Three update
 * routes add one to a counter column with raw SQL instead of applying values, and applyBatch wraps
 * a list of operations in one transaction.
 */
package com.garridor.android.provider.quora;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.garridor.android.provider.SelectionBuilder;
import com.garridor.android.util.LogUtil;

import java.util.ArrayList;

public class QuoraProvider extends ContentProvider {

    /**
     * Created in onCreate and used by every operation. SQLiteOpenHelper keeps one open database
     * object, so reads, writes and batches share it.
     */
    private QuoraDatabaseHelper dbHelper;

    /**
     * Route codes are grouped by table in hundreds: 1xx quora, 2xx answer, 3xx news, 4xx bonds,
     * 5xx bid, 6xx bid comments. They only need to be distinct, since each operation's switch
     * compares them with UriMatcher.match results.
     */
    private static final int ROUTE_QUORA = 100;
    private static final int ROUTE_QUORA_ID = 101;
    /**
     * Matches quora/detail/<id>/answer_count. Only update handles this route, by incrementing
     * answer_count; every other operation throws for it.
     */
    private static final int ROUTE_QUORA_CNT_ID = 102;

    private static final int ROUTE_ANSWER = 200;

    /**
     * Matches answer/quora/<id>, where the id is a question's qid. Queries and deletes filter
     * answers by question_id, while inserts go into the answer table without reading the id.
     */
    private static final int ROUTE_ANSWER_QUORA = 201;

    // Never registered with the matcher
    private static final int ROUTE_ANSWER_ID = 202;

    private static final int ROUTE_NEWS = 300;

    private static final int ROUTE_BONDS = 400;

    /**
     * Matches bonds/bond_id/<id>. Queries filter by sid, but an insert on this route adds a row
     * exactly as ROUTE_BONDS does.
     */
    private static final int ROUTE_BONDS_ID = 401;

    private static final int ROUTE_BID = 500;

    /**
     * The update_cmt and update_like routes are handled only by update, which increments
     * comment_cnt or praise_cnt for the bid whose sid is <id>.
     */
    private static final int ROUTE_BID_COMMENT = 501;

    private static final int ROUTE_BID_LIKE = 502;

    /**
     * bid_detail reads and writes the bid_comment table. The bid_detail/bid/<id> form narrows
     * queries to one bid's comments by bid_id.
     */
    private static final int ROUTE_BID_DETAIL = 600;

    private static final int ROUTE_BID_DETAIL_CMT = 601;

    /**
     * Built once when the class loads. match returns UriMatcher.NO_MATCH (-1) for a URI that fits
     * no pattern, and every operation then ends in an UnsupportedOperationException.
     */
    private static final UriMatcher URI_MATCHER = buildUriMatcher();

    /**
     * In these patterns, # matches one all-digit path segment, so quora/detail/abc matches
     * nothing. The authority is taken from CONTENT_URI, so the patterns and the URI builders share
     * one authority.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "quora", ROUTE_QUORA);
        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "quora/detail/#", ROUTE_QUORA_ID);
        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "quora/detail/#/answer_count",
                ROUTE_QUORA_CNT_ID);

        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "answer", ROUTE_ANSWER);
        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "answer/quora/#",
                ROUTE_ANSWER_QUORA);

        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "news", ROUTE_NEWS);

        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "bonds", ROUTE_BONDS);
        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "bonds/bond_id/#", ROUTE_BONDS_ID);

        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "bid", ROUTE_BID);
        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "bid/bid/#/update_cmt",
                ROUTE_BID_COMMENT);
        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "bid/bid/#/update_like",
                ROUTE_BID_LIKE);

        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "bid_detail", ROUTE_BID_DETAIL);
        matcher.addURI(QuoraContract.CONTENT_URI.getAuthority(), "bid_detail/bid/#",
                ROUTE_BID_DETAIL_CMT);

        return matcher;
    }

    /**
     * Only creates the helper; the database is opened lazily by the first operation. Returning
     * true reports that the provider loaded.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new QuoraDatabaseHelper(getContext());
        return true;
    }

    /**
     * Resolves the route's table and filter, ANDs in the caller's selection, and runs the query.
     * An unmatched route throws inside buildSelection after the database is opened but before any
     * query runs.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        final int route = URI_MATCHER.match(uri);
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        SelectionBuilder SelectionBuilder = buildSelection(uri, route);
        Cursor cursor = SelectionBuilder.where(selection, selectionArgs).query(db, projection,
                sortOrder);
        // Registering the cursor on the request URI lets it observe notifyChange calls for that
        // URI. For example, a cursor queried on bid is told when the increment updates notify the
        // bid root.
        if (cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * Maps a route to its table and, for id routes, an equality filter on a server id column,
     * using the number that the Uris helpers parse from path index 2. Example: bonds/bond_id/15
     * becomes table bonds with sid=? bound to "15". The id travels as a bind argument rather than
     * being spliced into the SQL.
     */
    private SelectionBuilder buildSelection(Uri uri, int match) {
        SelectionBuilder builder = new SelectionBuilder();
        long id = 0;
        switch (match) {
            case ROUTE_QUORA:
                return builder.table("quora");
            case ROUTE_QUORA_ID:
                id = QuoraUris.parseQuoraId(uri);
                return builder.table("quora").where("qid=?", id + "");
            case ROUTE_ANSWER_QUORA:
                id = AnswerUris.parseAnswerId(uri);
                return builder.table("answer").where("question_id=?", id + "");
            case ROUTE_NEWS:
                return builder.table("money_news");
            case ROUTE_BONDS:
                return builder.table("bonds");
            case ROUTE_BONDS_ID:
                id = BondsUris.parseBondId(uri);
                return builder.table("bonds").where("sid=?", id + "");
            case ROUTE_BID:
                return builder.table("bid");
            case ROUTE_BID_DETAIL:
                return builder.table("bid_comment");
            case ROUTE_BID_DETAIL_CMT:
                id = BidCommentUris.parseBidId(uri);
                return builder.table("bid_comment").where("bid_id=?", id + "");
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Only the quora and answer routes have MIME types. Any other route throws
     * UnsupportedOperationException, including the news, bonds and bid URIs that query accepts.
     */
    @Override
    public String getType(Uri uri) {
        int match = URI_MATCHER.match(uri);
        switch (match) {
            case ROUTE_QUORA:
                return "vnd.android.cursor.dir/vnd.garridor.quora.quora";
            case ROUTE_QUORA_ID:
                return "vnd.android.cursor.item/vnd.garridor.quora.quora";
            case ROUTE_ANSWER:
                return "vnd.android.cursor.dir/vnd.garridor.quora.answer";
            case ROUTE_ANSWER_QUORA:
                return "vnd.android.cursor.item/vnd.garridor.quora.answer";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Inserts the values into the route's table and returns a URI built from the row id that
     * SQLiteDatabase.insert returns, which is -1 if the insert failed. With ON CONFLICT REPLACE, a
     * duplicate server id replaces the old row, and the id returned is that of the new row.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final int match = URI_MATCHER.match(uri);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri returnUri = null;
        long _id = 0;
        switch (match) {
            // The id in answer/quora/<id> is not read here; the row's question_id comes only from
            // values.
            case ROUTE_ANSWER_QUORA:
                _id = db.insert("answer", null, values);
                // syncToNetwork false signals observers of this URI, such as cursors from query,
                // without asking for a sync.
                getContext().getContentResolver().notifyChange(uri, null, false);
                returnUri = AnswerUris.buildAnswerUri(_id);
                break;
            case ROUTE_QUORA:
                _id = db.insert("quora", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                returnUri = QuoraUris.buildDetailUri(_id);
                break;
            case ROUTE_NEWS:
                _id = db.insert("money_news", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                returnUri = NewsUris.buildNewsUri(_id);
                break;
            case ROUTE_BONDS:
                _id = db.insert("bonds", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                returnUri = BondsUris.buildBondUri(_id);
                break;
            // The id in the path plays no part here; the insert is identical to ROUTE_BONDS.
            case ROUTE_BONDS_ID:
                _id = db.insert("bonds", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                returnUri = BondsUris.buildBondUri(_id);
                break;
            case ROUTE_BID:
                _id = db.insert("bid", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                returnUri = BidUris.buildBidIdUri(_id);
                break;
            case ROUTE_BID_DETAIL:
                _id = db.insert("bid_comment", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                returnUri = BidCommentUris.buildBidCommentUri(_id);
                break;
            // As with ROUTE_BONDS_ID, the bid id in the path is ignored, and bid_id must come from
            // values.
            case ROUTE_BID_DETAIL_CMT:
                _id = db.insert("bid_comment", null, values);
                getContext().getContentResolver().notifyChange(uri, null, false);
                returnUri = BidCommentUris.buildBidCommentUri(_id);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return returnUri;
    }

    /**
     * Deletes the rows chosen by buildSelectionForUri plus the caller's selection, and returns the
     * count. Observers are notified only when at least one row was removed.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        final SelectionBuilder builder = buildSelectionForUri(uri);
        final int retVal = builder.where(selection, selectionArgs).delete(db);
        if (retVal > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
        return retVal;
    }

    /**
     * The three increment routes ignore values, selection and args, run a fixed increment on the
     * row whose server id is in the path, and return 1 however many rows changed. Every other
     * route applies values through buildSelectionForUri and notifies observers only when rows
     * changed.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        int retVal = 1;
        switch (match) {
            // Example: quora/detail/42/answer_count runs UPDATE quora SET
            // answer_count=answer_count+1 WHERE qid=42. The id is a long parsed from a segment the
            // matcher already required to be all digits.
            case ROUTE_QUORA_CNT_ID:
                db.execSQL("UPDATE quora SET answer_count=answer_count+1 WHERE qid="
                        + QuoraUris.parseQuoraId(uri));
                getContext().getContentResolver().notifyChange(uri, null, false);
                break;
            case ROUTE_BID_COMMENT:
                db.execSQL("UPDATE bid SET comment_cnt=comment_cnt+1 WHERE sid="
                        + BidUris.parseBidId(uri));
                // Notifies the bid root URI rather than the update URI, so cursors queried on bid
                // see the new count.
                getContext().getContentResolver().notifyChange(BidUris.getContentUri(), null, false);
                break;
            case ROUTE_BID_LIKE:
                db.execSQL("UPDATE bid SET praise_cnt=praise_cnt+1 WHERE sid="
                        + BidUris.parseBidId(uri));
                getContext().getContentResolver().notifyChange(BidUris.getContentUri(), null, false);
                break;
            default:
                // Unregistered URIs reach this branch and throw inside buildSelectionForUri.
                final SelectionBuilder builder = buildSelectionForUri(uri);
                retVal = builder.where(selection, selectionArgs).update(db, values);
                LogUtil.info("QuoraProvider", "retval=" + retVal);
                if (retVal > 0) {
                    getContext().getContentResolver().notifyChange(uri, null, false);
                }
                break;
        }
        return retVal;
    }

    /**
     * Runs the operations in order inside one transaction. Each operation's apply calls back into
     * this provider's insert, update or delete, which get the same database object from the helper
     * and so run inside this transaction. The results gathered so far are passed in so that a
     * later operation can back-reference an earlier one. If any operation throws,
     * setTransactionSuccessful is skipped, endTransaction rolls every change back, and the
     * exception propagates.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int size = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[size];
            for (int i = 0; i < size; i++) {
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * Selection for delete and generic update. On answer/quora/<id> it filters by question_id, as
     * the query does, so these operations target that question's answers.
     */
    private SelectionBuilder buildSelectionForUri(Uri uri) {
        // Unlike buildSelection, this covers the whole-table quora route. It has no case for
        // ROUTE_ANSWER, ROUTE_BONDS_ID or ROUTE_BID_DETAIL_CMT, so delete and generic update on
        // those routes throw here.
        SelectionBuilder builder = new SelectionBuilder();
        final int match = URI_MATCHER.match(uri);
        switch (match) {
            case ROUTE_QUORA_ID:
                long id = QuoraUris.parseQuoraId(uri);
                return builder.table("quora").where("qid=?", id + "");
            case ROUTE_ANSWER_QUORA:
                id = AnswerUris.parseAnswerId(uri);
                return builder.table("answer").where("question_id=?", id + "");
            case ROUTE_ANSWER_ID:
                id = AnswerUris.parseAnswerId(uri);
                return builder.table("answer").where("aid=?", id + "");
            case ROUTE_NEWS:
                return builder.table("money_news");
            case ROUTE_BONDS:
                return builder.table("bonds");
            case ROUTE_QUORA:
                return builder.table("quora");
            case ROUTE_BID:
                return builder.table("bid");
            case ROUTE_BID_DETAIL:
                return builder.table("bid_comment");
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
