/*
 * Supplies the shared quiz a fifty-question range, 300 to the exclusive end 350, and its result
 * screen.
 */
package com.aldevan.verbal;

/**
 * Runs the completing statements quiz over questions at list indices 300 to 349.
 */
public class CompletingStatementsActivity extends PracticeQuizActivity {
	public CompletingStatementsActivity() {
		super(300, 350, CompletingStatementsResultActivity.class);
	}
}
