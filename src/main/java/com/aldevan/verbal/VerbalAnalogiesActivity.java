package com.aldevan.verbal;

/**
 * Runs the verbal analogies quiz over questions at list indices 900 to 949.
 */
public class VerbalAnalogiesActivity extends PracticeQuizActivity {
	public VerbalAnalogiesActivity() {
		super(900, 950, VerbalAnalogiesResultActivity.class);
	}
}
