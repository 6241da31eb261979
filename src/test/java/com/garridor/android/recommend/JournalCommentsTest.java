/*
 * Walks from the main screen's sold-out list to a journal page and on to its CommentActivity, all
 * backed by the local API server. The page loads its web view with the journal's sid and shows the
 * comment count. The comment screen lists each comment as name, text and reply, refuses an empty
 * comment on the phone, and sends an answer naming the user answered. A pull then reloads the list
 * from the server.
 */
package com.garridor.android.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import com.garridor.android.CommentActivity;
import com.garridor.android.JournalDetailActivity;
import com.garridor.android.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A journal's page with its comment count, and its comments: listed, added, answered. */
@RunWith(RobolectricTestRunner.class)
public class JournalCommentsTest extends RecommendTestBase {

    @Test
    public void theJournalPageCountsItsCommentsWhichCanBeAddedAndAnswered() {
        openMain();
        main.findViewById(R.id.selled_state_btn).performClick();
        // The first sold-out row is journal 501, whose sid shows up in the loaded URL.
        row(sellList(2), 0).findViewById(R.id.detail).performClick();
        JournalDetailActivity page = follow(main, JournalDetailActivity.class);
        assertEquals("http://journal.example/detail?sid=501",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Comments (2)", texts(page.findViewById(R.id.addcomment)));

        page.findViewById(R.id.item_settng_layout).performClick();
        CommentActivity comments = follow(page, CommentActivity.class);
        ListView list = (ListView) comments.findViewById(R.id.xlistview);
        // Alice's answer to Bob shows "Reply to Bob:" before its text.
        assertEquals(List.of("Alice | Reply to Bob: Thanks! | Reply", "Bob | Good summary | Reply"), rows(list));

        signIn();
        EditText input = (EditText) comments.findViewById(R.id.input_text);
        comments.findViewById(R.id.send_button).performClick();
        // Nothing has been typed, so the send is refused with a toast and no request.
        assertEquals("Type a comment first", ShadowToast.getTextOfLatestToast());

        // an answer to Bob's comment
        row(list, 1).findViewById(R.id.reply_button).performClick();
        // Tapping a row's reply button sets the input's hint to the name being answered.
        assertEquals("Reply to Bob", input.getHint().toString());
        input.setText("Agreed");
        comments.findViewById(R.id.send_button).performClick();
        settle();
        // the server names the one answered from the reply uid sent
        assertEquals("Alice | Reply to Bob: Agreed | Reply", rows(list).get(2));
        // A successful send empties the input.
        assertEquals("", input.getText().toString());

        // a pull reloads the comments and the header stops loading
        pull(list);
        assertEquals(3, rows(list).size());
        // Three rows after the reload; the first child is the pull header, back at its idle text.
        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).startsWith("Pull down to refresh"));
    }
}
