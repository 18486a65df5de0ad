/*
 * Runs a fixed block of multiple-choice sentence-sequence questions from the question list,
 * showing one at a time in a text view with four option buttons. qid always holds one past the
 * list index on screen: setQuestionView shows currentQ and increments qid, and prevQuestionView
 * shows currentQ and decrements it, so callers must set currentQ first. A correct tap adds to the
 * score, turns the button green and loads the next question after 1.5 s. A wrong tap is only
 * counted and flashes red. Next skips forward, Previous steps back, and passing the last question
 * sends score, attempt and skipped to SentenceSequenceResultActivity.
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

public class SentenceSequenceActivity extends AppCompatActivity {

    /**
     * Every question DbHelper returns. Only indices 1100 to 1149 are ever shown here, because qid
     * starts at 1100 and the quiz ends once it reaches 1150.
     */
    List<Question> quesList;
    /**
     * Number of questions answered correctly, at most one per question, because a correct tap sets
     * advancing.
     */
    int score = 0;
    /**
     * Counts every wrong tap, not every wrong question: tapping two wrong options on one question
     * adds 2. It reaches the result screen as "attempt".
     */
    int attempt = 0;
    /**
     * Incremented once per Next press, including the press that ends the quiz on the last
     * question.
     */
    int skipped = 0;
    /**
     * Starting list index. After setQuestionView it is one past the question shown, e.g. 1101
     * while question 1100 is on screen.
     */
    int qid = 1100;
    /**
     * The question on screen, which every option tap compares against and the paint button reads.
     */
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    /**
     * Banner that is paused, resumed and destroyed in step with the activity lifecycle.
     */
    private AdView mAdView;
    TextView txtQuestion;
    Button optionButtonA, optionButtonB, optionButtonC, optionButtonD;
    ImageButton butNext,butPaint,butPrevious;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_mainlong);
        DbHelper db = new DbHelper(this);
        quesList = db.getAllQuestions();
        // Picks the first question before the views are looked up; setQuestionView below displays
        // it and moves qid to 1101. A full run reads indices up to 1149, so the list needs at
        // least 1150 questions.
        currentQ = quesList.get(qid);


        mAdView = (AdView) findViewById(R.id.adView);
        txtQuestion = (TextView) findViewById(R.id.textView1);
        optionButtonA = (Button) findViewById(R.id.button1);
        optionButtonB = (Button) findViewById(R.id.button2);
        optionButtonC = (Button) findViewById(R.id.button3);
        optionButtonD = (Button) findViewById(R.id.button4);
        butNext = (ImageButton)findViewById(R.id.nextimagebutton);
        butPaint = (ImageButton)findViewById(R.id.paint);
        butPrevious = (ImageButton)findViewById(R.id.buttonprevious);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must run after every view lookup above, since it writes into txtQuestion and the option
        // buttons.
        setQuestionView();

        // BUTTON 1


        optionButtonA.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Ignores taps while a correct answer is waiting to move on, so one question can't
                // be scored twice.
                if (advancing) return;


                // Same view as optionButtonA, held in a final local so the timer callbacks below
                // can reset its background.
                final Button answerButton1 = (Button) findViewById(R.id.button1);

                if (answerButton1 != null) {

                    // Compares the stored answer with the label this button shows, so the answer
                    // must match an option's text exactly.
                    if (currentQ.getANSWER().equals(answerButton1.getText())) {
                        score++;
                        // Set before the timers start and cleared only by setQuestionView. On the
                        // last question it stays set, because the activity finishes instead of
                        // loading another question.
                        advancing = true;
                        answerButton1.setBackgroundColor(Color.GREEN);
                        // Only onFinish matters and the tick interval does nothing: after 1.5 s
                        // the green highlight goes back to the default border.
                        new CountDownTimer(1500, 15) {


                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answerButton1.setBackgroundResource(R.drawable.buttonblueborder);


                            }
                        }.start();



                        // Because qid is one past the shown question, qid < 1150 means another
                        // question exists. Showing index 1148 gives qid 1149, which loads 1149.
                        // Showing 1149 gives qid 1150, which ends the quiz.
                        if (qid < 1150) {
                            // Waits the same 1.5 s as the highlight, so the player sees the green
                            // button before the next question's text replaces the labels.
                            new CountDownTimer(1500, 15) {

                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    // qid already points at the next index, so no arithmetic is
                                    // needed here; setQuestionView then increments qid and clears
                                    // advancing.
                                    currentQ = quesList.get(qid);
                                    setQuestionView();


                                }
                            }.start();

                        } else {
                            // The final question ends the quiz at once, without the 1.5 s wait.
                            // Each counter goes in its own Bundle, and putExtras merges all three
                            // keys into the intent's extras for the result screen to read.
                            Intent intent = new Intent(SentenceSequenceActivity.this, SentenceSequenceResultActivity.class);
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
                            // Closes the quiz so the finished run isn't left on the back stack
                            // under the results.
                            finish();
                        }
                    } else {
                        // A wrong answer never moves on and doesn't set advancing, so the player
                        // can keep trying other options on the same question.
                        attempt++;
                        answerButton1.setBackgroundColor(Color.RED);
                        // The red highlight lasts 1 s before the default border returns.
                        new CountDownTimer(1000, 10) {


                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answerButton1.setBackgroundResource(R.drawable.buttonblueborder);


                            }
                        }.start();




                    }
                }
            }
        });

        // Same handling as option A, applied to the second button.
        optionButtonB.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (advancing) return;

                final Button answerButton2 = (Button) findViewById(R.id.button2);

                if (answerButton2 != null) {

                    if (currentQ.getANSWER().equals(answerButton2.getText())) {
                        score++;
                        advancing = true;
                        answerButton2.setBackgroundColor(Color.GREEN);
                        new CountDownTimer(1500, 15) {


                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answerButton2.setBackgroundResource(R.drawable.buttonblueborder);


                            }
                        }.start();

                        if (qid < 1150) {
                            new CountDownTimer(1500, 15) {


                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();


                                }
                            }.start();

                        } else {
                            Intent intent = new Intent(SentenceSequenceActivity.this, SentenceSequenceResultActivity.class);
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
                        attempt++;
                        answerButton2.setBackgroundColor(Color.RED);
                        new CountDownTimer(1000, 10) {


                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answerButton2.setBackgroundResource(R.drawable.buttonblueborder);


                            }
                        }.start();




                    }
                }
            }
        });

        // Same handling as option A, applied to the third button.
        optionButtonC.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (advancing) return;

                final Button answerButton3 = (Button) findViewById(R.id.button3);

                if (answerButton3 != null) {

                    if (currentQ.getANSWER().equals(answerButton3.getText())) {
                        score++;
                        advancing = true;
                        answerButton3.setBackgroundColor(Color.GREEN);
                        new CountDownTimer(1500, 15) {


                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answerButton3.setBackgroundResource(R.drawable.buttonblueborder);


                            }
                        }.start();

                        if (qid < 1150) {
                            new CountDownTimer(1500, 15) {


                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();


                                }
                            }.start();

                        } else {
                            Intent intent = new Intent(SentenceSequenceActivity.this, SentenceSequenceResultActivity.class);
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
                        attempt++;
                        answerButton3.setBackgroundColor(Color.RED);
                        new CountDownTimer(1000, 10) {


                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answerButton3.setBackgroundResource(R.drawable.buttonblueborder);


                            }
                        }.start();



                    }
                }
            }
        });

        // Same handling as option A, applied to the fourth button.
        optionButtonD.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (advancing) return;

                final Button answerButton4 = (Button) findViewById(R.id.button4);

                if (answerButton4 != null) {

                    if (currentQ.getANSWER().equals(answerButton4.getText())) {
                        score++;
                        advancing = true;
                        answerButton4.setBackgroundColor(Color.GREEN);
                        new CountDownTimer(1500, 15) {


                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answerButton4.setBackgroundResource(R.drawable.buttonblueborder);


                            }
                        }.start();

                        if (qid < 1150) {
                            new CountDownTimer(1500, 15) {


                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();


                                }
                            }.start();

                        } else {
                            Intent intent = new Intent(SentenceSequenceActivity.this, SentenceSequenceResultActivity.class);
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
                        attempt++;
                        answerButton4.setBackgroundColor(Color.RED);
                        new CountDownTimer(1000, 10) {


                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answerButton4.setBackgroundResource(R.drawable.buttonblueborder);


                            }
                        }.start();


                    }
                }
            }
        });

    butNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without this check, a press during the 1.5 s wait after a correct answer would
                // load a question and then the pending timer would load another one on top of it.
                if (advancing) return;
                // Uses the same end test as the answer buttons. skipped is counted after loading
                // the next question, or before leaving on the last one.
                if ( qid < 1150 ) {
                    currentQ = quesList.get(qid);
                    setQuestionView();
                    skipped++;

                } else {
                    skipped++;
                    // Ends the quiz with the same three extras that a correct final answer sends.
                    Intent intent = new Intent(SentenceSequenceActivity.this, SentenceSequenceResultActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("score", score);
                    Bundle c = new Bundle();
                    c.putInt("attempt",attempt);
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

        butPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawing screen and passes the current question's text under the key
                // MyQuestion.
                ImageButton imageButton = (ImageButton)findViewById(R.id.paint);
                if ( imageButton != null ) {

                    Intent intent = new Intent(SentenceSequenceActivity.this, PaintMainActivity.class);
                    intent.putExtra("MyQuestion", currentQ.getQUESTION());
                    startActivity(intent);
                }
            }
        });

        butPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qid > 1101 means the question shown is past index 1100, so Previous can't go
                // before the first question of the block. It ignores advancing and leaves every
                // counter unchanged.
                if ( qid > 1101 ) {
                    try {
                        // qid - 2 is the index before the one shown. With question 1102 on screen
                        // qid is 1103, so this loads 1101, and prevQuestionView then moves qid to
                        // 1102. If the lookup throws, currentQ and the view stay as they were.
                        currentQ = quesList.get(qid-2);
                        prevQuestionView();
                    } catch (Exception e) {

                    }
                }
            }
        });



    }


        /**
         * Writes currentQ into the views, then advances qid and clears advancing so the option
         * buttons respond again. Every forward move goes through here, and it is the only place
         * qid grows.
         */
        private void setQuestionView() {
        txtQuestion.setText(currentQ.getQUESTION());
        optionButtonA.setText(currentQ.getOPTA());
        optionButtonB.setText(currentQ.getOPTB());
        optionButtonC.setText(currentQ.getOPTC());
        optionButtonD.setText(currentQ.getOPTD());
        qid++;
        advancing = false;



    }



    /**
     * Mirror of setQuestionView for stepping back: it decrements qid to keep it one past the shown
     * index, and leaves advancing unchanged.
     */
    private void prevQuestionView() {
        txtQuestion.setText(currentQ.getQUESTION());
        optionButtonA.setText(currentQ.getOPTA());
        optionButtonB.setText(currentQ.getOPTB());
        optionButtonC.setText(currentQ.getOPTC());
        optionButtonD.setText(currentQ.getOPTD());
        qid--;



    }

    @Override
    public void onPause() {
        // The null check covers a layout with no adView; the same guard appears in onResume and
        // onDestroy.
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
