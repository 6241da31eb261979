/*
 * Shared steps for the Social tests, built on AppTestBase. openSocial switches the main screen to
 * the Social tab, moves its pager to a page, records the SocialFragment in social and returns that
 * page's fragment. serverCall changes data on the local API the way a second client would.
 * titleButton and loadMore tap a view and then settle, so results land before the caller's
 * assertions.
 */
package com.garridor.android.social;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.garridor.android.AppTestBase;
import com.garridor.android.R;
import com.garridor.android.adapter.SocialFragmentAdapter;
import com.garridor.android.fragment.SocialFragment;
import com.garridor.android.widget.CustomViewPager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.util.ReflectionHelpers;

/** The local API for each test, a signed-out start (AppTestBase), and the steps to the Social tab and its screens. */
abstract class SocialTestBase extends AppTestBase {
    /**
     * Set by each openSocial call; tests read the tab's own views through it.
     */
    SocialFragment social;

    /** Sends one request to the local API as another client would (e.g. Bob posting bids). */
    void serverCall(String module, String query) throws IOException {
        // The query is sent exactly as given, so callers write spaces as "+".
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/" + module + "?" + query)
                .openConnection();
        // A non-200 status fails the test at the call, before any UI is checked.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Main screen → Social tab on the given page; returns that page's fragment. */
    Fragment openSocial(int page) {
        social = (SocialFragment) openTab(R.id.rb_novel);
        ((CustomViewPager) social.getView().findViewById(R.id.social_view_pager)).setCurrentItem(page);
        settle();
        // The page fragments are reachable only through this private adapter field, so it is read
        // by reflection.
        SocialFragmentAdapter adapter = ReflectionHelpers.getField(social, "mFragmentAdapter");
        return adapter.getFragment(page);
    }

    /** Clicks the shared title bar's right or left button. */
    void titleButton(Activity activity, boolean right) {
        activity.findViewById(right ? R.id.right_btn : R.id.left_btn).performClick();
        settle();
    }

    /** Taps the list's footer, which loads the next page once paging is on. */
    static void loadMore(ListView list) {
        // The result of rows is dropped; the call is made only for its effect on the list before
        // the last child, the footer, is clicked.
        rows(list);
        list.getChildAt(list.getChildCount() - 1).performClick();
        settle();
    }
}
