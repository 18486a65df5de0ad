/*
 * Checks the two menu screens and the ad screen. CategoryActivity's buttons are checked against
 * the quiz classes in PracticeQuizTest.QUIZZES, and ExamFolderActivity's against ExamTest.EXAMS,
 * both row by row. NativeAdActivity is only checked to build and hold its ad view.
 */
package com.aldevan.verbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    /**
     * Maps a zero-based row index to the button ids button1 to button19, e.g. 0 gives button1.
     * Indexes 19 and above throw ArrayIndexOutOfBoundsException, so each table may have at most 19
     * rows.
     */
    private static int button(int n) {
        return new int[]{R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8, R.id.button9, R.id.button10, R.id.button11, R.id.button12,
                R.id.button13, R.id.button14, R.id.button15, R.id.button16, R.id.button17, R.id.button18,
                R.id.button19}[n];
    }

    @Test
    public void eachCategoryButtonOpensItsQuiz() {
        Activity menu = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        for (int i = 0; i < PracticeQuizTest.QUIZZES.length; i++) {
            menu.findViewById(button(i)).performClick();
            // Column 0 of a QUIZZES row is the quiz class the button must start.
            assertEquals(((Class<?>) PracticeQuizTest.QUIZZES[i][0]).getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachExamButtonOpensItsExam() {
        Activity menu = Robolectric.buildActivity(ExamFolderActivity.class).setup().get();
        for (int i = 0; i < ExamTest.EXAMS.length; i++) {
            Button exam = menu.findViewById(button(i));
            // Exam buttons are labelled one-based, so row 0 reads "Exam 1".
            assertEquals("Exam " + (i + 1), exam.getText().toString());
            exam.performClick();
            assertEquals(ExamTest.EXAMS[i][0].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void nativeAdScreenOpens() {
        Activity screen = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        // The cast throws if the view is not a NativeExpressAdView, and assertNotNull fails if the
        // id is missing from the layout.
        assertNotNull((NativeExpressAdView) screen.findViewById(R.id.adView));
    }
}
