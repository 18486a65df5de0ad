/*
 * Exam 1 returns to the exam folder instead of the categories, and its answers button opens above
 * the results.
 */
package com.aldevan.verbal;

import com.aldevan.verbal.html.HtmlAnswersActivity1;

/**
 * Results of exam 1: the chart of the counts, Retry, a return to the exams and its model answers.
 */
public class ExamResultActivity1 extends QuizResultActivity {
	public ExamResultActivity1() {
		super("Exam 1", ExamActivity1.class, ExamFolderActivity.class, HtmlAnswersActivity1.class);
	}
}
