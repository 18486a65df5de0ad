/*
 * The centre text splits over two lines; Retry reopens the quiz, and the null answers target picks
 * the layout without an answers button.
 */
package com.aldevan.verbal;

/**
 * Results of One Word Substitutes: the chart of the counts, Retry and a return to the categories.
 */
public class OneWordSubstitutesResultActivity extends QuizResultActivity {
	public OneWordSubstitutesResultActivity() {
		super("One Word\nSubstitutes", OneWordSubstitutesActivity.class, CategoryActivity.class, null);
	}
}
