/*
 * Serves rows from the monetary, equity, ifinance, fund_manager, p2p_loan, journal, recommend,
 * money_rank and related SQLite tables through a content provider keyed on integer match codes.
 * query sends the fund, ifinance, 302 and 1201 codes to hand-written join SQL that attaches the
 * user's collection and user_profile columns, and sends the rest to a SelectionBuilder from the
 * two-argument buildQuery. delete and update build their SQL with the one-argument buildQuery,
 * while insert has its own switch. Each cursor read from the database gets a notification URI, and
 * writes call notifyChange so open cursors re-query. applyBatch runs its operations in one
 * yielding transaction and then notifies each touched list URI.
 */
package com.garridor.android.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.garridor.android.R;
import com.garridor.android.util.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Content provider for the "com.garridor.android" authority. Every request is dispatched on the
 * integer codes registered in buildUriMatcher, so a code must be kept in step across query,
 * getType, insert, delete, update, both buildQuery overloads and applyBatch.
 */
public class GarriDorProvider extends ContentProvider {
	/**
	 * Set in onCreate and shared by all CRUD calls. Each of them reads it through
	 * getDatabaseHelper into a local variable of the same name.
	 */
	private DatabaseHelper databaseHelper;
	
	/**
	 * Builds the 702 suggestion rows in memory from a string-array resource without touching the
	 * database, so the cursor has no notification URI and never refreshes on writes.
	 */
	private MatrixCursor buildSuggestionCursor() {
		Context wrapped = getContext();
		Resources res = wrapped.getResources();
		
		// One suggestion row is added for each entry, so an empty array gives an empty cursor
		// rather than null.
		String[] items = res.getStringArray(R.array.citys);
		int len = items.length;
		
		MatrixCursor suggestionCursor = new MatrixCursor(GarriDorContract.LocalSearchQuery.PROJECTION);
		for (int i = 0; i < len; i++) {
			// Columns follow GarriDorContract.LocalSearchQuery.PROJECTION. For the third entry the
			// row is {2, 1001, 2, items[2], 0, 0}, so the first and third columns both carry the
			// array index.
			suggestionCursor.addRow(
					new Object[] { 
							i,
							1001,
							i,
							items[i],
							0,
							0
						});
		}
		
		return suggestionCursor;
	}
	
	/**
	 * Built once when the class loads and shared by all instances. match is only read after that,
	 * so every call sees the same table.
	 */
	private static final UriMatcher uriMatcher = buildUriMatcher();
	private static UriMatcher buildUriMatcher() {
		// A URI that fits no pattern gets NO_MATCH (-1). No switch below lists it, so it reaches
		// the default branches, and most of those throw UnsupportedOperationException.
		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		final String authority = "com.garridor.android";

		// monetary_fund
		matcher.addURI(authority, "monetary_fund", 100);
		// "*" takes any single text segment and "#" takes digits only. For example,
		// monetary/fund_code/000001 gives 101, but monetary/uid/abc matches nothing.
		matcher.addURI(authority, "monetary_fund/fund_code/*", 101);
		matcher.addURI(authority, "monetary_fund/summary", 102);
		// Query treats 103 the same as 101 and also reads a uid segment. 101 has no uid segment of
		// its own.
		matcher.addURI(authority, "monetary_fund/fund_code/*/uid/#", 103);
        matcher.addURI(authority, "monetary_fund/uid/#", 104);
        // The threshold segment is "#", so only whole numbers match here. A URI ending in
        // larger_than/2.5 falls to NO_MATCH.
        matcher.addURI(authority, "monetary_fund/uid/#/larger_than/#", 105);

        // equity_fund
        matcher.addURI(authority, "equity_fund", 200);
        // The category is a numeric segment. It is passed to queryEquityFunds and used there both
        // as a join key and as a filter.
        matcher.addURI(authority, "equity_fund/fund_code/*/fund_category/#", 201);
        matcher.addURI(authority, "equity_fund/summary", 202);
        matcher.addURI(authority, "equity_fund/fund_code/*/uid/#/fund_category/#", 203);
        matcher.addURI(authority, "equity_fund/uid/#/fund_category/#", 204);
        // 205 is the only equity code that carries a one_year_profile threshold. The other equity
        // codes pass amount 0, which queryEquityFunds reads as "no threshold".
        matcher.addURI(authority, "equity_fund/uid/#/fund_category/#/larger_than/#", 205);

        // fund_manager
        matcher.addURI(authority, "fund_manager", 300);
        matcher.addURI(authority, "fund_manager/fund_manager_id/#", 301);
        // Query answers 302 with its own grouped and ordered SQL. The delete and update builder
        // filters the same table by type.
        matcher.addURI(authority, "fund_manager/type/#", 302); 

        // p2p_loan
        matcher.addURI(authority, "p2p_loan", 400);
        matcher.addURI(authority, "p2p_loan/p2p_loan_id/#", 401); 
        // 402 shares 400's plain table in the two-argument builder and in getType.
        matcher.addURI(authority, "p2p_loan/summary", 402); 
        
        // ifinance
        matcher.addURI(authority, "ifinance", 500);
        // Query reads the category segment to choose which fund table to join. Only 0 and the
        // categories accepted by EquityFundUri.isSupportedCategory produce a cursor.
        matcher.addURI(authority, "ifinance/money_category/#/money_id/#", 501); 
        matcher.addURI(authority, "ifinance/money_category/#/money_id/#/uid/#", 502); 

        // 503 and 504 run the plain ifinance join, and 504 adds an annu_rate threshold.
        matcher.addURI(authority, "ifinance/uid/#", 503);
        matcher.addURI(authority, "ifinance/uid/#/larger_than/#", 504); 
        
        // collection
        matcher.addURI(authority, "collection", 600);
        // Both the query builder and collection deletes filter this route by uid.
        matcher.addURI(authority, "collection/uid/#", 601); 

        // local_search
        matcher.addURI(authority, "local_search", 700); 
        // The keyword is matched as a substring of title in the v_local_search view.
        matcher.addURI(authority, "local_search/keyword/*", 701); 
        // Served in memory by buildSuggestionCursor rather than from a table.
        matcher.addURI(authority, "local_search/suggestion", 702); 
        
        // journal
        matcher.addURI(authority, "journal", 800);
        matcher.addURI(authority, "journal/type/#", 801);
        // Same category filter as 801, plus is_course=1.
        matcher.addURI(authority, "journal/type/#/course_journal", 802);
        
        // recommend
        matcher.addURI(authority, "recommend", 900);
        // 900, 901 and 902 all return the whole recommend table. Only the caller's selection and
        // sort order narrow them.
        matcher.addURI(authority, "recommend/latest_recommend", 
        		901);
        // 903 is the one recommend route that the builder filters, by rec_type.
        matcher.addURI(authority, "recommend/type/#", 
        		903);
        matcher.addURI(authority, "recommend/history_recommend", 
        		902);

        // product_profile
        matcher.addURI(authority, "product_profile", 1000);
        // Delete, update and query filter user_profile by uid for this code. Deletes under 1001
        // also notify the money_rank URI.
        matcher.addURI(authority, "product_profile/uid/#", 1001);
        
        // recommend_list
        matcher.addURI(authority, "recommend_list", 1100);
        
        // money_rank
        matcher.addURI(authority, "money_rank", 1200);
        // The type segment picks which ranking join query runs. The single-argument builder uses
        // it alone, so updates and deletes cover a whole category.
        matcher.addURI(authority, "money_rank/type/#/uid/#", 1201);
        
        // user_asserts
        matcher.addURI(authority, "user_asserts", 1300);
        
        // panic_money
        matcher.addURI(authority, "panic_money", 1400);
        // The platform segment is free text and is bound unchanged as the latform argument.
        matcher.addURI(authority, "panic_money/platform/*", 1401);
        
        // journal_comment
        matcher.addURI(authority, "journal_comment", 1500);
        // The jid segment both filters comments and is the insert route for jcomments.
        matcher.addURI(authority, "journal_comment/jid/#", 1501);
        
        // bank_finance
        matcher.addURI(authority, "bank_finance", 1600);
        // Each of the three segments can be "0" (or 0 for the mode) to mean "no filter on this
        // column", as handled in buildQuery.
        matcher.addURI(authority, "bank_finance/bank/*/finance_term/*/return_get_mode/#", 1601);
        
        // recommend_money
        matcher.addURI(authority, "rec_money", 1700);
        // A literal sell_state segment can't be confused with 1702's pattern, because "#" accepts
        // only digits.
        matcher.addURI(authority, "rec_money/sell_state/#", 1701);
        matcher.addURI(authority, "rec_money/sell_state/#/type/#", 1703);
        // Only the single-argument builder handles 1702, so this code works for delete and update
        // but not for query.
        matcher.addURI(authority, "rec_money/#", 1702);

        // recmoney_detail
        matcher.addURI(authority, "recmoney_detail", 1800);
        // Detail and journal rows are both keyed by rec_id, taken from the numeric segment.
        matcher.addURI(authority, "recmoney_detail/rec_id/#", 1801);
    
        // recmoney_journal
        matcher.addURI(authority, "recmoney_journal", 1900);
        matcher.addURI(authority, "recmoney_journal/rec_id/#", 1901);
        
        // The patterns are fixed here. A new route needs its code added to every switch that must
        // serve it.
        return matcher;
    }
	
	@Override
	public boolean onCreate() {
		// Made here, as the other providers do: made lazily by two threads at once (the loaders and
		// LocalSearchLoader), it opened the database twice and the second schema create failed.
		databaseHelper = new DatabaseHelper(getContext());
		// Returning true reports that the provider loaded. The database itself opens on the first
		// getReadableDatabase or getWritableDatabase call.
		return true;
	}
	
	/**
	 * Falls back to creating the helper if the field is still null, so every CRUD method can use
	 * it without depending on onCreate having set it.
	 */
	private DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = new DatabaseHelper(getContext());
		}
		return databaseHelper;
	}

	/**
	 * Routes that build their own SQL (the monetary, equity and ifinance lookups, 302 and 1201)
	 * ignore the projection (302 excepted); the monetary, equity and ifinance lookups honour the
	 * caller's selection and sort order, 302 and 1201 don't. The default branch honours all four.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// An unmatched URI gives -1 and falls to the default branch, where the two-argument
		// buildQuery throws.
		int matchCode = uriMatcher.match(uri);
		Cursor cursor = null;
		DatabaseHelper databaseHelper = getDatabaseHelper();
        if (databaseHelper != null) {
    		final SQLiteDatabase db = databaseHelper.getReadableDatabase();
    		// The default threshold. queryMonetaryFunds and queryIFinanceFunds always add "> 0.0",
    		// so rows with a zero, negative or NULL one_year_profile or annu_rate are left out
    		// even without larger_than. queryEquityFunds skips the check when the threshold is 0.
    		double amount = 0.0;
            switch (matchCode) {
            case 103:
            case 101:
            	// Both codes send the fund code to the SQL, where it is escaped and added as an
            	// extra equality condition.
            	cursor = queryMonetaryFunds(db, MonetaryFundUri.getUidFromUri(uri), MonetaryFundUri.getFundCodeFromUri(uri), amount, selection, selectionArgs, sortOrder);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            	break;
            case 104:
            	// A null fund code lists every monetary row above the threshold, joined with this
            	// user's collection and purchase columns.
            	cursor = queryMonetaryFunds(db, MonetaryFundUri.getUidFromUri(uri), null, amount, selection, selectionArgs, sortOrder);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            	break;
            case 105:
            	// Same as 104, but the threshold comes from the URI. With larger_than/5, only rows
            	// with one_year_profile>5.0 remain.
            	cursor = queryMonetaryFunds(db, MonetaryFundUri.getUidFromUri(uri), null, MonetaryFundUri.getAmountFromUri(uri), selection, selectionArgs, sortOrder);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            	break;
            case 203:
            case 201:
            	// The category value from the URI restricts the equity rows and chooses which
            	// collection and user_profile rows are joined.
            	cursor = queryEquityFunds(db, EquityFundUri.getUidFromUri(uri), EquityFundUri.getFundCodeFromUri(uri), 
            			EquityFundUri.getCategoryFromUri(uri), amount, selection, selectionArgs, sortOrder);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            	break;
            case 204:
            	cursor = queryEquityFunds(db, EquityFundUri.getUidFromUri(uri), null,
            			EquityFundUri.getCategoryFromUri(uri), amount, selection, selectionArgs, sortOrder);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            	break;
            case 205:
            	// The category is read through getCategoryIdFromUri here, while 201, 203 and 204
            	// use getCategoryFromUri.
            	cursor = queryEquityFunds(db, EquityFundUri.getUidFromUri(uri), null,
            			EquityFundUri.getCategoryIdFromUri(uri), EquityFundUri.getAmountFromUri(uri), selection, selectionArgs, sortOrder);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            	break;
            case 503:
            	// Passing 0 as the ifinance id leaves out the ifinance_id condition, so every row
            	// above the annu_rate threshold is listed.
            	cursor = queryIFinanceFunds(db, IFinanceUris.getIdFromUri(uri), 0, amount, selection, selectionArgs, sortOrder);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            	break;
            case 504:
            	// The annu_rate threshold for 504 is read from the URI through
            	// getFourthSegmentAsDouble.
            	cursor = queryIFinanceFunds(db, IFinanceUris.getIdFromUri(uri), 0, IFinanceUris.getFourthSegmentAsDouble(uri), selection, selectionArgs, sortOrder);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            	break;
            case 501:
            case 502:
            	// For 501 and 502 the user id, category and item id all come from the URI. The
            	// caller's selection, arguments and sort order are not used on this path.
            	long userId = IFinanceUris.getIdFromUri(uri);
            	int type = IFinanceUris.getSecondSegmentAsInt(uri);
            	long moneyId = IFinanceUris.getFourthSegmentAsLong(uri);
            	// Category 0 joins the monetary table and a supported equity category joins
            	// equity. Any other category leaves the cursor null, so the caller gets null back.
            	if (type == 0) {
            		cursor = queryIFinanceWithMonetary(db, userId, moneyId);
            	} else if (EquityFundUri.isSupportedCategory(type)) {
            		cursor = queryIFinanceWithEquity(db, userId, moneyId);
            	} 
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            case 302:
            	// Groups by fund_manager_id, so each manager appears once, and sorts by pavg
            	// descending. The projection is honoured, but the filter is fixed to the type from
            	// the URI.
            	cursor = db.query("fund_manager", projection, 
                		"type=?", 
                		new String[] { String.valueOf(FundManagerUris.getSecondSegmentAsInt(uri)) }, 
                		"fund_manager_id", null, 
                		"pavg DESC", null);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            	break;
            case 702:
            	// The cursor is built in memory, so no notification URI is set on it.
            	cursor = buildSuggestionCursor();
            	break;
            case 1201:
            	// Picks the ranking join by category. 3 uses ifinance, 0 uses monetary, and 1, 4,
            	// 5, 6, 7 and 9 use equity. Any other category returns null.
            	int moneyCategory = MoneyRankUri.getTypeFromUri(uri);
            	long user = MoneyRankUri.getUidFromUri(uri);
            	cursor = null;
            	if (3 == moneyCategory) {
            		cursor = queryIFinanceRank(db, moneyCategory, user);
            	} else if (0 == moneyCategory) {
            		cursor = queryMonetaryRank(db, moneyCategory, user);
            	} else if (1 == moneyCategory
            			|| 4 == moneyCategory
            			|| 7 == moneyCategory
            			|| 6 == moneyCategory
            			|| 5 == moneyCategory
            			|| 9 == moneyCategory) {
            		cursor = queryOpenFundRank(db, moneyCategory, user);
            	}
            	if (cursor != null) {
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
            		// The second call replaces the first, so the cursor ends up watching the
            		// money_rank content URI. Inserts into collection or user_profile, and deletes
            		// under 600 or 1001, notify that URI.
            		cursor.setNotificationUri(getContext().getContentResolver(), MoneyRankUri.getContentUri());
            	}
        		break;
            default:
            	// The builder supplies the table and any condition taken from the URI, and where
            	// then adds the caller's selection. Codes the builder doesn't list throw
            	// UnsupportedOperationException.
            	cursor = buildQuery(uri, matchCode).where(selection, selectionArgs).query(db, projection, sortOrder);
            	if (cursor != null)
            		cursor.setNotificationUri(getContext().getContentResolver(), uri);
        		break;
            }
        }
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		// Only the listed codes have a MIME type. Every other code, including unmatched ones,
		// throws UnsupportedOperationException instead of returning null.
		int matchCode = uriMatcher.match(uri);
		String type;
        switch (matchCode) {
            case 101:
                // The "item" and "dir" prefixes are Android's single-row and multi-row cursor MIME
                // conventions.
                type = "vnd.android.cursor.item/vnd.garridor.monetary";
                break;
            case 100:
            case 102:
                type = "vnd.android.cursor.dir/vnd.garridor.monetary";
                break;
            case 200:
            case 202:
                type = "vnd.android.cursor.dir/vnd.garridor.equity";
                break;
            case 201:
                type = "vnd.android.cursor.dir/vnd.garridor.equity";
                break;
            case 300:
            case 302:
                type = "vnd.android.cursor.dir/vnd.garridor.manager";
                break;
            case 301:
                type = "vnd.android.cursor.item/vnd.garridor.manager";
                break;
            case 400:
            case 402:
                type = "vnd.android.cursor.dir/vnd.garridor.p2p_loan";
                break;
             case 401:
                type = "vnd.android.cursor.item/vnd.garridor.p2p_loan";
             	break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return type;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Stays null only when no helper is available. Every matched insert replaces it with a
		// URI.
		Uri retVal = null;
		int matchCode = uriMatcher.match(uri);
		DatabaseHelper databaseHelper = getDatabaseHelper();
        if (databaseHelper != null) {
            LogUtil.info("GarriDorProvider", "insert(uri=" + uri + ")");
            final SQLiteDatabase db = databaseHelper.getWritableDatabase();
            switch (matchCode) {
	            case 100:
	            	// SQLiteDatabase.insert returns -1 on failure, and that id goes into the
	            	// returned URI unchanged. This branch doesn't call notifyChange.
	            	final long monetaryId = db.insert("monetary", null, values);
	            	retVal = MonetaryFundUri.getIdUri(monetaryId);
	            	break;
	            case 200:
	            	final long equityId = db.insert("equity", null, values);
	            	retVal = EquityFundUri.getIdUri(equityId);
	            	break;
	            case 300:
	            	final long managerId = db.insert("fund_manager", null, values);
	            	retVal = FundManagerUris.buildIdUri(managerId);
	            	break;
	            case 400:
	            	final long p2pId = db.insert("p2p_loan", null, values);
	            	retVal = P2pLoanUri.getIdUri(p2pId);
	            	break;
	            case 500:
	            	final long ifinanceId = db.insert("ifinance", null, values);
	            	retVal = IFinanceUris.buildIdUri(ifinanceId);
	            	break;
	            case 600:
	            	final long collected = db.insert("collection", null, values);
	            	// The rank queries join collection to get fav_time, so the money_rank URI is
	            	// notified only when a row was actually added.
	            	if (collected > 0) {
	            		getContext().getContentResolver().notifyChange(MoneyRankUri.getContentUri(), null, false);
	            	}
	            	retVal = CollectionUri.getIdUri(collected);
	            	break;
	            case 700:
	            	final long searchId = db.insert("local_search", null, values);
	            	retVal = LocalSearchUri.getIdUri(searchId);
	            	break;
	            case 800:
	            	final long journalId = db.insert("journal", null, values);
	            	retVal = JournalUri.getSidUri(journalId);
	            	break;
	            case 900:
	            	final long recommendId = db.insert("recommend", null, values);
	            	retVal = RecommendUri.getSidUri(recommendId);
	            	break;
	            case 1000:
	            	final long userProfileId = db.insert("user_profile", null, values);
	            	// The rank queries also take buy_time and buy_money from user_profile, so a
	            	// new user_profile row refreshes the rank cursors too.
	            	if (userProfileId > 0) {
	            		getContext().getContentResolver().notifyChange(MoneyRankUri.getContentUri(), null, false);
	            	}
	            	retVal = ProductProfileUri.getIdUri(userProfileId);
	            	break;
	            case 1100:
	            	final long recommendListId = db.insert("recommend_list", null, values);
	            	retVal = RecommendListUri.getIdUri(recommendListId);
	            	break;
	            case 1200:
	            	final long moneyRankId = db.insert("money_rank", null, values);
	            	retVal = MoneyRankUri.getIdUri(moneyRankId);
	            	break;
	            case 1201:
	            	// The type and uid segments of a 1201 URI are ignored here. The ContentValues
	            	// must already hold the money_rank columns.
	            	final long filterMoneyRankId = db.insert("money_rank", null, values);
	            	retVal = MoneyRankUri.getIdUri(filterMoneyRankId);
	            	break;
	            case 1300:
	            	final long userAssertId = db.insert("user_assert", null, values);
	            	retVal = UserAssertsUri.getIdUri(userAssertId);
	            	break;
	            case 1400:
	            case 1401:
	            	// 1400 and 1401 insert the same way. The platform in a 1401 URI is not copied
	            	// into the row.
	            	final long panicId = db.insert("panic_money", null, values);
	            	retVal = PanicMoneyUri.getIdUri(panicId);
	            	break;
	            case 1501:
	            	// The jid segment of the URI is not added to the values, so the caller must
	            	// include jid itself.
	            	final long journalCommentId = db.insert("jcomments", null, values);
	            	retVal = JournalCommentUris.buildIdUri(journalCommentId);
	            	break;
	            case 1600:
	            	final long bankFinanceId = db.insert("bank_finance", null, values);
	            	retVal = BankFinanceUris.buildUriForId(bankFinanceId);
	            	break;
	            case 1700:
	            case 1701:
	            	// Both keys must be present. getAsLong and getAsInteger return null for a
	            	// missing key, and unboxing null into a primitive throws.
	            	long beginSellTime = values.getAsLong("begin_sell_time");
	            	int sellState = values.getAsInteger("sell_state");
	            	// The current time is in seconds, so begin_sell_time is compared in seconds.
	            	// With sell_state 1 and a start time 3600 s ahead, the insert uses
	            	// CONFLICT_IGNORE. Every other combination uses a plain insert.
	            	long currentTime = System.currentTimeMillis() / 1000;
	            	if (sellState == 1 && beginSellTime > currentTime)
	            		retVal = RecMoneyUri.getIdUri(db.insertWithOnConflict("recommend_money",
	            				null, values, SQLiteDatabase.CONFLICT_IGNORE));
	            	else
	            		retVal = RecMoneyUri.getIdUri(db.insert("recommend_money",
	            				null, values));
	            	break;
	            case 1801:
		            // Like 1501, the rec_id segment is not copied into the values.
		            retVal = RecMoneyDetailUri.getIdUri(db.insert("recmoney_detail",
		            		null, values));
		            break;
	            case 1901:
		            retVal = RecMoneyJournalUri.getIdUri(db.insert("recmoney_journal",
		            		null, values));
		            break;
            // Codes with no insert branch, including every item and filter route not listed here,
            // throw UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
		return retVal;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int retVal = 0;
		int matchCode = uriMatcher.match(uri);
		DatabaseHelper databaseHelper = getDatabaseHelper();
        if (databaseHelper != null) {
        	final SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // Uses the single-argument builder, so which URIs can be deleted depends on that
            // switch, not on the query one. The caller's selection is added to any condition taken
            // from the URI.
            retVal = buildQuery(uri).where(selection, selectionArgs).delete(db);
            if (retVal > 0) {
            	// Only runs when rows were removed, so an empty delete wakes no observers. The
            	// final false passed to notifyChange leaves network sync alone.
            	getContext().getContentResolver().notifyChange(uri, null, false);
            	// The rank cursors join collection (600) and user_profile (1001), so deleting from
            	// either also refreshes the money_rank URI.
            	if (600 == matchCode 
            			|| 1001 == matchCode) {
            		getContext().getContentResolver().notifyChange(MoneyRankUri.getContentUri(), null, false);
            	}
            }
            LogUtil.info("GarriDorProvider", "delete(uri=" + uri + ") retVal：" + retVal);
        }
        return retVal;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int retVal = 0;
		int matchCode = uriMatcher.match(uri);
		DatabaseHelper databaseHelper = getDatabaseHelper();
        if (databaseHelper != null) {
        	final SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // Same builder and selection handling as delete. Routes missing from the
            // single-argument switch throw UnsupportedOperationException.
            retVal = buildQuery(uri).where(selection, selectionArgs).update(db, values);
            if (retVal > 0) {
            	// Only the request URI is notified here. Unlike delete, update sends no money_rank
            	// notification for 600 or 1001.
            	getContext().getContentResolver().notifyChange(uri, null, false);
            }
            LogUtil.info("GarriDorProvider", "update(uri=" + uri + ") retVal：" + retVal);
        }
        return retVal;
	}

	/**
	 * The list routes' own SQL, narrowed by the caller's selection (with its arguments) and put in
	 * the caller's sort order, as the product lists' filters and order columns ask.
	 */
	private static String restrict(String sql, String selection, String sortOrder) {
		// With no selection and no sort order the SQL is returned unchanged. Otherwise it becomes
		// a subquery, so the outer clauses can use the result column names, fav_time for example.
		if (TextUtils.isEmpty(selection) && TextUtils.isEmpty(sortOrder)) {
			return sql;
		}
		// For example, sql S with selection "fund_size>?" and sort order "fav_time DESC" becomes
		// SELECT * FROM (S) WHERE fund_size>? ORDER BY fav_time DESC.
		return "SELECT * FROM (" + sql + ")" + (TextUtils.isEmpty(selection) ? "" : " WHERE " + selection)
				+ (TextUtils.isEmpty(sortOrder) ? "" : " ORDER BY " + sortOrder);
	}

	private Cursor queryMonetaryFunds(SQLiteDatabase db, long uid, String fundCode, double amount,
			String selection, String[] selectionArgs, String sortOrder) {
		// The LEFT JOINs keep every fund even when this uid has no collection or user_profile row.
		// In that case fav_time, buy_time and buy_money come back NULL.
		String baseSql = "SELECT monetary._id," 
				+ "fund_name,fund_code,million_income,seven_day_income,subscription_status,redemption_status,"
				+ "from_year_on_profile,fund_id,found_time,from_year_on_rank,fund_category,fund_data_date,"
				+ "fund_manager,fund_size,monthly_profile,monthly_rank,one_year_profile,one_year_rank,"
				+ "six_month_profile,six_month_rank,three_month_profile,three_year_rank,three_year_profile,"
				+ "three_year_rank,two_year_profile,two_year_rank,weekly_profile,weekly_rank,"
				+ "fav_time,"
				+ "buy_time,"
				+ "buy_money"
				+ " FROM monetary"
				+ " LEFT JOIN collection ON fund_id=sid AND category=0"
					+ " AND collection.uid=" + uid
					+ " LEFT JOIN user_profile ON fund_id=money_id AND money_category=0"
						+ " AND user_profile.uid=" + uid;
		// The threshold is always added, so the default 0.0 still filters rows (see the note in
		// query).
		String queryString = baseSql + " WHERE one_year_profile>" + amount;
		if (!TextUtils.isEmpty(fundCode)) {
			// sqlEscapeString wraps the code in single quotes and doubles any quote inside it, so
			// it can be placed directly in the SQL text.
			queryString += " AND fund_code=" + DatabaseUtils.sqlEscapeString(fundCode);
		}
				
		LogUtil.info("GarriDorProvider", "SQL=" + queryString);
		// The built SQL has no "?" of its own, so selectionArgs bind only to placeholders in the
		// caller's selection.
		return db.rawQuery(restrict(queryString, selection, sortOrder), selectionArgs);
	}

	private Cursor queryEquityFunds(SQLiteDatabase db, long uid, String fundCode, int category, double amount,
			String selection, String[] selectionArgs, String sortOrder) {
		// The category number filters the equity rows and also matches collection.category and
		// user_profile.money_category, so only collection and purchase rows of that category are
		// joined.
		String baseSql = "SELECT equity._id," 
				+ "fund_name,fund_code,equity.daily_profile,from_year_on_profile,net_unit,subscription_status,"
				+ "redemption_status,avg_year_profile,fund_id,accumulated_net,data_time,found_time,"
				+ "from_year_on_rank,fund_category,fund_mananger,fund_size,monthly_profile,monthly_rank,"
				+ "one_year_profile,one_year_rank,six_month_profile,six_month_rank,three_month_profile,"
				+ "three_month_rank,three_year_profile,three_year_rank,two_year_profile,two_year_rank,"
				+ "weekly_profile,weekly_rank,"
				+ "fav_time,"
				+ "buy_time,"
				+ "buy_money"
				+ " FROM equity"
				+ " LEFT JOIN collection ON fund_id=sid AND category=" + category
					+ " AND collection.uid=" + uid
					+ " LEFT JOIN user_profile ON fund_id=money_id AND money_category=" + category
						+ " AND user_profile.uid=" + uid;
		String queryString = baseSql;
		if (!TextUtils.isEmpty(fundCode)) {
			// With a fund code, the row must match both the code and the category.
			queryString += " WHERE fund_code=" + DatabaseUtils.sqlEscapeString(fundCode) + " AND "
					+ "fund_category" + "=" + category;
			// A threshold of exactly 0 leaves out the one_year_profile condition, so 201, 203 and
			// 204 list rows whatever their profile.
			if (amount != 0) {
				queryString += " AND one_year_profile>" + amount;
			}
		} else {
			queryString += " WHERE fund_category=" + category;
			if (amount != 0) {
				queryString += " AND one_year_profile>" + amount;
			}
		}

		LogUtil.info("GarriDorProvider", "query sql=" + queryString);
		return db.rawQuery(restrict(queryString, selection, sortOrder), selectionArgs);
	}
	
	/**
	 * Collection and purchase rows are matched with category 3 for ifinance items.
	 */
	private Cursor queryIFinanceFunds(SQLiteDatabase db, long uid, long ifinanceId, double amount,
			String selection, String[] selectionArgs, String sortOrder) {
		String baseSql = "SELECT ifinance._id,"  
				+ "money_name,fund_code,million_income,annu_rate,sub_status,red_status,from_year_on_profile,"
				+ "ifinance_id,data_time,fund_category,fund_manager,buy_link,radiers_link,daily_change,"
				+ "fav_time," 
				+ "buy_time," 
				+ "buy_money" 
				+ " FROM ifinance"
				+ " LEFT JOIN collection ON ifinance_id=sid AND category=3"
					+ " AND collection.uid=" + uid 
				+ " LEFT JOIN user_profile ON ifinance_id=money_id AND money_category=3"
					+ " AND user_profile.uid=" + uid;
		// The annu_rate threshold is always added, so with the default 0.0 only rows above zero
		// are returned.
		String queryString = baseSql + " WHERE annu_rate>" + amount;
		// An id of 0 means all ifinance rows. A non-zero id narrows the result to that
		// ifinance_id.
		if (ifinanceId != 0) {
			queryString += " AND ifinance_id=" + ifinanceId;
		}

		LogUtil.info("GarriDorProvider", "SQL=" + queryString);
		return db.rawQuery(restrict(queryString, selection, sortOrder), selectionArgs);
	}

	// Query the iFinance data join with monetary fund.
	private Cursor queryIFinanceWithMonetary(SQLiteDatabase db, long userId, long ifinanceId) {
		// Adds the monetary performance columns by matching fund_code. An ifinance row with no
		// matching monetary row still appears, with NULLs in those columns.
		String baseSql = "SELECT ifinance._id,"
				+ "money_name,ifinance.fund_code,ifinance.million_income,annu_rate,sub_status,red_status,"
				+ "ifinance.from_year_on_profile,ifinance_id,data_time,ifinance.fund_category,"
				+ "ifinance.fund_manager,buy_link,radiers_link,monetary.daily_change,found_time,"
				+ "from_year_on_rank,fund_size,monthly_profile,monthly_rank,one_year_profile,one_year_rank,"
				+ "six_month_profile,six_month_rank,three_month_profile,three_month_rank,three_year_profile,"
				+ "three_year_rank,two_year_profile,two_year_rank,weekly_profile,weekly_rank,"
				+ "fav_time,"
				+ "buy_time,"
				+ "buy_money" 
				+ " FROM ifinance"
				+ " LEFT JOIN monetary ON ifinance.fund_code=monetary.fund_code"
				+ " LEFT JOIN collection ON ifinance_id=sid AND category=3"
					+ " AND collection.uid=" + userId 
				+ " LEFT JOIN user_profile ON ifinance_id=money_id AND money_category=3"
					+ " AND user_profile.uid=" + userId;
		String queryString = baseSql;
		if (ifinanceId != 0) {
			queryString += " WHERE ifinance_id=" + ifinanceId;
		}

		LogUtil.info("GarriDorProvider", "SQL=" + queryString);
		// The SQL has no parameters and no caller selection or sort order, so null is passed as
		// the arguments.
		return db.rawQuery(queryString, null);
	}
	
	// Query the iFinance data join with equity fund.
	private Cursor queryIFinanceWithEquity(SQLiteDatabase db, long userId, long ifinanceId) {
		// Same shape as the monetary variant, but the performance, net and daily columns come from
		// equity, matched on fund_code.
		String baseSql = "SELECT ifinance._id," 
				+ "money_name,ifinance.fund_code,ifinance.million_income,annu_rate,sub_status,red_status,"
				+ "ifinance.from_year_on_profile,ifinance_id,ifinance.data_time,ifinance.fund_category,"
				+ "ifinance.fund_manager,buy_link,radiers_link,accumulated_net,equity.daily_change,"
				+ "equity.daily_profile,found_time,from_year_on_rank,fund_size,monthly_profile,monthly_rank,"
				+ "net_unit,one_year_profile,one_year_rank,six_month_profile,six_month_rank,"
				+ "three_month_profile,three_month_rank,three_year_profile,three_year_rank,"
				+ "two_year_profile,two_year_rank,weekly_profile,weekly_rank,"
				+ "fav_time,"
				+ "buy_time,"
				+ "buy_money" 
				+ " FROM ifinance"
				+ " LEFT JOIN equity ON ifinance.fund_code=equity.fund_code" 
				+ " LEFT JOIN collection ON ifinance_id=sid AND category=3"
					+ " AND collection.uid=" + userId 
				+ " LEFT JOIN user_profile ON ifinance_id=money_id AND money_category=3"
					+ " AND user_profile.uid=" + userId;
		String queryString = baseSql;
		if (ifinanceId != 0) {
			queryString += " WHERE ifinance_id=" + ifinanceId;
		}
		LogUtil.info("GarriDorProvider", "SQL=" + queryString);
		return db.rawQuery(queryString, null);
	}
	
	// Query the ifinance ranking data.
	private Cursor queryIFinanceRank(SQLiteDatabase db, int type, long uid) {
		// The INNER JOIN keeps only ifinance rows that have a money_rank entry of this category.
		// Rows are then sorted by query_data, newest first.
		String baseSql = "SELECT ifinance._id," 
				+ "from_year_on_profile,fund_category,fund_code,ifinance_id,fund_manager,million_income,"
				+ "money_name,red_status,annu_rate,sub_status,data_time,query_data,"
				+ "fav_time,"
				+ "buy_time,"
				+ "buy_money" 
				+ " FROM ifinance" 
				+ " INNER JOIN money_rank ON money_rank.money_category=" + type 
					+ " AND ifinance_id=money_rank.money_id"
				+ " LEFT JOIN collection ON ifinance_id=sid AND category=3"
					+ " AND collection.uid=" + uid 
				+ " LEFT JOIN user_profile ON ifinance_id=user_profile.money_id"
					+ " AND user_profile.money_category=3"
					+ " AND user_profile.uid=" + uid
				+	" ORDER BY query_data DESC";
		LogUtil.info("GarriDorProvider", "queryIFinanceRank=" + baseSql);
		return db.rawQuery(baseSql, null);
	}
	
	// Query the monetary fund ranking data.
	private Cursor queryMonetaryRank(SQLiteDatabase db, int type, long uid) {
		// Collection and user_profile rows are matched on the fund's own fund_category rather than
		// a fixed category, and the result is limited to the requested category.
		String baseSql = "SELECT monetary._id," 
				+ "daily_change,fund_category,fund_id,fund_code,fund_data_date,fund_manager,million_income,"
				+ "seven_day_income,fund_name,subscription_status,redemption_status,query_data,"
				+ "fav_time,"
				+ "buy_time,"
				+ "buy_money" 
				+ " FROM monetary" 
				+ " INNER JOIN money_rank ON fund_category=money_rank.money_category" 
					+ " AND fund_id=money_rank.money_id"
				+ " LEFT JOIN collection ON fund_id=sid AND fund_category=category"
					+ " AND collection.uid=" + uid 
				+ " LEFT JOIN user_profile ON fund_id=user_profile.money_id"
					+ " AND fund_category=user_profile.money_category" 
					+ " AND user_profile.uid=" + uid
				+ " WHERE fund_category=" + type
				+	" ORDER BY query_data DESC";
		LogUtil.info("GarriDorProvider", "queryMonetaryRank=" + baseSql);
		return db.rawQuery(baseSql, null);
	}
	
	// Query the open fund ranking data.
	private Cursor queryOpenFundRank(SQLiteDatabase db, int type, long uid) {
		// Same layout as the monetary ranking, run over equity, and used for the categories that
		// query sends here.
		String baseSql = "SELECT equity._id,"
				+ "daily_change,data_time,fund_category,fund_code,fund_mananger,fund_name,net_unit,"
				+ "equity.daily_profile,fund_id,redemption_status,subscription_status,from_year_on_profile,"
				+ "query_data,"
				+ "fav_time," 
				+ "buy_time," 
				+ "buy_money" 
				+ " FROM equity" 
				+ " INNER JOIN money_rank ON fund_category=money_rank.money_category"
					+ " AND fund_id=money_rank.money_id"
				+ " LEFT JOIN collection ON fund_id=sid AND fund_category=category"
					+ " AND collection.uid=" + uid 
				+ " LEFT JOIN user_profile ON fund_id=user_profile.money_id"
					+ " AND fund_category=user_profile.money_category"
					+ " AND user_profile.uid=" + uid 
				+ " WHERE fund_category=" + type
				+	" ORDER BY query_data DESC";
		LogUtil.info("GarriDorProvider", "queryOpenFundRank=" + baseSql);
		return db.rawQuery(baseSql, null);
	}

	/**
	 * Used only by query's default branch. Codes that query handles itself, such as 101 and 1201,
	 * never reach it, and unlisted codes throw.
	 */
	private SelectionBuilder buildQuery(Uri uri, int matchCode) {
		final SelectionBuilder builder = new SelectionBuilder();
		switch (matchCode) {
        case 100:
        case 102:
            return builder.table("monetary");
        case 200:
        case 202:
            return builder.table("equity");
        case 300:
        	return builder.table("fund_manager");
        case 301:
        	long managerId = FundManagerUris.getManagerIdFromUri(uri);
        	// The manager id from the URI is bound as a parameter, not spliced into the SQL.
        	return builder.table("fund_manager").where("fund_manager_id=?", String.valueOf(managerId));
        case 302:
        	int type = FundManagerUris.getSecondSegmentAsInt(uri);
        	return builder.table("fund_manager").where("type=?", String.valueOf(type));
        case 400:
        case 402:
        	return builder.table("p2p_loan");
        case 401:
        	long p2pId = P2pLoanUri.getIdFromUri(uri);
        	return builder.table("p2p_loan").where("p2p_id=?", String.valueOf(p2pId));
        case 500:
        	return builder.table("ifinance");
        case 600:
        	return builder.table("collection");
        case 601:
        	long uid = CollectionUri.getIdFromUri(uri);
        	return builder.table("collection").where("uid=?", String.valueOf(uid));
        case 701:
        	String keyword = LocalSearchUri.getKeywordFromUri(uri);
        	// The keyword is wrapped in %...%, so "abc" matches any title containing abc.
        	return builder.table("v_local_search")
        			.where("title LIKE ?", "%" + keyword + "%");
        case 800:
        	return builder.table("journal");
        case 801:
        	int cate = JournalUri.getIdFromUri(uri);
        	return builder.table("journal")
        			.where("category=?", String.valueOf(cate));
        case 802:
        	int category = JournalUri.getIdFromUri(uri);
        	return builder.table("journal")
        			.where("category=?", String.valueOf(category))
        			.where("is_course=?", "1");
        case 900:
        case 901:
        case 902:
        	// The three codes share one unfiltered branch.
        	return builder.table("recommend");
        case 903:
        	int recommendType = RecommendUri.getTypeFromUri(uri);
        	return builder.table("recommend").where("rec_type=?", String.valueOf(recommendType));
        case 1001:
        	long userId = ProductProfileUri.getIdFromUri(uri);
        	return builder.table("user_profile").where("uid=?", String.valueOf(userId));
        case 1100:
        	return builder.table("recommend_list");
        case 1300:
        	return builder.table("user_assert");
        case 1400:
        	return builder.table("panic_money");
        case 1401:
        	String platform = PanicMoneyUri.getPlatformFromUri(uri);
        	// The platform text from the URI is bound as-is to the latform column.
        	return builder.table("panic_money").where("latform=?", platform);
        case 1501:
        	long journalId = JournalCommentUris.getSecondSegmentAsLong(uri);
        	return builder.table("jcomments").where("jid=?", String.valueOf(journalId));
        case 1600:
        	return builder.table("bank_finance");
        case 1601:
        	int mode = BankFinanceUris.getSixthSegmentAsInt(uri);
        	String bankName = BankFinanceUris.getSecondSegment(uri);
        	String financeTerm = BankFinanceUris.getFourthSegment(uri);
        	builder.table("bank_finance");
        	// Each filter is added only when its value isn't the "no filter" value. For example,
        	// mode 2 with bankName and financeTerm both "0" gives just return_get_mode=? bound to
        	// "2".
        	if (mode != 0)
        		builder.where("return_get_mode=?", String.valueOf(mode));
        	if (!"0".equals(bankName))
        		builder.where("bank_name=?", bankName);
        	if (!"0".equals(financeTerm))
        		builder.where("entrust_period_std=?", financeTerm);
        	return builder;
        case 1700:
        	return builder.table("recommend_money");
        case 1701:
        	// The numeric segment read through getIdFromUri is bound as sell_state.
        	int sellState = RecMoneyUri.getIdFromUri(uri);
        	return builder.table("recommend_money")
        			.where("sell_state=?", String.valueOf(sellState));
        case 1703:
        	int state = RecMoneyUri.getIdFromUri(uri);
        	int cg = RecMoneyUri.getTypeFromUri(uri);
        	return builder.table("recommend_money")
        			.where("sell_state=?", String.valueOf(state))
        			.where("category=?", String.valueOf(cg));
        case 1801:
        	long rid = RecMoneyDetailUri.getIdFromUri(uri);
        	return builder.table("recmoney_detail")
        			.where("rec_id=?", String.valueOf(rid));
        case 1901:
        	long mid = RecMoneyJournalUri.getIdFromUri(uri);
        	return builder.table("recmoney_journal")
        			.where("rec_id=?", String.valueOf(mid));
		// Unmatched URIs (code -1) are logged before the exception is thrown.
		default:
            LogUtil.info("GarriDorProvider", "Unknown uri: " + uri);
            throw new UnsupportedOperationException("Unknown uri: " + uri);
	    }
	}

	/**
	 * Works out the match code itself and serves delete and update. Its set of codes differs from
	 * the query builder's: 204, 1201 and 1702 appear only here, and 301 and 701 only there.
	 */
	private SelectionBuilder buildQuery(Uri uri) {
		int matchCode = uriMatcher.match(uri);
		final SelectionBuilder builder = new SelectionBuilder();
		switch (matchCode) {
        case 100:
        	return builder.table("monetary");
        case 200:
            return builder.table("equity");
        case 204:
        	int fundCategory = EquityFundUri.getCategoryFromUri(uri);
        	// Removes or updates every equity row of the category given in the URI.
        	return builder.table("equity").where("fund_category=?", String.valueOf(fundCategory));
        case 300:
        	return builder.table("fund_manager");
        case 302:
        	int type = FundManagerUris.getSecondSegmentAsInt(uri);
        	return builder.table("fund_manager").where("type=?", String.valueOf(type));
    	case 400:
	    	return builder.table("p2p_loan");
    	case 500:
    		return builder.table("ifinance");
    	case 600:
    		return builder.table("collection");
    	case 800:
    		return builder.table("journal");
    	case 900:
    		return builder.table("recommend");
    	case 1001:
    		long id = ProductProfileUri.getIdFromUri(uri);
    		return builder.table("user_profile").where("uid=?", String.valueOf(id));
    	case 1201:
    		int category = MoneyRankUri.getTypeFromUri(uri);
    		// Only the type segment is used, so a delete or update under 1201 affects the whole
    		// category in money_rank whatever the uid.
    		return builder.table("money_rank").where("money_category=?", String.valueOf(category));
    	case 1300:
    		return builder.table("user_assert");
    	case 1400:
    		return builder.table("panic_money");
    	case 1401:
    		String platform = PanicMoneyUri.getPlatformFromUri(uri);
    		return builder.table("panic_money").where("latform=?", platform);
    	case 1501:
        	long journalId = JournalCommentUris.getSecondSegmentAsLong(uri);
        	return builder.table("jcomments").where("jid=?", String.valueOf(journalId));
    	case 1600:
    		return builder.table("bank_finance");
    	case 1700:
    		return builder.table("recommend_money");
    	case 1701:
        	int sellState = RecMoneyUri.getIdFromUri(uri);
        	return builder.table("recommend_money")
        			.where("sell_state=?", String.valueOf(sellState));
    	case 1702:
        	// The numeric segment after rec_money is bound as sid.
        	long sid = RecMoneyUri.getUidFromUri(uri);
        	return builder.table("recommend_money")
        			.where("sid=?", String.valueOf(sid));
        case 1801:
        	long rid = RecMoneyDetailUri.getIdFromUri(uri);
        	return builder.table("recmoney_detail")
        			.where("rec_id=?", String.valueOf(rid));
        case 1901:
        	long mid = RecMoneyJournalUri.getIdFromUri(uri);
        	return builder.table("recmoney_journal")
        			.where("rec_id=?", String.valueOf(mid));
		default:
            throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}
	
	/**
	 * synchronized keeps two batches on this provider instance from interleaving their
	 * transactions.
	 */
	@Override
	public synchronized ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		ContentProviderResult[] contentProviderResults = null;
		DatabaseHelper databaseHelper = getDatabaseHelper();
        if (databaseHelper != null) {
            final int opCount = operations.size();
            // Each result goes into the array in place, so a later operation can refer back to an
            // earlier insert's result through apply(this, results, i).
            contentProviderResults = new ContentProviderResult[opCount];

            final SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // Work done before a yield, or before setTransactionSuccessful, rolls back if an
            // operation throws.
            db.beginTransaction();
            try {
                boolean hasYielded = false;
                for (int i = 0; i < opCount; i++) {
                    final ContentProviderOperation contentProviderOperation = operations.get(i);
                    // apply runs this provider's insert, update or delete for each operation.
                    // Those methods add their own notifyChange calls while the transaction is
                    // still open.
                    contentProviderResults[i] = contentProviderOperation.apply(this, contentProviderResults, i);
                    // only the first yield after ten operations waits longer
                	final boolean isYield = (!hasYielded) && (i >= 10);
                	final long yieldDuration = (isYield) ? 100L : 10L;
                    // yieldIfContendedSafely commits the work so far and reopens the transaction
                    // when another thread is waiting, so a long batch is only atomic between
                    // yields. The argument is the sleep in milliseconds after a yield.
                    if (db.yieldIfContendedSafely(yieldDuration)
                    		&& isYield) {
                        LogUtil.info("GarriDorProvider", "isYield, sleep:" + yieldDuration);
                    	hasYielded = true;
                    }
                }
                // Marks everything since the last yield for commit when endTransaction runs.
                db.setTransactionSuccessful();
            } finally {
            	try {
                    // An IllegalStateException from endTransaction is logged and swallowed, so
                    // notifications still go out afterwards.
                    db.endTransaction();
                    LogUtil.info("GarriDorProvider", "endTransaction");
            	} catch (IllegalStateException e) {
            		LogUtil.error("GarriDorProvider", "applyBatch", e);
            	}
            }
            
            // Runs after endTransaction, so observers re-query committed data. Each listed URI in
            // the batch is notified once.
            HashSet<Uri> notified = new HashSet<Uri>();
            // Only operations whose URI matches one of the listed codes trigger a notification.
            for (int i = 0; i < opCount; i++) {
            	Uri uri = operations.get(i).getUri();
            	int matchCode = uriMatcher.match(uri);
            	if (100 == matchCode
            			|| 200 == matchCode
		            	|| 400 == matchCode
		            	|| 500 == matchCode
		            	|| 300 == matchCode
		            	|| 1100 == matchCode
		            	|| 600 == matchCode
		            	|| 800 == matchCode
		            	|| 1001 == matchCode
		            	|| 1200 == matchCode
		            	|| 900 == matchCode
		            	|| 1201 == matchCode
		            	|| 1300 == matchCode
		            	|| 1501 == matchCode 
		            	|| 1600 == matchCode
		            	|| 1901 == matchCode
		            	|| 1801 == matchCode
		            	|| 1701 == matchCode
		            	|| 1000 == matchCode
		            	|| 1700 == matchCode
		            	|| 1400 == matchCode) {
    				if (notified.add(uri))
    					getContext().getContentResolver().notifyChange(uri, null, false);
    			}
            }
        } else {
            // With no helper, an empty result array is returned and no operation runs.
            LogUtil.info("GarriDorProvider", "applyBatch() openHelper is null,because user logout");
            contentProviderResults = new ContentProviderResult[0];
        }
        // Holds one result per operation, or is empty when no helper was available.
        return contentProviderResults;
	}
	
}
