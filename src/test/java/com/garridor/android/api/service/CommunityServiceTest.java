/*
 * Exercises the community features through the services against the local API, with each test
 * signing in first. Every write is followed by the matching list request. The counts and stored
 * columns then show the seeded rows together with the new one. Ids such as 502, 1402 and 1601
 * refer to seeded records.
 */
package com.garridor.android.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garridor.android.account.AccountManager;
import com.garridor.android.provider.JournalCommentUris;
import com.garridor.android.provider.JournalUri;
import com.garridor.android.provider.quora.AnswerUris;
import com.garridor.android.provider.quora.BidCommentUris;
import com.garridor.android.provider.quora.BidUris;
import com.garridor.android.provider.quora.QuoraUris;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Journals, comments, questions, answers and bids: written through the services, then read back. */
@RunWith(RobolectricTestRunner.class)
public class CommunityServiceTest extends ApiTestBase {

    @Test
    public void journalsAndCommentsAddThenList() {
        signIn();
        String token = AccountManager.getInstance().getAccessToken();
        // The new journal brings the recommended list to four. The list call also stores it, so
        // its title appears under the journal uri.
        ok(r -> LicaiServiceHelper.addJournal(app, token, 1, "My first month", "Saved 500", r));
        assertEquals(4, ok(r -> LicaiServiceHelper.getRecJournals(app, r, 0, 20)).count());
        assertTrue(column(JournalUri.getContentUri(), "title").contains("My first month"));
        assertEquals(2, ok(r -> LicaiServiceHelper.getCourseJournal(app, r, 3, 0, 20)).count());

        // The comment replies to user 2, so the stored row names that user in reply_username.
        ok(r -> LicaiServiceHelper.addJComment(app, 502, "Clear, thanks", 2, r));
        assertEquals(1, ok(r -> LicaiServiceHelper.listJComment(app, 502, 0, 20, r)).count());
        assertEquals(List.of("Clear, thanks"), column(JournalCommentUris.buildJidUri(502), "content"));
        assertEquals(List.of("Bob"), column(JournalCommentUris.buildJidUri(502), "reply_username"));
        assertEquals(1, ok(r -> LicaiServiceHelper.getJournalCommentCount(app, 502, r)).count());
    }

    @Test
    public void questionsAndAnswersAddThenList() {
        signIn();
        String token = AccountManager.getInstance().getAccessToken();
        // The new question is stored first, ahead of the two that were already there.
        ok(r -> LicaiServiceHelper.addQuora(app, token, 1, "Fund or deposit?", r));
        assertEquals(3, ok(r -> LicaiServiceHelper.listQuora(app, 0, 20, r)).count());
        assertEquals("Fund or deposit?", column(QuoraUris.getContentUri(), "title").get(0));

        // question 1402, replying to no one
        ok(r -> LicaiServiceHelper.addAnswer(app, token, 1, 0, 1402, "Spread it", r));
        // After the answer is added and the answers are fetched, the answer is stored under the
        // question's answer uri and the question's detail row shows answer_count 1.
        ok(r -> LicaiServiceHelper.getAnswers(app, 1402, 0, 20, r));
        assertEquals(List.of("Spread it"), column(AnswerUris.buildQuoraAnswerUri(1402), "content"));
        assertEquals(List.of("1"), column(QuoraUris.buildDetailUri(1402), "answer_count"));
    }

    @Test
    public void bidsAddPraiseAndComment() {
        signIn();
        assertEquals(1, ok(r -> PanicServiceHelper.addBid(app, "Bought the steady plan", "Lufax", r)).count());
        ok(r -> PanicServiceHelper.praiseBid(app, AccountManager.getInstance().getAccessToken(), 1602, r));
        assertEquals(3, ok(r -> PanicServiceHelper.listBid(app, 0, 20, r)).count());
        assertEquals(List.of("Bought the steady plan", "First gold purchase", "Got 10.2% on the U-plan"),
                column(BidUris.getContentUri(), "content"));
        // The new bid is stored first, and praise_cnt lines up row by row with the contents: 0 for
        // the new bid.
        assertEquals(List.of("0", "1", "4"), column(BidUris.getContentUri(), "praise_cnt"));

        // a reply to Bob's comment 1702 on bid 1601
        ok(r -> PanicServiceHelper.addBidCmt(app, 1601, "Worth the wait", 1702, r));
        // Bid 1601 then lists three comments, and the first stored row names the user who was
        // replied to.
        assertEquals(3, ok(r -> PanicServiceHelper.listBidComments(app, 1601, 0, 20, r)).count());
        assertEquals("Bob", column(BidCommentUris.buildBidUri(1601), "reply_username").get(0));
    }
}
