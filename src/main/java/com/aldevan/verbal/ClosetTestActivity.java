/*
 * Hands the shared quiz a hundred-question range, 650 up to the exclusive end 750.
 */
package com.aldevan.verbal;

/**
 * Runs the closet test (cloze passage) quiz over questions at list indices 650 to 749.
 */
public class ClosetTestActivity extends PracticeQuizActivity {
	public ClosetTestActivity() {
		super(650, 750, ClosetTestResultActivity.class);
	}
}
