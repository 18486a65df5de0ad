/*
 * Drives one quiz screen: onCreate loads the whole question list, shows the first question of the
 * range and wires the four options and the skip, previous and scratch-pad buttons. qid always
 * points one past the shown question, so qid < end means another question remains; setQuestionView
 * and prevQuestionView move it one step each way. A correct tap sets advancing until the delayed
 * next question clears it, which blocks further answers and skips meanwhile. When the range runs
 * out, by a correct answer or a skip, showResult passes on the three counts and finishes.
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

/**
 * Runs a practice quiz over one range of the shared question list, for the quizzes that name only
 * their range and result screen. It tallies correct answers (score), wrong taps (attempt) and
 * skips, and after the last question hands all three to the result screen.
 */
public abstract class PracticeQuizActivity extends AppCompatActivity {
	/**
	 * The whole bank is loaded, but only indices first to end - 1 are ever shown.
	 */
	List<Question> quesList;
	/**
	 * These counters reach the result screen only through the extras that showResult sets.
	 */
	int score=0;
	int attempt=0;
	int skipped=0;
	// index of the next question to show; it starts at the first index of the range
	int qid;
	// the first index of the range, and the index just past its last question
	private final int first, end;
	private final Class<?> resultActivity;
	/**
	 * The question on screen; the answer check and the scratch pad both read it.
	 */
	Question currentQ;
	// from an answer that moves on until the next question shows, further taps count nothing
	boolean advancing;
	TextView txtQuestion;
	Button rda, rdb, rdc, rdd;
	ImageButton butNext,butPaint,butPrevious;
	private AdView mAdView;

	/**
	 * This constructor is package-private, so only subclasses in this package choose a range, and
	 * first must be a valid list index. For Antonyms, 350 and 400 show questions 350 to 399.
	 */
	PracticeQuizActivity(int first, int end, Class<?> resultActivity) {
		this.first = first;
		this.end = end;
		this.resultActivity = resultActivity;
		qid = first;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_mainlong);
		// The helper closes itself inside getAllQuestions, so it needs no further handling here.
		DbHelper db=new DbHelper(this);
		quesList=db.getAllQuestions();
		// qid still equals first at this point, so this is the first question of the range.
		currentQ=quesList.get(qid);
		mAdView = (AdView) findViewById(R.id.adView);
		txtQuestion=(TextView)findViewById(R.id.textView1);
		rda=(Button)findViewById(R.id.button1);
		rdb=(Button)findViewById(R.id.button2);
		rdc=(Button)findViewById(R.id.button3);
		rdd=(Button)findViewById(R.id.button4);
		butNext=(ImageButton)findViewById(R.id.nextimagebutton);
		butPaint=(ImageButton)findViewById(R.id.paint);
		butPrevious=(ImageButton)findViewById(R.id.buttonprevious);
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mAdView.loadAd(adRequest);
		// This shows the first question and moves qid past it, so from here on qid is always one past
		// the displayed question.
		setQuestionView();

		// One listener serves the four options.
		View.OnClickListener answerListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without this guard, repeated taps during a correct answer's delay would add to
				// score again and start a second timer.
				if (advancing) return;
				final Button answer = (Button) v;
				// A match only counts when the button's label text equals the stored answer.
				if(currentQ.getANSWER().equals(answer.getText())){
					score++;
					advancing = true;
					flash(answer, Color.GREEN, 1500);
					// qid < end means a question after the one just answered remains; in the range
					// 350 to 400, answering 399 leaves qid at 400, so the results open.
					if(qid<end)
					{
						// The 1.5 s delay lets the green flash show on the answered question before
						// the next one replaces it.
						new CountDownTimer(1500, 15) {
							public void onTick(long millisUntilFinished) {
							}

							public void onFinish() {
								// The next question is read when the timer ends, at the qid that
								// setQuestionView left one past the answered question.
								currentQ = quesList.get(qid);
								setQuestionView();
							}
						}.start();
					}
					else
					{
						// On the last question the results open at once, without waiting for the
						// flash.
						showResult();
					}
				}
				else
				{
					// A wrong tap keeps the same question on screen, so each wrong tap on it adds to
					// attempt.
					attempt++;
					// A wrong tap does not set advancing, so the user may try again at once.
					flash(answer, Color.RED, 1000);
				}
			}
		};
		rda.setOnClickListener(answerListener);
		rdb.setOnClickListener(answerListener);
		rdc.setOnClickListener(answerListener);
		rdd.setOnClickListener(answerListener);

		butNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (advancing) return;
				// Skipping from the last question adds that skip and opens the results.
				if (qid < end) {
					currentQ = quesList.get(qid);
					setQuestionView();
					// Each press of Next adds one skip, counted after the next question is shown.
					skipped++;
				} else {
					skipped++;
					showResult();
				}
			}
		});
		butPaint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The scratch pad opens above the quiz, which stays alive, so back returns to the
				// same question with the same counts.
				Intent myIntent = new Intent(PracticeQuizActivity.this,PaintMainActivity.class);
				myIntent.putExtra("MyQuestion", currentQ.getQUESTION());
				PracticeQuizActivity.this.startActivity(myIntent);
			}
		});
		// Going back does not undo any score, attempt or skipped count already recorded.
		butPrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shown question is qid - 1, so the previous one is qid - 2; on the first
				// question of the range there is none.
				if(qid>first+1){
					// For first 350, with question 352 shown qid is 353, so this loads 351 and
					// prevQuestionView leaves qid at 352.
					currentQ=quesList.get(qid-2);
					prevQuestionView();
				}
			}
		});
	}
	/**
	 * Colours the tapped option for the given time, then restores its normal border.
	 */
	private void flash(final Button answer, int color, long millis){
		answer.setBackgroundColor(color);
		// Only onFinish does any work; the ticks are empty.
		new CountDownTimer(millis, millis / 100) {
			public void onTick(long millisUntilFinished) {
			}
			public void onFinish() {
				// Restoring the border drawable, rather than a colour, returns the button to its
				// bordered look.
				answer.setBackgroundResource(R.drawable.buttonblueborder);
			}
		}.start();
	}
	/**
	 * Opens the result screen with the score, attempt and skipped counts, and closes the quiz.
	 */
	private void showResult(){
		Intent myIntent = new Intent(this, resultActivity);
		// These keys must match the ones QuizResultActivity.setData reads.
		myIntent.putExtra("score", score);
		myIntent.putExtra("attempt", attempt);
		myIntent.putExtra("skipped", skipped);
		startActivity(myIntent);
		// Finishing takes the quiz off the back stack, so back from the results does not return to
		// a finished quiz.
		finish();
	}
	/**
	 * Callers must set currentQ to quesList.get(qid) first. This method then advances qid past it.
	 */
	private void setQuestionView(){
		showQuestion();
		// The increment follows showQuestion, which is why qid ends one past the shown question.
		qid++;
		// Clearing here ends the block that a correct answer started, once its next question is on
		// screen.
		advancing = false;
	}
	/**
	 * This decrements qid to match setQuestionView's increment, keeping qid one past the shown
	 * question.
	 */
	private void prevQuestionView(){
		showQuestion();
		// For example, loading 351 with qid at 353 leaves qid at 352, one past 351.
		qid--;
	}
	/**
	 * Both directions share this; it changes only the texts, never qid or the counts.
	 */
	private void showQuestion(){
		txtQuestion.setText(currentQ.getQUESTION());
		rda.setText(currentQ.getOPTA());
		rdb.setText(currentQ.getOPTB());
		rdc.setText(currentQ.getOPTC());
		rdd.setText(currentQ.getOPTD());
	}
	@Override
	public void onPause() {
		// mAdView stays null until onCreate assigns it.
		if(mAdView != null){
			mAdView.pause();
		}
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		if(mAdView != null){
			mAdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		// destroy releases the ad view before the activity goes.
		if(mAdView != null){
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
