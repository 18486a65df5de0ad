package com.aldevan.verbal;

/**
 * Runs the sentence correction quiz over questions at list indices 1150 to 1249.
 */
public class SentenceCorrectionActivity extends PracticeQuizActivity {
	public SentenceCorrectionActivity() {
		super(1150, 1250, SentenceCorrectionResultActivity.class);
	}
}
