/*
 * Runs a multiple-choice quiz over a fixed slice of the question list loaded through DbHelper,
 * then passes the tallies to ExamResultActivity2. onCreate loads every question, shows the one at
 * index 1450, and wires four answer buttons, a Next button and a paint button. setQuestionView is
 * the one place that shows a question and advances qid. An answer tap flashes the button cyan and
 * bumps score or attempt; one second later it loads the next question, or opens the results once
 * qid reaches 1475. The advancing flag is set by an answer tap and cleared in setQuestionView, so
 * taps made while a question change is pending are ignored. An AdView banner follows the
 * activity's pause, resume and destroy calls.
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
 * Quiz state lives in plain fields that are read and written on the main thread, from click
 * listeners and from CountDownTimer callbacks.
 */
public class ExamActivity2 extends AppCompatActivity {
    /**
     * Counts taps whose button text equals the current question's answer; sent to the results
     * screen under "score".
     */
    int score=0;
    /**
     * Counts only taps whose text does not match the answer, because correct taps go to score
     * instead; sent under "attempt".
     */
    int attempt=0;
    /**
     * Counts Next presses, including one made on the last question; sent under "skipped".
     */
    int skipped=0;
    /**
     * Index of the next question to load, not the one shown, because setQuestionView increments it
     * after showing currentQ. Starting at 1450 with the listeners' qid<1475 bound, indices 1450
     * through 1474 are shown: 25 questions in a run.
     */
    int qid=1450;
    /**
     * The question on screen; the answer listeners compare against it, and the paint button sends
     * its text.
     */
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    /**
     * Full list from DbHelper.getAllQuestions, of which only indices 1450 to 1474 are read, so it
     * needs at least 1475 entries for get to succeed.
     */
    List<Question> quesList;
    TextView txtQuestion;
    Button rda,rdb,rdc,rdd;
    ImageButton butNext;
    ImageButton butPaint;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_mainlong);
        // All questions are loaded up front and the one at index 1450 becomes the first shown; qid
        // itself is only advanced by setQuestionView.
        DbHelper db=new DbHelper(this);
        quesList=db.getAllQuestions();
        currentQ=quesList.get(qid);
        mAdView = (AdView) findViewById(R.id.adView);
        txtQuestion=(TextView)findViewById(R.id.textView1);
        rda=(Button)findViewById(R.id.button1);
        rdb=(Button)findViewById(R.id.button2);
        rdc=(Button)findViewById(R.id.button3);
        rdd=(Button)findViewById(R.id.button4);


        butNext=(ImageButton)findViewById(R.id.nextimagebutton);
        butPaint=(ImageButton)findViewById(R.id.paint);


        // Banner ad with a default request; its pause, resume and destroy calls are forwarded in
        // the lifecycle methods at the end.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Shows index 1450 and moves qid to 1451, so the first delayed load or Next press picks
        // index 1451.
        setQuestionView();

        rda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before any other step, so a second tap on any answer button
                // during the one-second delay is ignored and counts nothing.
                if (advancing) return;
                advancing = true;
                // Looked up again by id and held in a final local so that the timer callback below
                // can restore this button's background.
                final Button answer = (Button) findViewById(R.id.button1);
                if (answer != null) {
                    // A match is judged by comparing the button's text with the stored answer
                    // string, so an option and its answer must be stored with identical text.
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        // The cyan mark lasts 800 ms before the border drawable returns. This
                        // timer runs separately from the 1000 ms one that changes the question, so
                        // the highlight clears 200 ms before the next question appears.
                        new CountDownTimer(800, 80) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {

                                answer.setBackgroundResource( R.drawable.buttonblueborder);
                            }
                        }.start();
                        // qid already points past the shown question. With qid at 1475, index 1474
                        // (the last one) is on screen, so the results screen opens instead of
                        // loading another question.
                        if(qid<1475) {
                            // After one second, loads the question at qid and shows it.
                            // setQuestionView then increments qid and clears advancing, which
                            // re-enables the buttons. The 10 ms ticks do nothing.
                            new CountDownTimer(1000, 10) {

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
                            // Each putExtras call merges its bundle into the intent's extras, so
                            // the results screen receives score, attempt and skipped as three int
                            // extras. finish then closes this quiz screen.
                            Intent intent=new Intent(ExamActivity2.this,ExamResultActivity2.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("attempt",attempt);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("skipped",skipped);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }

                    } else {
                        // A wrong tap follows the same highlight, delay and last-question paths as
                        // a correct one; only the counter it bumps differs.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {

                                answer.setBackgroundResource( R.drawable.buttonblueborder);
                            }
                        }.start();

                        // Same bound as the correct-answer branch: loads the next index while qid
                        // is below 1475, or opens the results otherwise.
                        if(qid<1475) {
                            new CountDownTimer(1000, 10) {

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
                            Intent intent=new Intent(ExamActivity2.this,ExamResultActivity2.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("attempt",attempt);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("skipped",skipped);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }

                    }
                }
            }
        });

        // The second, third and fourth answer listeners repeat the first one step for step and
        // differ only in the id they look up. Any change to scoring, timing or the end-of-quiz
        // bound must be made in all four.
        rdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;

                // Looks up button2, the button this listener is attached to.
                final Button answer = (Button)findViewById(R.id.button2);
                if(answer!=null)
                {
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800,80 ) {

                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {

                                answer.setBackgroundResource( R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1475)
                        {
                            new CountDownTimer(1000,10 ) {

                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    currentQ=quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();

                        }

                        else
                        {
                            Intent intent=new Intent(ExamActivity2.this,ExamResultActivity2.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("attempt",attempt);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("skipped",skipped);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }

                    }
                    else
                    {
                        // Wrong answer on the second button: bumps attempt, then follows the same
                        // flash and delay.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800,80 ) {

                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {

                                answer.setBackgroundResource( R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1475)
                        {
                            new CountDownTimer(1000,10 ) {

                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    currentQ=quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();

                        }

                        else
                        {
                            Intent intent=new Intent(ExamActivity2.this,ExamResultActivity2.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("attempt",attempt);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("skipped",skipped);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }

                    }
                }
            }
        });

        rdc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                // Looks up button3; the rest matches the first listener.
                final Button answer = (Button)findViewById(R.id.button3);
                if(answer!=null)
                {
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800,80 ) {

                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {

                                answer.setBackgroundResource( R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1475)
                        {
                            new CountDownTimer(1000,10 ) {

                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    currentQ=quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();

                        }

                        else
                        {
                            Intent intent = new Intent(ExamActivity2.this, ExamResultActivity2.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            intent.putExtras(b);
                            b = new Bundle();
                            b.putInt("attempt", attempt);
                            intent.putExtras(b);
                            b = new Bundle();
                            b.putInt("skipped", skipped);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }
                    }
                    else
                    {
                        // Wrong answer on the third button: bumps attempt, then follows the same
                        // flash and delay.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800,80 ) {

                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {

                                answer.setBackgroundResource( R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1475)
                        {
                            new CountDownTimer(1000,10 ) {

                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    currentQ=quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();

                        }

                        else
                        {
                            Intent intent=new Intent(ExamActivity2.this,ExamResultActivity2.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("attempt",attempt);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("skipped",skipped);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }

                    }
                }
            }
        });

        rdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;

                // Looks up button4; the rest matches the first listener.
                final Button answer = (Button)findViewById(R.id.button4);
                if(answer!=null)
                {
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800,80 ) {

                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {

                                answer.setBackgroundResource( R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1475) {
                            new CountDownTimer(1000, 10) {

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
                            Intent intent=new Intent(ExamActivity2.this,ExamResultActivity2.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("attempt",attempt);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("skipped",skipped);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }
                    }
                    else
                    {
                        // Wrong answer on the fourth button: bumps attempt, then follows the same
                        // flash and delay.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800,80 ) {

                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {

                                answer.setBackgroundResource( R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1475) {
                            new CountDownTimer(1000, 10) {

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
                            Intent intent=new Intent(ExamActivity2.this,ExamResultActivity2.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("attempt",attempt);
                            intent.putExtras(b);
                            b=new Bundle();
                            b.putInt("skipped",skipped);
                            intent.putExtras(b);
                            startActivity(intent);
                            finish();
                        }

                    }
                }
            }
        });


        // Next skips the shown question at once, with no highlight and no delay.
        butNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this check, Next would load a question and advance qid, and the pending
                // answer timer would then load the question after that. One question would be
                // passed over unseen.
                if (advancing) return;
                // advancing is not set here, because setQuestionView runs immediately and would
                // clear it anyway.
                if(qid<1475) {

                    currentQ = quesList.get(qid);
                    setQuestionView();
                    // skipped goes up when another question is loaded. Pressing Next on the last
                    // question counts that skip too, in the else branch, and goes to results.
                    skipped++;
                }
                else
                {
                    skipped++;
                    Intent intent=new Intent(ExamActivity2.this,ExamResultActivity2.class);
                    Bundle b=new Bundle();
                    b.putInt("score",score);
                    // Three bundles carry the same keys the answer listeners use, and the three
                    // putExtras calls merge them into one set of extras.
                    Bundle b1=new Bundle();
                    b1.putInt("attempt",attempt);
                    Bundle b2=new Bundle();
                    b2.putInt("skipped",skipped);
                    intent.putExtras(b);
                    intent.putExtras(b1);
                    intent.putExtras(b2);
                    startActivity(intent);


                    finish();
                }
            }
        });

        // Opens the drawing screen with the current question's text. This screen is not finished
        // and no counter changes.
        butPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final ImageButton butpaint = (ImageButton)findViewById(R.id.paint);
                if(butpaint!=null)
                {
                    Intent intent=new Intent(ExamActivity2.this,PaintMainActivity.class);
                    // The question text travels under the extra key "MyQuestion".
                    intent.putExtra("MyQuestion",currentQ.getQUESTION());
                    startActivity(intent);
                }
            }
        });



    }
    /**
     * Writes currentQ's question and four options to the views, increments qid so it names the
     * next index, and clears advancing. Each question change sets currentQ first and then calls
     * this method. Calling it without setting currentQ would redraw the same question but still
     * advance qid past an index that was never shown.
     */
    private void setQuestionView()

    {
        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());
        // After this step, qid - 1 is the index of the question on screen, which is why the
        // listeners load quesList.get(qid) directly.
        qid++;
        advancing = false;
    }

    /**
     * The ad is paused before the activity's own pause handling runs.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The ad resumes only after the activity has resumed.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // The ad view is destroyed before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
