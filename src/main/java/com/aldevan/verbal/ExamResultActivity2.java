/*
 * Exam 2 returns to the exam folder instead of the categories, and its answers button opens above
 * the results.
 */
package com.aldevan.verbal;

import com.aldevan.verbal.html.HtmlAnswersActivity2;

/**
 * Results of exam 2: the chart of the counts, Retry, a return to the exams and its model answers.
 */
public class ExamResultActivity2 extends QuizResultActivity {
	public ExamResultActivity2() {
		super("Exam 2", ExamActivity2.class, ExamFolderActivity.class, HtmlAnswersActivity2.class);
	}
}
