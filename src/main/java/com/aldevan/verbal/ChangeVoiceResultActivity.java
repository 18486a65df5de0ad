/*
 * The newlines in the centre text stack the words on three lines; the null answers target picks
 * the practice layout.
 */
package com.aldevan.verbal;

/**
 * Results of Change of Voice: the chart of the counts, Retry and a return to the categories.
 */
public class ChangeVoiceResultActivity extends QuizResultActivity {
	public ChangeVoiceResultActivity() {
		super("Change\nof\nVoice", ChangeVoiceActivity.class, CategoryActivity.class, null);
	}
}
