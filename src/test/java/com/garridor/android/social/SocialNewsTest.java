/*
 * Opens page 1 of the Social tab and checks the news page. The title bar's right button stays
 * hidden, also after leaving the tab and coming back. The news list shows three items newest
 * first, and a news row opens WebViewActivity with its url and title. The hot header row starts
 * nothing, while each header page opens JournalDetailActivity with its journal id. The test ends
 * by pausing, stopping and destroying the main activity so the fragments' view teardown runs too.
 */
package com.garridor.android.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.garridor.android.JournalDetailActivity;
import com.garridor.android.R;
import com.garridor.android.WebViewActivity;
import com.garridor.android.adapter.RecommendImageAdapter;
import com.garridor.android.fragment.NewsFragment;
import com.garridor.android.widget.PageIndexView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Social tab's news page: the hot header pager and the news list, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class SocialNewsTest extends SocialTestBase {

    @Test
    public void newsPageShowsTheHotHeaderAndTheNewsAndOpensThem() {
        NewsFragment news = (NewsFragment) openSocial(1);
        assertEquals("no add button on this page", View.INVISIBLE, main.findViewById(R.id.right_btn).getVisibility());
        // the pager's scroll to the page ends, then the user leaves the tab and comes back
        ViewPager pager = (ViewPager) social.getView().findViewById(R.id.social_view_pager);
        // Advancing the main looper by a second lets the pager's page scroll run, and
        // computeScroll completes it before the tabs are switched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        main.findViewById(R.id.rb_recommend).performClick();
        settle();
        main.findViewById(R.id.rb_novel).performClick();
        settle();
        assertEquals("nor on coming back to it", View.INVISIBLE, main.getTitleBar().findViewById(R.id.right_btn).getVisibility());
        ListView list = (ListView) news.getView().findViewById(R.id.customize_listview);
        assertEquals(List.of("P2P rules on the way | Regulator drafts rules. | Net Finance | 2014-11-25",
                "Money fund yields slide | Seven-day yields under 4.5%. | Money Weekly | 2014-11-24",
                "Central bank cuts rates | First cut in two years. | Finance Daily | 2014-11-21"), rows(list));
        // Position 1 is the header row, so a click there starts no activity and
        // getNextStartedActivity returns null.
        list.performItemClick(list.getChildAt(1), 1, 0); // the hot header's row
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Row 0 here is the first news item, which carries its url and title to the web screen.
        clickRow(list, 0);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.example/1203", web.getStringExtra("url"));
        assertEquals("P2P rules on the way", web.getStringExtra("title"));

        // the header pages are the recommended items, newest first; a page opens its journal
        ViewPager header = (ViewPager) news.getView().findViewById(R.id.viewpage);
        // The adapter's data count and the index view's dot count both report the same two
        // recommended items.
        assertEquals(2, ((RecommendImageAdapter) header.getAdapter()).getDataCount());
        assertEquals(2, ((PageIndexView) news.getView().findViewById(R.id.hot_resource_page_index)).getPagerCount());
        // Pages are found by their text rather than by child index, since the pager's child order
        // need not follow page order. The loop moves from child to child until the text matches.
        View page = header.getChildAt(0);
        for (int i = 0; !texts(page).equals("Best money fund this week"); i++) {
            page = header.getChildAt(i);
        }
        page.performClick();
        Intent journal = shadowOf(main).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), journal.getComponent().getClassName());
        assertEquals(501L, journal.getLongExtra("jid", 0));
        assertEquals("Best money fund this week", journal.getStringExtra("title"));
        // This search starts again from child 0, with page still holding the first match until the
        // loop replaces it.
        for (int i = 0; !texts(page).equals("Index fund of the month"); i++) {
            page = header.getChildAt(i);
        }
        page.performClick(); // each page has a journal
        assertEquals(509L, shadowOf(main).getNextStartedActivity().getLongExtra("jid", 0));

        // leaving the app takes down the three pages and their loaders (onDestroyView)
        mainController.pause().stop().destroy();
    }
}
