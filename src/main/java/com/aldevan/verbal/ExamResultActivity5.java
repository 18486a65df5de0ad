/*
 * Exam 5 returns to the exam folder instead of the categories, and its answers button opens above
 * the results.
 */
package com.aldevan.verbal;

import com.aldevan.verbal.html.HtmlAnswersActivity5;

/**
 * Results of exam 5: the chart of the counts, Retry, a return to the exams and its model answers.
 */
public class ExamResultActivity5 extends QuizResultActivity {
	public ExamResultActivity5() {
		super("Exam 5", ExamActivity5.class, ExamFolderActivity.class, HtmlAnswersActivity5.class);
	}
}
