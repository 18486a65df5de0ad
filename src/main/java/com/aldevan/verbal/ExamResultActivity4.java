/*
 * Exam 4 returns to the exam folder instead of the categories, and its answers button opens above
 * the results.
 */
package com.aldevan.verbal;

import com.aldevan.verbal.html.HtmlAnswersActivity4;

/**
 * Results of exam 4: the chart of the counts, Retry, a return to the exams and its model answers.
 */
public class ExamResultActivity4 extends QuizResultActivity {
	public ExamResultActivity4() {
		super("Exam 4", ExamActivity4.class, ExamFolderActivity.class, HtmlAnswersActivity4.class);
	}
}
