/*
 * Passes the range 350 to the exclusive end 400, and its result screen, to the shared quiz.
 */
package com.aldevan.verbal;

/**
 * Runs the antonyms quiz over questions at list indices 350 to 399.
 */
public class AntonymsActivity extends PracticeQuizActivity {
	public AntonymsActivity() {
		super(350, 400, AntonymsResultActivity.class);
	}
}
