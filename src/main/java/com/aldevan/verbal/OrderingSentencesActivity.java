/*
 * Gives the shared quiz fifty questions, 500 up to the exclusive end 550, and its results.
 */
package com.aldevan.verbal;

/**
 * Runs the ordering of sentences quiz over questions at list indices 500 to 549.
 */
public class OrderingSentencesActivity extends PracticeQuizActivity {
	public OrderingSentencesActivity() {
		super(500, 550, OrderingSentencesResultActivity.class);
	}
}
