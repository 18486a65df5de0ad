/*
 * Runs each of the five exams under Robolectric against the same question list the app loads. The
 * tests check that exam n covers the 25 questions starting at 1425 + 25n, that both correct and
 * wrong answers move on after a wait, and that taps during that wait count nothing. They also
 * check that the counts reach the result screen, that its buttons open the right screens, and that
 * each model answers page lists every question in order with its answer. The shared helpers come
 * from PracticeQuizTest.
 */
package com.aldevan.verbal;

import static com.aldevan.verbal.PracticeQuizTest.idle;
import static com.aldevan.verbal.PracticeQuizTest.option;
import static com.aldevan.verbal.PracticeQuizTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.webkit.WebView;

import com.aldevan.verbal.html.HtmlAnswersActivity1;
import com.aldevan.verbal.html.HtmlAnswersActivity2;
import com.aldevan.verbal.html.HtmlAnswersActivity3;
import com.aldevan.verbal.html.HtmlAnswersActivity4;
import com.aldevan.verbal.html.HtmlAnswersActivity5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Robolectric supplies the Android framework, the assets and the activity lifecycle, so the real
 * database and layouts are used.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /** Exam N: its screen, its result screen and its model answers. */
    static final Class<?>[][] EXAMS = {
            {ExamActivity1.class, ExamResultActivity1.class, HtmlAnswersActivity1.class},
            {ExamActivity2.class, ExamResultActivity2.class, HtmlAnswersActivity2.class},
            {ExamActivity3.class, ExamResultActivity3.class, HtmlAnswersActivity3.class},
            {ExamActivity4.class, ExamResultActivity4.class, HtmlAnswersActivity4.class},
            {ExamActivity5.class, ExamResultActivity5.class, HtmlAnswersActivity5.class},
    };

    @Test
    public void eachExamRunsItsQuestionsAndEndsInItsResults() {
        // The test reads the list through DbHelper itself, so the expected questions follow the
        // bank's file and line order.
        List<Question> all = new DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions();
        for (int n = 0; n < EXAMS.length; n++) {
            // The exams sit back to back from 1425: exam 1 starts at 1425, exam 3 at 1475 and exam
            // 5 at 1525.
            int first = 1425 + 25 * n;
            // setup runs the activity through create, start and resume, so the first question is
            // already on screen.
            Activity exam = Robolectric.buildActivity((Class<? extends Activity>) EXAMS[n][0]).setup().get();
            assertEquals(all.get(first).getQUESTION(), shown(exam));
            // The idle that follows lets the pending timer run before the next question is
            // checked.
            option(exam, all.get(first), true).performClick();
            idle(1100);
            assertEquals(all.get(first + 1).getQUESTION(), shown(exam));
            // In the exams a wrong option also moves on after the wait, as the next assertion
            // shows.
            option(exam, all.get(first + 1), false).performClick();
            idle(1100);
            assertEquals(all.get(first + 2).getQUESTION(), shown(exam));

            // The scratch pad must receive the text of the question now shown, first + 2.
            exam.findViewById(R.id.paint).performClick();
            assertEquals(all.get(first + 2).getQUESTION(), shadowOf(exam).getNextStartedActivity().getStringExtra("MyQuestion"));
            // These 22 presses skip first + 2 to first + 23, which leaves the last question, first
            // + 24, on screen.
            for (int i = first + 3; i < first + 25; i++)
                exam.findViewById(R.id.nextimagebutton).performClick();
            assertEquals(all.get(first + 24).getQUESTION(), shown(exam));
            // The last answer, a wrong one, ends the exam.
            option(exam, all.get(first + 24), false).performClick();
            idle(1100);
            // Expected counts are 1 correct, 2 wrong and 22 skipped, which sum to all 25
            // questions.
            PracticeQuizTest.assertCounts(shadowOf(exam).getNextStartedActivity(), EXAMS[n][1], 1, 2, 22);
            // The exam finishes itself when it opens its results.
            assertTrue(exam.isFinishing());
        }
    }

    @Test
    public void tapsWhileTheNextQuestionIsOnItsWayCountNothing() {
        List<Question> all = new DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions();
        for (int n = 0; n < EXAMS.length; n++) {
            int first = 1425 + 25 * n;
            Activity exam = Robolectric.buildActivity((Class<? extends Activity>) EXAMS[n][0]).setup().get();
            // After this correct tap, the repeated taps and the skip fall inside the pending wait
            // and must add nothing.
            option(exam, all.get(first), true).performClick();
            option(exam, all.get(first), true).performClick();
            option(exam, all.get(first), false).performClick();
            exam.findViewById(R.id.nextimagebutton).performClick();
            idle(1100);
            // The message names the exam that failed.
            assertEquals(EXAMS[n][0].getSimpleName(), all.get(first + 1).getQUESTION(), shown(exam));
            // These 23 skips run from first + 1 to first + 23, which leaves first + 24 on screen.
            for (int i = first + 1; i < first + 24; i++)
                exam.findViewById(R.id.nextimagebutton).performClick();
            // No idle follows, because the results must open at once on the last correct answer.
            option(exam, all.get(first + 24), true).performClick();
            // Expected counts are 2 correct, 0 wrong and 23 skipped: the blocked taps and the
            // blocked skip count nothing.
            PracticeQuizTest.assertCounts(shadowOf(exam).getNextStartedActivity(), EXAMS[n][1], 2, 0, 23);
        }
    }

    /**
     * Reads a whole asset as UTF-8; try-with-resources closes the stream even when reading fails.
     */
    private static String read(String asset) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void eachResultScreenLeadsToRetryExamsAndModelAnswers() throws Exception {
        List<Question> all = new DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions();
        for (int n = 0; n < EXAMS.length; n++) {
            Class<? extends Activity> type = (Class<? extends Activity>) EXAMS[n][1];
            int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
            // Buttons and targets pair by position: the first opens the exam again, the second the
            // exam folder, the third the model answers.
            Class<?>[] opens = {EXAMS[n][0], ExamFolderActivity.class, EXAMS[n][2]};
            for (int b = 0; b < buttons.length; b++) {
                // Each button gets a fresh screen, since Retry and the folder button finish the
                // screen they are on.
                Activity screen = PracticeQuizTest.result(type, 6, 3, 1);
                screen.findViewById(buttons[b]).performClick();
                assertEquals(opens[b].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
                assertEquals("only Answers keeps the results open", b < 2, screen.isFinishing());
            }

            Activity answers = Robolectric.buildActivity((Class<? extends Activity>) EXAMS[n][2]).setup().get();
            String page = "model" + (n + 1) + ".htm";
            // Each answers screen loads its own page, model1.htm to model5.htm, from the assets
            // into its WebView.
            assertEquals("file:///android_asset/" + page, shadowOf((WebView) answers.findViewById(R.id.webView)).getLastLoadedUrl());
            // fromHtml drops the markup, so plain question text can be searched for.
            String text = Html.fromHtml(read(page), Html.FROM_HTML_MODE_LEGACY).toString();
            int at = 0;
            for (int i = 1425 + 25 * n; i < 1450 + 25 * n; i++) {
                // Searching on from the last match makes the questions appear in list order.
                at = text.indexOf(all.get(i).getQUESTION(), at);
                assertTrue(page + " lacks " + all.get(i).getQUESTION(), at >= 0);
                // The first Answer: after the question must carry that question's stored answer.
                assertTrue(page, text.startsWith("Answer: " + all.get(i).getANSWER(), text.indexOf("Answer:", at)));
            }
        }
    }
}
