/*
 * A three-line centre text and the quiz to retry; the null answers target picks the practice
 * layout.
 */
package com.aldevan.verbal;

/**
 * Results of Ordering of Words: the chart of the counts, Retry and a return to the categories.
 */
public class OrderingWordsResultActivity extends QuizResultActivity {
	public OrderingWordsResultActivity() {
		super("Ordering\nof\nWords", OrderingWordsActivity.class, CategoryActivity.class, null);
	}
}
