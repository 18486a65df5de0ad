/*
 * Runs a fixed block of multiple-choice questions, list indices 850 to 899, counting correct
 * answers, wrong taps and skips. onCreate loads every question, shows the first one and wires the
 * four answer buttons. It also wires a skip button, a back-one button and a button that opens a
 * drawing screen with the question text. A correct tap turns the button green, and 1.5 s later
 * setQuestionView shows the next question; a wrong tap turns it red for 1 s and leaves the
 * question open. qid always holds the index one past the shown question. After the last question
 * the three counts go to ChangeVoiceResultActivity as int extras, and this activity finishes.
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

public class ChangeVoiceActivity extends AppCompatActivity {

/**
 * Every question row from DbHelper; the block uses indices 850 through 899, so the list needs at
 * least 900 entries.
 */
List<Question> quesList;
	/**
	 * score counts correct answers, attempt counts wrong taps (several per question are possible),
	 * and skipped counts next-button presses.
	 */
	int score=0;
	int attempt=0;
	int skipped=0;
	/**
	 * Index of the next question to load, one past the shown one; it starts at the block's first
	 * index and setQuestionView advances it.
	 */
	int qid=850;
	Question currentQ;	
	// from an answer that moves on until the next question shows, further taps count nothing
	boolean advancing;
	TextView txtQuestion;
	Button rda, rdb , rdc ,rdd;
	ImageButton butNext,butPrevious,butPaint;


	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.quiz_mainlong);
	
		DbHelper db=new DbHelper(this);
		quesList = db.getAllQuestions();
		// Throws if the list holds fewer than 851 questions.
		currentQ=quesList.get(qid);
		
		mAdView = (AdView) findViewById(R.id.adView);
		txtQuestion=(TextView)findViewById(R.id.textView1);
		rda=(Button)findViewById(R.id.button1);
		rdb=(Button)findViewById(R.id.button2);
		rdc=(Button)findViewById(R.id.button3);
		rdd=(Button)findViewById(R.id.button4);
		butNext =(ImageButton)findViewById(R.id.nextimagebutton);
		butPaint =(ImageButton)findViewById(R.id.paint);
		butPrevious =(ImageButton)findViewById(R.id.buttonprevious);

		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);

		// Shows index 850 and moves qid to 851.
		setQuestionView();
		
		//Button View  Click Listener
		
		rda.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			// Ignores taps while a correct answer waits for the next question.
			if (advancing) return;
			Button clickButton = (Button) findViewById(R.id.button1);
			if (clickButton != null) {

				if(currentQ.getANSWER().equals(clickButton.getText())){
				score++;
				// Set before the timers start, so a second tap during the 1.5 s wait cannot score
				// again; setQuestionView clears it.
				advancing = true;
				clickButton.setBackgroundColor(Color.GREEN);
				new CountDownTimer(1500, 15){
					public void onTick(long millisUntilFinished) {
					}

					public void onFinish() {
						clickButton.setBackgroundResource(R.drawable.buttonblueborder);
					}
				}.start();

				// qid below 900 means the shown question is not the last, so the next one loads
				// after the same 1.5 s as the color reset; e.g. qid 860 shows index 859 and then
				// loads 860. Otherwise the round ends at once.
				if(qid <900){
					new CountDownTimer(1500, 15){
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							currentQ=quesList.get(qid);
							setQuestionView();
						}
					}.start();
				}
				else{
					// Each putExtras call merges its bundle into the intent, so the result screen
					// receives score, attempt and skipped together.
					Intent i=new Intent(ChangeVoiceActivity.this,ChangeVoiceResultActivity.class);
					Bundle b=new Bundle();
					b.putInt("score", score);
					i.putExtras(b);
					Bundle d=new Bundle();
					d.putInt("attempt", attempt);
					i.putExtras(d);
					Bundle e=new Bundle();
					e.putInt("skipped", skipped);
					i.putExtras(e);
					startActivity(i);
					finish();
				}
				}
				else{
					// A wrong tap leaves advancing unset, so the user can keep answering the same
					// question and each miss adds to attempt.
					attempt++;
					clickButton.setBackgroundColor(Color.RED);

					new CountDownTimer(1000, 10){
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							clickButton.setBackgroundResource(R.drawable.buttonblueborder);
						}
					}.start();
				}
			}
			}
		});
		
		// Same flow as the first answer button, applied to the second button.
		rdb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (advancing) return;
				Button clickButton = (Button) findViewById(R.id.button2);
			if (clickButton != null) {
				if(currentQ.getANSWER().equals(clickButton.getText())){
				score++;
				advancing = true;
					clickButton.setBackgroundColor(Color.GREEN);
					new CountDownTimer(1500, 15){
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							clickButton.setBackgroundResource(R.drawable.buttonblueborder);
						}
					}.start();
				if(qid <900){
					new CountDownTimer(1500, 15){
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {

							currentQ=quesList.get(qid);
							setQuestionView();
						}
					}.start();
				}
				else{
					Intent i=new Intent(ChangeVoiceActivity.this,ChangeVoiceResultActivity.class);
					Bundle b=new Bundle();
					b.putInt("score", score);
					i.putExtras(b);
					Bundle d=new Bundle();
					d.putInt("attempt", attempt);
					i.putExtras(d);
					Bundle e=new Bundle();
					e.putInt("skipped", skipped);
					i.putExtras(e);
					startActivity(i);
					finish();
				}
				}
				else{
					attempt++;
					clickButton.setBackgroundColor(Color.RED);
					new CountDownTimer(1000, 10){
						public void onTick(long millisUntilFinished) {
						}
						public void onFinish() {
							clickButton.setBackgroundResource(R.drawable.buttonblueborder);
						}
					}.start();
				}
			}
			}
		});
		
		// Same flow as the first answer button, applied to the third button.
		rdc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (advancing) return;
				Button clickButton = (Button) findViewById(R.id.button3);
			if (clickButton != null) {
				if(currentQ.getANSWER().equals(clickButton.getText())){
				score++;
				advancing = true;
				clickButton.setBackgroundColor(Color.GREEN);
					new CountDownTimer(1500, 15){
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							clickButton.setBackgroundResource(R.drawable.buttonblueborder);
						}
					}.start();

				if(qid <900){
					new CountDownTimer(1500, 15){
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {

							currentQ=quesList.get(qid);
							setQuestionView();
						}
					}.start();
				}
				else{
					Intent i=new Intent(ChangeVoiceActivity.this,ChangeVoiceResultActivity.class);
					Bundle b=new Bundle();
					b.putInt("score", score);
					i.putExtras(b);
					Bundle d=new Bundle();
					d.putInt("attempt", attempt);
					i.putExtras(d);
					Bundle e=new Bundle();
					e.putInt("skipped", skipped);
					i.putExtras(e);
					startActivity(i);
					finish();
				}
				}
				else{
					attempt++;
					clickButton.setBackgroundColor(Color.RED);
					new CountDownTimer(1000, 10){
						public void onTick(long millisUntilFinished) {
						}
						public void onFinish() {
							clickButton.setBackgroundResource(R.drawable.buttonblueborder);
						}
					}.start();
				}
			}
			}
		});
		
		// Same flow as the first answer button, applied to the fourth button.
		rdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (advancing) return;
				Button clickButton = (Button) findViewById(R.id.button4);
			if (clickButton != null) {
				if(currentQ.getANSWER().equals(clickButton.getText())){
				score++;
				advancing = true;
				clickButton.setBackgroundColor(Color.GREEN);
					new CountDownTimer(1500, 15){
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							clickButton.setBackgroundResource(R.drawable.buttonblueborder);
						}
					}.start();

				if(qid <900){
					new CountDownTimer(1500, 15){
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {

							currentQ=quesList.get(qid);
							setQuestionView();
						}
					}.start();
				}
				else{
					Intent i=new Intent(ChangeVoiceActivity.this,ChangeVoiceResultActivity.class);
					Bundle b=new Bundle();
					b.putInt("score", score);
					i.putExtras(b);
					Bundle d=new Bundle();
					d.putInt("attempt", attempt);
					i.putExtras(d);
					Bundle e=new Bundle();
					e.putInt("skipped", skipped);
					i.putExtras(e);
					startActivity(i);
					finish();
				}
				}
				else{
					attempt++;
					clickButton.setBackgroundColor(Color.RED);
					new CountDownTimer(1000, 10){
						public void onTick(long millisUntilFinished) {
						}
						public void onFinish() {
							clickButton.setBackgroundResource(R.drawable.buttonblueborder);
						}
					}.start();
				}
			}
			}
		});
		
		
		
		
		
		butNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			if (advancing) return;
			// Skipping loads the next question at once and counts it in skipped. On the last
			// question it opens the results, counting that skip too.
			if(qid <900){
				currentQ=quesList.get(qid);
				setQuestionView();
				skipped++;
			}
			else{
				skipped++;
				Intent i=new Intent(ChangeVoiceActivity.this,ChangeVoiceResultActivity.class);
				Bundle b=new Bundle();
				b.putInt("score", score);
				Bundle d=new Bundle();
				d.putInt("attempt", attempt);
				Bundle e=new Bundle();
				e.putInt("skipped", skipped);
				i.putExtras(b);
				i.putExtras(d);
				i.putExtras(e);
				startActivity(i);
				finish();
			}
			}
		});

		butPaint.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			// Passes the current question's text under the MyQuestion extra. This activity is not
			// finished, so coming back restores the same question and counts.
			ImageButton clickButton = (ImageButton) findViewById(R.id.paint);
			if (clickButton != null) {
				Intent i = new Intent(ChangeVoiceActivity.this, PaintMainActivity.class);
				i.putExtra("MyQuestion", currentQ.getQUESTION());
				startActivity(i);
			}
         	}
		});

		butPrevious.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// qid already points past the shown question, so the previous one is at qid-2
				if(qid > 851) {
					try
					{
						// For example, qid 853 shows index 852; this loads 851, and
						// prevQuestionView sets qid to 852, still one past the shown question. The
						// guard stops at index 850, the first of the block.
						currentQ=quesList.get(qid-2);
						prevQuestionView();
					}
					catch(Exception e)
					{
					}
				}
			}
		});
		
}

	/**
	 * Displays currentQ's text and options, then advances qid and clears advancing. Every forward
	 * move passes through here, which keeps qid one past the shown question and reopens the answer
	 * buttons.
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
	 * Displays currentQ like setQuestionView but steps qid back by one, leaving advancing
	 * unchanged.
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
		// The banner is paused before super.onPause, mirroring onResume, which resumes it after
		// super.onResume.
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
		// Releases the banner's resources before the superclass tears the activity down.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

}
