/*
 * Hands the shared quiz a hundred-question range, 200 to the exclusive end 300.
 */
package com.aldevan.verbal;

/**
 * Runs the ordering of words quiz over questions at list indices 200 to 299.
 */
public class OrderingWordsActivity extends PracticeQuizActivity {
	public OrderingWordsActivity() {
		super(200, 300, OrderingWordsResultActivity.class);
	}
}
