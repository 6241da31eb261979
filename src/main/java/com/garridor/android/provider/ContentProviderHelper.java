/*
 * Copies finance models into the app's content provider under the authority com.garridor.android,
 * writing each model field into a named column. Most batch methods follow one pattern: an optional
 * delete that clears a table or a scoped URI, then one insert per item, all sent in a single
 * applyBatch call. The single-item insert helpers wrap their argument in a one-element list and
 * call the matching batch method without clearing. The equity, monetary and bank-product batches
 * also refill a ranking table when an item has a non-zero queryData. RemoteException and
 * OperationApplicationException from applyBatch are logged and swallowed, so callers get no sign
 * that a write failed.
 */
package com.garridor.android.provider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.garridor.android.alarmclock.AlarmScheduler;
import com.garridor.android.api.model.data.BankMoney;
import com.garridor.android.api.model.data.Equity;
import com.garridor.android.api.model.data.IFinance;
import com.garridor.android.api.model.data.LocalSearch;
import com.garridor.android.api.model.data.Monetary;
import com.garridor.android.api.model.data.MonetaryIFinance;
import com.garridor.android.api.model.data.OpenFundIFinance;
import com.garridor.android.api.model.data.P2PLoan;
import com.garridor.android.api.model.data.PanicMoney;
import com.garridor.android.api.model.data.RecMoneyDetail;
import com.garridor.android.api.model.data.RecommendMoney;
import com.garridor.android.api.model.data.UserAssert;
import com.garridor.android.api.model.data.UserCollection;
import com.garridor.android.api.model.journal.JComment;
import com.garridor.android.api.model.journal.Journal;
import com.garridor.android.api.model.journal.RecMoneyJournal;
import com.garridor.android.api.model.journal.Recommend;
import com.garridor.android.api.model.journal.RecommendList;
import com.garridor.android.api.model.profile.FundManager;
import com.garridor.android.api.model.profile.ManagerFundInfo;
import com.garridor.android.api.model.profile.ManagerInfo;
import com.garridor.android.api.model.profile.Profile;
import com.garridor.android.util.CollectionUtil;
import com.garridor.android.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a Context and builds each resolver call from it. There is no cache or other state
 * between calls. Every public method makes its own round trip to the provider and returns nothing,
 * so callers cannot read back row ids or affected counts.
 */
public class ContentProviderHelper {

    /**
     * Supplies the ContentResolver for every call. closeAlarm and openAlarm also pass it to
     * AlarmScheduler.
     */
    private Context mContext;

    /**
     * The context is stored as given and not checked. A null context does not fail here; it fails
     * with a NullPointerException at the first getContentResolver call.
     */
    public ContentProviderHelper(Context context) {
        mContext = context;
    }

    /**
     * 更新基金收藏状态
     * 
     * @param isCollected 收藏状态
     * @param sid 基金sid
     */
    public void updateFundCollected(boolean isCollected, long sid) {
        ContentValues values = new ContentValues();
        // The boolean is stored as the integer 1 or 0, not as a boolean column value.
        values.put("is_collected", isCollected ? 1 : 0);
        // Rows are matched on fund_id. The long id becomes a string selection argument, so sid 42
        // is bound as "42". If no row has that id, nothing changes and no error is raised, because
        // the count returned by update is discarded.
        mContext.getContentResolver().update(EquityFundUri.getContentUri(), values,
                "fund_id=?", new String[] { String.valueOf(sid) });
    }

    /**
     * 更新货币基金收藏状态
     * 
     * @param isCollected 收藏状态
     * @param sid 基金sid
     */
    public void updateMonetaryCollected(boolean isCollected, long sid) {
        ContentValues values = new ContentValues();
        values.put("is_collected", isCollected ? 1 : 0);
        // Same update as for equity funds, but on the monetary fund table. Every row carrying this
        // fund_id gets the new flag.
        mContext.getContentResolver().update(MonetaryFundUri.getContentUri(), values,
                "fund_id=?", new String[] { String.valueOf(sid) });
    }

    /**
     * 更新银行大钱收藏状态
     * 
     * @param isCollected 收藏状态
     * @param sid 基金sid
     */
    public void updateIFinanceCollected(boolean isCollected, long sid) {
        ContentValues values = new ContentValues();
        values.put("is_collected", isCollected ? 1 : 0);
        // Bank-product rows are keyed by ifinance_id rather than fund_id, so sid must be the
        // product's IFinance id, not a fund id.
        mContext.getContentResolver().update(IFinanceUris.getContentUri(), values,
                "ifinance_id=?", new String[] { String.valueOf(sid) });
    }

    /**
     * 更新P2p收藏状态
     * 
     * @param isCollected 收藏状态
     * @param sid P2P项目id
     */
    public void updateP2PLoanCollected(boolean isCollected, long sid) {
        ContentValues values = new ContentValues();
        values.put("is_collected", isCollected ? 1 : 0);
        // P2P rows are matched on p2p_id, so sid here is the loan project's id.
        mContext.getContentResolver().update(P2pLoanUri.getContentUri(), values,
                "p2p_id=?", new String[] { String.valueOf(sid) });
    }

    /**
     * 插入一条权益类数据，如果该只基金是热门基金，则同时保存热门基金
     * 
     * @param equity {@link Equity}
     */
    public void insertEquity(Equity equity) {
        // A one-element list lets a single insert reuse the batch path, including its
        // ranking-table handling.
        List<Equity> equities = new ArrayList<Equity>(1);
        equities.add(equity);
        // The equity's own fundCategory is passed along, but with isClear false the batch never
        // uses that category. Existing rows are therefore kept and the new row is appended.
        batchInsertEquities(equities, equity.fundCategory, false);
    }

    /**
     * 批量插入权益类数据，如果是热门基金，则同时插入热门基金
     * 
     * @param equities {@link Equity}
     * @param isClear 是否清表操作
     */
    public void batchInsertEquities(List<Equity> equities, int fundCategory, boolean isClear) {
        // Initial capacity covers the worst case of two operations per item plus the clear delete
        // and one ranking delete. For example, three equities, all with ranking data and isClear
        // true, need 1 + 1 + 3 + 3 = 8 operations, which equals (3 + 1) * 2. This is only a
        // starting size; the list grows if it is exceeded.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                (equities.size() + 1) * 2);
        // With isClear, the first queued operation deletes through getUidCategoryUri(0L,
        // fundCategory). Because it sits first in the list, it runs before any insert, so the rows
        // for that category are replaced rather than added to.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(
                    EquityFundUri.getUidCategoryUri(0L, fundCategory)).build());
        // Ensures the ranking rows are deleted at most once per batch, and only if some item
        // carries ranking data. Without the flag, each hot item would delete the ranking rows
        // inserted by the hot items before it.
        boolean cleared = false; // 热门基金表是否已删除
        for (int i = 0, len = equities.size(); i < len; i++) {
            Equity e = equities.get(i);
            // The fund row is built here but queued after this item's ranking operations. For a
            // hot fund the order is: ranking delete (first time only), ranking insert, then fund
            // insert. Column names mostly follow the field names, with fundManager stored under
            // fund_mananger.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(EquityFundUri.getContentUri()).withValue("fund_id", e.fundId)
                    .withValue("fund_code", e.fundCode)
                    .withValue("accumulated_net", e.accumulatedNet)
                    .withValue("daily_profile", e.dailyProfile)
                    .withValue("data_time", e.dataTime)
                    .withValue("found_time", e.foundTime)
                    .withValue("from_year_on_profile", e.fromYearOnProfile)
                    .withValue("fund_category", e.fundCategory)
                    .withValue("fund_mananger", e.fundManager)
                    .withValue("fund_name", e.fundName)
                    .withValue("fund_size", e.fundSize)
                    .withValue("monthly_profile", e.monthlyProfile)
                    .withValue("net_unit", e.netUnit)
                    .withValue("one_year_profile", e.oneYearProfile)
                    .withValue("weekly_rank", e.weeklyRank)
                    .withValue("monthly_rank", e.monthlyRank)
                    .withValue("three_month_rank", e.threeMonthRank)
                    .withValue("six_month_rank", e.sixMonthRank)
                    .withValue("from_year_on_rank", e.fromYearOnRank)
                    .withValue("one_year_rank", e.oneYearRank)
                    .withValue("two_year_rank", e.twoYearRank)
                    .withValue("three_year_rank", e.threeYearRank)
                    .withValue("avg_year_profile", e.avgYearProfile)
                    .withValue("redemption_status", e.redemptionStatus)
                    .withValue("six_month_profile", e.sixMonthProfile)
                    .withValue("subscription_status", e.subscriptionStatus)
                    .withValue("three_month_profile", e.threeMonthProfile)
                    .withValue("three_year_profile", e.threeYearProfile)
                    .withValue("two_year_profile", e.twoYearProfile)
                    .withValue("is_collected", e.isCollected)
                    .withValue("weekly_profile", e.weeklyProfile).build();
            // A queryData of 0 means the item has no ranking entry and only the fund row is
            // written. Any other value is stored as query_data in the ranking table.
            if (e.queryData != 0) { // 有热门基金信息
                if (!cleared) { // 如果还没有删除，现在需要删除热门基金
                    // The ranking delete uses the category of the first hot item met, not the
                    // fundCategory parameter. If no item is hot, existing ranking rows are left
                    // untouched.
                    list.add(ContentProviderOperation.newDelete(
                            MoneyRankUri.getTypeUidUri(e.fundCategory, 0L)).build());
                    cleared = true;
                }
                // Each hot item adds one ranking row that links money_id to the fund's id under
                // its category, through the same type-scoped URI the delete used.
                ContentProviderOperation rankOp = ContentProviderOperation
                        .newInsert(MoneyRankUri.getTypeUidUri(e.fundCategory, 0L))
                        .withValue("money_category", e.fundCategory)
                        .withValue("money_id", e.fundId)
                        .withValue("query_data", e.queryData).build();
                list.add(rankOp);
            }
            list.add(op);
        }
        try {
            // All queued operations go to the provider in one applyBatch call. Whether a failure
            // part-way leaves earlier operations applied depends on the provider's applyBatch.
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e1) {
            // Only these two checked exceptions are caught. They are logged under the tag
            // GarriDorProviderHelper with an empty message, and the method then returns normally,
            // so the caller cannot tell the batch failed.
            LogUtil.error("GarriDorProviderHelper", "", e1);
        } catch (OperationApplicationException e1) {
            LogUtil.error("GarriDorProviderHelper", "", e1);
        }
    }

    /**
     * 保存一条货币基金数据，并且如果是热门货币基金就同时保存热门基金表
     * 
     * @param monetary {@link Monetary}
     */
    public void insertMonetary(Monetary monetary) {
        List<Monetary> monetaries = new ArrayList<Monetary>(1);
        monetaries.add(monetary);
        // No category argument is needed here because a monetary clear removes the whole table.
        // isClear is false anyway, so the row is appended.
        batchInsertMonetaries(monetaries, false);
    }

    /**
     * 批量保存货币基金信息
     * 
     * @param monetaries
     * @param isClear 是否清表操作
     */
    public void batchInsertMonetaries(List<Monetary> monetaries, boolean isClear) {
        // Sized like the equity batch: at most two operations per fund, plus the clear and one
        // ranking delete, giving (n + 1) * 2.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                (monetaries.size() + 1) * 2);
        // Unlike the equity clear, this delete goes through the table's base URI and is not
        // limited to one category.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(MonetaryFundUri.getContentUri()).build());
        boolean cleared = false;
        for (int i = 0, len = monetaries.size(); i < len; i++) {
            Monetary monetary = monetaries.get(i);
            // 新增一条货币基金
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(MonetaryFundUri.getContentUri())
                    .withValue("fund_id", monetary.fundId)
                    .withValue("fund_code", monetary.fundCode)
                    .withValue("fund_data_date", monetary.fundDataTime)
                    .withValue("found_time", monetary.foundTime)
                    .withValue("av_remain_day", monetary.avRemainDay)
                    .withValue("buy_fiance_rate", monetary.buyFinanceRate)
                    .withValue("million_income", monetary.millionIncome)
                    .withValue("seven_day_income", monetary.sevenDayIncome)
                    .withValue("redeem_category", monetary.redeemCategory)
                    .withValue("redeem_day", monetary.redeemDay)
                    .withValue("from_year_on_profile", monetary.fromYearOnProfile)
                    .withValue("fund_category", monetary.fundCategory)
                    .withValue("fund_manager", monetary.fundManager)
                    .withValue("fund_name", monetary.fundName)
                    .withValue("fund_size", monetary.fundSize)
                    .withValue("monthly_profile", monetary.monthlyProfile)
                    .withValue("weekly_rank", monetary.weeklyRank)
                    .withValue("monthly_rank", monetary.monthlyRank)
                    .withValue("three_month_rank", monetary.threeMonthRank)
                    .withValue("six_month_rank", monetary.sixMonthRank)
                    .withValue("from_year_on_rank", monetary.fromYearOnRank)
                    .withValue("one_year_rank", monetary.oneYearRank)
                    .withValue("two_year_rank", monetary.twoYearRank)
                    .withValue("three_year_rank", monetary.threeYearRank)
                    .withValue("one_year_profile", monetary.oneYearProfile)
                    .withValue("redemption_status", monetary.redemptionStatus)
                    .withValue("six_month_profile", monetary.sixMonthProfile)
                    .withValue("subscription_status", monetary.subscriptionStatus)
                    .withValue("three_month_profile", monetary.threeMonthProfile)
                    .withValue("three_year_profile", monetary.threeYearProfile)
                    .withValue("two_year_profile", monetary.twoYearProfile)
                    .withValue("is_collected", monetary.isCollected)
                    .withValue("weekly_profile", monetary.weeklyProfile).build();
            // 如果是热门货币基金就保存到热门货币基金表
            if (monetary.queryData != 0) { // 有热门货币基金
                // The ranking delete covers only the category of the first hot monetary fund. Hot
                // items of other categories later in the same list add ranking rows without a
                // delete for their own category.
                if (!cleared) { // 还没有删除
                    list.add(ContentProviderOperation.newDelete(
                            MoneyRankUri.getTypeUidUri(monetary.fundCategory, 0L)).build());
                    cleared = true;
                }
                // The ranking row takes money_category from the fund's own category, so hot items
                // of different categories land in different ranking groups.
                ContentProviderOperation rankOp = ContentProviderOperation
                        .newInsert(MoneyRankUri.getTypeUidUri(monetary.fundCategory, 0L))
                        .withValue("money_category", monetary.fundCategory)
                        .withValue("money_id", monetary.fundId)
                        .withValue("query_data", monetary.queryData).build();
                list.add(rankOp);
            }
            // The fund row is queued after any ranking operations for it, keeping the same
            // per-item order as the equity batch.
            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    public void insertP2PLoan(P2PLoan loan) {
        List<P2PLoan> loans = new ArrayList<P2PLoan>(1);
        loans.add(loan);
        // A single loan goes through the batch path without clearing, so it is appended to the
        // existing P2P rows.
        batchInsertP2PLoans(loans, false);
    }

    public void batchInsertP2PLoans(List<P2PLoan> loans, boolean isClear) {
        // One slot per loan plus one for the optional clear. Loans have no ranking rows, so
        // nothing else is queued.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                loans.size() + 1);
        // Clearing deletes through the table's base URI before the inserts, so the table ends up
        // holding only this batch's loans.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(P2pLoanUri.getContentUri()).build());
        for (int i = 0, len = loans.size(); i < len; i++) {
            P2PLoan loan = loans.get(i);
            // 新增一条P2P贷款
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(P2pLoanUri.getContentUri())
                    .withValue("buy_link", loan.buyLink)
                    .withValue("credit_rating", loan.creditRating)
                    .withValue("deadline", loan.deadLine)
                    .withValue("p2p_id", loan.p2pId)
                    .withValue("money", loan.money)
                    .withValue("platform", loan.platform)
                    .withValue("is_collected", loan.isCollected)
                    .withValue("profile", loan.profile)
                    .withValue("progress", loan.progress)
                    .withValue("publish_time", loan.publishTime)
                    .withValue("project_name", loan.projectName)
                    .withValue("is_rec", loan.isRec).build();
            // is_collected and is_rec are copied from the loan as given; this method does not work
            // them out. deadLine is stored under deadline.
            list.add(op);
        }
        try {
            // An empty list with isClear false still sends an empty batch to the provider.
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    /**
     * 保存一条银行大钱，如果是热门则同时保存热门信息
     * 
     * @param finance
     */
    public void insertIFinance(IFinance finance) {
        List<IFinance> finances = new ArrayList<IFinance>(1);
        finances.add(finance);
        // A single product goes through the batch path without clearing, so its ranking row, if
        // any, still replaces the ranking category described below.
        batchInsertIFinances(finances, false);
    }

    /**
     * 批量保存银行大钱
     * 
     * @param finances {@link IFinance}
     * @param isClear 是否清表
     */
    public void batchInsertIFinances(List<IFinance> finances, boolean isClear) {
        // Sized for two operations per product plus the clear and one ranking delete, like the
        // fund batches.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                (finances.size() + 1) * 2);
        // Clearing deletes every bank-product row through the base URI before the inserts.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(IFinanceUris.getContentUri()).build());
        boolean cleared = false;
        for (int i = 0, len = finances.size(); i < len; i++) {
            IFinance finance = finances.get(i);
            // 新增一条银行大钱
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(IFinanceUris.getContentUri())
                    .withValue("ifinance_id", finance.id)
                    .withValue("fund_code", finance.fundCode)
                    .withValue("million_income", finance.millionIncome)
                    .withValue("annu_rate", finance.annuRate)
                    .withValue("buy_link", finance.buyLink)
                    .withValue("radiers_link", finance.radiersLink)
                    .withValue("daily_change", finance.dailyChange)
                    .withValue("from_year_on_profile", finance.fromYearOnProfile)
                    .withValue("fund_category", finance.fundCategory)
                    .withValue("data_time", finance.dataTime)
                    .withValue("fund_manager", finance.fundManager)
                    .withValue("money_name", finance.moneyName).build();
            // Unlike the fund batches, bank-product ranking always uses the fixed category 3,
            // regardless of each item's fund_category. Any batch with a hot item therefore clears
            // and refills that one ranking category.
            if (finance.queryData != 0) { // 有热门信息
                if (!cleared) { // 还没有删除
                    list.add(ContentProviderOperation
                            .newDelete(MoneyRankUri.getTypeUidUri(3, 0L))
                            .build());
                    cleared = true;
                }
                // The ranking row stores the product's id as money_id and 3 as money_category,
                // matching the URI used for the delete.
                ContentProviderOperation rankOp = ContentProviderOperation
                        .newInsert(MoneyRankUri.getTypeUidUri(3, 0L))
                        .withValue("money_category", 3)
                        .withValue("money_id", finance.id)
                        .withValue("query_data", finance.queryData).build();
                list.add(rankOp);
            }
            // The product row is queued after its ranking operations. It stores id as ifinance_id,
            // which is the key updateIFinanceCollected matches on.
            list.add(op);

        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    public void insertUserCollection(UserCollection collection, long uid) {
        List<UserCollection> collections = new ArrayList<UserCollection>(1);
        collections.add(collection);
        // The uid is passed separately because collection rows take it from the argument rather
        // than from the UserCollection model.
        batchInsertUserCollections(collections, uid, false);
    }

    /**
     * 保存用户收藏列表
     * 
     * @param collections
     * @param isClear 是否需要清表
     */
    public void batchInsertUserCollections(List<UserCollection> collections, long uid,
            boolean isClear) {
        // One slot per collection plus one for the optional clear.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                collections.size() + 1);
        if (isClear) {
            // The clear goes through the table's base URI with no selection, so it is not limited
            // to the uid passed in.
            list.add(ContentProviderOperation
                    .newDelete(CollectionUri.getContentUri()).build());
        }
        for (int i = 0, len = collections.size(); i < len; i++) {
            UserCollection usercollection = collections.get(i);
            // 保存收藏到收藏表
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(CollectionUri.getContentUri())
                    .withValue("uid", uid)
                    .withValue("sid", usercollection.sid)
                    .withValue("fav_time", usercollection.favTime)
                    .withValue("ifinance_category", usercollection.ifinanceCategory)
                    .withValue("category", usercollection.category)
                    .withValue("data1", usercollection.data1)
                    .withValue("data2", usercollection.data2)
                    .withValue("data3", usercollection.data3)
                    .withValue("name", usercollection.name).build();
            // Every row gets the same uid argument; sid, category and the generic data1 to data3
            // fields come from each collection.
            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    /**
     * A row is deleted only when uid, sid and category all match. The same sid collected by
     * another user or under another category stays.
     */
    public void deleteUserCollection(long uid, long sid, int category) {
        mContext.getContentResolver().delete(
                CollectionUri.getContentUri(),
                "uid=? AND sid=? AND category=?",
                new String[] { String.valueOf(uid), String.valueOf(sid), String.valueOf(category) });
    }

    public void insertProfile(Profile profile, long uid) {
        ArrayList<Profile> profiles = new ArrayList<Profile>(1);
        profiles.add(profile);
        // A single holding is appended for this uid without removing the user's other holdings.
        batchInsertProfiles(profiles, uid, false);
    }

    /**
     * 保存用户持仓数据
     * 
     * @param profiles
     * @param isClear 传入true,先删除该用户的持仓再插入（替换式）；传入false,直接插入（增量式）。
     */
    public void batchInsertProfiles(List<Profile> profiles, long uid, boolean isClear) {
        // One slot per holding plus one for the optional replace-mode delete.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                profiles.size() + 1);
        int len = profiles.size();
        // 如果替换式删除
        if (isClear) {
            // The replace-mode delete goes through the URI built by getUidUri(uid) rather than the
            // base URI, so it is aimed at this user's holdings only.
            list.add(ContentProviderOperation.newDelete(ProductProfileUri.getUidUri(uid)).build());
        }
        for (int i = 0; i < len; i++) {
            Profile profile = profiles.get(i);
            // Inserts go to the base URI and carry the uid argument as a column. Several columns
            // differ from the field names: addTime is stored as buy_time, dailyIncome as
            // daily_profile, moneyRate as buy_money_rate, productCategory and productId as
            // money_category and money_id, and profile as product_profile.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(ProductProfileUri.getContentUri())
                    .withValue("buy_money", profile.buyMoney)
                    .withValue("buy_time", profile.addTime)
                    .withValue("daily_profile", profile.dailyIncome)
                    .withValue("data1", profile.data1)
                    .withValue("data2", profile.data2)
                    .withValue("money_category", profile.productCategory)
                    .withValue("money_id", profile.productId)
                    .withValue("product_name", profile.name)
                    .withValue("cal_time", profile.calTime)
                    .withValue("cancel_time", profile.cancelTime)
                    .withValue("is_hold", profile.isHold)
                    .withValue("ifinance_category", profile.ifinanceCategory)
                    .withValue("buy_money_rate", profile.moneyRate)
                    .withValue("profile_rate", profile.profileRate)
                    .withValue("product_profile", profile.profile)
                    .withValue("uid", uid).build();
            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    /**
     * 用户删除了一条产品的持仓要删除
     * 
     * @param uid
     * @param moneyId
     * @param moneyCategory
     */
    public void deleteProfileByProduct(long uid, long moneyId, int moneyCategory) {
        // Deletes through the same per-user URI as the replace clear, narrowed by money_id and
        // money_category, so only that product's holding rows for this user are removed.
        mContext.getContentResolver().delete(
                ProductProfileUri.getUidUri(uid),
                "money_id=? AND money_category=?",
                new String[] { String.valueOf(moneyId), String.valueOf(moneyCategory) });
    }

    /**
     * Appends searches without any delete, so the capacity equals the list size. Calling it twice
     * with the same items inserts them twice unless the provider rejects duplicates.
     */
    public void insertLocalSearches(List<LocalSearch> localSearches) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                localSearches.size());
        for (int i = 0, len = localSearches.size(); i < len; i++) {
            LocalSearch localSearch = localSearches.get(i);
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(LocalSearchUri.getContentUri())
                    .withValue("category", localSearch.category)
                    .withValue("sid", localSearch.sid)
                    .withValue("title", localSearch.title).build();
            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    public void insertJournal(Journal journal) {
        ArrayList<Journal> journals = new ArrayList<Journal>(1);
        journals.add(journal);
        // A single journal is appended without clearing the journal table.
        batchInsertJournals(journals, false);
    }

    public void batchInsertJournals(List<Journal> journals, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                journals.size() + 1);
        int len = journals.size();
        // Clearing deletes every journal row through the base URI, whatever their category.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(JournalUri.getContentUri()).build());
        for (int i = 0; i < len; i++) {
            Journal journal = journals.get(i);
            // commendCount supplies comment_count, and sctime and smtime are copied unchanged from
            // the journal.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(JournalUri.getContentUri())
                    .withValue("category", journal.category)
                    .withValue("sid", journal.sid)
                    .withValue("comment_count", journal.commendCount)
                    .withValue("content", journal.content)
                    .withValue("is_recommend", journal.isRecommend)
                    .withValue("is_sticky", journal.isSticky)
                    .withValue("is_course", journal.isCourse)
                    .withValue("publish_uid", journal.publishUid)
                    .withValue("comment_count", journal.commendCount)
                    .withValue("publish_username", journal.publishUserName)
                    .withValue("sctime", journal.sctime)
                    .withValue("smtime", journal.smtime)
                    .withValue("view_count", journal.viewCount)
                    .withValue("title", journal.title).build();
            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    public void batchInsertRecommends(List<Recommend> recommends, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                recommends.size() + 1);
        int len = recommends.size();
        // Clearing removes all recommend rows through the base URI before the new ones are
        // inserted.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(RecommendUri.getContentUri()).build());
        for (int i = 0; i < len; i++) {
            Recommend recommend = recommends.get(i);
            // Each recommend row keeps recId as rec_id and jid as jid; imgUrl is stored as
            // img_url.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(RecommendUri.getContentUri())
                    .withValue("category", recommend.category)
                    .withValue("data1", recommend.data1)
                    .withValue("data2", recommend.data2)
                    .withValue("rec_id", recommend.recId)
                    .withValue("sctime", recommend.sctime)
                    .withValue("sid", recommend.sid)
                    .withValue("subtitle", recommend.subtitle)
                    .withValue("title", recommend.title)
                    .withValue("data1_title", recommend.data1Title)
                    .withValue("data2_title", recommend.data2Title)
                    .withValue("jid", recommend.jid)
                    .withValue("img_url", recommend.imgUrl)
                    .withValue("rec_type", recommend.recType)
                    .withValue("is_recommend", recommend.isRecommend).build();
            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    /**
     * Inserts one row directly with ContentValues and ContentResolver.insert instead of the batch
     * path. The returned row URI is discarded, and nothing is caught here, unlike in the batch
     * methods.
     */
    public void insertRecommend(Recommend recommend) {
        ContentValues values = new ContentValues();
        values.put("category", recommend.category);
        values.put("data1", recommend.data1);
        values.put("data2", recommend.data2);
        values.put("rec_id", recommend.recId);
        values.put("sctime", recommend.sctime);
        values.put("sid", recommend.sid);
        values.put("subtitle", recommend.subtitle);
        values.put("title", recommend.title);
        values.put("data1_title", recommend.data1Title);
        values.put("data2_title", recommend.data2Title);
        values.put("jid", recommend.jid);
        values.put("img_url", recommend.imgUrl);
        values.put("is_recommend", recommend.isRecommend);
        mContext.getContentResolver().insert(RecommendUri.getContentUri(), values);
    }

    /**
     * Appends recommend lists without a delete. summary is stored as rec_summary and title as
     * rec_title, and capacity equals the list size because there is no clear.
     */
    public void batchInsertRecommendLists(List<RecommendList> lists) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                lists.size());
        int len = lists.size();
        for (int i = 0; i < len; i++) {
            RecommendList recommendList = lists.get(i);
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(RecommendListUri.getContentUri())
                    .withValue("rec_summary", recommendList.summary)
                    .withValue("rec_title", recommendList.title)
                    .withValue("rec_type", recommendList.recType)
                    .withValue("update_time", recommendList.updateTime).build();
            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    /**
     * Writes one product into two tables from a single object: first a monetary fund row, then a
     * bank-product row, queued in that order in one batch. Neither row is given an is_collected
     * value, and no ranking row is written.
     */
    public void insertMonetaryIFinance(MonetaryIFinance monetaryIFinance) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(2);
        ContentProviderOperation cotentProviderOperation = ContentProviderOperation
                .newInsert(MonetaryFundUri.getContentUri())
                .withValue("fund_id", monetaryIFinance.fundId)
                .withValue("fund_code", monetaryIFinance.fundCode)
                .withValue("fund_data_date", monetaryIFinance.fundDataTime)
                .withValue("found_time", monetaryIFinance.foundTime)
                .withValue("av_remain_day", monetaryIFinance.avRemainDay)
                .withValue("buy_fiance_rate", monetaryIFinance.buyFinanceRate)
                .withValue("million_income", monetaryIFinance.millionIncome)
                .withValue("seven_day_income", monetaryIFinance.sevenDayIncome)
                .withValue("redeem_category", monetaryIFinance.redeemCategory)
                .withValue("redeem_day", monetaryIFinance.redeemDay)
                .withValue("from_year_on_profile", monetaryIFinance.fromYearOnProfile)
                .withValue("fund_category", monetaryIFinance.fundCategory)
                .withValue("fund_manager", monetaryIFinance.fundManager)
                .withValue("fund_name", monetaryIFinance.fundName)
                .withValue("fund_size", monetaryIFinance.fundSize)
                .withValue("monthly_profile", monetaryIFinance.monthlyProfile)
                .withValue("weekly_rank", monetaryIFinance.weeklyRank)
                .withValue("monthly_rank", monetaryIFinance.monthlyRank)
                .withValue("three_month_rank", monetaryIFinance.threeMonthRank)
                .withValue("six_month_rank", monetaryIFinance.sixMonthRank)
                .withValue("from_year_on_rank", monetaryIFinance.fromYearOnRank)
                .withValue("one_year_rank", monetaryIFinance.oneYearRank)
                .withValue("two_year_rank", monetaryIFinance.twoYearRank)
                .withValue("three_year_rank", monetaryIFinance.threeYearRank)
                .withValue("one_year_profile", monetaryIFinance.oneYearProfile)
                .withValue("redemption_status", monetaryIFinance.redemptionStatus)
                .withValue("six_month_profile", monetaryIFinance.sixMonthProfile)
                .withValue("subscription_status",
                        monetaryIFinance.subscriptionStatus)
                .withValue("three_month_profile",
                        monetaryIFinance.threeMonthProfile)
                .withValue("three_year_profile",
                        monetaryIFinance.threeYearProfile)
                .withValue("two_year_profile", monetaryIFinance.twoYearProfile)
                .withValue("weekly_profile", monetaryIFinance.weeklyProfile)
                .build();
        // The bank-product row reuses the monetary fields: fundDataTime becomes data_time, and the
        // redemption and subscription statuses become red_status and sub_status. The id field, not
        // fundId, becomes ifinance_id.
        ContentProviderOperation cotentProviderOperation2 = ContentProviderOperation
                .newInsert(IFinanceUris.getContentUri())
                .withValue("buy_link", monetaryIFinance.buyLink)
                .withValue("radiers_link", monetaryIFinance.radiersLink)
                .withValue("annu_rate", monetaryIFinance.annuRate)
                .withValue("data_time", monetaryIFinance.fundDataTime)
                .withValue("from_year_on_profile", monetaryIFinance.fromYearOnProfile)
                .withValue("fund_category", monetaryIFinance.fundCategory)
                .withValue("fund_code", monetaryIFinance.fundCode)
                .withValue("ifinance_id", monetaryIFinance.id)
                .withValue("fund_manager", monetaryIFinance.fundManager)
                .withValue("million_income", monetaryIFinance.millionIncome)
                .withValue("money_name", monetaryIFinance.moneyName)
                .withValue("red_status", monetaryIFinance.redemptionStatus)
                .withValue("sub_status", monetaryIFinance.subscriptionStatus)
                .build();
        list.add(cotentProviderOperation);
        list.add(cotentProviderOperation2);
        // Both inserts travel in one applyBatch call, and a failure is logged and swallowed as in
        // the other batches.
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    /**
     * Same two-table write as insertMonetaryIFinance, but the fund half goes into the equity fund
     * table.
     */
    public void insertOpenFundIFinance(OpenFundIFinance openFundIFinance) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(2);
        ContentProviderOperation cotentProviderOperation = ContentProviderOperation
                .newInsert(EquityFundUri.getContentUri())
                .withValue("fund_id", openFundIFinance.fundId)
                .withValue("fund_code", openFundIFinance.fundCode)
                .withValue("accumulated_net", openFundIFinance.accumulatedNet)
                .withValue("daily_profile", openFundIFinance.dailyProfile)
                .withValue("data_time", openFundIFinance.dataTime)
                .withValue("found_time", openFundIFinance.foundTime)
                .withValue("from_year_on_profile", openFundIFinance.fromYearOnProfile)
                .withValue("fund_category", openFundIFinance.fundCategory)
                .withValue("fund_mananger", openFundIFinance.fundManager)
                .withValue("fund_name", openFundIFinance.fundName)
                .withValue("fund_size", openFundIFinance.fundSize)
                .withValue("monthly_profile", openFundIFinance.monthlyProfile)
                .withValue("net_unit", openFundIFinance.netUnit)
                .withValue("one_year_profile", openFundIFinance.oneYearProfile)
                .withValue("weekly_rank", openFundIFinance.weeklyRank)
                .withValue("monthly_rank", openFundIFinance.monthlyRank)
                .withValue("three_month_rank", openFundIFinance.threeMonthRank)
                .withValue("six_month_rank", openFundIFinance.sixMonthRank)
                .withValue("from_year_on_rank", openFundIFinance.fromYearOnRank)
                .withValue("one_year_rank", openFundIFinance.oneYearRank)
                .withValue("two_year_rank", openFundIFinance.twoYearRank)
                .withValue("three_year_rank", openFundIFinance.threeYearRank)
                .withValue("redemption_status", openFundIFinance.redemptionStatus)
                .withValue("six_month_profile", openFundIFinance.sixMonthProfile)
                .withValue("subscription_status",
                        openFundIFinance.subscriptionStatus)
                .withValue("three_month_profile",
                        openFundIFinance.threeMonthProfile)
                .withValue("three_year_profile", openFundIFinance.threeYearProfile)
                .withValue("two_year_profile", openFundIFinance.twoYearProfile)
                .withValue("weekly_profile", openFundIFinance.weeklyProfile)
                .build();
        // dataTime feeds data_time in both rows. The bank-product row again takes id as
        // ifinance_id, while the equity row uses fundId as fund_id.
        ContentProviderOperation cotentProviderOperation2 = ContentProviderOperation
                .newInsert(IFinanceUris.getContentUri())
                .withValue("buy_link", openFundIFinance.buyLink)
                .withValue("radiers_link", openFundIFinance.radiersLink)
                .withValue("annu_rate", openFundIFinance.annuRate)
                .withValue("data_time", openFundIFinance.dataTime)
                .withValue("from_year_on_profile",
                        openFundIFinance.fromYearOnProfile)
                .withValue("fund_category", openFundIFinance.fundCategory)
                .withValue("fund_code", openFundIFinance.fundCode)
                .withValue("ifinance_id", openFundIFinance.id)
                .withValue("fund_manager", openFundIFinance.fundManager)
                .withValue("million_income", openFundIFinance.millionIncome)
                .withValue("money_name", openFundIFinance.moneyName)
                .withValue("red_status", openFundIFinance.redemptionStatus)
                .withValue("sub_status", openFundIFinance.subscriptionStatus).build();
        list.add(cotentProviderOperation);
        list.add(cotentProviderOperation2);
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    /**
     * One slot per row plus one for the optional clear.
     */
    public void batchInsertUserAsserts(List<UserAssert> userAsserts, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                userAsserts.size() + 1);
        int len = userAsserts.size();
        // Clearing deletes through the base URI and is not limited to one user. Each inserted row
        // takes its uid from its own UserAssert.
        if (isClear) {
            list.add(ContentProviderOperation.newDelete(UserAssertsUri.getContentUri()).build());
        }
        for (int i = 0; i < len; i++) {
            UserAssert userAssert = userAsserts.get(i);
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(UserAssertsUri.getContentUri())
                    .withValue("data_time", userAssert.dataTime)
                    .withValue("total_profile", userAssert.totalProfile)
                    .withValue("uid", userAssert.uid).build();
            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

    public void batchInsertPanicMoneys(List<PanicMoney> panicMoneys, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                panicMoneys.size() + 1);
        int len = panicMoneys.size();
        // Clearing removes every row through the base URI, whatever platform the rows belong to.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(PanicMoneyUri.getContentUri()).build());
        for (int i = 0; i < len; i++) {
            PanicMoney panicMoney = panicMoneys.get(i);
            // The model's id is stored as sid. dataTime, rateOfReturn and enableBuy keep their
            // values and are written under snake_case columns.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(PanicMoneyUri.getContentUri())
                    .withValue("data_time",panicMoney.dataTime)
                    .withValue("buy_url", panicMoney.buyUrl)
                    .withValue("latform", panicMoney.platform)
                    .withValue("rate_of_return", panicMoney.rateOfReturn)
                    .withValue("sid", panicMoney.id)
                    .withValue("title", panicMoney.title)
                    .withValue("enable_buy", panicMoney.enableBuy).build();

            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }
    /**
     * Both the delete and every insert go through the URI built from the platform argument, so a
     * clear targets that platform's rows. The platform column of each row still comes from the
     * model, not from the argument.
     */
    public void batchInsertPanicMoneysByType(String platform,List<PanicMoney> panicMoneys, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                panicMoneys.size() + 1);
        int len = panicMoneys.size();
        if (isClear)
            list.add(ContentProviderOperation.newDelete(PanicMoneyUri.getPlatformUri(platform)).build());
        for (int i = 0; i < len; i++) {
            PanicMoney panicMoney = panicMoneys.get(i);
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(PanicMoneyUri.getPlatformUri(platform))
                    .withValue("data_time",panicMoney.dataTime)
                    .withValue("buy_url", panicMoney.buyUrl)
                    .withValue("latform", panicMoney.platform)
                    .withValue("rate_of_return", panicMoney.rateOfReturn)
                    .withValue("sid", panicMoney.id)
                    .withValue("title", panicMoney.title)
                    .withValue("enable_buy", panicMoney.enableBuy).build();

            list.add(op);
        }
        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }
    public void insertJComment(JComment jcomment) {
        ArrayList<JComment> jcomments = new ArrayList<JComment>(1);
        jcomments.add(jcomment);
        // The comment's own jid selects the journal URI, and isClear is false, so the other
        // comments of that journal remain.
        batchInsertJComments(jcomments, jcomment.jid, false);
    }

    public void batchInsertJComments(List<JComment> jcomments, Long jid, boolean isClear) {
        // One slot per comment plus one for the optional clear.
        ArrayList<ContentProviderOperation> list= new ArrayList<ContentProviderOperation>(jcomments.size()+1);
        int len=jcomments.size();


        if(isClear){
            // jid is unboxed with longValue, so a null jid throws NullPointerException here or in
            // the loop before anything reaches the provider. Only an empty list with isClear false
            // never unboxes it.
            list.add(ContentProviderOperation.newDelete(JournalCommentUris.buildJidUri(jid.longValue())).build());

        }

        for(int i=0;i<len;i++){
            JComment jcomment=jcomments.get(i);
            // The URI is built from the jid argument, while the jid column comes from each
            // comment's own jid. The comment's id is stored as cid.
            ContentProviderOperation op=ContentProviderOperation
                    .newInsert(JournalCommentUris.buildJidUri(jid.longValue()))
                    .withValue("avatar_url",jcomment.avatarUrl)
                    .withValue("cid",jcomment.id)
                    .withValue("content",jcomment.content)
                    .withValue("reply_uid",jcomment.replyUid)
                    .withValue("reply_username",jcomment.replyUsername)
                    .withValue("jid",jcomment.jid)
                    .withValue("screen_name",jcomment.screenName)
                    .withValue("sctime",jcomment.sctime)
                    .withValue("smtime",jcomment.smtime)
                    .withValue("uid",jcomment.uid).build();
            list.add(op);
        }

        try {
            mContext.getContentResolver().applyBatch("com.garridor.android",list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "",e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper","",e);
        }
    }
    /**
     * Averages each fund's payback per unit of serviceTime and scales the result by 365. An empty
     * list returns 0 instead of dividing by zero.
     */
    private double calcAverageYield(ArrayList<ManagerFundInfo> infos) {
        double result = 0;
        int size = infos.size();
        if (size != 0) {
            double temp = 0;
            for (int i = 0; i < size; i++) {
                ManagerFundInfo info = infos.get(i);
                // Each fund counts equally in the average; it is not weighted by how long it was
                // served.
                double info_result = info.payback / info.serviceTime;
                temp += info_result;
            }
            // Worked example: funds with payback 10.0 over serviceTime 100.0 and payback 30.0 over
            // serviceTime 200.0 give 0.1 + 0.15 = 0.25, and 365 * 0.25 / 2 = 45.625.
            result = 365 * temp / size;
        }
        return result;
    }
    public void saveFundManagerInfo(ArrayList<ManagerFundInfo> infos, ManagerInfo info,
            long fundManagerId) {
        // After this list is created and before any rows are built, the manager's rows with a null
        // fund_code are deleted in a separate resolver call outside the batch. They are therefore
        // gone even if the later insert fails or infos is empty.
        ArrayList<FundManager> fundManagers = new ArrayList<FundManager>(infos.size());
        // 删除当前经理没有基金代码的数据
        mContext.getContentResolver().delete(FundManagerUris.getContentUri(),
                "fund_manager_id=? AND fund_code IS NULL",
                new String[] { String.valueOf(fundManagerId)});
        // Each ManagerFundInfo becomes one FundManager. Manager-wide fields such as avatar, corp
        // and intro come from info; per-fund fields come from the list element; and the id comes
        // from the fundManagerId argument.
        for (int m = 0; m < infos.size(); m++) {
            ManagerFundInfo manager_fund_info = infos.get(m);
            FundManager fundManager = new FundManager();
            fundManager.avatar = info.avatar;
            fundManager.careerStartTime = info.careerStartTime;
            fundManager.careerTime = info.careerTime;
            fundManager.corp = info.corp;
            fundManager.endTime = manager_fund_info.endTime;
            fundManager.fundCode = manager_fund_info.fundCode;
            fundManager.fundManagerId = fundManagerId;
            fundManager.intro = info.intro;
            // calcAverageYield depends only on infos, so every row built in this call gets the
            // same pavg.
            fundManager.pavg = calcAverageYield(infos);
            fundManager.isOwner = manager_fund_info.isOwner;
            fundManager.name = info.name;
            // The fund's payback is stored as the row's profile, and serviceTime as servingTime.
            fundManager.profile = manager_fund_info.payback;
            fundManager.servingTime = manager_fund_info.serviceTime;
            fundManager.startTime = manager_fund_info.startTime;
            fundManager.type = info.type;
            fundManager.fundCategory = manager_fund_info.fundCategory;
            fundManager.fundName = manager_fund_info.fundName;
            fundManager.fundId = manager_fund_info.fundId;
            fundManagers.add(fundManager);
        }
        // With empty infos only the delete runs. The type -1 goes with isClear false, so the
        // batch's type-scoped delete is skipped and the rows are appended.
        if (CollectionUtil.isNotEmpty(fundManagers))
            batchInsertFundManagers(fundManagers, -1, false);
    }

    public void saveFundManagerInfoByName(ArrayList<ManagerFundInfo> infos, ManagerInfo info,
            String name) {
        ArrayList<FundManager> fundManagers = new ArrayList<FundManager>(infos.size());
        // 删除该经理没有基金代码的数据
        mContext.getContentResolver().delete(FundManagerUris.getContentUri(),
                "fund_manager_id=? AND fund_code IS NULL",
                new String[] { String.valueOf(info.fundManagerId) });

        for (int m = 0; m < infos.size(); m++) {
            ManagerFundInfo manager_fund_info = infos.get(m);
            FundManager fundManager = new FundManager();
            fundManager.avatar = info.avatar;
            fundManager.careerStartTime = info.careerStartTime;
            fundManager.careerTime = info.careerTime;
            fundManager.corp = info.corp;
            fundManager.endTime = manager_fund_info.endTime;
            fundManager.fundCode = manager_fund_info.fundCode;
            fundManager.fundManagerId = info.fundManagerId;
            fundManager.intro = info.intro;
            fundManager.isOwner = manager_fund_info.isOwner;
            fundManager.name = info.name;
            // As in saveFundManagerInfo, pavg is the same for every row, since it is computed from
            // the whole list.
            fundManager.pavg = calcAverageYield(infos);
            fundManager.profile = manager_fund_info.payback;
            fundManager.servingTime = manager_fund_info.serviceTime;
            fundManager.startTime = manager_fund_info.startTime;
            fundManager.type = info.type;
            fundManager.fundCategory = manager_fund_info.fundCategory;
            fundManager.fundName = manager_fund_info.fundName;
            fundManager.fundId = manager_fund_info.fundId;
            fundManagers.add(fundManager);
        }

        // Empty infos again leave only the delete done, and the -1 type is never used because
        // isClear is false.
        if (CollectionUtil.isNotEmpty(fundManagers))
            batchInsertFundManagers(fundManagers, -1, false);
    }
    /**
     * One slot per manager-fund row plus one for the optional clear.
     */
    public void batchInsertFundManagers(ArrayList<FundManager> fundManagers, int type,
            boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(
                fundManagers.size() + 1);
        int len = fundManagers.size();
        if (isClear)
            list.add(ContentProviderOperation.newDelete(FundManagerUris.buildTypeUri(type)).build());
        for (int i = 0; i < len; i++) {
            FundManager fundManager = fundManagers.get(i);
            // name is stored as fund_manager_name and fundId as fund_sid. Rows repeat the
            // manager-wide fields once per fund.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(FundManagerUris.getContentUri())
                    .withValue("avatar", fundManager.avatar)
                    .withValue("career_start_time", fundManager.careerStartTime)
                    .withValue("career_time", fundManager.careerTime)
                    .withValue("corp", fundManager.corp)
                    .withValue("end_time", fundManager.endTime)
                    .withValue("fund_code", fundManager.fundCode)
                    .withValue("fund_manager_id", fundManager.fundManagerId)
                    .withValue("fund_manager_name", fundManager.name)
                    .withValue("intro", fundManager.intro)
                    .withValue("is_owner", fundManager.isOwner)
                    .withValue("pavg", fundManager.pavg)
                    .withValue("profile", fundManager.profile)
                    .withValue("serving_time", fundManager.servingTime)
                    .withValue("start_time", fundManager.startTime)
                    .withValue("fund_category", fundManager.fundCategory)
                    .withValue("fund_sid", fundManager.fundId)
                    .withValue("fund_name", fundManager.fundName)
                    .withValue("type", fundManager.type).build();
            list.add(op);
        }

        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }
    public void batchInsertBankMoneys(ArrayList<BankMoney> bankMoneys, boolean isClear) {
        // One slot per product plus one for the optional clear.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(bankMoneys.size() + 1);
        int len = bankMoneys.size();
        if (isClear){
            // Clearing removes every bank finance row through the base URI before the inserts.
            list.add(ContentProviderOperation.newDelete(BankFinanceUris.getContentUri()).build());
        }

        for (int i = 0; i < len; i++) {
            BankMoney bankMoney = bankMoneys.get(i);
            // The product id is stored as sid. saleEndDate is written under the column
            // sale_end_data.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(BankFinanceUris.getContentUri())
                    .withValue("bank_name", bankMoney.bankName)
                    .withValue("entrust_period_std", bankMoney.entrustPeriodStd)
                    .withValue("entrust_start_amt", bankMoney.entrustStartAmt)
                    .withValue("name", bankMoney.name)
                    .withValue("profile", bankMoney.profile)
                    .withValue("return_get_mode", bankMoney.returnGetMode)
                    .withValue("risk_level", bankMoney.riskLevel)
                    .withValue("sale_area", bankMoney.saleArea)
                    .withValue("sale_begin_date", bankMoney.saleBeginDate)
                    .withValue("sale_end_data", bankMoney.saleEndDate)
                    .withValue("sid", bankMoney.id)
                    .withValue("status", bankMoney.status)
                    .withValue("symbol", bankMoney.symbol).build();
            list.add(op);
        }

        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }
    public void closeAlarm(long sid, String title, long selltime, String alarmTime){
        ContentValues values = new ContentValues();
        // Sets the stored flag to 0 before handing the same arguments to
        // AlarmScheduler.scheduleAlarm.
        values.put("is_open_alarm", 0);
        // Rows are matched by sid through getSellStateOneUri(), and every matching row gets the
        // flag. The update count is discarded, so the scheduler call happens even if no row
        // matched.
        mContext.getContentResolver().update(RecMoneyUri.getSellStateOneUri(), values, "sid=?", new String[] { String.valueOf(sid) });


        // A new AlarmScheduler is created per call; this class keeps no scheduler.
        AlarmScheduler alarm=new AlarmScheduler();
        alarm.scheduleAlarm(mContext,sid,title,selltime,alarmTime);
    }
    
    public void openAlarm(long sid, String title, long selltime, String alarmTime){
        ContentValues values = new ContentValues();
        // Sets the stored flag to 1 for the sid, then passes the same arguments to
        // AlarmScheduler.cancelAlarm.
        values.put("is_open_alarm", 1);
        mContext.getContentResolver().update(RecMoneyUri.getSellStateOneUri(), values, "sid=?", new String[] { String.valueOf(sid) });
        AlarmScheduler alarm=new AlarmScheduler();
        alarm.cancelAlarm(mContext,sid,title,selltime,alarmTime);
    }
    public void batchInsertRecommendMoneys(ArrayList<RecommendMoney> recommendMoneys, int sellState, boolean isClear) {
        // One slot per product plus one for the optional clear.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(recommendMoneys.size() + 1);
        int len = recommendMoneys.size();
        if (isClear){
            // Within the sell-state URI, the clear deletes only rows whose is_open_alarm is 1 or
            // whose begin_sell_time is before now in seconds; other rows stay. For example, if
            // currentTimeMillis returns 9000500, integer division gives a cutoff of 9000, so a row
            // with begin_sell_time 8999 is deleted and one with 9000 is kept unless its alarm flag
            // is 1.
            list.add(ContentProviderOperation.newDelete(RecMoneyUri.getSellStateUri(sellState)).withSelection("is_open_alarm=? OR begin_sell_time<?",new String[] {String.valueOf(1),String.valueOf(System.currentTimeMillis() / 1000)}).build());
            // Logs the cutoff in seconds at info level. Each item's begin time is logged in the
            // loop below.
            LogUtil.info("GarriDorProviderHelper", "deltime ="+System.currentTimeMillis() / 1000);
        }
        
        for (int i = 0; i < len; i++) {
            RecommendMoney recommendMoney = recommendMoneys.get(i);
            LogUtil.info("GarriDorProviderHelper", "beginselltime="+recommendMoney.beginSellTime);
            // sell_state comes from the argument, so every row of one call shares it. The inserts
            // do not write is_open_alarm. Model names map to other columns: progress becomes
            // buy_progress, rateOfReturn becomes yield, logo becomes platform_url, initial becomes
            // purchase_amount and period becomes the_term.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(RecMoneyUri.getSellStateUri(sellState))
                    .withValue("daily_profile", recommendMoney.dailyProfile)
                    .withValue("last_cal_time", recommendMoney.lastCalTime)
                    .withValue("money", recommendMoney.money)
                    .withValue("one_year_profile", recommendMoney.oneYearProfile)
                    .withValue("risk_type", recommendMoney.riskType)
                    .withValue("sid", recommendMoney.id)
                    .withValue("smtime", recommendMoney.smtime)
                    .withValue("title",recommendMoney.title)
                    .withValue("weekly_profile", recommendMoney.weeklyProfile)
                    .withValue("total_profile", recommendMoney.totalProfile)
                    .withValue("begin_sell_time", recommendMoney.beginSellTime)
                    .withValue("buy_count", recommendMoney.buyCount)
                    .withValue("sell_state", sellState)
                    .withValue("buy_progress", recommendMoney.progress)
                    .withValue("category", recommendMoney.type)
                    .withValue("detail_url", recommendMoney.url)
                    .withValue("enable_buy", recommendMoney.enableBuy)
                    .withValue("gross_sales", recommendMoney.amount)
                    .withValue("jid", recommendMoney.jid)
                    .withValue("pay_type", recommendMoney.modeOfRepayment)
                    .withValue("platform", recommendMoney.platform)
                    .withValue("product_name", recommendMoney.name)
                    .withValue("yield", recommendMoney.rateOfReturn)
                    .withValue("platform_url", recommendMoney.logo)
                    .withValue("purchase_amount", recommendMoney.initial)
                    .withValue("the_term", recommendMoney.period).build();
            list.add(op);
        }

        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }
    
    public void batchInsertRecMoneyDetails(ArrayList<RecMoneyDetail> recMoneyDetails, long recId, boolean isClear) {
        // One slot per detail plus one for the optional clear.
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(recMoneyDetails.size() + 1);
        int len = recMoneyDetails.size();
        
        // Clearing deletes through the URI built from recId, and the inserts use the same URI, so
        // a clear replaces that recommendation's details only.
        if (isClear)
            list.add(ContentProviderOperation.newDelete(RecMoneyDetailUri.getRecIdUri(recId)).build());

        for (int i = 0; i < len; i++) {
            RecMoneyDetail recMoneyDetail = recMoneyDetails.get(i);
            // The name column takes moneyName if it is non-empty, else fundName, else name.
            // TextUtils.isEmpty treats null and "" alike, so moneyName null with fundName "Alpha"
            // stores "Alpha", and both empty fall back to name even if name is empty too.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(RecMoneyDetailUri.getRecIdUri(recId))
                    .withValue("category", recMoneyDetail.category)
                    .withValue("rec_daily_profile", recMoneyDetail.dailyProfile)
                    .withValue("end_time", recMoneyDetail.endTime)
                    .withValue("fund_share", recMoneyDetail.fundShare)
                    .withValue("is_hold", recMoneyDetail.isHold)
                    .withValue("last_cal_time", recMoneyDetail.lastCalTime)
                    .withValue("money", recMoneyDetail.money)
                    .withValue("name",TextUtils.isEmpty(recMoneyDetail.moneyName)?(TextUtils.isEmpty(recMoneyDetail.fundName)?recMoneyDetail.name:recMoneyDetail.fundName):recMoneyDetail.moneyName)
                    .withValue("one_year_profile", recMoneyDetail.oneYearProfile)
                    .withValue("rec_id", recId)
                    .withValue("sid", recMoneyDetail.sid)
                    .withValue("smtime", recMoneyDetail.smtime)
                    .withValue("start_time", recMoneyDetail.startTime)
                    .withValue("daily_profile", recMoneyDetail.openFundDailyProfile)
                    .withValue("seven_day_income", recMoneyDetail.sevenDayIncome)
                    .withValue("total_profile", recMoneyDetail.totalProfile)
                    .withValue("pettm", recMoneyDetail.pettm)
                    .withValue("current_price", recMoneyDetail.current)
                    .withValue("daily_change", recMoneyDetail.dailyChange)
                    .withValue("due_date", recMoneyDetail.dueDate)
                    .withValue("symbol", recMoneyDetail.symbol)
                    .withValue("weekly_profile", recMoneyDetail.weeklyProfile).build();
            // dailyProfile is stored as rec_daily_profile, while openFundDailyProfile goes into
            // daily_profile. The rec_id column comes from the argument, not from the detail.
            list.add(op);
        }

        try {
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }
    public void batchInsertRecMoneyJournals(ArrayList<RecMoneyJournal> journals, Long recId, boolean isClear) {
        ArrayList<ContentProviderOperation> list = new ArrayList<ContentProviderOperation>(journals.size() + 1);
        int len = journals.size();
        if (isClear)
            list.add(ContentProviderOperation.newDelete(RecMoneyJournalUri.getRecIdUri(recId.longValue())).build());
        for (int i = 0; i < len; i++) {
            RecMoneyJournal journal = journals.get(i);
            // The Long recId is written as rec_id for every row, and username is stored as
            // publish_username.
            ContentProviderOperation op = ContentProviderOperation
                    .newInsert(RecMoneyJournalUri.getRecIdUri(recId.longValue()))
                    .withValue("comment_count", journal.commentCount)
                    .withValue("publish_username", journal.username)
                    .withValue("jid", journal.jid)
                    .withValue("rec_id", recId)
                    .withValue("sctime", journal.sctime)
                    .withValue("title", journal.title)
                    .withValue("view_count", journal.viewCount).build();
            list.add(op);
        }
        try {
            // As in every batch here, a RemoteException or OperationApplicationException is only
            // logged, and the method returns normally.
            mContext.getContentResolver().applyBatch("com.garridor.android", list);
        } catch (RemoteException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        } catch (OperationApplicationException e) {
            LogUtil.error("GarriDorProviderHelper", "", e);
        }
    }

}
