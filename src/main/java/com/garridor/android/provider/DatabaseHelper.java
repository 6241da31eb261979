/*
 * Defines and migrates the SQLite schema for a local database file named "garridor.db" at schema
 * version 6. Android's SQLiteOpenHelper calls onCreate on a fresh install, which builds every
 * table and view at the latest layout. It calls onUpgrade when the stored version is older, and
 * onUpgrade walks each intermediate version in turn through upgradeToVersion. Each create method
 * builds a CREATE statement as a string and runs it with execSQL. Most tables declare a UNIQUE key
 * with ON CONFLICT REPLACE, so inserting a row with an existing key overwrites the old one. The
 * rank views and v_local_search join tables, so those tables must exist before the views are
 * created.
 */
package com.garridor.android.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.garridor.android.util.LogUtil;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// The version number 6 is the highest case handled in upgradeToVersion; raising it needs a
		// matching new case, since the default branch reruns onCreate, whose plain CREATE
		// statements expect no tables to exist yet.
		super(context, "garridor.db", null, 6);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Builds the newest layout directly, including columns that older databases only gain
		// through the ALTER steps in upgradeToVersion. Each view is created after the tables it
		// reads: v_local_search after local_search and collection, and the three rank views after
		// ifinance, monetary, equity and money_rank.
		createMonetaryTable(db);
		createEquityTable(db);
		createP2PLoanTable(db);
		createCollectionTable(db);
		createLocalSearchTable(db);
		createLocalSearchView(db);
		createJournalTable(db);
		createRecommendTable(db);
		createUserProfileTable(db);
		createIFinanceTable(db);
		createRecommendListTable(db);
		createMoneyRankTable(db);
		createIFinanceRankView(db);
		createMonetaryRankView(db);
		createOpenfundRankView(db);
		createUserAssertTable(db);
		createPanicMoneyTable(db);
		createJcommentsTable(db);
		createBankFinanceTable(db);
		createFundManagerTable(db);
		createRecommendMoneyTable(db);
		createRecmoneyDetailTable(db);
		createRecmoneyJournalTable(db);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Logs both version numbers before any migration runs.
		LogUtil.info("LicaiDatabase", "onUpgrade:" + oldVersion + ","
				+ newVersion);

		// Only a forward move migrates; equal or lower versions leave the schema untouched here.
		if (oldVersion < newVersion) {

			upgradeVersions(db, oldVersion, newVersion);

		}

	}

	// Applies every schema step between the two versions in order.
	private void upgradeVersions(SQLiteDatabase db, int oldVersion,
			int newVersion) {

		// Each step assumes the schema left by the one before it, so versions run in ascending
		// order. For example, oldVersion 3 and newVersion 6 run steps 4, 5 and 6.
		for (int version = oldVersion + 1; version <= newVersion; version++) {
			
			upgradeToVersion(db, version);
			
		}
	}

	private void upgradeToVersion(SQLiteDatabase db, int version) {

		// The loop starts at oldVersion + 1, so version 1 never reaches this switch; the default
		// branch is reached only for numbers above 6.
		switch (version) {
		case 2:

			addRecTypeColumn(db);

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
			
		case 6:
			upgradeToVersion6(db);
			break;
		default:

			onCreate(db);

			break;
		}

	}
	
	/**
	 * Adds rec_type to the recommend table; existing rows get NULL in the new column.
	 */
	private void addRecTypeColumn(SQLiteDatabase db){

		String ALTER_MONETARY_TABLE = "ALTER TABLE recommend ADD COLUMN rec_type INTEGER";

		db.execSQL(ALTER_MONETARY_TABLE);
		
	}
	
	/**
	 * The version-3 step extends several tables, rebuilds ifinance, adds the rank tables and
	 * views, and recreates v_local_search.
	 */
	private void upgradeToVersion3(SQLiteDatabase db){
		
		//P2P_LOAN
		String ALTER_P2P_LOAN_TABLE = "ALTER TABLE p2p_loan ADD COLUMN is_rec INTEGER";
		db.execSQL(ALTER_P2P_LOAN_TABLE);
		
		//MONETARY
		String ALTER_MONETARY_TABLE = "ALTER TABLE monetary ADD COLUMN daily_change INTEGER";
		db.execSQL(ALTER_MONETARY_TABLE);
		
		//EQUITY
		String ALTER_EQUITY_TABLE = "ALTER TABLE equity ADD COLUMN daily_change INTEGER";
		db.execSQL(ALTER_EQUITY_TABLE);
		
		
		//IFINANCE
		db.execSQL("DROP TABLE IF EXISTS ifinance");
		
		// The ifinance drop just above discards its stored rows before the table is rebuilt with
		// the current columns. The rank views read daily_change from monetary and equity, so the
		// ALTER statements above must run before createMonetaryRankView and
		// createOpenfundRankView.
		createIFinanceTable(db);
		createRecommendListTable(db);
		createMoneyRankTable(db);
		createIFinanceRankView(db);
		createMonetaryRankView(db);
		createOpenfundRankView(db);
		createUserAssertTable(db);
		
		// SQLite's ALTER TABLE adds one column per statement, so each new user_profile column gets
		// its own execSQL call.
		String ALTER_USER_PROFILE_TABLE = "ALTER TABLE user_profile ADD COLUMN total_profile INTEGER";
		db.execSQL(ALTER_USER_PROFILE_TABLE);
		
		String ALTER_USER_PROFILE_TABLE1 = "ALTER TABLE user_profile ADD COLUMN cancel_time INTEGER";
		
		db.execSQL(ALTER_USER_PROFILE_TABLE1);
		
		String ALTER_USER_PROFILE_TABLE2 = "ALTER TABLE user_profile ADD COLUMN is_hold INTEGER";
		db.execSQL(ALTER_USER_PROFILE_TABLE2);
		
		String ALTER_USER_PROFILE_TABLE3 = "ALTER TABLE user_profile ADD COLUMN buy_money_rate INTEGER";
		db.execSQL(ALTER_USER_PROFILE_TABLE3);
		
		String ALTER_USER_PROFILE_TABLE4 = "ALTER TABLE user_profile ADD COLUMN profile_rate INTEGER";
		db.execSQL(ALTER_USER_PROFILE_TABLE4);
		
        String ALTER_USER_PROFILE_TABLE5 = "ALTER TABLE user_profile ADD COLUMN ifinance_category INTEGER";
        
        db.execSQL(ALTER_USER_PROFILE_TABLE5);
		
		// COLLECTION
		String ALTER_COLLECTION_TABLE = "ALTER TABLE collection ADD COLUMN ifinance_category INTEGER";
		db.execSQL(ALTER_COLLECTION_TABLE);
		
		//journal
		String ALTER_JOURNAL = "ALTER TABLE journal ADD COLUMN is_course INTEGER";
		db.execSQL(ALTER_JOURNAL);
		
		// LOCAL_SEARCH
		String ALTER_LOCAL_SEARCH = "ALTER TABLE local_search ADD COLUMN ifinance_category INTEGER";
		db.execSQL(ALTER_LOCAL_SEARCH);
		
		// The view is dropped and recreated because its new definition selects
		// local_search.ifinance_category, which exists only after the ALTER just above; swapping
		// the two steps would make the CREATE VIEW fail.
		db.execSQL("DROP VIEW IF EXISTS v_local_search");
		
		createLocalSearchView(db);
			
	}
	
	/**
	 * Version 4 only adds two new tables and leaves existing data alone.
	 */
	private void upgradeToVersion4(SQLiteDatabase db){
		createPanicMoneyTable(db);
		createJcommentsTable(db);
	}
	
	private void upgradeToVersion5(SQLiteDatabase db){
		createBankFinanceTable(db);

		// Discards every stored fund_manager row and rebuilds the table with the current columns
		// and key. This drop has no IF EXISTS, so the table must already be present.
		db.execSQL("DROP TABLE fund_manager");
		
		createFundManagerTable(db);
		
		// recommend_money, recmoney_detail and recmoney_journal first appear at version 5.
		createRecommendMoneyTable(db);
		
		createRecmoneyDetailTable(db);
		
		createRecmoneyJournalTable(db);
	}
	
	private void upgradeToVersion6(SQLiteDatabase db){
		
		// Version 6 rebuilds recommend_money and recmoney_detail, losing their rows, while
		// recmoney_journal keeps its data. Both tables exist by this point because step 5 runs
		// first in the loop, or onCreate made them.
		db.execSQL("DROP TABLE recommend_money");
		
		createRecommendMoneyTable(db);
		
		db.execSQL("DROP TABLE recmoney_detail");
		
		createRecmoneyDetailTable(db);
	}
	
	private void createMonetaryTable(SQLiteDatabase db){
		
		// UNIQUE(fund_code) with ON CONFLICT REPLACE makes an insert for a fund code already
		// stored delete the old row and insert the new one. The replacement gets a fresh _id
		// unless the insert supplies one.
		String createTable = "CREATE TABLE monetary("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "fund_id INTEGER ,"
				+ "fund_code TEXT NOT NULL,"
				+ "fund_name TEXT NOT NULL,"
				+ "redemption_status INTEGER NOT NULL DEFAULT 0,"
				+ "subscription_status INTEGER NOT NULL DEFAULT 0,"
				+ "from_year_on_profile INTEGER,"
				+ "weekly_profile INTEGER,"
				+ "monthly_profile INTEGER,"
				+ "three_month_profile INTEGER,"
				+ "six_month_profile INTEGER,"

				+ "fund_category INTEGER,"
				+ "one_year_profile INTEGER,"
				+ "two_year_profile INTEGER,"
				+ "three_year_profile INTEGER,"
				+ "weekly_rank INTEGER,"
				+ "monthly_rank INTEGER,"
				+ "three_month_rank INTEGER,"
				+ "six_month_rank INTEGER,"
				+ "one_year_rank INTEGER,"
				+ "two_year_rank INTEGER,"
				+ "three_year_rank INTEGER,"
				+ "from_year_on_rank INTEGER,"

				+ "found_time INTEGER NOT NULL DEFAULT 0,"
				+ "fund_manager TEXT,"
				+ "fund_size INTEGER,"
				+ "million_income INTEGER,"
				+ "seven_day_income INTEGER,"
				+ "daily_change INTEGER,"
				+ "redeem_category TEXT,"
				+ "redeem_day INTEGER,"

				+ "av_remain_day INTEGER,"
				+ "is_collected INTEGER,"
				+ "buy_fiance_rate INTEGER,"
				+ "fund_data_date INTEGER,"

				+ "UNIQUE(fund_code) ON CONFLICT REPLACE)";

		// Logs the full statement before running it.
		LogUtil.info("LicaiDatabase", "createMonetaryTable=" + createTable);

		db.execSQL(createTable);
		
	}
	
	private void createEquityTable(SQLiteDatabase db){
		
		// The key pairs fund_code with data_time, so one fund keeps a row per data date. For
		// example, code X stored at two data_time values gives two rows, and v_open_fund_rank can
		// then return both.
		String createTable = "CREATE TABLE equity("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "fund_id INTEGER ,"

				+ "fund_code TEXT NOT NULL,"
				+ "fund_name TEXT NOT NULL,"
				+ "found_time INTEGER NOT NULL DEFAULT 0,"
				+ "redemption_status INTEGER NOT NULL DEFAULT 0,"
				+ "subscription_status INTEGER NOT NULL DEFAULT 0,"
				+ "fund_mananger INTEGER,"
				+ "fund_size INTEGER NOT NULL DEFAULT 0,"
				+ "from_year_on_profile INTEGER,"
				+ "fund_category INTEGER,"
				+ "accumulated_net INTEGER,"
				+ "daily_profile INTEGER,"

				+ "weekly_profile INTEGER,"
				+ "weekly_rank INTEGER,"
				+ "monthly_rank INTEGER,"
				+ "three_month_rank INTEGER,"
				+ "six_month_rank INTEGER,"
				+ "one_year_rank INTEGER,"
				+ "two_year_rank INTEGER,"
				+ "three_year_rank INTEGER,"
				+ "from_year_on_rank INTEGER,"

				+ "monthly_profile INTEGER,"
				+ "three_month_profile INTEGER,"
				+ "six_month_profile INTEGER,"
				+ "one_year_profile INTEGER,"
				+ "two_year_profile INTEGER,"
				+ "three_year_profile INTEGER,"

				+ "daily_change INTEGER,"
				+ "avg_year_profile INTEGER,"
				+ "is_collected INTEGER,"
				+ "data_time INTEGER NOT NULL DEFAULT 0,"
				+ "net_unit INTEGER,"
				+ "UNIQUE(fund_code,data_time) ON CONFLICT REPLACE)";

		LogUtil.info("LicaiDatabase", "createEquityTable=" + createTable);
		db.execSQL(createTable);
		
	}
	
	private void createFundManagerTable(SQLiteDatabase db){
		// The key pairs manager id with fund code, so a manager who runs three funds has three
		// rows.
		String createTable = "CREATE TABLE fund_manager("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT"
				+ ",avatar TEXT"
				+ ",career_start_time INTEGER"
				+ ",career_time INTEGER"
				+ ",corp TEXT"
				+ ",end_time INTEGER"
				+ ",fund_code TEXT"
				+ ",fund_manager_id INTEGER"
				+ ",fund_manager_name TEXT"
				+ ",intro TEXT"
				+ ",is_owner INTEGER"
				+ ",profile INTEGER"
				+ ",serving_time INTEGER"
				+ ",fund_category INTEGER"
				+ ",fund_sid INTEGER"
				+ ",fund_name TEXT"
				+ ",pavg INTEGER"
				+ ",start_time INTEGER"
				+ ",type INTEGER"
				+ ",UNIQUE(fund_manager_id,fund_code)  ON CONFLICT REPLACE)";

		LogUtil.info("LicaiDatabase",
				"createFundManagerTable=" + createTable);
		db.execSQL(createTable);
	}

	private void createP2PLoanTable(SQLiteDatabase db){
		
		// A loan is identified by platform plus project_name; buy_link, platform and project_name
		// reject NULL.
		String createTable = "CREATE TABLE p2p_loan("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "buy_link TEXT NOT NULL,"
				+ "progress INTEGER,"
				+ "credit_rating INTEGER,"
				+ "deadline INTEGER,"
				+ "money INTEGER,"
				+ "p2p_id INTEGER,"
				+ "platform TEXT NOT NULL,"
				+ "publish_time INTEGER,"
				+ "is_collected INTEGER,"
				+ "profile INTEGER,"
				+ "is_rec INTEGER,"
				
				+ "project_name TEXT NOT NULL,"
				+ "UNIQUE(platform,project_name)ON CONFLICT REPLACE"
				+ ")";

		LogUtil.info("LicaiDatabase", "createP2PLoanTable=" + createTable);
		db.execSQL(createTable);
		
	}
	
	private void createIFinanceTable(SQLiteDatabase db){
		
		// Rows are keyed by money_name, not fund_code, yet v_ifinance_rank joins on fund_code; two
		// entries with the same name overwrite each other even if their codes differ.
		String createTable = "CREATE TABLE ifinance("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ifinance_id INTEGER ,"
				+ "fund_code TEXT NOT NULL,"
				+ "money_name TEXT NOT NULL,"
				+ "red_status INTEGER NOT NULL DEFAULT 0,"
				+ "sub_status INTEGER NOT NULL DEFAULT 0,"
				+ "fund_category INTEGER,"
				+ "fund_manager TEXT,"
				+ "million_income INTEGER,"
				
				+ "annu_rate INTEGER,"
				+ "is_collected INTEGER,"
				+ "daily_change INTEGER,"
				+ "from_year_on_profile INTEGER,"
				+ "buy_link TEXT,"
				+ "radiers_link INTEGER,"
				+ "data_time INTEGER,"
				+ "UNIQUE(money_name) ON CONFLICT REPLACE)";
		
		LogUtil.info("LicaiDatabase",
				"createIFinanceTable=" + createTable);
		db.execSQL(createTable);
		
	}
	
	private void createMoneyRankTable(SQLiteDatabase db){
		
		// Each row marks one product, by category and id, as ranked; query_data is exposed through
		// all three rank views. money_id is TEXT so it compares directly with the text fund_code
		// of the product tables.
		String createTable = "CREATE TABLE money_rank("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "money_category INTEGER,"
				+ "money_id TEXT,"
				+ "query_data INTEGER,"
				+ "UNIQUE(money_category,money_id)ON CONFLICT REPLACE"
				+ ")";
		
		
		LogUtil.info("LicaiDatabase", "createMoneyRankTable=" + createTable);
		db.execSQL(createTable);
		
	}

	private void createIFinanceRankView(SQLiteDatabase db){
		
		LogUtil.info("LicaiDatabase", "createIFinanceRankView");
		
		// The comma join is an inner join, so only ifinance rows with a money_rank row of equal
		// category and code appear. Only _id is qualified because it is the one selected column
		// both tables share.
		db.execSQL("CREATE VIEW v_ifinance_rank AS " +
				"SELECT " +
				"ifinance._id," +
				"from_year_on_profile," +
				"data_time," +
				"fund_category," +
				"fund_code," +
				"ifinance_id," +
				"fund_manager," +
				"million_income," +
				"money_name," +
				"red_status," +
				"annu_rate," +
				"sub_status," +
				"data_time," +
				"query_data " +
				"FROM ifinance,money_rank " +
				"WHERE fund_category=money_category AND fund_code=money_id");
	}
	
	private void createMonetaryRankView(SQLiteDatabase db){
		
		LogUtil.info("LicaiDatabase", "createMonetaryRankView");
		
		// Same join as v_ifinance_rank, applied to monetary; monetary funds missing from
		// money_rank are left out.
		db.execSQL("CREATE VIEW v_monetary_rank AS " +
				"SELECT " +
				"monetary._id," +
				"daily_change," +
				"fund_category," +
				"fund_id," +
				"fund_code," +
				"fund_data_date," +
				"fund_manager," +
				"million_income," +
				"seven_day_income," +
				"fund_name," +
				"subscription_status," +
				"redemption_status," +
				"query_data " +
				"FROM monetary,money_rank " +
				"WHERE fund_category=money_category AND fund_code=money_id");
		
	}
	
	private void createOpenfundRankView(SQLiteDatabase db){
		LogUtil.info("LicaiDatabase", "createOpenfundRankView");
		
		// Selects fund_mananger with the same spelling as the equity column; renaming either side
		// breaks this view. Equity keeps one row per data_time, so a ranked fund can appear
		// several times.
		db.execSQL("CREATE VIEW v_open_fund_rank AS " +
				"SELECT " +
				"equity._id," +
				"daily_change," +
				"data_time," +
				"fund_category," +
				"fund_code," +
				"fund_mananger," +
				"fund_name," +
				"net_unit," +
				"daily_profile," +
				"fund_id," +
				"redemption_status," +
				"subscription_status," +
				"query_data " +
				"FROM equity,money_rank " +
				"WHERE fund_category=money_category AND fund_code=money_id");
		
	}

	private void createCollectionTable(SQLiteDatabase db){
		
		// The key (category, sid, uid) keeps at most one favourite per user per item; favouriting
		// it again replaces the row and its fav_time.
		String createTable = "CREATE TABLE collection("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "uid INTEGER NOT NULL,"
				+ "data1 INTEGER,"
				+ " data2 INTEGER,"
				+ "data3 INTEGER,"
				+ "ifinance_category INTEGER,"
				+ "fav_time INTEGER,"
				+ "category INTEGER NOT NULL,"

				+ "name TEXT,"
				+ "sid INTEGER NOT NULL,"

				+ "UNIQUE(category,sid,uid) ON CONFLICT REPLACE)";
		
		db.execSQL(createTable);
	}

	private void createUserProfileTable(SQLiteDatabase db){
		
		// One holding row per user per product, keyed by money_category, money_id and uid.
		String createTable = "CREATE TABLE user_profile("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "uid INTEGER NOT NULL,"
				+ "data1 INTEGER,"
				+ " data2 INTEGER,"
				+ "buy_money INTEGER,"
				+ "money_category INTEGER NOT NULL,"
				+ "buy_time INTEGER,"
				+ "cancel_time INTEGER,"
				+ "is_hold INTEGER,"
				+ "buy_money_rate INTEGER,"
				+ "ifinance_category INTEGER,"
				+ "profile_rate INTEGER,"

				+ "money_id INTEGER NOT NULL,"
				+ "product_name TEXT,"
				+ "cal_time INTEGER,"
				+ "daily_profile INTEGER,"
				+ "total_profile INTEGER,"
				+ "product_profile INTEGER NOT NULL,"

				+ "UNIQUE(money_category,money_id,uid) ON CONFLICT REPLACE)";

		db.execSQL(createTable);
	}
	
	private void createUserAssertTable(SQLiteDatabase db){
		
		// Keyed by uid alone, so each user has a single row; writing a new total replaces the
		// previous one.
		String createTable = "CREATE TABLE user_assert("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "data_time INTEGER ,"
				+ "uid INTEGER NOT NULL,"
				+ "total_profile INTEGER NOT NULL DEFAULT 0,"

				+ "UNIQUE(uid) ON CONFLICT REPLACE)";

		db.execSQL(createTable);
	}
	
	private void createLocalSearchTable(SQLiteDatabase db){
		
		// This table has no UNIQUE key, so inserting the same title and sid twice stores two rows.
		String createTable = "CREATE TABLE local_search("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ifinance_category INTEGER,"
				+ "title TEXT NOT NULL,"
				+ "sid INTEGER ,"
				+ "category INTEGER NOT NULL)";

		db.execSQL(createTable);
	}
	
	private void createLocalSearchView(SQLiteDatabase db){
		
		// The LEFT JOIN keeps every local_search row, with fav_time NULL when nothing in
		// collection matches. It matches on sid only, so a sid favourited by two users or under
		// two categories repeats the search row once per match.
		db.execSQL("CREATE VIEW v_local_search AS" +
				" SELECT local_search._id,local_search.category,local_search.sid,title,local_search.ifinance_category,collection.fav_time" +
				" FROM local_search" +
				" LEFT JOIN collection ON local_search.sid=collection.sid");
	}

	private void createJournalTable(SQLiteDatabase db){
		
		// Articles are keyed by sid; a refetched article replaces its stored copy.
		String createTable = "CREATE TABLE journal("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "title TEXT NOT NULL,"
				+ "sid INTEGER ,"
				+ "comment_count INTEGER,"
				+ "content TEXT,"
				+ "is_recommend INTEGER,"
				+ "smtime INTEGER,"
				+ "is_course INTEGER,"
				+ "is_sticky INTEGER,"
				+ "sctime INTEGER,"
				+ "publish_username TEXT,"
				+ "publish_uid INTEGER,"
				+ "view_count INTEGER,"
				+ "category INTEGER NOT NULL,"
				+ "UNIQUE(sid) ON CONFLICT REPLACE)";

		db.execSQL(createTable);
	}

	private void createRecommendTable(SQLiteDatabase db){
		
		// rec_type is part of the fresh layout, so databases built by onCreate never need
		// addRecTypeColumn. Rows are keyed by rec_id.
		String createTable = "CREATE TABLE recommend("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "category INTEGER,"
				+ "data1 TEXT,"
				+ "data2 TEXT,"
				+ "data1_title TEXT,"
				+ "data2_title TEXT,"
				+ "rec_id INTEGER,"
				+ "sctime INTEGER,"
				+ "jid INTEGER,"
				+ "rec_type INTEGER,"
				+ "sid INTEGER,"
				+ "img_url TEXT,"
				+ "is_recommend INTEGER NOT NULL DEFAULT 0,"
				+ "subtitle TEXT,"
				+ "title TEXT,"

				+ "UNIQUE(rec_id) ON CONFLICT REPLACE)";

		db.execSQL(createTable);
	}

	private void createRecommendListTable(SQLiteDatabase db){
		
		// Holds one row per rec_type; a newer summary for the same type replaces the old one.
		String createTable = "CREATE TABLE recommend_list("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "rec_summary TEXT,"
				+ "rec_title TEXT,"
				+ "rec_type INTEGER,"
				+ "update_time INTEGER,"

				+ "UNIQUE(rec_type) ON CONFLICT REPLACE)";

		db.execSQL(createTable);
		
	}
	
	private void createPanicMoneyTable(SQLiteDatabase db){
		
		// No UNIQUE key, so repeated inserts of the same item accumulate as separate rows.
		String createTable = "CREATE TABLE panic_money("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "buy_url TEXT,"
				+ "data_time INTEGER,"
				+ "enable_buy INTEGER,"
				
				+ "latform TEXT,"
				
				+ "rate_of_return INTEGER,"
				+ "sid INTEGER,"
				+ "title TEXT"
			     + ")";

		db.execSQL(createTable);
	}
	
	private void createJcommentsTable(SQLiteDatabase db){
		
		// Comments have no UNIQUE key; the same comment inserted twice is stored twice.
		String createTable = "CREATE TABLE jcomments("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "avatar_url TEXT,"
				+ "cid INTEGER,"
				+ "content TEXT,"
				
				+ "reply_uid INTEGER,"
				
				+ "reply_username TEXT,"
				+ "screen_name TEXT,"
				+ "sctime INTEGER,"
				+ "smtime INTEGER,"
				+ "jid INTEGER,"
				+ "uid INTEGER"
			     + ")";

		db.execSQL(createTable);
		
	}
	
	private void createBankFinanceTable(SQLiteDatabase db){
		
		// Products are keyed by symbol together with name.
		String createTable = "CREATE TABLE bank_finance("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "bank_name TEXT,"
				+ "entrust_period_std TEXT,"
				+ "entrust_start_amt INTEGER,"
				
				+ "name TEXT,"
				
				+ "profile INTEGER,"
				+ "return_get_mode INTEGER,"
				+ "risk_level INTEGER,"
				+ "sale_area TEXT,"
				+ "sale_begin_date INTEGER,"
				+ "sale_end_data INTEGER,"
				+ "sid INTEGER,"
				+ "status INTEGER,"
				+ "symbol INTEGER,"
				+ "UNIQUE(symbol,name)ON CONFLICT REPLACE"
			     + ");";

		db.execSQL(createTable);
		
	}
	
	private void createRecommendMoneyTable(SQLiteDatabase db){
		
		// Keyed by sid. Inserts that omit them get sell_state 0 and is_open_alarm 1 from the
		// column defaults.
		String createTable = "CREATE TABLE recommend_money("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "daily_profile INTEGER,"
				+ "last_cal_time INTEGER,"
				+ "money INTEGER,"
				
				+ "one_year_profile INTEGER,"
				
				+ "risk_type INTEGER,"
				+ "sell_state INTEGER DEFAULT 0,"
				+ "sid INTEGER,"
				+ "smtime INTEGER,"
				+ "title TEXT,"
				+ "is_open_alarm INTEGER DEFAULT 1,"
				+ "total_profile INTEGER,"
				+ "weekly_profile INTEGER,"
				+ "begin_sell_time INTEGER,"
				+ "buy_count INTEGER,"
				+ "buy_progress INTEGER,"
				+ "category INTEGER,"
				+ "detail_url TEXT,"
				+ "enable_buy INTEGER,"
				+ "gross_sales INTEGER,"
				+ "jid INTEGER,"
				+ "pay_type INTEGER,"
				+ "platform TEXT,"
				+ "product_name TEXT,"
				+ "yield INTEGER,"
				+ "platform_url TEXT,"
				+ "purchase_amount INTEGER,"

				+ "the_term INTEGER,"
				+ "UNIQUE(sid)ON CONFLICT REPLACE"
			     + " );";

		db.execSQL(createTable);
		
	}
	
	private void createRecmoneyDetailTable(SQLiteDatabase db){
		
		// No UNIQUE key, so rows for the same sid or rec_id can repeat.
		String createTable = "CREATE TABLE recmoney_detail("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

				+ "category INTEGER,"
				+ "rec_daily_profile INTEGER,"
				+ "end_time INTEGER,"
				
				+ "fund_share INTEGER,"
				
				+ "is_hold INTEGER,"
				
				+ "rec_id INTEGER,"
				
				+ "last_cal_time INTEGER,"
				+ "money INTEGER,"
				
				+ "name TEXT,"
				+ "symbol TEXT,"
				+ "one_year_profile INTEGER,"
				
				+ "sid INTEGER,"
				+ "daily_profile INTEGER,"
				+ "seven_day_income INTEGER,"
				+ "smtime INTEGER,"
				+ "start_time INTEGER,"
				+ "current_price INTEGER,"
				+ "daily_change INTEGER,"
				+ "pettm INTEGER,"
				+ "publisher TEXT,"
				+ "rate INTEGER,"
				+ "due_date INTEGER,"
				+ "total_profile INTEGER,"
				+ "weekly_profile INTEGER"
			     + ")";

		db.execSQL(createTable);
		
	}
	
	private void createRecmoneyJournalTable(SQLiteDatabase db){
		
		// Has no UNIQUE key, and upgradeToVersion6 does not rebuild this table, so its rows
		// survive the version-6 step.
		String createTable = "CREATE TABLE recmoney_journal("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "comment_count INTEGER,"
				
				+ "publish_username TEXT,"
				+ "rec_id INTEGER,"
				+ "jid INTEGER,"
				
				+ "sctime INTEGER,"
				+ "title TEXT,"
				+ "view_count INTEGER"
			     + ")";

		db.execSQL(createTable);
		
		
	}
	
}
