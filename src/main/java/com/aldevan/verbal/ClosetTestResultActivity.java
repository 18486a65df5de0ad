/*
 * Passes a two-line centre text and the quiz to retry; the null answers target selects the layout
 * without an answers button.
 */
package com.aldevan.verbal;

/**
 * Results of Closet Test: the chart of the counts, Retry and a return to the categories.
 */
public class ClosetTestResultActivity extends QuizResultActivity {
	public ClosetTestResultActivity() {
		super("Closet\nTest", ClosetTestActivity.class, CategoryActivity.class, null);
	}
}
