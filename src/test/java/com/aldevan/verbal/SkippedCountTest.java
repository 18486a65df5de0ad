/*
 * For two practice quizzes and ExamActivity2, presses Next once on the first question, then
 * answers every middle question right, waiting 1600 ms after each. The last question is then
 * tapped through button4, which only works because that question's answer is option D. The counts
 * sent to the result screen must be score end - first - 1, attempt 0 and skipped 1; for
 * ChangeSpeech, 1400 to 1425, that is 24 right and 1 skipped.
 */
package com.aldevan.verbal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SkippedCountTest {

    @Test
    public void aRightLastAnswerThroughOptionDPassesTheSkips() {
        List<Question> all = new DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions();
        Object[][] quizzes = {
                {OneWordSubstitutesActivity.class, 750, 850, OneWordSubstitutesResultActivity.class},
                {ChangeSpeechActivity.class, 1400, 1425, ChangeSpeechResultActivity.class},
                {ExamActivity2.class, 1450, 1475, ExamResultActivity2.class},
        };
        for (Object[] row : quizzes) {
            int first = (Integer) row[1], end = (Integer) row[2];
            Activity quiz = Robolectric.buildActivity((Class<? extends Activity>) row[0]).setup().get();
            quiz.findViewById(R.id.nextimagebutton).performClick();
            // Runs from first + 1 to end - 2, so the last question is left for the button4 tap.
            for (int i = first + 1; i < end - 1; i++) {
                PracticeQuizTest.option(quiz, all.get(i), true).performClick();
                PracticeQuizTest.idle(1600);
            }
            assertEquals(all.get(end - 1).getQUESTION(), PracticeQuizTest.shown(quiz));
            // This precondition makes button4 the right option for the last question.
            assertEquals("the range's last question is answered by D", all.get(end - 1).getANSWER(), all.get(end - 1).getOPTD());
            quiz.findViewById(R.id.button4).performClick();
            // No idle is needed, because the last answer starts the result screen at once.
            PracticeQuizTest.assertCounts(shadowOf(quiz).getNextStartedActivity(), (Class<?>) row[3], end - first - 1, 0, 1);
        }
    }
}
