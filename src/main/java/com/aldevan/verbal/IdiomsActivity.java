/*
 * Runs a four-option multiple-choice idioms quiz over the questions at list indices 1300 to 1399,
 * one question at a time. setQuestionView shows currentQ and then moves questionId forward, so
 * questionId always sits one past the index on screen, and the answer, next and previous handlers
 * all read and move it. A correct tap adds to score and loads the next question after 1.5 seconds.
 * A wrong tap adds to attempt and flashes the button red, and a skip adds to skipped. After the
 * last question the three counters go to IdiomsResultActivity and this activity finishes.
 */
package com.aldevan.verbal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class IdiomsActivity extends AppCompatActivity{

	private AdView mAdView;
	TextView 	txtQuestion;
	Button 		answerButtonA;
	Button 		answerButtonB;
	Button 		answerButtonC;
	Button 		answerButtonD;
	ImageButton butNext;
	ImageButton butPaint;
	ImageButton butPrevious;

	/**
	 * Holds every question from DbHelper; only indices 1300 to 1399 are ever shown here.
	 */
	List<Question> quesList;
	Question currentQ;
	// from an answer that moves on until the next question shows, further taps count nothing
	boolean advancing;

	/**
	 * score counts correct answers, attempt counts every wrong tap (one question can add several),
	 * and skipped counts presses of next.
	 */
	int score 		= 0;
	int attempt 	= 0;
	int skipped 	= 0;
	/**
	 * Index of the first question; the setQuestionView call in onCreate moves it to 1301.
	 */
	int questionId 	= 1300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_mainlong);

		DbHelper db = new DbHelper(this);
		quesList    = db.getAllQuestions(); 
		// quesList.get throws if the list has no entry at this index, so the list must reach at
		// least index 1300 before anything renders.
		currentQ    = quesList.get(questionId);

		mAdView     = (AdView) findViewById(R.id.adView);
		txtQuestion = (TextView)    findViewById(R.id.textView1);
		answerButtonA = (Button)    findViewById(R.id.button1);
		answerButtonB = (Button)    findViewById(R.id.button2);
		answerButtonC = (Button)    findViewById(R.id.button3);
		answerButtonD = (Button)    findViewById(R.id.button4);
		butNext       = (ImageButton)       findViewById(R.id.nextimagebutton);  
		butPaint      = (ImageButton)       findViewById(R.id.paint);  
		butPrevious	  = (ImageButton)findViewById(R.id.buttonprevious);
		
		//Banner Ads
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);      

		// Shows question 1300 and leaves questionId at 1301.
		setQuestionView();

		// Button 1
		answerButtonA.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (advancing) return;
				// Resolves to the same button the listener is attached to; the local is captured
				// by the timers below to restore its border.
				Button answer = (Button)findViewById(R.id.button1);
				if(answer !=null){
					if (currentQ.getANSWER().equals(answer.getText())){
						score++;
						// Set before the timers start, so further taps on any answer button or on
						// next are ignored until setQuestionView clears it.
						advancing = true;
						answer.setBackgroundColor(Color.GREEN);
						// Restores the default border after 1.5 seconds, at the same moment the
						// delayed question load below fires.
						new CountDownTimer(1500, 15) {  
							public void onTick(long millisUntilFinished) {  }
							public void onFinish() 
							{    
								answer.setBackgroundResource(R.drawable.buttonblueborder);
							}
						}.start();

						// questionId below 1400 means the shown index is below 1399, so another
						// question follows; for example, when index 1398 is shown, questionId is
						// 1399 and the timer loads index 1399. When index 1399 is shown,
						// questionId is 1400 and the results open at once, without the delay.
						if (questionId < 1400) {  
							new CountDownTimer(1500, 15) {  
								public void onTick(long millisUntilFinished) {  }
								public void onFinish() 
								{    
									// questionId is already one past the shown index, so this
									// fetches the next question, and setQuestionView increments it
									// again.
									currentQ = quesList.get(questionId);
									setQuestionView();
								}
							}.start();

						}
						else{
							// The three bundles are merged into the intent's extras under the keys
							// score, attempt and skipped. finish removes the quiz so back from the
							// results does not return to it.
							Intent intent = new Intent(IdiomsActivity.this, IdiomsResultActivity.class);
							Bundle b = new Bundle();
							b.putInt("score", score);
							intent.putExtras(b);
							Bundle c = new Bundle();
							c.putInt("attempt", attempt);
							intent.putExtras(c);
							Bundle d = new Bundle();
							d.putInt("skipped", skipped);
							intent.putExtras(d);
							startActivity(intent);
							finish();

						}

					} else {
						// advancing stays false, so the player can try another option on the same
						// question.
						attempt ++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000, 10) {

							public void onTick(long millisUntilFinished) { }

							public void onFinish() 
							{    
								answer.setBackgroundResource(R.drawable.buttonblueborder);
							}
						}.start();
					}

				} 

			}
		});

		// Button 2
		answerButtonB.setOnClickListener(new OnClickListener() {
			// Same flow as the first answer button, applied to the second option.
			public void onClick(View v) {
				if (advancing) return;
				Button answer = (Button)findViewById(R.id.button2);
				if(answer !=null){
					if (currentQ.getANSWER().equals(answer.getText())){
						score++;
						advancing = true;
						answer.setBackgroundColor(Color.GREEN);
						new CountDownTimer(1500, 15) {  
							public void onTick(long millisUntilFinished) {  }
							public void onFinish() 
							{    
								answer.setBackgroundResource(R.drawable.buttonblueborder);
							}
						}.start();

						if (questionId < 1400) {  
							new CountDownTimer(1500, 15) {  
								public void onTick(long millisUntilFinished) {  }
								public void onFinish() 
								{    
									currentQ = quesList.get(questionId);
									setQuestionView();
								}
							}.start();

						}
						else{
							   Intent intent = new Intent(IdiomsActivity.this, IdiomsResultActivity.class);
							   Bundle b = new Bundle();
							   b.putInt("score", score);
							   intent.putExtras(b);
							   Bundle c = new Bundle();
							   c.putInt("attempt", attempt);
							   intent.putExtras(c);
							   Bundle d = new Bundle();
							   d.putInt("skipped", skipped);
							   intent.putExtras(d);
							   startActivity(intent);
							   finish();

						}

					} else {
						attempt ++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000, 10) {

							public void onTick(long millisUntilFinished) { }

							public void onFinish() 
							{    
								answer.setBackgroundResource(R.drawable.buttonblueborder);
							}
						}.start();
					}

				} 

			}
		});

		// Button 3
		answerButtonC.setOnClickListener(new OnClickListener() {
			// Same flow as the first answer button, applied to the third option.
			public void onClick(View v) {
				if (advancing) return;
				Button answer = (Button)findViewById(R.id.button3);
				if(answer !=null){
					if (currentQ.getANSWER().equals(answer.getText())){
						score++;
						advancing = true;
						answer.setBackgroundColor(Color.GREEN);
						new CountDownTimer(1500, 15) {  
							public void onTick(long millisUntilFinished) {  }
							public void onFinish() 
							{    
								answer.setBackgroundResource(R.drawable.buttonblueborder);
							}
						}.start();

						if (questionId < 1400) {  
							new CountDownTimer(1500, 15) {  
								public void onTick(long millisUntilFinished) {  }
								public void onFinish() 
								{    
									currentQ = quesList.get(questionId);
									setQuestionView();
								}
							}.start();

						}
						else{
							Intent intent = new Intent(IdiomsActivity.this, IdiomsResultActivity.class);
							Bundle b = new Bundle();
							b.putInt("score", score);
							intent.putExtras(b);
							Bundle c = new Bundle();
							c.putInt("attempt", attempt);
							intent.putExtras(c);
							Bundle d = new Bundle();
							d.putInt("skipped", skipped);
							intent.putExtras(d);
							startActivity(intent);
							finish();

						}

					} else {
						attempt ++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000, 10) {

							public void onTick(long millisUntilFinished) { }

							public void onFinish() 
							{    
								answer.setBackgroundResource(R.drawable.buttonblueborder);
							}
						}.start();
					}

				} 

			}
		});

		// Button 4
		answerButtonD.setOnClickListener(new OnClickListener() {
			// Same flow as the first answer button, applied to the fourth option.
			public void onClick(View v) {
				if (advancing) return;
				Button answer = (Button)findViewById(R.id.button4);
				if(answer !=null){
					if (currentQ.getANSWER().equals(answer.getText())){
						score++;
						advancing = true;
						answer.setBackgroundColor(Color.GREEN);
						new CountDownTimer(1500, 15) {  
							public void onTick(long millisUntilFinished) {  }
							public void onFinish() 
							{    
								answer.setBackgroundResource(R.drawable.buttonblueborder);
							}
						}.start();

						if (questionId < 1400) {  
							new CountDownTimer(1500, 15) {  
								public void onTick(long millisUntilFinished) {  }
								public void onFinish() 
								{    
									currentQ = quesList.get(questionId);
									setQuestionView();
								}
							}.start();

						}
						else{
							Intent intent = new Intent(IdiomsActivity.this, IdiomsResultActivity.class);
							Bundle b = new Bundle();
							b.putInt("score", score);
							intent.putExtras(b);
							Bundle c = new Bundle();
							c.putInt("attempt", attempt);
							intent.putExtras(c);
							Bundle d = new Bundle();
							d.putInt("skipped", skipped);
							intent.putExtras(d);
							startActivity(intent);
							finish();

						}

					} else {
						attempt ++;
						answer.setBackgroundColor(Color.RED);
						new CountDownTimer(1000, 10) {

							public void onTick(long millisUntilFinished) { }

							public void onFinish() 
							{    
								answer.setBackgroundResource(R.drawable.buttonblueborder);
							}
						}.start();
					}

				} 

			}
		});

		// Next Image Button 
		butNext.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (advancing) return;

				// Uses the same bound as a correct answer, but the next question loads immediately
				// instead of after a delay.
				if (questionId < 1400) {  	

					currentQ = quesList.get(questionId);
					setQuestionView();
					skipped++;
				}
				else{
					// Skipping the final question is counted before the counters are sent to the
					// results.
					skipped++;
					Intent intent = new Intent(IdiomsActivity.this, IdiomsResultActivity.class);
					Bundle b = new Bundle();
					b.putInt("score", score);
					Bundle c = new Bundle();
					c.putInt("attempt", attempt);
					Bundle d = new Bundle();
					d.putInt("skipped", skipped);
					intent.putExtras(b);
					intent.putExtras(c);
					intent.putExtras(d);
					startActivity(intent);
					finish();

				}

            } 
		}); 

		// Paint
		butPaint.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				ImageButton paintButtonImage= (ImageButton) findViewById(R.id.paint);
				if(paintButtonImage !=null){
					// Opens the paint screen with the current question text under "MyQuestion";
					// this activity stays on the stack, so the quiz state is kept.
					Intent paintActivity = new Intent(IdiomsActivity.this, PaintMainActivity.class);
					paintActivity.putExtra("MyQuestion",currentQ.getQUESTION());
					startActivity(paintActivity);
				} 
			}
		});

		// Previous Button 
		butPrevious.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// questionId above 1301 means the shown index is above 1300, and questionId-2 is
				// the question just before it; for example, questionId 1305 shows index 1304, this
				// loads index 1303, and prevQuestionView leaves questionId at 1304. No counter
				// changes, and advancing is not checked.
				if (questionId > 1301) {
					// Any exception from the lookup or the render is discarded, leaving the screen
					// as it was.
					try{  

						currentQ = quesList.get(questionId-2);
						prevQuestionView();
					}catch (Exception exception){}
				}
			}
		});


	}

	/**
	 * Renders currentQ into the text view and the four buttons, then increments questionId and
	 * clears advancing, which re-enables the answer and next handlers.
	 */
	private void setQuestionView() {
		txtQuestion.setText(currentQ.getQUESTION());
		answerButtonA.setText(currentQ.getOPTA());
		answerButtonB.setText(currentQ.getOPTB()); 
		answerButtonC.setText(currentQ.getOPTC());
		answerButtonD.setText(currentQ.getOPTD());
		questionId++;
		advancing = false;
	}

	/**
	 * Renders currentQ like setQuestionView, but decrements questionId to keep it one past the
	 * shown index. It leaves advancing untouched.
	 */
	private void prevQuestionView() {
		txtQuestion.setText(currentQ.getQUESTION());
		answerButtonA.setText(currentQ.getOPTA());
		answerButtonB.setText(currentQ.getOPTB()); 
		answerButtonC.setText(currentQ.getOPTC());
		answerButtonD.setText(currentQ.getOPTD());
		questionId--;

	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
	// The banner is paused before the superclass call and resumed after it, so it runs only while
	// the activity is in the foreground.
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
	// Releases the banner before the activity is torn down.
	if (mAdView != null) {
	 mAdView.destroy();
	}
	super.onDestroy();
	}


}
