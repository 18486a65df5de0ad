package com.aldevan.verbal;

/**
 * One multiple-choice question of the shared list: its text, four options and the answer, which
 * equals the text of one option.
 */
public class Question {
	private String QUESTION;
	private String OPTA;
	private String OPTB;
	private String OPTC;
	private String OPTD;
	private String ANSWER;

	public Question(String question, String optA, String optB, String optC, String optD, String answer) {
		QUESTION = question;
		OPTA = optA;
		OPTB = optB;
		OPTC = optC;
		OPTD = optD;
		ANSWER = answer;
	}

	public String getQUESTION() {
		return QUESTION;
	}

	public String getOPTA() {
		return OPTA;
	}

	public String getOPTB() {
		return OPTB;
	}

	public String getOPTC() {
		return OPTC;
	}

	public String getOPTD() {
		return OPTD;
	}

	public String getANSWER() {
		return ANSWER;
	}
}
