/*
 * Exercises ContentProviderHelper's writes through the app's content resolver and reads them back
 * by URI route, checking values by their column index in each GarriDorContract projection. The
 * tests cover fund lists and their change notifications, favourites and the is_collected flag,
 * user profiles, journals and comments, local search and its suggestions, and the sale alarm with
 * its sell-state column. Each test uses the helper and resolver that setUp builds from the
 * Robolectric application, so writes and reads go through the same provider.
 */
package com.garridor.android.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.garridor.android.R;
import com.garridor.android.api.model.data.Equity;
import com.garridor.android.api.model.data.IFinance;
import com.garridor.android.api.model.data.LocalSearch;
import com.garridor.android.api.model.data.Monetary;
import com.garridor.android.api.model.data.OpenFundIFinance;
import com.garridor.android.api.model.data.RecommendMoney;
import com.garridor.android.api.model.data.UserCollection;
import com.garridor.android.api.model.journal.JComment;
import com.garridor.android.api.model.journal.Journal;
import com.garridor.android.api.model.profile.Profile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContentProviderHelperTest {

    /**
     * These fields are set afresh in setUp before every test; the helper writes through the same
     * application whose resolver the reads use.
     */
    private Application app;
    private ContentResolver resolver;
    private ContentProviderHelper helper;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        helper = new ContentProviderHelper(app);
    }

    /**
     * Fails with the URI as its message when the route returns no rows, so a wrong route names
     * itself; otherwise the cursor is left on its first row, ready for column reads.
     */
    private Cursor first(Uri uri, String[] projection) {
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        assertTrue(uri.toString(), cursor.moveToFirst());
        return cursor;
    }

    private int count(Uri uri, String[] projection) {
        // Counts the rows without moving the cursor, so an empty route gives 0 instead of failing
        // as first would.
        return resolver.query(uri, projection, null, null, null).getCount();
    }

    /**
     * One monetary fund shared by two tests; its fundId 11 is also the sid the collection test
     * stores and flags.
     */
    private Monetary monetary() {
        Monetary m = new Monetary();
        m.fundId = 11;
        m.fundCode = "000011";
        m.fundName = "Cash A";
        m.millionIncome = 1.25f;
        m.oneYearProfile = 3.5f;
        m.fundDataTime = 1700000000L;
        return m;
    }

    @Test
    public void fundListsComeBackThroughTheirRoutesInProjectionOrder() {
        helper.batchInsertMonetaries(Arrays.asList(monetary()), true);
        // In the detail projection, column 1 holds the name, 3 the ten-thousand income, 8 the fund
        // id and 12 the data time, matching the values set in monetary().
        Cursor c = first(MonetaryFundUri.getUidUri(0), GarriDorContract.MonetaryQuery.PROJECTION_DETAIL);
        assertEquals("Cash A", c.getString(1));
        assertEquals(1.25, c.getDouble(3), 1e-6);
        assertEquals(11, c.getLong(8));
        assertEquals(1700000000L, c.getLong(12));

        Equity e = new Equity();
        e.fundId = 21;
        e.fundCode = "000021";
        e.fundName = "Growth";
        e.dailyProfile = 0.75f;
        e.fundCategory = 1;
        e.queryData = 2.0;
        ShadowContentResolver shadowResolver = shadowOf(resolver);
        // The notified URIs are cleared first, so only notifications sent by this equity batch are
        // inspected.
        shadowResolver.getNotifiedUris().clear();
        // The category argument 1 matches fundCategory 1 and the category segment of the read
        // route below.
        helper.batchInsertEquities(Arrays.asList(e), 1, true);
        ArrayList<Uri> notified = new ArrayList<Uri>();
        for (ShadowContentResolver.NotifiedUri n : shadowResolver.getNotifiedUris()) {
            notified.add(n.uri);
        }
        // a hot fund's rank rows come first in the batch; the equity list is notified all the same
        assertTrue(notified.toString(), notified.contains(EquityFundUri.getContentUri()));
        c = first(EquityFundUri.getUidCategoryUri(0, 1), GarriDorContract.EquityQuery.PROJECTION_DETAIL);
        assertEquals("Growth", c.getString(1));
        assertEquals(0.75, c.getDouble(3), 1e-6);
        assertEquals(21, c.getLong(9));
        assertEquals(1, c.getInt(14));

        IFinance f = new IFinance();
        f.id = 31;
        f.moneyName = "Bank plan";
        f.fundCode = "B31";
        f.annuRate = 4.2;
        helper.batchInsertIFinances(Arrays.asList(f), true);
        // For ifinance, column 4 holds the annual rate and column 8 the id.
        c = first(IFinanceUris.buildUidUri(0), GarriDorContract.IFinanceQuery.PROJECTION);
        assertEquals("Bank plan", c.getString(1));
        assertEquals(4.2, c.getDouble(4), 1e-6);
        assertEquals(31, c.getLong(8));

        // an ifinance product backed by an open fund, read through the detail join
        OpenFundIFinance detail = new OpenFundIFinance();
        detail.id = 32;
        detail.fundId = 22;
        detail.fundCode = "000022";
        detail.fundName = "Index";
        detail.moneyName = "Index plan";
        detail.fundCategory = 1;
        detail.dailyProfile = 0.5f;
        helper.insertOpenFundIFinance(detail);
        // The money-category route takes the ifinance id 32 and category 1; column 16 of the
        // joined projection carries the open fund's daily profile.
        c = first(IFinanceUris.buildMoneyCategoryUri(32, 1), GarriDorContract.OpenFundIFinanceQuery.PROJECTION);
        assertEquals("Index plan", c.getString(1));
        assertEquals(0.5, c.getDouble(16), 1e-6);
    }

    @Test
    public void collectionAddAndDeleteFlagTheProduct() {
        helper.batchInsertMonetaries(Arrays.asList(monetary()), true);
        UserCollection fav = new UserCollection();
        fav.sid = 11;
        fav.category = 0;
        fav.name = "Cash A";
        fav.favTime = 1700000100L;
        String[] flag = { "is_collected" };

        // The collection row is stored for uid 7 and the monetary flag is set by a separate call;
        // both are needed because the collection route and the is_collected column are checked
        // separately.
        helper.insertUserCollection(fav, 7);
        helper.updateMonetaryCollected(true, 11);
        // the larger-than route takes the uid from its uid segment, not the threshold
        Cursor c = first(MonetaryFundUri.getUidLargerThanUri(7, 3), GarriDorContract.MonetaryQuery.PROJECTION_DETAIL);
        // Column 29 of the detail projection carries the favourite's fav time, 1700000100, while
        // the fund is collected.
        assertEquals(1700000100L, c.getLong(29));
        // In the collection projection, column 6 is the name and column 7 the sid.
        c = first(CollectionUri.getUidUri(7), GarriDorContract.CollectionQuery.PROJECTION);
        assertEquals("Cash A", c.getString(6));
        assertEquals(11, c.getLong(7));
        assertEquals(1, first(MonetaryFundUri.getContentUri(), flag).getInt(0));

        // Deletion takes uid, sid and category; after it and the flag reset, column 29 reads null,
        // the collection route is empty and is_collected is 0.
        helper.deleteUserCollection(7, 11, 0);
        helper.updateMonetaryCollected(false, 11);
        assertTrue(first(MonetaryFundUri.getUidLargerThanUri(7, 3), GarriDorContract.MonetaryQuery.PROJECTION_DETAIL).isNull(29));
        assertEquals(0, count(CollectionUri.getUidUri(7), GarriDorContract.CollectionQuery.PROJECTION));
        assertEquals(0, first(MonetaryFundUri.getContentUri(), flag).getInt(0));
    }

    @Test
    public void userProfileIsSavedAndDeleted() {
        Profile p = new Profile();
        p.productId = 11;
        p.name = "Cash A";
        p.productCategory = 0;
        p.buyMoney = 1000;
        p.profile = 1010;
        // The profile is stored under uid 7, and columns 1, 7, 8 and 9 give back buy money,
        // product id, name and profile.
        helper.insertProfile(p, 7);
        Cursor c = first(ProductProfileUri.getUidUri(7), GarriDorContract.UserProfileQuery.PROJECTION);
        assertEquals(1000, c.getDouble(1), 1e-6);
        assertEquals(11, c.getLong(7));
        assertEquals("Cash A", c.getString(8));
        assertEquals(1010, c.getDouble(9), 1e-6);

        // Deletion is keyed by uid, product id and category, and leaves no row for uid 7.
        helper.deleteProfileByProduct(7, 11, 0);
        assertEquals(0, count(ProductProfileUri.getUidUri(7), GarriDorContract.UserProfileQuery.PROJECTION));
    }

    /**
     * Every comment gets uid 9, which the journal test reads back from column 9.
     */
    private JComment comment(long id, long jid, String content) {
        JComment c = new JComment();
        c.id = id;
        c.jid = jid;
        c.uid = 9;
        c.content = content;
        return c;
    }

    @Test
    public void journalsAndCommentsByJid() {
        Journal course = new Journal();
        course.sid = 5;
        course.category = 2;
        course.title = "Course";
        course.isCourse = 1;
        Journal news = new Journal();
        news.sid = 6;
        news.category = 2;
        news.title = "News";
        helper.batchInsertJournals(Arrays.asList(course, news), true);
        // The selection is_course<>1 keeps only the news journal (sid 6); the course journal is
        // reached instead through the course route for category 2, which gives sid 5.
        Cursor c = resolver.query(JournalUri.getContentUri(), GarriDorContract.JournalsQuery.PROJECTION,
                "is_course<>?", new String[] { "1" }, "smtime DESC");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(6, c.getLong(6));
        assertEquals("News", c.getString(8));
        assertEquals(5, first(JournalUri.getCourseJournalUri(2), GarriDorContract.JournalsQuery.PROJECTION).getLong(6));

        // Two comments for jid 6 arrive as a batch and one for jid 5 singly; the jid route returns
        // only the two for 6, ordered by cid, so "first" comes first.
        helper.batchInsertJComments(Arrays.asList(comment(1, 6, "first"), comment(2, 6, "second")), 6L, true);
        helper.insertJComment(comment(3, 5, "other journal"));
        c = resolver.query(JournalCommentUris.buildJidUri(6), GarriDorContract.JCommentQuery.PROJECTION, null, null, "cid");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("first", c.getString(3));
        assertEquals(9, c.getLong(9));
    }

    @Test
    public void localSearchRoutes() {
        LocalSearch cash = new LocalSearch();
        cash.sid = "11";
        cash.title = "Cash A";
        LocalSearch growth = new LocalSearch();
        growth.sid = "21";
        growth.title = "Growth";
        helper.insertLocalSearches(Arrays.asList(cash, growth));
        // The keyword "sh A" occurs inside "Cash A" and not in "Growth", so one row comes back,
        // with sid 11 in column 2 and the title in column 3.
        Cursor c = resolver.query(LocalSearchUri.getKeywordUri("sh A"), GarriDorContract.LocalSearchQuery.PROJECTION, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(11, c.getLong(2));
        assertEquals("Cash A", c.getString(3));

        // The suggestion route returns one row per entry of R.array.citys, with the first entry's
        // text in column 3.
        String[] citys = app.getResources().getStringArray(R.array.citys);
        c = resolver.query(LocalSearchUri.getSuggestionUri(), null, null, null, null);
        assertEquals(citys.length, c.getCount());
        c.moveToFirst();
        assertEquals(citys[0], c.getString(3));
    }

    @Test
    public void saleReminderIsSetAndCancelledBySid() {
        // sellTime is in seconds and lies one hour ahead; the alarm trigger is expected at
        // sellTime * 1000 milliseconds.
        long sellTime = System.currentTimeMillis() / 1000 + 3600;
        RecommendMoney money = new RecommendMoney();
        money.id = 41;
        money.title = "Plan";
        money.beginSellTime = sellTime;
        // The recommend-money row has to exist first, because the sell-state route and its column
        // 26 are read back from it.
        helper.batchInsertRecommendMoneys(new ArrayList<RecommendMoney>(Arrays.asList(money)), 1, true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));

        // After closeAlarm the next scheduled alarm fires at the sell time, its PendingIntent
        // carries sid 41, and column 26 of the row reads 0.
        helper.closeAlarm(41, "Plan", sellTime, "");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(sellTime * 1000, alarm.getTriggerAtMs());
        assertEquals(41, shadowOf(alarm.operation).getSavedIntent().getLongExtra("com.garridor.android.extra.SID", 0));
        assertEquals(0, first(RecMoneyUri.getSellStateOneUri(), GarriDorContract$RecMoneyQuery.PROJECTION).getInt(26));

        // After openAlarm no alarm remains scheduled and column 26 reads 1.
        helper.openAlarm(41, "Plan", sellTime, "");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(1, first(RecMoneyUri.getSellStateOneUri(), GarriDorContract$RecMoneyQuery.PROJECTION).getInt(26));
    }
}
