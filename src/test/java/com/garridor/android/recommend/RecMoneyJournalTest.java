/*
 * Starts on a portfolio's detail screen, follows its right button to the journal list, and that
 * list's right button to AddJournalActivity, with rec_id 801 passed along at each step. On the add
 * screen the check mark first sends a signed-out user to LoginActivity. It then refuses an empty
 * title on the phone and an empty content through the server's reply, keeping the screen open in
 * both cases. A successful post finishes the add screen and reloads the list, newest first, and
 * tapping a journal starts its page with its jid and title.
 */
package com.garridor.android.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.garridor.android.AddJournalActivity;
import com.garridor.android.JournalDetailActivity;
import com.garridor.android.LoginActivity;
import com.garridor.android.R;
import com.garridor.android.RecMoneyDetailActivity;
import com.garridor.android.RecMoneyJournalActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A portfolio's journals: listed, one added with the portfolio's id, one opened. */
@RunWith(RobolectricTestRunner.class)
public class RecMoneyJournalTest extends RecommendTestBase {

    @Test
    public void journalsAreListedAddedAgainstThePortfolioAndOpened() {
        RecMoneyDetailActivity detail = openPortfolio();
        rightButton(detail).performClick();
        RecMoneyJournalActivity journals = follow(detail, RecMoneyJournalActivity.class);
        // The journal list keeps the portfolio's rec_id, and later hands it on to the add screen.
        assertEquals(801L, journals.getIntent().getLongExtra("rec_id", 0));
        // the header: the portfolio's 3.13 yuan profit on the 100 bought
        assertTrue(texts(journals.getWindow().getDecorView()).contains(journals.getString(R.string.profile) + "3.130%"));
        ListView list = (ListView) journals.findViewById(R.id.profile_listview);
        List<String> rows = rows(list);
        assertEquals(rows.toString(), 1, rows.size());
        // The one stored journal, followed by its author.
        assertTrue(rows.get(0), rows.get(0).startsWith("Week one with the steady portfolio | Alice"));

        // adding one: signed out, the check mark asks for a sign-in first
        rightButton(journals).performClick();
        AddJournalActivity add = follow(journals, AddJournalActivity.class);
        assertEquals(801L, add.getIntent().getLongExtra("rec_id", 0));
        rightButton(add).performClick();
        // The check mark is pressed before sign-in, so it starts LoginActivity instead of posting.
        assertEquals(LoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        signIn();

        // no title: refused on the phone; no content: refused by the server
        EditText title = (EditText) add.findViewById(R.id.journal_title);
        EditText content = (EditText) add.findViewById(R.id.journal_content);
        content.setText("Up 0.8% this month");
        rightButton(add).performClick();
        // With no title the post never reaches the server.
        assertEquals("Type something first", ShadowToast.getTextOfLatestToast());
        title.setText("Month two");
        content.setText("");
        rightButton(add).performClick();
        settle();
        assertEquals("Could not publish your post", ShadowToast.getTextOfLatestToast());
        // The server refuses the empty content, and the screen stays open so the text can be
        // corrected.
        assertFalse(add.isFinishing());

        content.setText("Up 0.8% this month");
        rightButton(add).performClick();
        settle();
        // Finishing is the sign of a successful post; the list behind it has reloaded by now.
        assertTrue(add.isFinishing());
        rows = rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        // The new journal heads the list and pushes the older one to row 1.
        assertTrue(rows.get(0), rows.get(0).startsWith("Month two | Alice"));

        // a journal opens its page
        list.performItemClick(row(list, 1), list.getHeaderViewsCount() + 1, 0);
        // Row 1 sits after the list's headers, so the click position adds getHeaderViewsCount();
        // the page started is the older journal, 505.
        Intent page = shadowOf(journals).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(505L, page.getLongExtra("jid", 0));
        assertEquals("Week one with the steady portfolio", page.getStringExtra("title"));
    }

    /**
     * The title bar's right button, which each of these three screens uses for its next step.
     */
    private static android.view.View rightButton(Activity activity) {
        return activity.findViewById(R.id.right_btn);
    }
}
