/*
 * Checks QuestionDatabase under Robolectric against the real question bank. Free, VIP and combined
 * listings of a subject must split cleanly, and one chapter's listing must match that chapter's
 * count. Answers and collections written for subject 4 must then be counted, listed and cleared
 * again.
 */
package com.melrivel.motuoche.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melrivel.motuoche.entity.Chapter;
import com.melrivel.motuoche.entity.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The question bank shipped in assets/database/data3.db, through QuestionDatabase. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest {
    private final QuestionDatabase db = QuestionDatabase.INSTANCE;

    @Test
    public void freeAndVipQuestionsAreApart() {
        // The last argument is 0, 1 or 2, and the size sum below holds only if no question is
        // listed under both 0 and 1.
        List<Question> free = QuestionDatabase.listQuestions(1, 0);
        List<Question> vip = QuestionDatabase.listQuestions(1, 1);
        List<Question> all = QuestionDatabase.listQuestions(1, 2);
        assertFalse(free.isEmpty());
        assertFalse(vip.isEmpty());
        assertEquals(free.size() + vip.size(), all.size());
        assertEquals(free.size(), db.countQuestions(1, 0));
        for (Question q : free) {
            assertEquals(1, q.getSubject());
            assertFalse(q.getQuestion().isEmpty());
        }
        // Subject 4 is only checked for not leaking other subjects, not for being non-empty.
        assertTrue(QuestionDatabase.listQuestions(4, 0).stream().noneMatch(q -> q.getSubject() != 4));
    }

    @Test
    public void oneChapterHoldsOnlyItsQuestions() {
        List<Chapter> chapters = db.listChapters(1, 0);
        assertTrue(chapters.size() >= 2);
        // The first chapter's index is the number passed to the chapter query and compared with
        // each question's chapter.
        int number = chapters.get(0).getIndex();
        List<Question> inChapter = db.listQuestionsByChapter(1, number, 0);
        assertEquals(chapters.get(0).getCount(), inChapter.size());
        for (Question q : inChapter) {
            assertEquals(number, q.getChapter());
        }
        // A strictly smaller size shows the chapter filter drops questions, which relies on the
        // other chapters holding some.
        assertTrue(inChapter.size() < QuestionDatabase.listQuestions(1, 0).size());
    }

    @Test
    public void wrongAnswersAndCollectionsAreWrittenAndReadBack() {
        Question q = QuestionDatabase.listQuestions(4, 0).get(0);
        // Starts from zero done answers, so it relies on no subject 4 answer surviving from an
        // earlier test.
        assertEquals(0, db.countDone(4, 0));
        assertFalse(db.isCollected(q.getQuestionId()));

        db.updateAnswer(q.getQuestionId(), "1", "20261213", false, true);
        assertEquals(1, db.countDone(4, 0));
        assertEquals(1, db.countWrong(4));
        assertEquals(q.getQuestionId(), db.listWrongQuestions(4, 0).get(0).getQuestionId());
        // The date string written above is the one this count finds the answer by.
        assertEquals(1, db.countWrongByTime(4, "20261213"));

        // a right answer afterwards keeps the wrong mark unless asked to save it
        db.updateAnswer(q.getQuestionId(), "0", "20261214", false, false);
        assertEquals(1, db.countWrong(4));

        db.updateCollection(q.getQuestionId(), "1", "20261213");
        assertTrue(db.isCollected(q.getQuestionId()));
        assertEquals(1, QuestionDatabase.listCollectedQuestions(4, 0).size());

        // Clearing per subject must undo both marks; the done count is not checked afterwards.
        db.clearWrong(4);
        db.clearCollection(4);
        assertEquals(0, db.countWrong(4));
        assertFalse(db.isCollected(q.getQuestionId()));
    }
}
