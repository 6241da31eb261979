/*
 * Drives the Social tab's bids page against the local API that SocialTestBase provides. It checks
 * list paging, pull to refresh, praise, adding a bid, and a bid's detail screen with its comments.
 * openBids opens the Social tab on page 0 and stores the BidFragment in bids, which openBid and
 * later assertions on the bid list reuse, so one of the two must run before bids is read. Tests
 * that need a user call signIn first, and every tap is followed by settle so replies and UI
 * updates land before the assertions.
 */
package com.garridor.android.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.AddBidActivity;
import com.garridor.android.BidDetailActivity;
import com.garridor.android.R;
import com.garridor.android.api.Api;
import com.garridor.android.fragment.BidFragment;
import com.garridor.android.util.config.GlobalConfig;
import com.garridor.server.ApiServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Social tab's bids page: list, praise, add, and a bid's comments. */
@RunWith(RobolectricTestRunner.class)
public class SocialBidTest extends SocialTestBase {
    /**
     * Set by openBids and read again after the test has moved to another screen, as the detail
     * test does to see the bid's comment count change.
     */
    private BidFragment bids;

    /**
     * Moves the Social tab to page 0, keeps its fragment in bids and returns the fragment's list.
     */
    private ListView openBids() {
        bids = (BidFragment) openSocial(0);
        return (ListView) bids.getView().findViewById(R.id.list_view);
    }

    /**
     * Taps the given bid row and returns the BidDetailActivity that the tap started from main.
     */
    private BidDetailActivity openBid(int row) {
        clickRow(openBids(), row);
        return follow(main, BidDetailActivity.class);
    }

    @Test
    public void bidListPagesByTwentyAndRefreshes() throws Exception {
        // The 19 bids from another client plus the 2 fixture bids make 21, newest first. The first
        // page holds the 19 new bids plus the newer fixture bid at index 19, and the footer tap
        // brings in the 21st at index 20.
        for (int i = 1; i <= 19; i++) {
            serverCall("bid", "method=addBid&access_token=tok-2-bob&platform=P&content=Bid+" + i);
        }
        ListView list = openBids();
        List<String> rows = rows(list);
        assertEquals(20, rows.size());
        // Row columns are content, comment count, praise count, author and platform, as the later
        // count changes show.
        assertEquals("First gold purchase | 0 | 0 | Carol | Jdjr", rows.get(19));
        loadMore(list);
        assertEquals("Got 10.2% on the U-plan | 2 | 4 | Bob | Renrendai", rows(list).get(20));

        // a pull asks for the first page again and replaces the rows with it
        serverCall("bid", "method=addBid&access_token=tok-3-carol&platform=P&content=Latest");
        // The list held 21 rows before this pull, so a size of 20 after it shows the second page
        // was dropped, with the new bid on the first page.
        pull(list);
        rows = rows(list);
        assertEquals(20, rows.size());
        assertTrue(rows.contains("Latest | 0 | 0 | Carol | P"));
    }

    @Test
    public void praisingABidLightsItsIconAndTheServerCountsIt() {
        // Praise is sent for the signed-in user.
        signIn();
        ListView list = openBids();
        TextView like = (TextView) row(list, 0).findViewById(R.id.rate);
        // Index 0 of the compound drawables is the left icon, and the shadow records which
        // resource it was created from.
        assertEquals(R.drawable.icon_like_normal, shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
        like.performClick();
        settle();
        // The row view is looked up again after settle instead of reusing the old reference, so
        // the check sees the row as bound after the update.
        like = (TextView) row(list, 0).findViewById(R.id.rate);
        assertEquals("1", like.getText().toString());
        assertEquals(R.drawable.icon_like_selected, shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
        // after a pull the bid is still marked, and a second tap counts no more
        pull(list);
        assertEquals("First gold purchase | 0 | 1 | Carol | Jdjr", rows(list).get(0));
        like = (TextView) row(list, 0).findViewById(R.id.rate);
        assertEquals(R.drawable.icon_like_selected, shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
        // The bid is already praised, so this tap must leave the server's count at 1 after the
        // next pull.
        like.performClick();
        settle();
        pull(list);
        assertEquals("First gold purchase | 0 | 1 | Carol | Jdjr", rows(list).get(0));
    }

    @Test
    public void addingABidFromTheTitleBarNeedsContentAndListsIt() {
        signIn();
        ListView list = openBids();
        // While the bids page is showing, the main screen's right title button opens
        // AddBidActivity.
        titleButton(main, true);
        AddBidActivity add = follow(main, AddBidActivity.class);
        // Submitting with both fields empty must toast the empty-bid text and keep the screen
        // open.
        titleButton(add, true);
        assertEquals(add.getString(R.string.empty_bid), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.journal_content)).setText("Bought the steady plan");
        ((EditText) add.findViewById(R.id.journal_title)).setText("Lufax");
        // With content and title filled in, the bid is accepted. The title text becomes the row's
        // last column, where other rows show their platform.
        titleButton(add, true);
        assertEquals(add.getString(R.string.add_bid_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The list kept from before leaving shows the new bid with zero comments and praise,
        // authored by the signed-in user, without a pull.
        assertTrue(rows(list).contains("Bought the steady plan | 0 | 0 | Alice | Lufax"));
    }

    @Test
    public void bidDetailShowsTheBidAndItsCommentsAndTakesAReply() {
        signIn();
        // Row 1 is the older fixture bid, and its id reaches the detail screen as
        // Intent.EXTRA_UID.
        BidDetailActivity detail = openBid(1);
        assertEquals(1601L, detail.getIntent().getLongExtra(Intent.EXTRA_UID, 0));
        ListView comments = (ListView) detail.findViewById(R.id.listview);
        List<String> rows = rows(comments);
        assertEquals("Got 10.2% on the U-plan", ((TextView) detail.findViewById(R.id.bid_title)).getText().toString());
        assertEquals("Bob", ((TextView) detail.findViewById(R.id.bid_author)).getText().toString());
        assertEquals(List.of("Bob | Reply to Alice: It is locked for a year | Reply", "Alice | Nice rate | Reply"), rows);

        // the send button looks enabled only while there is text
        EditText box = (EditText) detail.findViewById(R.id.bid_comment);
        View send = detail.findViewById(R.id.send_bid_comment);
        box.setText("x");
        // The send button's background is the only enabled/disabled signal checked, and it follows
        // the box's text on each change.
        assertEquals(R.drawable.send_bg, shadowOf(send.getBackground()).getCreatedFromResId());
        box.setText("");
        assertEquals(R.drawable.send_disable_bg, shadowOf(send.getBackground()).getCreatedFromResId());

        // The second comment's reply button makes that comment the reply target, and the box hint
        // names its author.
        row(comments, 1).findViewById(R.id.quora_item_action_button).performClick();
        assertEquals("Reply to Alice", box.getHint().toString());
        box.setText("Same here");
        send.performClick();
        settle();
        // The reply is appended as the third comment with the target's name before the text, and
        // the box is emptied for the next entry.
        assertEquals("Alice | Reply to Alice: Same here | Reply", rows(comments).get(2));
        assertEquals("", box.getText().toString());
        // Back on the bid list, this bid's comment count has gone from 2 to 3 with praise still 4,
        // and no pull was made.
        assertEquals("Got 10.2% on the U-plan | 3 | 4 | Bob | Renrendai",
                rows((ListView) bids.getView().findViewById(R.id.list_view)).get(1));
    }

    @Test
    public void tappingACommentRowRepliesToThatComment() {
        signIn();
        BidDetailActivity detail = openBid(1);
        ListView comments = (ListView) detail.findViewById(R.id.listview);
        // Clicking the row itself, not its reply button, also sets the reply target.
        clickRow(comments, 0); // Bob's comment 1702, itself a reply to Alice
        EditText box = (EditText) detail.findViewById(R.id.bid_comment);
        assertEquals("Reply to Bob", box.getHint().toString());
        box.setText("Worth the wait");
        detail.findViewById(R.id.send_bid_comment).performClick();
        settle();
        assertEquals("Alice | Reply to Bob: Worth the wait | Reply", rows(comments).get(2));
        // once the reply is posted, the next comment is a plain one
        box.setText("Thanks all");
        detail.findViewById(R.id.send_bid_comment).performClick();
        settle();
        assertEquals("Alice | Thanks all | Reply", rows(comments).get(3));
    }

    @Test
    public void bidCommentsPageByThirty() throws Exception {
        // The 29 comments from another client plus the bid's 2 fixture comments make 31, so the
        // first page holds 30 and the footer tap adds one.
        for (int i = 1; i <= 29; i++) {
            serverCall("bid", "method=addComment&access_token=tok-3-carol&bid_id=1601&content=C" + i);
        }
        ListView comments = (ListView) openBid(1).findViewById(R.id.listview);
        assertEquals(30, rows(comments).size());
        loadMore(comments);
        assertEquals(31, rows(comments).size());
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyText() {
        ListView list = openBids();
        // what PanicService sends for an empty list
        new BidFragment.BidReceiver(new Handler(), bids, false).send(0, Bundle.EMPTY);
        settle();
        View empty = bids.getView().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(texts(empty).contains(bids.getString(R.string.bid_empty)));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorAndItsRefreshButtonRetries() throws Exception {
        // With the server stopped, the first load fails, so the empty view shows the network error
        // text and the list is hidden.
        server.stop();
        ListView list = openBids();
        View empty = bids.getView().findViewById(R.id.empty_view);
        assertTrue(texts(empty).contains(bids.getString(R.string.error_net_work)));
        assertEquals(View.GONE, list.getVisibility());

        // A fresh server can listen at another base URL, so its URL goes into GlobalConfig before
        // the refresh button retries the load.
        server = ApiServer.start();
        GlobalConfig.putString(Api.KEY_BASE_URL, server.baseUrl());
        empty.findViewById(R.id.btn_refresh).performClick();
        settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The retry brings back only the 2 fixture bids and shows the list again.
        assertEquals(2, rows(list).size());
    }
}
