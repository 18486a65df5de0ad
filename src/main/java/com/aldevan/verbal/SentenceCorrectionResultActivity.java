package com.aldevan.verbal;

/**
 * Results of Sentence Correction: the chart of the counts, Retry and a return to the categories.
 */
public class SentenceCorrectionResultActivity extends QuizResultActivity {
	public SentenceCorrectionResultActivity() {
		super("Sentence\nCorrection", SentenceCorrectionActivity.class, CategoryActivity.class, null);
	}
}
