/*
 * Holds the tables and helpers the other quiz tests share, and runs every practice quiz and its
 * result screen. DbHelper.getAllQuestions gives the whole question bank as one list. Each QUIZZES
 * row names a quiz, a half-open index range [start, end) of that list, and its result screen; for
 * example, 0 to 100 covers indexes 0 to 99. The tests tap options, wait 1600 ms for the delayed
 * move to the next question, and read the counts the quiz sends to its result screen in the extras
 * "score", "attempt" and "skipped".
 */
package com.aldevan.verbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeQuizTest {

    /** The 19 practice quizzes in the order of the category buttons: quiz, its range, its results. */
    static final Object[][] QUIZZES = {
            {SpottingErrorsActivity.class, 0, 100, SpottingErrorsResultActivity.class},
            {SelectingWordsActivity.class, 100, 200, SelectingWordsResultActivity.class},
            {OrderingWordsActivity.class, 200, 300, OrderingWordsResultActivity.class},
            {CompletingStatementsActivity.class, 300, 350, CompletingStatementsResultActivity.class},
            {AntonymsActivity.class, 350, 400, AntonymsResultActivity.class},
            {SpellingsActivity.class, 400, 500, SpellingsResultActivity.class},
            {OrderingSentencesActivity.class, 500, 550, OrderingSentencesResultActivity.class},
            {SentenceImprovementActivity.class, 550, 650, SentenceImprovementResultActivity.class},
            {ClosetTestActivity.class, 650, 750, ClosetTestResultActivity.class},
            {OneWordSubstitutesActivity.class, 750, 850, OneWordSubstitutesResultActivity.class},
            {ChangeVoiceActivity.class, 850, 900, ChangeVoiceResultActivity.class},
            {VerbalAnalogiesActivity.class, 900, 950, VerbalAnalogiesResultActivity.class},
            {SynonymsActivity.class, 950, 1100, SynonymsResultActivity.class},
            {SentenceSequenceActivity.class, 1100, 1150, SentenceSequenceResultActivity.class},
            {SentenceCorrectionActivity.class, 1150, 1250, SentenceCorrectionResultActivity.class},
            {ParagraphFormationActivity.class, 1250, 1275, ParagraphFormationResultActivity.class},
            {ComprehensionActivity.class, 1275, 1300, ComprehensionResultActivity.class},
            {IdiomsActivity.class, 1300, 1400, IdiomsResultActivity.class},
            {ChangeSpeechActivity.class, 1400, 1425, ChangeSpeechResultActivity.class},
    };

    /**
     * Option buttons in order A to D; SkippedCountTest relies on button4 showing option D.
     */
    static final int[] OPTIONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * textView1 holds the text of the current question.
     */
    static String shown(Activity quiz) {
        return ((TextView) quiz.findViewById(R.id.textView1)).getText().toString();
    }

    /** The option button whose text is (right) or is not (wrong) the question's answer. */
    static Button option(Activity quiz, Question q, boolean right) {
        // Returns the first matching button in A-to-D order, comparing by exact string equality.
        // It throws when no button matches, e.g. when a right option is asked for and none shows
        // the answer.
        for (int id : OPTIONS) {
            Button b = quiz.findViewById(id);
            if (b.getText().toString().equals(q.getANSWER()) == right)
                return b;
        }
        throw new AssertionError("no such option for " + q.getQUESTION());
    }

    /**
     * A missing extra reads as -1, which no real count can equal, so it fails the assertion.
     */
    static void assertCounts(Intent result, Class<?> screen, int score, int attempt, int skipped) {
        assertEquals(screen.getName(), result.getComponent().getClassName());
        assertEquals(screen.getSimpleName() + " score", score, result.getIntExtra("score", -1));
        assertEquals(screen.getSimpleName() + " attempt", attempt, result.getIntExtra("attempt", -1));
        assertEquals(screen.getSimpleName() + " skipped", skipped, result.getIntExtra("skipped", -1));
    }

    @Test
    public void eachQuizRunsItsRangeAndEndsInItsResults() {
        // The range numbers in QUIZZES are indexes into this list.
        List<Question> all = new DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions();
        for (Object[] row : QUIZZES) {
            Class<? extends Activity> type = (Class<? extends Activity>) row[0];
            int first = (Integer) row[1], end = (Integer) row[2];
            String name = type.getSimpleName();
            Activity quiz = Robolectric.buildActivity(type).setup().get();
            // Every quiz must open on the first question of its range.
            assertEquals(name, all.get(first).getQUESTION(), shown(quiz));

            // A wrong tap must leave the question in place, even after the wait.
            option(quiz, all.get(first), false).performClick();
            idle(1600);
            assertEquals(name + ": a wrong answer stays", all.get(first).getQUESTION(), shown(quiz));

            // A right tap moves to the next question once the wait has passed.
            option(quiz, all.get(first), true).performClick();
            idle(1600);
            assertEquals(name + ": a right answer moves on", all.get(first + 1).getQUESTION(), shown(quiz));

            // Next and Previous act at once, with no idle, and neither counts as an answer.
            quiz.findViewById(R.id.nextimagebutton).performClick();
            assertEquals(name + ": Next", all.get(first + 2).getQUESTION(), shown(quiz));
            quiz.findViewById(R.id.buttonprevious).performClick();
            assertEquals(name + ": Previous", all.get(first + 1).getQUESTION(), shown(quiz));

            // The paint button must pass the current question, here first + 1, to
            // PaintMainActivity as "MyQuestion".
            quiz.findViewById(R.id.paint).performClick();
            Intent paint = shadowOf(quiz).getNextStartedActivity();
            assertEquals(PaintMainActivity.class.getName(), paint.getComponent().getClassName());
            assertEquals(all.get(first + 1).getQUESTION(), paint.getStringExtra("MyQuestion"));

            // Presses Next end - first - 2 times to go from first + 1 to the last question; for 0
            // to 100 that is 98 presses, ending on index 99.
            for (int i = first + 2; i < end; i++)
                quiz.findViewById(R.id.nextimagebutton).performClick();
            assertEquals(all.get(end - 1).getQUESTION(), shown(quiz));
            option(quiz, all.get(end - 1), true).performClick();
            idle(1600);
            // The expected score 2 is the right answers on the first and last questions, and
            // attempt 1 is the single wrong tap, so attempt counts wrong answers. Skipped equals
            // every Next press, 1 + (end - first - 2) = end - first - 1 (99 for 0 to 100), so
            // going back with Previous never lowers it.
            assertCounts(shadowOf(quiz).getNextStartedActivity(), (Class<?>) row[3], 2, 1, end - first - 1);
            // Starting the result screen must also finish the quiz.
            assertTrue(name, quiz.isFinishing());
        }
    }

    @Test
    public void tapsWhileTheNextQuestionIsOnItsWayCountNothing() {
        List<Question> all = new DbHelper(RuntimeEnvironment.getApplication()).getAllQuestions();
        for (Object[] row : QUIZZES) {
            int first = (Integer) row[1], end = (Integer) row[2];
            Activity quiz = Robolectric.buildActivity((Class<? extends Activity>) row[0]).setup().get();
            // Once the first right tap has scheduled the move on, the second right tap, the wrong
            // tap and the Next press that follow it must all be ignored.
            option(quiz, all.get(first), true).performClick();
            option(quiz, all.get(first), true).performClick();
            option(quiz, all.get(first), false).performClick();
            quiz.findViewById(R.id.nextimagebutton).performClick();
            idle(1600);
            // After the wait the quiz is exactly one question on, so the ignored Next press did
            // not move it.
            assertEquals(quiz.getClass().getSimpleName(), all.get(first + 1).getQUESTION(), shown(quiz));
            // end - first - 2 Next presses take the quiz from first + 1 to the last question, and
            // each one counts as skipped.
            for (int i = first + 1; i < end - 1; i++)
                quiz.findViewById(R.id.nextimagebutton).performClick();
            // No idle follows the last answer, because the result screen starts at once; attempt 0
            // shows the ignored wrong tap was not counted.
            option(quiz, all.get(end - 1), true).performClick();
            assertCounts(shadowOf(quiz).getNextStartedActivity(), (Class<?>) row[3], 2, 0, end - first - 2);
        }
    }

    /**
     * Builds a result screen directly, with the given counts as the extras a quiz would send.
     */
    static Activity result(Class<? extends Activity> screen, int score, int attempt, int skipped) {
        Intent counts = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("score", score).putExtra("attempt", attempt).putExtra("skipped", skipped);
        return Robolectric.buildActivity(screen, counts).setup().get();
    }

    /** What the result screen's chart draws: its slices' sweeps and its texts. */
    static RecordingCanvas chart(Activity screen) {
        // The chart is never attached to a window, so it is measured and laid out here at 400 by
        // 400 px; its width and height then let PieChart find its centre and radius.
        PieChart chart = screen.findViewById(R.id.chart1);
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 400);
        RecordingCanvas canvas = new RecordingCanvas();
        chart.draw(canvas);
        return canvas;
    }

    @Test
    public void eachResultScreenChartsTheCountsAndLeadsOn() {
        for (Object[] row : QUIZZES) {
            Class<? extends Activity> type = (Class<? extends Activity>) row[3];
            String name = type.getSimpleName();
            // For 6 right, 3 wrong and 1 skipped the total is 10, so the full sweeps are 216, 108
            // and 36 degrees. Each recorded sweep is 2 less (214, 106, 34), which means the screen
            // sets a slice space of 2 degrees. The values are drawn as percentages.
            RecordingCanvas all = chart(result(type, 6, 3, 1));
            assertEquals(name, Arrays.asList(214f, 106f, 34f), all.sweeps);
            assertTrue(name, all.texts.containsAll(Arrays.asList("60.0 %", "Correct", "30.0 %", "Wrong", "10.0 %", "Skipped")));

            // With attempt 0 the Wrong slice is left out entirely, not drawn at zero size, so only
            // Correct and Skipped appear, in that order.
            RecordingCanvas noneWrong = chart(result(type, 6, 0, 4));
            assertEquals(name, 2, noneWrong.sweeps.size());
            assertEquals(name, Arrays.asList("60.0 %", "Correct", "40.0 %", "Skipped"), noneWrong.texts.subList(0, 4));

            // A tap at 12 o'clock lands on the Wrong slice (216 to 324 degrees), the chart's x index 1.
            Activity tapped = result(type, 6, 3, 1);
            // Laying the chart out first gives it a size; without that, every tap falls outside
            // the pie.
            chart(tapped);
            // Clears earlier logs, so only the tap below can produce a "VAL SELECTED" entry.
            ShadowLog.reset();
            // The point (200, 60) lies 140 px straight above the centre of the 400 by 400 chart.
            tapped.findViewById(R.id.chart1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 60, 0));
            List<ShadowLog.LogItem> selected = ShadowLog.getLogsForTag("VAL SELECTED");
            // "Value: 3.0" is the wrong count of 3, the value of the entry at x index 1.
            assertTrue(name + ": " + selected, selected.size() == 1 && selected.get(0).msg.startsWith("Value: 3.0, xIndex: 1,"));

            Activity screen = result(type, 6, 3, 1);
            // button1 must restart the same quiz and close the result screen; button2 must lead to
            // the category menu.
            screen.findViewById(R.id.button1).performClick();
            assertEquals(name, ((Class<?>) row[0]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(name, screen.isFinishing());
            screen = result(type, 6, 3, 1);
            screen.findViewById(R.id.button2).performClick();
            assertEquals(name, CategoryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            screen = result(type, 6, 3, 1);
            assertFalse(screen.isFinishing());
            // Back must finish the result screen.
            screen.onBackPressed();
            assertTrue(name + ": Back closes it", screen.isFinishing());
        }
    }
}
