/*
 * Checks the start path and the main screen's tabs under Robolectric. The first test drives launch
 * and the guide through AppStart.launch. The second clicks tabs without a server and checks the
 * title, which container children are visible and which fragment is in place. The third signs in
 * against a local ApiServer and checks the first row of each tab's list. Each test sets the
 * GlobalConfig values it relies on before it builds any activity.
 */
package com.garridor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garridor.android.account.AccountManager;
import com.garridor.android.api.Api;
import com.garridor.android.fragment.ProductFragment;
import com.garridor.android.fragment.RecommendFragment;
import com.garridor.android.fragment.SocialFragment;
import com.garridor.android.fragment.UserFavFragment;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.android.widget.CustomViewPager;
import com.garridor.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start path: Splash → quick guide → main on the first run, Splash → main later. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunPassesTheGuideLaterRunsGoStraightToMain() throws Exception {
        // A fresh install: the guide flag is not set.
        GlobalConfig.putBoolean("show_guid", false);

        Intent guideIntent = AppStart.launch();
        assertEquals(QuickGuidActivity.class.getName(), guideIntent.getComponent().getClassName());

        // Swiping onto the guide's last page opens the main screen and closes the guide.
        QuickGuidActivity guide = Robolectric.buildActivity(QuickGuidActivity.class, guideIntent).setup().get();
        CustomViewPager pager = (CustomViewPager) guide.findViewById(R.id.viewpager);
        // Jumping straight to the last page is enough; the guide reacts once the main looper is
        // idled on the next line.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The next launch skips the guide.
        assertEquals(MainActivity.class.getName(), AppStart.launch().getComponent().getClassName());
    }

    @Test
    public void mainTabsShowTheirFragmentInPlaceAndHideTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = (ViewGroup) main.findViewById(R.id.tab_container);
        int[] tabs = {R.id.rb_recommend, R.id.rb_product, R.id.rb_novel, R.id.rb_mine};
        Class<?>[] fragments = {RecommendFragment.class, ProductFragment.class, SocialFragment.class,
                UserFavFragment.class};
        // Indexed like tabs and fragments: the title bar must show the string for the tab just
        // clicked.
        int[] titles = {R.string.recommend, R.string.money_product, R.string.money_novel, R.string.mine_money};
        // Each tab is added once, on its first click; going back to the first tab only shows it again.
        int[] order = {0, 1, 2, 3, 0};
        for (int step = 0; step < order.length; step++) {
            int tab = order[step];
            ((RadioButton) main.findViewById(tabs[tab])).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(main.getString(titles[tab]),
                    ((TextView) main.getTitleBar().findViewById(R.id.title_txt)).getText().toString());
            // Tabs enter the container in click order 0, 1, 2, 3, so child i is tab i. The count
            // grows 1, 2, 3, 4 and stays at 4 on the fifth step, when tab 0 is shown again.
            assertEquals(Math.min(step + 1, 4), container.getChildCount());
            for (int i = 0; i < container.getChildCount(); i++) {
                // Exactly one view is visible, the clicked tab's; every other tab's view stays in
                // the container as GONE.
                assertEquals("tab view " + i + " at step " + step, i == tab ? View.VISIBLE : View.GONE,
                        container.getChildAt(i).getVisibility());
            }
            // On the return step the lookup by container id finds the most recently added fragment
            // rather than the one shown. So the fragment check runs only on steps where the click
            // added a new one.
            if (step < 4) {
                assertTrue(fragments[tab].isInstance(
                        main.getSupportFragmentManager().findFragmentById(R.id.tab_container)));
            }
        }
    }

    @Test
    public void eachTabShowsItsFirstListFromTheServer() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            GlobalConfig.putString(Api.KEY_BASE_URL, server.baseUrl());
            // Signed in through the Weibo binding as Alice, whose favourite is Huatai Cash Plus.
            AppTestBase.bindWeibo(null);
            // Runs the binding service that bindWeibo started, so the account is stored before the
            // main screen loads.
            ServicePump.runAll();
            assertEquals("tok-1-alice", AccountManager.getInstance().getAccessToken());

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            int[] tabs = {R.id.rb_recommend, R.id.rb_product, R.id.rb_novel, R.id.rb_mine};
            // Selling rec-money, the first product list (ifinance), bids, favourites.
            String[] firstRows = {"Steady portfolio", "Consumer Plus", "First gold purchase", "Huatai Cash Plus"};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                AppTestBase.settle();
                // Hidden tabs stay in the container as GONE, so the search has to pick the list
                // that is actually on screen.
                ListView list = shownList(main.findViewById(R.id.tab_container));
                assertTrue("tab " + i + " shows a list", list != null);
                // The failure message prints all the rows when the first one does not match.
                assertTrue(AppTestBase.rows(list).toString(), AppTestBase.rows(list).get(0).startsWith(firstRows[i]));
            }
        } finally {
            server.stop();
        }
    }

    /** The first list on screen under v. */
    private static ListView shownList(View v) {
        // Searches depth-first. A shown ListView with a visible area is returned at once;
        // otherwise the children are searched in order and the loop stops at the first hit. Leaves
        // and empty groups give null.
        if (v instanceof ListView && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            return (ListView) v;
        }
        ListView found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = shownList(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }
}
