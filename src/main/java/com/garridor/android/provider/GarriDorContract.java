/*
 * Holds the provider's root URI, which every *Uris class extends with its own table path, and the
 * column arrays that cursor readers index into. Positions are the contract: inserting or removing
 * an entry shifts every later index for all readers of that array. Entries qualified with a table
 * name pick that table's copy of a column that joined tables share. The *Columns interfaces are
 * empty, so column names exist only as literals in the arrays.
 */
package com.garridor.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Authority and cursor projections of GarriDorProvider. Readers take columns by index, so each
 * PROJECTION lists its columns in the order they are read. Routes that build their own SQL
 * ignore the projection; there it mirrors the SELECT list. The RecMoney, PanicMoney, rank,
 * FundManager and P2PLoan queries are the top-level GarriDorContract$* files.
 */
public class GarriDorContract {

	/**
	 * Root of every provider URI; BankFinanceUris, FundManagerUris, IFinanceUris and
	 * JournalCommentUris append their paths to it.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.garridor.android");

	public interface CollectionColumns {
	}

	public interface IFinaceColumns {
	}

	public interface JournalColumns {
	}

	public interface P2PLoanColumns {
	}

	public interface PanicMoneyColumns {
	}

	public interface RecIFinanceColumns {
	}

	public interface RecMoneyColumns {
	}

	public interface RecMoneyDetailColumns {
	}

	public interface RecMoneyJournalColumns {
	}

	public interface RecommendColumns {
	}

	public interface RecommendListColumns {
	}

	public interface UserAssertColumns {
	}

	public interface UserProfileColumns {
	}

	/**
	 * Rows of v_local_search and of the suggestion cursor, which fills exactly these six columns.
	 */
	public interface LocalSearchQuery {
		String[] PROJECTION = { BaseColumns._ID, "category", "sid", "title", "ifinance_category",
				"fav_time" };
	}

	/**
	 * The array has 32 columns and ends with the period profiles and ranks, followed by fav_time,
	 * buy_time and buy_money at 29 to 31.
	 */
	public interface MonetaryQuery {
		// Entry 22 names the three-month rank the detail reads there; the given SQL selects three_year_rank.
		String[] PROJECTION_DETAIL = { "monetary._id", "fund_name", "fund_code", "million_income",
				"seven_day_income", "subscription_status", "redemption_status", "from_year_on_profile",
				"fund_id", "found_time", "from_year_on_rank", "fund_category", "fund_data_date",
				"fund_manager", "fund_size", "monthly_profile", "monthly_rank", "one_year_profile",
				"one_year_rank", "six_month_profile", "six_month_rank", "three_month_profile",
				"three_month_rank", "three_year_profile", "three_year_rank", "two_year_profile",
				"two_year_rank", "weekly_profile", "weekly_rank", "fav_time", "buy_time", "buy_money" };
	}

	public interface EquityQuery {
		/**
		 * The array has 34 columns. equity._id and equity.daily_profile name the equity table's
		 * copies, and fav_time, buy_time and buy_money close the list at 31 to 33.
		 */
		String[] PROJECTION_DETAIL = { "equity._id", "fund_name", "fund_code", "equity.daily_profile",
				"from_year_on_profile", "net_unit", "subscription_status", "redemption_status",
				"avg_year_profile", "fund_id", "accumulated_net", "data_time", "found_time",
				"from_year_on_rank", "fund_category", "fund_mananger", "fund_size", "monthly_profile",
				"monthly_rank", "one_year_profile", "one_year_rank", "six_month_profile",
				"six_month_rank", "three_month_profile", "three_month_rank", "three_year_profile",
				"three_year_rank", "two_year_profile", "two_year_rank", "weekly_profile", "weekly_rank",
				"fav_time", "buy_time", "buy_money" };
	}

	public interface IFinanceQuery {
		/**
		 * The array has 18 columns. Indices 0 to 13 follow the same order as in
		 * MonetaryIFinanceQuery and OpenFundIFinanceQuery, so one reader can take those columns
		 * from all three.
		 */
		String[] PROJECTION = { "ifinance._id", "money_name", "fund_code", "million_income",
				"annu_rate", "sub_status", "red_status", "from_year_on_profile", "ifinance_id",
				"data_time", "fund_category", "fund_manager", "buy_link", "radiers_link", "daily_change",
				"fav_time", "buy_time", "buy_money" };
	}

	public interface MonetaryIFinanceQuery {
		/**
		 * Joins ifinance with monetary in 35 columns. Shared names are qualified to take the
		 * ifinance copy, except daily_change at 14, which comes from monetary. fav_time, buy_time
		 * and buy_money sit at 32 to 34.
		 */
		String[] PROJECTION = { "ifinance._id", "money_name", "ifinance.fund_code",
				"ifinance.million_income", "annu_rate", "sub_status", "red_status",
				"ifinance.from_year_on_profile", "ifinance_id", "data_time", "ifinance.fund_category",
				"ifinance.fund_manager", "buy_link", "radiers_link", "monetary.daily_change",
				"found_time", "from_year_on_rank", "fund_size", "monthly_profile", "monthly_rank",
				"one_year_profile", "one_year_rank", "six_month_profile", "six_month_rank",
				"three_month_profile", "three_month_rank", "three_year_profile", "three_year_rank",
				"two_year_profile", "two_year_rank", "weekly_profile", "weekly_rank", "fav_time",
				"buy_time", "buy_money" };
	}

	public interface OpenFundIFinanceQuery {
		/**
		 * Joins ifinance with equity in 38 columns. Index 14 holds accumulated_net here, not
		 * daily_change, which moves to 15, with equity.daily_profile at 16. The list ends with
		 * fav_time, buy_time and buy_money at 35 to 37.
		 */
		String[] PROJECTION = { "ifinance._id", "money_name", "ifinance.fund_code",
				"ifinance.million_income", "annu_rate", "sub_status", "red_status",
				"ifinance.from_year_on_profile", "ifinance_id", "ifinance.data_time",
				"ifinance.fund_category", "ifinance.fund_manager", "buy_link", "radiers_link",
				"accumulated_net", "equity.daily_change", "equity.daily_profile", "found_time",
				"from_year_on_rank", "fund_size", "monthly_profile", "monthly_rank", "net_unit",
				"one_year_profile", "one_year_rank", "six_month_profile", "six_month_rank",
				"three_month_profile", "three_month_rank", "three_year_profile", "three_year_rank",
				"two_year_profile", "two_year_rank", "weekly_profile", "weekly_rank", "fav_time",
				"buy_time", "buy_money" };
	}

	public interface CollectionQuery {
		/**
		 * The array has ten columns. data1 to data3 are generic slots whose meaning is not fixed
		 * here, and ifinance_category comes last at 9.
		 */
		String[] PROJECTION = { BaseColumns._ID, "category", "data1", "data2", "data3", "fav_time",
				"name", "sid", "uid", "ifinance_category" };
	}

	public interface UserAssertsQuery {
		/**
		 * Per-user totals, with uid at 3 and data_time at 1.
		 */
		String[] PROJECTION = { BaseColumns._ID, "data_time", "total_profile", "uid" };
	}

	public interface UserProfileQuery {
		/**
		 * The array has 18 columns. money_category and money_id at 6 and 7 carry the same names
		 * that IFinanceUris.buildMoneyCategoryUri puts in its path, and total_profile comes last
		 * at 17.
		 */
		String[] PROJECTION = { BaseColumns._ID, "buy_money", "buy_time", "daily_profile",
				"buy_money_rate", "data2", "money_category", "money_id", "product_name", "product_profile",
				"uid", "cal_time", "cancel_time", "is_hold", "profile_rate", "data1",
				"ifinance_category", "total_profile" };
	}

	public interface JournalsQuery {
		/**
		 * The array has 14 columns, with is_sticky last at 13.
		 */
		String[] PROJECTION = { BaseColumns._ID, "category", "comment_count", "content", "is_course",
				"is_recommend", "sid", "smtime", "title", "publish_uid", "publish_username",
				"view_count", "sctime", "is_sticky" };
	}

	public interface JCommentQuery {
		/**
		 * The array has 11 columns. jid at 10 carries the same name that
		 * JournalCommentUris.buildJidUri uses in its path.
		 */
		String[] PROJECTION = { BaseColumns._ID, "avatar_url", "cid", "content", "reply_uid",
				"reply_username", "screen_name", "sctime", "smtime", "uid", "jid" };
	}

	public interface RecommendQuery {
		/**
		 * The array has 15 columns. data1 and data2 come with their titles, data1_title and
		 * data2_title, at 9 and 10.
		 */
		String[] PROJECTION = { BaseColumns._ID, "category", "data1", "data2", "rec_type", "sctime",
				"sid", "subtitle", "title", "data1_title", "data2_title", "jid", "img_url", "rec_id",
				"is_recommend" };
	}

	public interface BankFinanceQuery {
		/**
		 * The array has 14 columns. return_get_mode at 8 carries the same name as the path segment
		 * that BankFinanceUris reads the mode after.
		 */
		String[] PROJECTION = { BaseColumns._ID, "bank_name", "symbol", "name", "sid",
				"entrust_start_amt", "entrust_period_std", "profile", "return_get_mode",
				"sale_begin_date", "sale_end_data", "sale_area", "status", "risk_level" };
	}

	public interface RecMoneyDetailQuery {
		/**
		 * The array has 25 columns from _id at 0 to smtime at 24, with rec_id at 6.
		 */
		String[] PROJECTION = { BaseColumns._ID, "category", "one_year_profile", "start_time",
				"fund_share", "is_hold", "rec_id", "money", "name", "last_cal_time", "sid",
				"rec_daily_profile", "end_time", "total_profile", "daily_profile", "seven_day_income",
				"daily_change", "current_price", "pettm", "publisher", "rate", "due_date",
				"weekly_profile", "symbol", "smtime" };
	}

	public interface RecMoneyJournalQuery {
		/**
		 * Eight columns that pair rec_id at 1 with a journal's jid at 2 and its list fields.
		 */
		String[] PROJECTION = { BaseColumns._ID, "rec_id", "jid", "sctime", "title", "comment_count",
				"publish_username", "view_count" };
	}
}
