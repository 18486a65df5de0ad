package com.aldevan.verbal;

/**
 * Results of Verbal Analogies: the chart of the counts, Retry and a return to the categories.
 */
public class VerbalAnalogiesResultActivity extends QuizResultActivity {
	public VerbalAnalogiesResultActivity() {
		super("Verbal\nAnalogies", VerbalAnalogiesActivity.class, CategoryActivity.class, null);
	}
}
