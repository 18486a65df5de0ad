/*
 * Runs a synonym quiz over questions 950 to 1099 of the list that DbHelper returns, then hands the
 * totals to SynonymsResultActivity. The field qid always holds the index one past the question on
 * screen. setQuestionView shows currentQ and moves qid up by one, and prevQuestionView moves it
 * down by one. A correct tap on one of the four option buttons turns it green and sets advancing,
 * which blocks all answer and Next taps. After 1.5 s the next question loads; on the last question
 * the results open at once. A wrong tap flashes red. Next skips a question, Previous steps back
 * one, and the paint button sends the question text to PaintMainActivity.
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

public class SynonymsActivity extends AppCompatActivity {

    /**
     * Holds every question from DbHelper; this screen only reads indices 950 to 1099.
     */
    List<Question> quesList;
    /**
     * The four option buttons. setQuestionView fills them from OPTA to OPTD, so each tap is
     * checked against the text the current question supplied.
     */
    Button rda;
    Button rdb;
    Button rdc;
    Button rdd;
    /**
     * Counts correct taps. Each correct tap adds one and starts the move to the next question;
     * taps before that question shows count nothing.
     */
    int score=0;
    /**
     * Counts wrong taps. Every wrong tap adds one, including repeat wrong taps on the same
     * question, because a wrong answer never sets advancing. It is passed to the results as
     * "attempt".
     */
    int attempt=0;
    /**
     * Counts uses of Next. Tapping Next on the final question adds one too and opens the
     * results.
     */
    int skipped=0;
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    TextView txtQuestion;
    ImageButton butNext;
    ImageButton butPaint;
    ImageButton butPrevious;
    /**
     * Index of the next question to load, one past the one on screen. It starts at 950, and the
     * setQuestionView call in onCreate raises it to 951 while question 950 is showing.
     */
    int qid=950;
    /**
     * Banner ad, paused, resumed and destroyed along with the activity lifecycle.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_mainlong);
        DbHelper db=new DbHelper(this);
        // List.get(950) below needs at least 951 questions here; with fewer it throws
        // IndexOutOfBoundsException and onCreate fails.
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
        butPrevious=(ImageButton)findViewById(R.id.buttonprevious);

        //load ad..
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // This must come after every findViewById above, because setQuestionView writes to those
        // views. It shows question 950 and leaves qid at 951.
        setQuestionView();

        // Handler for the first option. The other three handlers are the same apart from the
        // button id they look up.
        rda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a correct answer is waiting for the next question, further taps are
                // dropped so score cannot rise twice for one question.
                if (advancing) return;
                // Looks up the same view as rda. It is final so the timers below can reset its
                // background later.
                final Button answer = (Button) findViewById(R.id.button1);
                if (answer != null) {
                    // Compares the stored answer with the label now on the button, which
                    // setQuestionView took from the same question.
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        // Set before the timers start, so the blocking also covers the 1.5 s delay
                        // before the next question shows.
                        advancing = true;

                        answer.setBackgroundColor(Color.GREEN);
                        // onTick is empty; only onFinish matters, and it puts back the normal
                        // border after 1.5 s.
                        new CountDownTimer(1500, 15) {
                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {
                                // restore the default background
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        // Because qid is one past the current index, it is below 1100 for every
                        // question except the last. On question 1099, qid is 1100, so this branch
                        // opens the results instead.
                        if(qid<1100){
                            // Loads the next question after the same 1.5 s delay as the green
                            // highlight. setQuestionView then raises qid and clears advancing.
                            new CountDownTimer(1500, 15) {
                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    // move on to the next question
                                    currentQ=quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }else {
                            // The results open at once, without waiting for the green timer, and
                            // carry the three counters as ints.
                            Intent intent = new Intent(SynonymsActivity.this,
                                    SynonymsResultActivity.class);
                            // Each putExtras call adds its bundle's key to the intent's extras, so
                            // all three keys arrive together.
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
                            Bundle b1 = new Bundle();
                            b1.putInt("attempt", attempt); //Wrong answers
                            intent.putExtras(b1);
                            Bundle b2 = new Bundle();
                            b2.putInt("skipped", skipped); //Skipped questions
                            intent.putExtras(b2);
                            startActivity(intent);
                            // finish removes the quiz, so Back from the results does not return to
                            // a completed quiz.
                            finish();
                        }

                    } else {
                        // A wrong tap keeps the question on screen and leaves advancing false, so
                        // the user can try another option.
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        // A shorter 1 s red flash, after which the normal border comes back.
                        new CountDownTimer(1000, 10) {
                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {
                                // restore the default background
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                    }
                }
            }
        });
        // Same flow as the first option, for the second button.
        rdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                                // restore the default background
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1100){
                            new CountDownTimer(1500, 15) {
                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    // move on to the next question
                                    currentQ=quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }else {
                            Intent intent = new Intent(SynonymsActivity.this,
                                    SynonymsResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
                            Bundle b1 = new Bundle();
                            b1.putInt("attempt", attempt); //Wrong answers
                            intent.putExtras(b1);
                            Bundle b2 = new Bundle();
                            b2.putInt("skipped", skipped); //Skipped questions
                            intent.putExtras(b2);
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
                                // restore the default background
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                    }
                }
            }
        });
        // Same flow as the first option, for the third button.
        rdc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                                // restore the default background
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1100){
                            new CountDownTimer(1500, 15) {
                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    // move on to the next question
                                    currentQ=quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }else {
                            Intent intent = new Intent(SynonymsActivity.this,
                                    SynonymsResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
                            Bundle b1 = new Bundle();
                            b1.putInt("attempt", attempt); //Wrong answers
                            intent.putExtras(b1);
                            Bundle b2 = new Bundle();
                            b2.putInt("skipped", skipped); //Skipped questions
                            intent.putExtras(b2);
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
                                // restore the default background
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                    }
                }
            }
        });
        // Same flow as the first option, for the fourth button.
        rdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                                // restore the default background
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1100){
                            new CountDownTimer(1500, 15) {
                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    // move on to the next question
                                    currentQ=quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }else {
                            Intent intent = new Intent(SynonymsActivity.this,
                                    SynonymsResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
                            Bundle b1 = new Bundle();
                            b1.putInt("attempt", attempt); //Wrong answers
                            intent.putExtras(b1);
                            Bundle b2 = new Bundle();
                            b2.putInt("skipped", skipped); //Skipped questions
                            intent.putExtras(b2);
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
                                // restore the default background
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                    }
                }
            }
        });
        // Next skips the current question, and each use counts as skipped.
        butNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored during the delay after a correct answer, so a question cannot be skipped
                // after it has already scored.
                if (advancing) return;
                // Loads the question at qid, which setQuestionView then moves past. skipped rises
                // after the view updates.
                if(qid<1100){
                    currentQ=quesList.get(qid);
                    setQuestionView();
                    skipped++;
                }else {
                    // On the last question Next still adds one to skipped and then opens the
                    // results with the same three extras.
                    skipped++;
                    Intent intent = new Intent(SynonymsActivity.this,
                            SynonymsResultActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("score", score); //Your score
                    Bundle b1 = new Bundle();
                    b1.putInt("attempt", attempt); //Wrong answers
                    Bundle b2 = new Bundle();
                    b2.putInt("skipped", skipped); //Skipped questions
                    intent.putExtras(b); //Put your score to your next Intent
                    intent.putExtras(b1);
                    intent.putExtras(b2);
                    startActivity(intent);
                    finish();
                }

            }
        });
        // Opens the drawing screen for the current question without changing any quiz state.
        butPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ImageButton paintButton = (ImageButton) findViewById(R.id.paint);
                if(paintButton!=null){
                    Intent myIntent = new Intent(SynonymsActivity.this, PaintMainActivity.class);
                    // Passes the question text under the key "MyQuestion".
                    myIntent.putExtra("MyQuestion",currentQ.getQUESTION());
                    startActivity(myIntent);
                }
            }
        });
        // Previous goes back one question. It is not blocked by advancing.
        butPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qid above 951 means the question on screen is after 950. For example, with qid
                // 953 the screen shows 952, this loads 951, and prevQuestionView sets qid to 952.
                if(qid>951){
                    // Any exception from the lookup or the view update is swallowed, and the tap
                    // does nothing visible.
                    try {
                        currentQ=quesList.get(qid-2);
                        prevQuestionView();
                    }catch (Exception e){}
                }
            }
        });

    }


    /**
     * Shows currentQ and keeps qid one past it. Every forward move, whether by a correct answer or
     * by Next, goes through here.
     */
    private void setQuestionView()
    {
        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());
        qid++;
        // Clearing the flag here lets taps count again once the new question is visible.
        advancing = false;
    }
    /**
     * Shows currentQ after a step back and lowers qid so it stays one past the question on screen.
     * It leaves advancing as it was.
     */
    private void prevQuestionView()
    {
        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());
        qid--;
    }


    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }




}
