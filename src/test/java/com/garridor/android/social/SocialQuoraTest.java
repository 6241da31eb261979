/*
 * Covers the Social tab's questions page on pager page 2: asking a question, a question's detail
 * screen with its answers, answering, replying to one answer, and opening an answer on its own
 * screen. openQuestion keeps the question list in questions, so a test can check that list after
 * acting on the detail screen, for example the answer count rising. answer fills and submits
 * AddAnswerActivity and asserts it closed with the success toast; callers then check the lists
 * they still hold.
 */
package com.garridor.android.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garridor.android.AddAnswerActivity;
import com.garridor.android.AddQuoraActivity;
import com.garridor.android.AnswerDetailActivity;
import com.garridor.android.QuoraDetailActivity;
import com.garridor.android.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Social tab's questions page: ask, read a question's answers, answer, reply, open an answer. */
@RunWith(RobolectricTestRunner.class)
public class SocialQuoraTest extends SocialTestBase {
    /**
     * Set by openQuestion or by the asking test, and read after returning from other screens.
     */
    private ListView questions;

    /**
     * Row 1 is the fixture question with two answers; the question id reaches the detail screen in
     * the qid extra.
     */
    private QuoraDetailActivity openQuestion(int row) {
        questions = (ListView) openSocial(2).getView().findViewById(R.id.lst_quora);
        clickRow(questions, row);
        return follow(main, QuoraDetailActivity.class);
    }

    /**
     * Any rejection of the text fails the test through the toast and finishing checks. Returns add
     * so a caller can go on inspecting it.
     */
    private AddAnswerActivity answer(AddAnswerActivity add, String text) {
        ((EditText) add.findViewById(R.id.answer)).setText(text);
        titleButton(add, true);
        assertEquals(add.getString(R.string.add_answer_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        return add;
    }

    @Test
    public void askingAQuestionNeedsTextAndPutsItOnTop() {
        signIn();
        questions = (ListView) openSocial(2).getView().findViewById(R.id.lst_quora);
        // Question rows read author, question text and answer count.
        assertEquals(List.of("Alice | How safe is P2P? | 0 answers", "Carol | Is Yuebao still worth it? | 2 answers"),
                rows(questions));
        titleButton(main, true);
        AddQuoraActivity ask = follow(main, AddQuoraActivity.class);
        // An empty question is refused with the question hint as the toast, and the screen stays
        // open.
        titleButton(ask, true);
        assertEquals(ask.getString(R.string.add_quora_question_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        ((EditText) ask.findViewById(R.id.quora_content)).setText("Fund or deposit?");
        titleButton(ask, true);
        assertEquals(ask.getString(R.string.add_quora_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());
        // The new question is row 0 of the list held from before, above both fixtures, with no
        // answers yet.
        assertEquals("Alice | Fund or deposit? | 0 answers", rows(questions).get(0));
    }

    @Test
    public void aQuestionShowsItsAnswersAndTakesANewOne() {
        signIn();
        QuoraDetailActivity detail = openQuestion(1);
        assertEquals(1401L, detail.getIntent().getLongExtra("qid", 0));
        ListView answers = (ListView) detail.findViewById(R.id.list);
        assertEquals(List.of("Alice | Yes for cash you need soon. | Reply", "Bob | Reply to Alice: Banks pay more now. | Reply"),
                rows(answers));
        assertEquals("Is Yuebao still worth it?", ((TextView) detail.findViewById(R.id.quora_title)).getText().toString());
        assertEquals("Carol", ((TextView) detail.findViewById(R.id.username)).getText().toString());

        // The answer button is a composite view whose inner item_settng_layout takes the click.
        detail.findViewById(R.id.answer_btn).findViewById(R.id.item_settng_layout).performClick();
        AddAnswerActivity add = follow(detail, AddAnswerActivity.class);
        // The add screen shows the question's text after a prefix.
        assertEquals("Question: Is Yuebao still worth it?", ((TextView) add.findViewById(R.id.quora)).getText().toString());
        answer(add, "Only for a month's spending");
        assertEquals("Alice | Only for a month's spending | Reply", rows(answers).get(2));
        // The main screen's question row now counts 3 answers, without a pull.
        assertEquals("Carol | Is Yuebao still worth it? | 3 answers", rows(questions).get(1));
    }

    @Test
    public void replyingToAnAnswerNamesItsAuthor() {
        signIn();
        QuoraDetailActivity detail = openQuestion(1);
        ListView answers = (ListView) detail.findViewById(R.id.list);
        // The second answer's reply button opens AddAnswerActivity with that answer's author as
        // the target, passed as uid 2 in reply_uid.
        row(answers, 1).findViewById(R.id.quora_item_action_button).performClick(); // Bob's answer
        AddAnswerActivity add = follow(detail, AddAnswerActivity.class);
        assertEquals(2L, add.getIntent().getLongExtra("reply_uid", 0));
        assertEquals("Reply to Bob", ((EditText) add.findViewById(R.id.answer)).getHint().toString());
        answer(add, "Not for long terms");
        // The reply is appended as the third answer with the target's name before its text.
        assertEquals("Alice | Reply to Bob: Not for long terms | Reply", rows(answers).get(2));
    }

    @Test
    public void anAnswerOpensOnItsOwnScreen() {
        // No sign-in is needed just to read an answer.
        QuoraDetailActivity detail = openQuestion(1);
        // Clicking the row itself opens AnswerDetailActivity, not the reply screen that the row's
        // button opens.
        clickRow((ListView) detail.findViewById(R.id.list), 0);
        AnswerDetailActivity answer = follow(detail, AnswerDetailActivity.class);
        assertEquals("Yes for cash you need soon.", ((TextView) answer.findViewById(R.id.answer)).getText().toString());
        assertEquals("Question: Is Yuebao still worth it?", ((TextView) answer.findViewById(R.id.quora)).getText().toString());
    }
}
