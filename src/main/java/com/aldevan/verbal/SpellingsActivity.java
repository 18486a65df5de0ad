/*
 * Runs a four-choice spelling quiz over list indices 400 to 499 of the questions loaded from
 * DbHelper, counting correct answers, wrong taps and skips. setQuestionView shows currentQ and
 * then advances qid, so qid always sits one past the shown question, and the answer, next and
 * previous handlers all read qid with that offset. A correct tap sets advancing to block further
 * input. About 1.5 seconds later a timer shows the next question, or, if the shown question was
 * index 499, the three counts go to SpellingsResultActivity and this screen finishes. The paint
 * button opens PaintMainActivity with the current question text.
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

public class SpellingsActivity extends AppCompatActivity {
	/**
	 * Whole question list from the database, indexed directly by qid; it needs more than 400
	 * entries to open and 500 to reach the end.
	 */
	List<Question> quesList;
	/**
	 * Each question adds at most one, since advancing blocks further taps after the first correct
	 * one.
	 */
	int score=0;
	/**
	 * Counts wrong taps rather than wrong questions: three wrong taps on one question add three.
	 */
	int attempt=0;
	/**
	 * Counts presses of the next button, each leaving the shown question unanswered.
	 */
	int skipped=0;
	// index of the next question to show; spelling questions start at 400
	int qid=400;
	/**
	 * The question on screen, which every option tap is checked against; the previous button also
	 * moves it back.
	 */
	Question currentQ;
	// from an answer that moves on until the next question shows, further taps count nothing
	boolean advancing;
	TextView txtQuestion;
	Button rda, rdb, rdc, rdd;
	ImageButton butNext,butPaint,butPrevious;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.quiz_mainlong);
	DbHelper db=new DbHelper(this);
	quesList=db.getAllQuestions();
	// Only selects the first spelling question; setQuestionView shows it and moves qid to 401 once
	// the views are bound.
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
	// Must follow the view lookups, since it writes into txtQuestion and the four option buttons.
	setQuestionView();
	
	// The four option listeners differ only in the button they read, so a change to the answer
	// flow has to be made in each.
	rda.setOnClickListener(new View.OnClickListener() {
		 	@Override
		 	public void onClick(View v) {
				 if (advancing) return;
				 // Looks up the same view as rda and keeps it in a final local so the timers below
				 // can restore its background.
				 final Button answer = (Button) findViewById(R.id.button1);
				 if (answer != null) {
					 // Compares the stored answer with this option's label, which setQuestionView
					 // filled from the same question.
					 if(currentQ.getANSWER().equals(answer.getText())){
						 score++;
						 // Set before the delay so taps during the pause neither score again nor
						 // skip; setQuestionView clears it when the next question appears.
						 advancing = true;
						 answer.setBackgroundColor(Color.GREEN);
						 // Restores the border drawable after 1.5 seconds; the ticks do nothing
						 // and only onFinish matters.
						 new CountDownTimer(1500,15) {
							 public void onTick(long millisUntilFinished) {
							 }
							 public void onFinish() {
								 answer.setBackgroundResource(R.drawable.buttonblueborder);
							 }
						 }.start();
						 // qid is one past the shown index, so below 500 means another question
						 // remains. Example: answering index 498 leaves qid 499, and index 499 is
						 // loaded; answering that leaves qid 500, and the results open.
						 if(qid<500)
						 {
							 new CountDownTimer(1500, 15) {
								 public void onTick(long millisUntilFinished) {
								 }

								 public void onFinish() {
									 // Reads qid when the timer fires, not when it starts;
									 // setQuestionView then advances qid and clears advancing.
									 currentQ = quesList.get(qid);
									 setQuestionView();
								 }
							 }.start();

						 }
						 else
						 {
							// Each putExtras merges its bundle into the intent's extras, so the
							// result screen finds the keys score, attempt and skipped in one
							// bundle.
							Intent myIntent = new Intent(SpellingsActivity.this,SpellingsResultActivity.class);
							Bundle Scorebundle = new Bundle();
							Scorebundle.putInt("score", score);
							myIntent.putExtras(Scorebundle);
							 Bundle Attemptbundle = new Bundle();
							 Attemptbundle.putInt("attempt", attempt);
							 myIntent.putExtras(Attemptbundle);
							 Bundle Skippedbundle = new Bundle();
							 Skippedbundle.putInt("skipped", skipped);
							 myIntent.putExtras(Skippedbundle);
							SpellingsActivity.this.startActivity(myIntent);
							// Finishing removes the quiz from the back stack, so going back from
							// the results does not return to it.
							finish();
					 	}
				 	}
				 	else
				 	{
						// A wrong tap does not advance, so the same question can be tried again.
						attempt++;
						answer.setBackgroundColor(Color.RED);
						// Red lasts 1 second, shorter than the 1.5 second green.
						new CountDownTimer(1000,10) {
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

	rdb.setOnClickListener(new View.OnClickListener() {
		 	@Override
		 	public void onClick(View v) {
				 if (advancing) return;
				 final Button answer = (Button) findViewById(R.id.button2);
				 if (answer != null) {
					 if(currentQ.getANSWER().equals(answer.getText())){
						 score++;
						 advancing = true;
						 answer.setBackgroundColor(Color.GREEN);
						 new CountDownTimer(1500,15) {
							 public void onTick(long millisUntilFinished) {
							 }
							 public void onFinish() {
								 answer.setBackgroundResource(R.drawable.buttonblueborder);
							 }
						 }.start();
						 if(qid<500)
						 {
							 new CountDownTimer(1500, 15) {
								 public void onTick(long millisUntilFinished) {
								 }

								 public void onFinish() {
									 currentQ = quesList.get(qid);
									 setQuestionView();
								 }
							 }.start();
						 }
						 else
						 {
							 Intent myIntent = new Intent(SpellingsActivity.this,SpellingsResultActivity.class);
							 Bundle Scorebundle = new Bundle();
							 Scorebundle.putInt("score", score);
							 myIntent.putExtras(Scorebundle);
							 Bundle Attemptbundle = new Bundle();
							 Attemptbundle.putInt("attempt", attempt);
							 myIntent.putExtras(Attemptbundle);
							 Bundle Skippedbundle = new Bundle();
							 Skippedbundle.putInt("skipped", skipped);
							 myIntent.putExtras(Skippedbundle);
							 SpellingsActivity.this.startActivity(myIntent);
							 finish();
						 }
				 	}
				 	else
				 	{
						// As with the first option, each wrong tap on this button adds one.
						attempt++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000,10) {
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

	rdc.setOnClickListener(new View.OnClickListener() {
		 	@Override
		 	public void onClick(View v) {
				if (advancing) return;
				final Button answer = (Button) findViewById(R.id.button3);
				 if (answer != null) {
					 if(currentQ.getANSWER().equals(answer.getText())){
						 score++;
						 advancing = true;
						 answer.setBackgroundColor(Color.GREEN);
						 new CountDownTimer(1500,15) {
							 public void onTick(long millisUntilFinished) {
							 }
							 public void onFinish() {
								 answer.setBackgroundResource(R.drawable.buttonblueborder);
							 }
						 }.start();
						 if(qid<500)
						 {
							 new CountDownTimer(1500, 15) {
								 public void onTick(long millisUntilFinished) {
								 }

								 public void onFinish() {
									 currentQ = quesList.get(qid);
									 setQuestionView();
								 }
							 }.start();
						 }
						 else
						 {
							 Intent myIntent = new Intent(SpellingsActivity.this,SpellingsResultActivity.class);
							 Bundle Scorebundle = new Bundle();
							 Scorebundle.putInt("score", score);
							 myIntent.putExtras(Scorebundle);
							 Bundle Attemptbundle = new Bundle();
							 Attemptbundle.putInt("attempt", attempt);
							 myIntent.putExtras(Attemptbundle);
							 Bundle Skippedbundle = new Bundle();
							 Skippedbundle.putInt("skipped", skipped);
							 myIntent.putExtras(Skippedbundle);
							 SpellingsActivity.this.startActivity(myIntent);
							 finish();
						 }
				 	}
				 	else
				 	{
						attempt++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000,10) {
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
	
	// Fourth option, with the same scoring, delay and end check as the other three.
	rdd.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if (advancing) return;
			final Button answer = (Button) findViewById(R.id.button4);
			 if(answer!=null){
				 if(currentQ.getANSWER().equals(answer.getText())){
					 score++;
					 advancing = true;
					 answer.setBackgroundColor(Color.GREEN);
					 new CountDownTimer(1500,15) {
						 public void onTick(long millisUntilFinished) {
						 }
						 public void onFinish() {
							 answer.setBackgroundResource(R.drawable.buttonblueborder);
						 }
					 }.start();
					 if(qid<500)
					 {
						 new CountDownTimer(1500, 15) {
							 public void onTick(long millisUntilFinished) {
							 }

							 public void onFinish() {
								 currentQ = quesList.get(qid);
								 setQuestionView();
							 }
						 }.start();
					 }
					 else
					 {
						 Intent myIntent = new Intent(SpellingsActivity.this,SpellingsResultActivity.class);
						 Bundle Scorebundle = new Bundle();
						 Scorebundle.putInt("score", score);
						 myIntent.putExtras(Scorebundle);
						 Bundle Attemptbundle = new Bundle();
						 Attemptbundle.putInt("attempt", attempt);
						 myIntent.putExtras(Attemptbundle);
						 Bundle Skippedbundle = new Bundle();
						 Skippedbundle.putInt("skipped", skipped);
						 myIntent.putExtras(Skippedbundle);
						 SpellingsActivity.this.startActivity(myIntent);
						 finish();
					 }
				 }

				 else
				 	{
					 attempt++;
					 answer.setBackgroundColor(Color.RED);
					 new CountDownTimer(1000,10) {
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
	butNext.setOnClickListener(new View.OnClickListener() {
		 	@Override
		 	public void onClick(View v) {
				 // Blocked while a correct answer is advancing, so a skip cannot jump past the
				 // question the timer is about to show.
				 if (advancing) return;
				 // Skipping from the last question, where qid is 500, adds that skip and opens the
				 // results.
				 if (qid < 500) {
					 // Moves on at once with no delay; skipped counts the question being left.
					 currentQ = quesList.get(qid);
					 setQuestionView();
					 skipped++;
				 } else {
					 skipped++;
					 // Same hand-off as a correct answer on the last question, with the same three
					 // keys, built in a different order.
					 Intent myIntent = new Intent(SpellingsActivity.this, SpellingsResultActivity.class);
					 Bundle Scorebundle = new Bundle();
					 Scorebundle.putInt("score", score);


					 Bundle Attemptbundle = new Bundle();
					 Attemptbundle.putInt("attempt", attempt);

					 Bundle Skippedbundle = new Bundle();
					 Skippedbundle.putInt("skipped", skipped);


					 myIntent.putExtras(Scorebundle);
					 myIntent.putExtras(Attemptbundle);
					 myIntent.putExtras(Skippedbundle);
					 SpellingsActivity.this.startActivity(myIntent);
					 finish();
				 }
			 }

	});
	butPaint.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final ImageButton paint = (ImageButton) findViewById(R.id.paint);
			if (paint != null) {
					// Opens the drawing screen on top of the quiz without finishing it, passing
					// the shown question's text as MyQuestion.
					Intent myIntent = new Intent(SpellingsActivity.this,PaintMainActivity.class);
					myIntent.putExtra("MyQuestion", currentQ.getQUESTION());
					SpellingsActivity.this.startActivity(myIntent);
			}
		 }
	});
	// Not blocked by advancing, and score, attempt and skipped are not rolled back when a question
	// is revisited.
	butPrevious.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			 // qid above 401 means the shown question is past index 400. Example: showing index
			 // 402 gives qid 403, so index 401 is shown and prevQuestionView sets qid to 402.
			 if(qid>401){
				 try{
				currentQ=quesList.get(qid-2);
				prevQuestionView();
				 }catch(Exception ce){
				 }	
				}
				
			}
	 });		
	}
	/**
	 * Callers set currentQ first; the qid increment keeps it one past the shown index, and
	 * clearing advancing reopens the answer buttons.
	 */
	private void setQuestionView(){
	txtQuestion.setText(currentQ.getQUESTION());
	rda.setText(currentQ.getOPTA());
	rdb.setText(currentQ.getOPTB());
	rdc.setText(currentQ.getOPTC());
	rdd.setText(currentQ.getOPTD());
	qid++;
	advancing = false;
	}
	/**
	 * Shows currentQ as setQuestionView does but steps qid back by one, keeping it one past the
	 * shown index; advancing is left unchanged.
	 */
	private void prevQuestionView(){
		txtQuestion.setText(currentQ.getQUESTION());
		rda.setText(currentQ.getOPTA());
		rdb.setText(currentQ.getOPTB());
		rdc.setText(currentQ.getOPTC());
		rdd.setText(currentQ.getOPTD());
		qid--;
	}
	@Override
	public void onPause() {
		// The banner ad follows the activity's lifecycle: paused here, resumed in onResume and
		// released in onDestroy.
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
		if(mAdView != null){
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
