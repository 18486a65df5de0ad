/*
 * Runs a multiple-choice quiz over questions at indexes 1275 to 1299 of the list from DbHelper. It
 * counts correct, wrong and skipped answers and sends those counts to a result screen after the
 * last question. qid is both the progress counter and the index of the next question:
 * setQuestionView shows currentQ and then increments qid, so after index n is shown qid is n + 1.
 * A correct answer sets advancing, turns the button green and loads quesList.get(qid) 1.5 seconds
 * later; a wrong one adds an attempt, flashes red for 1 second and lets the user choose again.
 * Next skips, Previous steps back one index, and the paint button opens a drawing screen with the
 * question text.
 */
package com.aldevan.verbal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ComprehensionActivity extends AppCompatActivity {
	List<Question> quesList;
	/**
	 * attempt counts wrong taps, not questions, so one question can add several; score rises at
	 * most once per question because advancing blocks further taps until the next question shows.
	 */
	int score = 0, attempt = 0, skipped = 0;
	/**
	 * Index of the first question in quesList; the quiz runs through index 1299, so the list must
	 * hold at least 1300 questions.
	 */
	int qid = 1275;
	Question currentQ;
	// from an answer that moves on until the next question shows, further taps count nothing
	boolean advancing;
	TextView txtQuestion;
	Button rda, rdb, rdc, rdd;

	ImageButton butNext;
	ImageButton butPaint;
	ImageButton butPrevious;

	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.quiz_mainlong);

		DbHelper db = new DbHelper(this);

		quesList = db.getAllQuestions();

		// The setQuestionView call below shows this question and moves qid to 1276.
		currentQ = quesList.get(qid);

		mAdView = (AdView) findViewById(R.id.adView);

		txtQuestion = (TextView) findViewById(R.id.textView1);

		rda = (Button) findViewById(R.id.button1);
		rdb = (Button) findViewById(R.id.button2);
		rdc = (Button) findViewById(R.id.button3);
		rdd = (Button) findViewById(R.id.button4);

		butNext = (ImageButton) findViewById(R.id.nextimagebutton);
		butPaint = (ImageButton) findViewById(R.id.paint);
		butPrevious = (ImageButton) findViewById(R.id.buttonprevious);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		setQuestionView();
		rda.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (advancing) return;

				final Button answer = (Button) findViewById(R.id.button1);

				if (answer != null) {
					if (currentQ.getANSWER().equals(answer.getText())) {
						score++;
						advancing = true;
						answer.setBackgroundColor(Color.GREEN);
						// This timer only restores the button's border; the second timer, of the
						// same 1.5 seconds, loads the next question, so the two happen together.
						new CountDownTimer(1500, 15) {
							public void onTick(long millisUntilFinished) {
							}

							public void onFinish() {

								answer.setBackgroundResource(R.drawable.buttonblueborder);

							}
						}.start();

						// qid is one past the shown index, so qid < 1300 means a later question
						// remains; showing index 1299 makes qid 1300, and a correct answer there
						// opens the results at once.
						if (qid < 1300) {
							new CountDownTimer(1500, 15) {
								public void onTick(long millisUntilFinished) {
								}

								public void onFinish() {

									currentQ = quesList.get(qid);
									setQuestionView();

								}
							}.start();

						} else {
							// Intent.putExtras adds each bundle's keys to the intent's extras, so
							// the result screen receives score, attempt and skipped together.
							Intent intent = new Intent(ComprehensionActivity.this, ComprehensionResultActivity.class);
							Bundle extras = new Bundle();
							extras.putInt("score", score);
							intent.putExtras(extras);
							Bundle attemptBundle = new Bundle();
							attemptBundle.putInt("attempt", attempt);
							intent.putExtras(attemptBundle);
							Bundle skippedBundle = new Bundle();
							skippedBundle.putInt("skipped", skipped);
							intent.putExtras(skippedBundle);
							startActivity(intent);
							finish();
						}
					} else {
						// advancing stays false here, so the user can keep choosing until a right
						// answer; each wrong tap adds one to attempt.
						attempt++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000, 10) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {

								answer.setBackgroundResource(R.drawable.buttonblueborder);

							}
						}.start();

					}
				}
			}
		});
		
		

		// Same handling as the first button, for the second option.
		rdb.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				if (advancing) return;

				final Button answer = (Button) findViewById(R.id.button2);

				if (answer != null) {
					if (currentQ.getANSWER().equals(answer.getText())) {
						score++;
						advancing = true;
						answer.setBackgroundColor(Color.GREEN);
						new CountDownTimer(1500, 15) {
							public void onTick(long millisUntilFinished) {
							}

							public void onFinish() {

								answer.setBackgroundResource(R.drawable.buttonblueborder);

							}
						}.start();

						if (qid < 1300) {
							new CountDownTimer(1500, 15) {
								public void onTick(long millisUntilFinished) {
								}

								public void onFinish() {

									currentQ = quesList.get(qid);
									setQuestionView();

								}
							}.start();

						} else {
							Intent intent = new Intent(ComprehensionActivity.this, ComprehensionResultActivity.class);
							Bundle extras = new Bundle();
							extras.putInt("score", score);
							intent.putExtras(extras);
							Bundle attemptBundle = new Bundle();
							attemptBundle.putInt("attempt", attempt);
							intent.putExtras(attemptBundle);
							Bundle skippedBundle = new Bundle();
							skippedBundle.putInt("skipped", skipped);
							intent.putExtras(skippedBundle);
							startActivity(intent);
							finish();

						}
					} else {
						attempt++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000, 10) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {

								answer.setBackgroundResource(R.drawable.buttonblueborder);

							}
						}.start();

					}
				}
			}
		});

		// Same handling as the first button, for the third option.
		rdc.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				if (advancing) return;

				final Button answer = (Button) findViewById(R.id.button3);

				if (answer != null) {
					if (currentQ.getANSWER().equals(answer.getText())) {
						score++;
						advancing = true;
						answer.setBackgroundColor(Color.GREEN);
						new CountDownTimer(1500, 15) {
							public void onTick(long millisUntilFinished) {
							}

							public void onFinish() {

								answer.setBackgroundResource(R.drawable.buttonblueborder);

							}
						}.start();

						if (qid < 1300) {
							new CountDownTimer(1500, 15) {
								public void onTick(long millisUntilFinished) {
								}

								public void onFinish() {

									currentQ = quesList.get(qid);
									setQuestionView();

								}
							}.start();

						} else {
							Intent intent = new Intent(ComprehensionActivity.this, ComprehensionResultActivity.class);
							Bundle extras = new Bundle();
							extras.putInt("score", score);
							intent.putExtras(extras);
							Bundle attemptBundle = new Bundle();
							attemptBundle.putInt("attempt", attempt);
							intent.putExtras(attemptBundle);
							Bundle skippedBundle = new Bundle();
							skippedBundle.putInt("skipped", skipped);
							intent.putExtras(skippedBundle);
							startActivity(intent);
							finish();

						}
					} else {
						attempt++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000, 10) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {

								answer.setBackgroundResource(R.drawable.buttonblueborder);

							}
						}.start();

					}
				}
			}
		});

		// Same handling as the first button, for the fourth option.
		rdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				if (advancing) return;

				final Button answer = (Button) findViewById(R.id.button4);

				if (answer != null) {
					if (currentQ.getANSWER().equals(answer.getText())) {
						score++;
						advancing = true;
						answer.setBackgroundColor(Color.GREEN);
						new CountDownTimer(1500, 15) {
							public void onTick(long millisUntilFinished) {
							}

							public void onFinish() {

								answer.setBackgroundResource(R.drawable.buttonblueborder);

							}
						}.start();

						if (qid < 1300) {
							new CountDownTimer(1500, 15) {
								public void onTick(long millisUntilFinished) {
								}

								public void onFinish() {

									currentQ = quesList.get(qid);
									setQuestionView();

								}
							}.start();

						} else {
							Intent intent = new Intent(ComprehensionActivity.this, ComprehensionResultActivity.class);
							Bundle extras = new Bundle();
							extras.putInt("score", score);
							intent.putExtras(extras);
							Bundle attemptBundle = new Bundle();
							attemptBundle.putInt("attempt", attempt);
							intent.putExtras(attemptBundle);
							Bundle skippedBundle = new Bundle();
							skippedBundle.putInt("skipped", skipped);
							intent.putExtras(skippedBundle);
							startActivity(intent);
							finish();
						}
					} else {
						attempt++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000, 10) {
							public void onTick(long millisUntilFinished) {

							}

							public void onFinish() {

								answer.setBackgroundResource(R.drawable.buttonblueborder);

							}
						}.start();

					}
				}
			}
		});

		
		// Skipping counts the question on screen and moves on. On the last question (qid 1300) it
		// opens the results, adding that skip to skipped too.
		butNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				if (advancing) return;

				// qid already points past the shown question, so get(qid) is the next one; skipped
				// is counted after the view updates.
				if (qid < 1300) {
					currentQ = quesList.get(qid);
					setQuestionView();
					skipped++;
					
				} else {
					
					skipped++;
					Intent intent = new Intent(ComprehensionActivity.this, ComprehensionResultActivity.class);
					Bundle extras = new Bundle();
					extras.putInt("score", score);
					Bundle attemptBundle = new Bundle();
					attemptBundle.putInt("attempt", attempt);
					Bundle skippedBundle = new Bundle();
					skippedBundle.putInt("skipped", skipped);
					intent.putExtras(extras);
					intent.putExtras(attemptBundle);
					intent.putExtras(skippedBundle);
					startActivity(intent);
					finish();
				}

			}

		});
		
		// The question text is passed under the MyQuestion key; this activity is not finished, so
		// returning from the drawing screen resumes the same question.
		butPaint.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {

				ImageButton paint = (ImageButton) findViewById(R.id.paint);

				if (paint != null) {
					Intent intent = new Intent(ComprehensionActivity.this, PaintMainActivity.class);
					intent.putExtra("MyQuestion", currentQ.getQUESTION());
					startActivity(intent);

				}

			}

		});
		
		butPrevious.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {

				
				// qid above 1276 means a question after the first is showing, and qid - 2 is the
				// index before the shown one. For example, showing index 1277 leaves qid at 1278,
				// so Previous loads 1276 and prevQuestionView sets qid to 1277, again one past the
				// shown index.
				if (qid > 1276) {
					try {

						currentQ = quesList.get(qid - 2);
						prevQuestionView();

					} catch (Exception e) {

					}
				}

			}

		});

	}

	/**
	 * Incrementing qid here keeps it one past the shown index, and clearing advancing lets the
	 * answer buttons respond again for the new question.
	 */
	private void setQuestionView() {

		txtQuestion.setText(currentQ.getQUESTION());
		rda.setText(currentQ.getOPTA());
		rdb.setText(currentQ.getOPTB());
		rdc.setText(currentQ.getOPTC());
		rdd.setText(currentQ.getOPTD());

		qid++;
		advancing = false;
	}

	/**
	 * The decrement undoes setQuestionView's increment, so qid stays one past the shown index;
	 * advancing is left unchanged.
	 */
	private void prevQuestionView() {

		txtQuestion.setText(currentQ.getQUESTION());
		rda.setText(currentQ.getOPTA());
		rdb.setText(currentQ.getOPTB());
		rdc.setText(currentQ.getOPTC());
		rdd.setText(currentQ.getOPTD());

		qid--;

	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The banner is paused before the superclass call and resumed after it in onResume; each
		// null check covers a layout without the adView.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

}
