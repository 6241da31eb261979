/*
 * Walks from the Social tab's left title button into CourseJournalActivity and checks its six
 * course-type tabs, each a pager page holding its own journal list. The first tab's list must look
 * the same after a pull, and its first row must open JournalDetailActivity with the journal's id
 * and title as extras. A tab click must move the pager, and a course type without journals must
 * hide its list and show the empty text instead.
 */
package com.garridor.android.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garridor.android.CourseJournalActivity;
import com.garridor.android.JournalDetailActivity;
import com.garridor.android.R;
import com.garridor.android.adapter.CouseJournalFragmentPagerAdapter;
import com.garridor.android.widget.CustomViewPager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Course journals: the Social tab's left title button opens them in six tabs, one list a course type. */
@RunWith(RobolectricTestRunner.class)
public class SocialJournalTest extends SocialTestBase {

    @Test
    public void courseJournalsOpenFromTheSocialTitleBarInSixTabs() {
        openSocial(0);
        titleButton(main, false);
        CourseJournalActivity course = follow(main, CourseJournalActivity.class);
        // The indicator's first child holds one view per tab, and texts joins their labels with "
        // | ".
        ViewGroup tabs = (ViewGroup) ((ViewGroup) course.findViewById(R.id.trade_indicator)).getChildAt(0);
        assertEquals("iFinance | Funds | P2P | Bonds | Insurance | Other", texts(tabs));
        CustomViewPager pager = (CustomViewPager) course.findViewById(R.id.id_viewpager_content);
        // Each list is read from its own page's fragment, reached through the pager's adapter by
        // position.
        CouseJournalFragmentPagerAdapter adapter = (CouseJournalFragmentPagerAdapter) pager.getAdapter();

        ListView ifinance = (ListView) adapter.getFragment(0).getView().findViewById(R.id.lv_journal);
        List<String> rows = List.of("Course: reading an iFinance rate | 2014-11-18 | Carol | 180",
                "Course: what an iFinance product is | 2014-11-17 | Carol | 210");
        assertEquals(rows, rows(ifinance));
        // A pull reloads the same two journals, and the rows must be neither duplicated nor
        // reordered.
        pull(ifinance);
        assertEquals(rows, rows(ifinance));
        clickRow(ifinance, 0);
        Intent journal = shadowOf(course).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), journal.getComponent().getClassName());
        assertEquals(507L, journal.getLongExtra("jid", 0));
        assertEquals("Course: reading an iFinance rate", journal.getStringExtra("title"));

        // Clicking the second tab's label selects pager page 1, and settle lets that page's load
        // finish.
        tabs.getChildAt(1).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        ListView funds = (ListView) adapter.getFragment(1).getView().findViewById(R.id.lv_journal);
        assertEquals(List.of("Course: money funds in five minutes | 2014-11-19 | Alice | 95"), rows(funds));
        View bonds = adapter.getFragment(3).getView();
        assertEquals(View.GONE, bonds.findViewById(R.id.lv_journal).getVisibility());
        // Page 3 has no journals, so its list is gone and its empty view holds only the
        // empty-journal string.
        assertEquals(course.getString(R.string.empty_journal), texts(bonds.findViewById(R.id.empty_view)));
    }
}
