/*
 * Exam 3 returns to the exam folder instead of the categories, and its answers button opens above
 * the results.
 */
package com.aldevan.verbal;

import com.aldevan.verbal.html.HtmlAnswersActivity3;

/**
 * Results of exam 3: the chart of the counts, Retry, a return to the exams and its model answers.
 */
public class ExamResultActivity3 extends QuizResultActivity {
	public ExamResultActivity3() {
		super("Exam 3", ExamActivity3.class, ExamFolderActivity.class, HtmlAnswersActivity3.class);
	}
}
