package com.aldevan.verbal;

/**
 * Results of Selecting Words: the chart of the counts, Retry and a return to the categories.
 */
public class SelectingWordsResultActivity extends QuizResultActivity {
	public SelectingWordsResultActivity() {
		super("Selecting\nWords", SelectingWordsActivity.class, CategoryActivity.class, null);
	}
}
