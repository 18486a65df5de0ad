/*
 * Passes the centre text and the Retry and menu targets; the null answers target selects the
 * practice layout.
 */
package com.aldevan.verbal;

/**
 * Results of Antonyms: the chart of the counts, Retry and a return to the categories.
 */
public class AntonymsResultActivity extends QuizResultActivity {
	public AntonymsResultActivity() {
		super("Antonyms", AntonymsActivity.class, CategoryActivity.class, null);
	}
}
