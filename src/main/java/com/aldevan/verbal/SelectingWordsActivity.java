package com.aldevan.verbal;

/**
 * Runs the selecting words quiz over questions at list indices 100 to 199.
 */
public class SelectingWordsActivity extends PracticeQuizActivity {
	public SelectingWordsActivity() {
		super(100, 200, SelectingWordsResultActivity.class);
	}
}
