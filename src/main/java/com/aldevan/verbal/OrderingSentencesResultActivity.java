/*
 * The centre text spreads over three lines; Retry reopens the quiz, and the null answers target
 * selects the practice layout.
 */
package com.aldevan.verbal;

/**
 * Results of Ordering of Sentences: the chart of the counts, Retry and a return to the categories.
 */
public class OrderingSentencesResultActivity extends QuizResultActivity {
	public OrderingSentencesResultActivity() {
		super("Ordering\nof\nSentences", OrderingSentencesActivity.class, CategoryActivity.class, null);
	}
}
