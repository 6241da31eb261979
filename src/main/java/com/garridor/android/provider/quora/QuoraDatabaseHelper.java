/*
 * Creates and migrates the SQLite file behind QuoraProvider, which holds six tables, each built by
 * its own create method. A new file gets all six tables through onCreate. An existing file at an
 * older version is stepped forward one version at a time, and each step adds the columns or tables
 * that version introduced. Every table has a local autoincrement _id. All tables except
 * bid_comment also carry a UNIQUE constraint with ON CONFLICT REPLACE, so re-inserting a known row
 * replaces it. QuoraProvider opens its database through this helper in each query, insert, update
 * and delete.
 */
package com.garridor.android.provider.quora;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.garridor.android.util.LogUtil;

public class QuoraDatabaseHelper extends SQLiteOpenHelper {
    
    private static final String DATABASE_NAME = "quora.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on existing files. Each new version
     * needs a matching case in upgradeToVersion, and the same change in the create methods, so
     * that new and upgraded files end with the same schema.
     */
    private static final int DATABASE_VERSION = 5;

    /**
     * A null CursorFactory means default cursors. Nothing is opened here: the file is opened on
     * the first getReadableDatabase or getWritableDatabase call, and that is when onCreate or
     * onUpgrade runs.
     */
    public QuoraDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only for a file with no schema yet. It therefore builds the full
     * current schema directly rather than replaying upgrades, and each create method must already
     * include every column that a later upgrade step adds.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createQuoraTable(db);
        createAnswerTable(db);
        createMoneyNewsTable(db);
        createBondsTable(db);
        createBidTable(db);
        createBidCommentTable(db);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction and stores the new version in that same
     * transaction. A failing ALTER or CREATE therefore rolls the whole migration back, and the
     * file stays at oldVersion.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.info("QuoraDatabase", "onUpgrade:" + oldVersion + "," + newVersion);
        if (oldVersion < newVersion) {
            upgradeVersions(db, oldVersion, newVersion);
        }
    }

    /**
     * Applies each intermediate version in ascending order, starting after oldVersion. Example:
     * upgrading from 2 to 5 calls upgradeToVersion with 3, 4 and then 5, which creates money_news,
     * then bonds, then bid and bid_comment.
     */
    private void upgradeVersions(SQLiteDatabase db, int oldVersion, int newVersion) {
        int curVer;
        for (curVer = oldVersion + 1; curVer <= newVersion; ++curVer) {
            upgradeToVersion(db, curVer);
        }
    }

    /**
     * Runs one step per version number. Each case assumes the schema of the version just below it;
     * case 2, for instance, alters an answer table that must already exist.
     */
    private void upgradeToVersion(SQLiteDatabase db, int version) {
        switch (version) {
            case 2:
                addAnswerReplyColumns(db);
                break;
            case 3:
                upgradeToVersion3(db);
                break;
            case 4:
                upgradeToVersion4(db);
                break;
            case 5:
                upgradeToVersion5(db);
                break;
            // A version number without its own case runs the whole of onCreate.
            default:
                onCreate(db);
                break;
        }
    }

    /**
     * Version 2 step: adds the two reply columns to the answer table. Existing rows get NULL in
     * both, since neither ALTER gives a default. createAnswerTable already declares these columns,
     * so a new file never runs this step.
     */
    private void addAnswerReplyColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + "answer" + " ADD COLUMN " + QuoraContract$AnswerColumns.REPLY_UID
                + " INTEGER");
        db.execSQL("ALTER TABLE " + "answer" + " ADD COLUMN "
                + QuoraContract$AnswerColumns.REPLY_USERNAME + " TEXT");
    }

    /**
     * Version 3 step: the news table is created with the same statement a new install uses, so
     * both paths produce the same definition.
     */
    private void upgradeToVersion3(SQLiteDatabase db) {
        createMoneyNewsTable(db);
    }
    
    /**
     * Version 4 step: adds the bonds table with the definition onCreate uses.
     */
    private void upgradeToVersion4(SQLiteDatabase db) {
        createBondsTable(db);
    }
    
    /**
     * Version 5 step: adds both bid tables. Their order does not matter, because neither table
     * declares a reference to the other.
     */
    private void upgradeToVersion5(SQLiteDatabase db) {
        createBidTable(db);
        createBidCommentTable(db);
    }

    /**
     * _id is the local row key. qid is unique with ON CONFLICT REPLACE, so inserting a question
     * whose qid already exists deletes the old row and inserts the new one under a new _id instead
     * of failing. answer_count starts at 0, and the provider's answer_count update increments it
     * from there.
     */
    private void createQuoraTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "quora" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + QuoraContract$QuoraColums.QUORA_ANSWER_COUNT + " INTEGER NOT NULL  DEFAULT 0,"
                + QuoraContract$QuoraColums.QUORA_AVATAR_URL + " TEXT ,"
                + QuoraContract$QuoraColums.QUORA_CATEGORY + " INTEGER,"
                + QuoraContract$QuoraColums.QUORA_DESCRIPTION + " TEXT,"
                + QuoraContract$QuoraColums.QUORA_SCTIME + " INTEGER,"
                + QuoraContract$QuoraColums.QUORA_SMTIME + " INTEGER,"
                + QuoraContract$QuoraColums.QUORA_TITLE + " TEXT,"
                + QuoraContract$QuoraColums.QUORA_UID + " INTEGER,"
                + QuoraContract$QuoraColums.QUORA_UP_COUNT + " INTEGER NOT NULL DEFAULT 0,"
                + QuoraContract$QuoraColums.QUORA_USERNAME + " TEXT,"
                + QuoraContract$QuoraColums.QUORA_ID + " INTEGER,"
                + QuoraContract$QuoraColums.QUORA_VIEW_COUNT + " INTEGER,"
                + "UNIQUE(" + QuoraContract$QuoraColums.QUORA_ID + ") ON CONFLICT REPLACE)");
    }

    /**
     * Rows are replaced on a repeated aid, the same way quora rows are replaced on qid.
     * question_id is the column that answer/quora/<id> URIs filter on.
     */
    private void createAnswerTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "answer" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + QuoraContract$AnswerColumns.ANSWER_ID + " INTEGER,"
                + QuoraContract$AnswerColumns.ANSWER_AVATAR_URL + " TEXT,"
                + QuoraContract$AnswerColumns.ANSWER_CONTENT + " TEXT,"
                + QuoraContract$AnswerColumns.QUESTION_ID + " INTEGER,"
                + QuoraContract$AnswerColumns.ANSWER_SCTIME + " INTEGER,"
                + QuoraContract$AnswerColumns.ANSWER_SMTIME + " INTEGER,"
                + QuoraContract$AnswerColumns.REPLY_UID + " INTEGER,"
                + QuoraContract$AnswerColumns.ANSWER_UID + " INTEGER,"
                + QuoraContract$AnswerColumns.ANSWER_UP_COUNT + " INTEGER,"
                + QuoraContract$AnswerColumns.REPLY_USERNAME + " TEXT,"
                + QuoraContract$AnswerColumns.ANSWER_USERNAME + " TEXT,"
                + "UNIQUE(" + QuoraContract$AnswerColumns.ANSWER_ID + ")ON CONFLICT REPLACE)");
    }
    
    /**
     * Uniqueness here is the pair of title and type, not sid. The same title under a different
     * type is stored as a separate row, while a repeat of both replaces the earlier row.
     */
    private void createMoneyNewsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "money_news" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + QuoraContract$NewsColumns.NEWS_ABSTRACT + " TEXT,"
                + QuoraContract$NewsColumns.NEWS_AUTHOR + " TEXT,"
                + QuoraContract$NewsColumns.NEWS_CONTENT + " TEXT,"
                + QuoraContract$NewsColumns.NEWS_CTR + " INTEGER,"
                + QuoraContract$NewsColumns.NEWS_PUBTIME + " INTEGER,"
                + QuoraContract$NewsColumns.NEWS_SID + " INTEGER,"
                + QuoraContract$NewsColumns.NEWS_TITLE + " TEXT,"
                + QuoraContract$NewsColumns.NEWS_TYPE + " INTEGER,"
                + "UNIQUE(" + QuoraContract$NewsColumns.NEWS_TITLE + "," + QuoraContract$NewsColumns.NEWS_TYPE 
                + ")ON CONFLICT REPLACE)");
    }
    
    /**
     * One row per sid, replaced on a repeated insert. The rating code column sits between
     * release_date and sale_rrg here. That table order has no effect on cursors queried with
     * BondsQuery.PROJECTION, which list columns in the array's order.
     */
    private void createBondsTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "bonds" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + QuoraContract$BondsColumns.BOND_TYPE + " TEXT,"
                + QuoraContract$BondsColumns.BOND_CIRCULATION + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_CLOSE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_CONVERT_RATE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_CURRENT + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_DATA_TIME + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_DAY_CHANGE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_DUE_DATE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_EXCHANGE + " TEXT,"
                + QuoraContract$BondsColumns.BOND_HIGH + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_ISSUE_TYPE + " TEXT,"
                + QuoraContract$BondsColumns.BOND_LOW + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_NAME + " TEXT,"
                + QuoraContract$BondsColumns.BOND_OPEN + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_PAR_VALUE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_PE_LYR + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_PERCENTAGE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_PETTM + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_PUBLISHER + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_RATE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_REDEEM_TYPE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_RELEASE_DATE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_RATING_CODE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_SALE_RRG + " TEXT,"
                + QuoraContract$BondsColumns.BOND_SID + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_SYMBOL + " TEXT,"
                + QuoraContract$BondsColumns.BOND_VALUE_DATE + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_VOLUME + " INTEGER,"
                + QuoraContract$BondsColumns.BOND_WARRANT + " INTEGER,"
                + "UNIQUE(" + QuoraContract$BondsColumns.BOND_SID + ")ON CONFLICT REPLACE)");
    }
    
    /**
     * One row per sid, replaced on a repeated insert. Because a replace drops the old row, is_like
     * returns to its default of 0 unless the new values include it.
     */
    private void createBidTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "bid" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + QuoraContract$BidColumns.BID_AVATAR + " TEXT,"
                + QuoraContract$BidColumns.BID_COMMENT_CNT + " INTEGER,"
                + QuoraContract$BidColumns.BID_CONTENT + " TEXT,"
                + QuoraContract$BidColumns.BID_PLATFORM + " TEXT,"
                + QuoraContract$BidColumns.BID_PRAISE_CNT + " INTEGER,"
                + QuoraContract$BidColumns.BID_SCTIME + " INTEGER,"
                + QuoraContract$BidColumns.IS_LIKE + " INTEGER NOT NULL DEFAULT 0,"
                + QuoraContract$BidColumns.BID_ID + " INTEGER,"
                + QuoraContract$BidColumns.BID_UID + " INTEGER,"
                + QuoraContract$BidColumns.BID_USERNAME + " TEXT,"
                + "UNIQUE(" + QuoraContract$BidColumns.BID_ID + ")ON CONFLICT REPLACE)");
    }
    
    /**
     * This table has no UNIQUE constraint, so inserting the same comment twice stores two rows.
     * bid_id is the column that bid_detail/bid/<id> queries filter on.
     */
    private void createBidCommentTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + "bid_comment" + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + QuoraContract$BidCmtColumns.BID_CMT_AVATAR + " TEXT,"
                + QuoraContract$BidCmtColumns.BID_CMT_BID_ID + " INTEGER,"
                + QuoraContract$BidCmtColumns.BID_CMT_CONTENT + " TEXT,"
                + QuoraContract$BidCmtColumns.BID_CMT_REPLY_USERNAME + " TEXT,"
                + QuoraContract$BidCmtColumns.BID_CMT_PARENT_CID + " INTEGER,"
                + QuoraContract$BidCmtColumns.BID_CMT_SCTIME + " INTEGER,"
                + QuoraContract$BidCmtColumns.BID_CMT_ID + " INTEGER,"
                + QuoraContract$BidCmtColumns.BID_CMT_SMTIME + " INTEGER,"
                + QuoraContract$BidCmtColumns.BID_CMT_UID + " INTEGER,"
                + QuoraContract$BidCmtColumns.BID_CMT_USERNAME
                + ")");
    }
}
