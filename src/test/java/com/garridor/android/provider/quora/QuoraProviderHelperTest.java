/*
 * Checks that QuoraProviderHelper writes questions and answers into the content provider, reading
 * them back through ContentResolver queries on AnswerUris and QuoraUris. Answer saves are scoped
 * to a question id. A true flag on saveAnswers makes that batch replace the question's stored
 * answers, while saveAnswer adds one more. The column indexes in the assertions follow the two
 * PROJECTION arrays, so reordering either projection breaks this test.
 */
package com.garridor.android.provider.quora;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;

import com.garridor.android.api.model.social.Answer;
import com.garridor.android.api.model.social.Quora;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuoraProviderHelperTest {

    /**
     * Wraps one Answer with the given id and content in a mutable list, the shape saveAnswers
     * takes; saveAnswer takes its get(0).
     */
    private static ArrayList<Answer> answers(long id, String content) {
        Answer answer = new Answer();
        answer.id = id;
        answer.content = content;
        return new ArrayList<Answer>(Arrays.asList(answer));
    }

    @Test
    public void quorasAreSavedWithTheirAnswersAndAnswerCount() {
        QuoraProviderHelper provider = new QuoraProviderHelper(RuntimeEnvironment.getApplication());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Quora quora = new Quora();
        quora.id = 3;
        quora.title = "Why?";
        quora.answerCount = 1;
        quora.screenName = "amy";
        provider.saveQuoras(Arrays.asList(quora), true);
        // Saved for question 4 before question 3's replacing saves, so its row still being there
        // at the end shows that the replace touched question 3 only.
        provider.saveAnswers(answers(200, "other question"), 4, false);
        provider.saveAnswers(answers(100, "old"), 3, true);
        // a first page replaces the stored answers of its question only
        provider.saveAnswers(answers(101, "new"), 3, true);
        provider.saveAnswer(answers(102, "mine").get(0), 3);
        provider.increaseAnswerCount(1, 3);

        // Sorting by aid puts 101 ahead of 102; 100 was replaced by the second first-page save, so
        // the count is 2.
        Cursor c = resolver.query(AnswerUris.buildQuoraAnswerUri(3), QuoraContract$AnswerQuery.PROJECTION,
                null, null, "aid");
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("new", c.getString(2));
        assertEquals(3, c.getLong(3));
        assertEquals(1, resolver.query(AnswerUris.buildQuoraAnswerUri(4), null, null, null, null).getCount());

        c = resolver.query(QuoraUris.getContentUri(), QuoraContract$QuoraQuery.PROJECTION, null, null, null);
        c.moveToFirst();
        // 2 is the saved answerCount of 1 plus the one added by increaseAnswerCount.
        assertEquals(2, c.getInt(1));
        assertEquals("Why?", c.getString(7));
        assertEquals("amy", c.getString(10));
        assertEquals(3, c.getLong(12));
    }
}
