/*
 * Runs a multiple-choice quiz over the questions at indexes 550 to 649 of the question list, with
 * one question and four answer buttons on screen at a time. setQuestionView shows currentQ and
 * then increments qid, so qid always holds the index after the shown question. The answer, next
 * and previous handlers all rely on that offset. A correct tap scores, flashes green and loads the
 * next question after 1.5 seconds, while a wrong tap only counts and flashes red. Once the last
 * question is passed, the three counts go as extras to SentenceImprovementResultActivity and this
 * activity finishes.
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

public class SentenceImprovementActivity extends AppCompatActivity
{

    TextView txtQuestion;
    Button rda,rdb,rdc,rdd;
    ImageButton butNext,butPaint,butPrevious;
    List<Question> quesList;
    /**
     * Correct answers. A correct tap sets advancing, so each showing of a question can add at most
     * one.
     */
    int score=0;
    /**
     * Counts wrong taps, not questions: tapping two wrong buttons on one question adds 2. It
     * reaches the result screen under the key "attempt".
     */
    int attempt=0;
    /**
     * Counts Next taps, including the tap that skips the last question and ends the quiz.
     */
    int skipped=0;
    /**
     * Index into quesList of the question to show next. It starts at 550 and becomes 551 once the
     * first question is shown. Any value below 650 means more questions remain.
     */
    int qid=550;
    /**
     * The question on screen. All four answer handlers compare their button text against its
     * answer.
     */
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    /**
     * Banner ad from the layout. It is loaded in onCreate, then paused, resumed and destroyed
     * along with the activity.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_mainlong);
        // Loads the whole question list each time the activity is created, though only indexes 550
        // to 649 are read. List.get throws IndexOutOfBoundsException for any index past the end of
        // the list.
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
        butPrevious=(ImageButton)findViewById(R.id.buttonprevious);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Shows question 550 and moves qid to 551 before any listener can fire.
        setQuestionView();

        rda.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores taps between a correct answer and the next question appearing, so one
                // question cannot score twice or schedule two advances.
                if (advancing) return;
                final Button answer= (Button)findViewById(R.id.button1);
                if(answer!=null)
                {
                    // Picks the correct choice by matching the stored answer against the button
                    // label, which setQuestionView set from the same Question's options.
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
                        score++;
                        // Set before the timers start so the whole delay window is covered.
                        // setQuestionView clears it once the next question is on screen.
                        advancing = true;
                        answer.setBackgroundColor(Color.GREEN);
                        // The timer serves only as a delay: onTick does nothing, and onFinish
                        // restores the normal border after 1.5 seconds.
                        new CountDownTimer(1500,15) {
                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }

                            }.start();

                        // When qid is 650 the shown question was index 649, the last one, so the
                        // results screen opens instead of another question loading.
                        if (qid < 650)
                        {

                            // A second 1.5-second delay then loads the question at qid. It reads
                            // qid when it fires, not when it is scheduled.
                            new CountDownTimer(1500,15) {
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
                            // The three counts sit in separate bundles, but putExtras merges each
                            // into the same intent, so the result screen sees all three keys.
                            Intent intent=new Intent(SentenceImprovementActivity.this,SentenceImprovementResultActivity.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            Bundle c=new Bundle();
                            c.putInt("attempt",attempt);
                            intent.putExtras(c);
                            Bundle d=new Bundle();
                            d.putInt("skipped",skipped);
                            intent.putExtras(d);
                            SentenceImprovementActivity.this.startActivity(intent);
                            // Finishing removes the quiz from the back stack, so pressing back on
                            // the results does not return here.
                            SentenceImprovementActivity.this.finish();
                        }
                    }

                    else
                    {
                        // A wrong tap leaves the question in place and does not set advancing, so
                        // the user can keep trying the other buttons.
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        // The red flash lasts 1 second, shorter than the 1.5-second green one.
                        new CountDownTimer(1000,10) {
                            public void onTick(long millisUntilFinished) {}
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder); }
                        }.start();
                    }
                }
            }

        });

        rdb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same handling as the first answer button, applied to the second option.
                if (advancing) return;
                final Button answer= (Button)findViewById(R.id.button2);
                if(answer!=null)
                {
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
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
                        if (qid < 650)
                        {

                            new CountDownTimer(1500,15) {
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

                            Intent intent=new Intent(SentenceImprovementActivity.this,SentenceImprovementResultActivity.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            Bundle c=new Bundle();
                            c.putInt("attempt",attempt);
                            intent.putExtras(c);
                            Bundle d=new Bundle();
                            d.putInt("skipped",skipped);
                            intent.putExtras(d);

                            SentenceImprovementActivity.this.startActivity(intent);
                            SentenceImprovementActivity.this.finish();
                        }
                    }

                    else
                    {
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        new CountDownTimer(1000,10) {
                            public void onTick(long millisUntilFinished) {}
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder); }
                        }.start();
                    }
                }
            }

        });

        rdc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same handling as the first answer button, applied to the third option.
                if (advancing) return;
                final Button answer= (Button)findViewById(R.id.button3);
                if(answer!=null)
                {
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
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


                        if (qid < 650)
                        {

                            new CountDownTimer(1500,15) {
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
                            Intent intent=new Intent(SentenceImprovementActivity.this,SentenceImprovementResultActivity.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            Bundle c=new Bundle();
                            c.putInt("attempt",attempt);
                            intent.putExtras(c);
                            Bundle d=new Bundle();
                            d.putInt("skipped",skipped);
                            intent.putExtras(d);
                            SentenceImprovementActivity.this.startActivity(intent);
                            SentenceImprovementActivity.this.finish();
                        }
                    }

                    else
                    {
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        new CountDownTimer(1000,10) {
                            public void onTick(long millisUntilFinished) {}
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder); }
                        }.start();
                    }
                }
            }

        });
        rdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same handling as the first answer button, applied to the fourth option.
                if (advancing) return;
                final Button answer= (Button)findViewById(R.id.button4);
                if(answer!=null)
                {
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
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


                        if (qid < 650)
                        {

                            new CountDownTimer(1500,15) {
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
                            Intent intent=new Intent(SentenceImprovementActivity.this,SentenceImprovementResultActivity.class);
                            Bundle b=new Bundle();
                            b.putInt("score",score);
                            intent.putExtras(b);
                            Bundle c=new Bundle();
                            c.putInt("attempt",attempt);
                            intent.putExtras(c);
                            Bundle d=new Bundle();
                            d.putInt("skipped",skipped);
                            intent.putExtras(d);
                            SentenceImprovementActivity.this.startActivity(intent);
                            SentenceImprovementActivity.this.finish();
                        }
                    }

                    else
                    {
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        new CountDownTimer(1000,10) {
                            public void onTick(long millisUntilFinished) {}
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder); }
                        }.start();
                    }
                }
            }

        });
        butNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skipping is blocked while a correct answer is advancing, so a skip cannot
                // overlap the pending load of the next question.
                if (advancing) return;
                // Loads the question at qid and counts a skip. setQuestionView advances qid
                // exactly as it does after a correct answer.
                if(qid<650)
                {
                    currentQ=quesList.get(qid);
                    setQuestionView();
                    skipped++;
                }
                else
                {
                    // Skipping the last question is also counted, and it ends the quiz with the
                    // same three extras.
                    skipped++;
                    Intent intent=new Intent(SentenceImprovementActivity.this,SentenceImprovementResultActivity.class);
                    Bundle b=new Bundle();
                    b.putInt("score",score);
                    Bundle c=new Bundle();
                    c.putInt("attempt",attempt);
                    Bundle d=new Bundle();
                    d.putInt("skipped",skipped);
                    intent.putExtras(b);
                    intent.putExtras(c);
                    intent.putExtras(d);
                    SentenceImprovementActivity.this.startActivity(intent);
                    SentenceImprovementActivity.this.finish();
                }
            }

        });



        butPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageButton myClick = (ImageButton) findViewById(R.id.paint);
                if (myClick != null) {
                    Intent intent = new Intent(SentenceImprovementActivity.this, PaintMainActivity.class);
                    // Opens the drawing screen with the current question text under "MyQuestion".
                    // This activity is not finished, so returning resumes the quiz at the same
                    // question.
                    intent.putExtra("MyQuestion",currentQ.getQUESTION());
                    SentenceImprovementActivity.this.startActivity(intent);
                }
            }
        });

        butPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only past the first question: with index 550 shown, qid is 551 and nothing
                // earlier lies in range. Example: with index 560 shown and qid at 561, index 559
                // is loaded and prevQuestionView sets qid to 560.
                if(qid>551) {
                    try {
                        // qid already points past the shown question, so step back two
                        currentQ = quesList.get(qid - 2);
                        // Decrementing qid here keeps it one past the shown question.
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
     * Every forward move depends on the qid increment here. Clearing advancing re-enables the
     * answer and Next buttons.
     */
    private void setQuestionView()
    {

        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());
        qid++;
        advancing = false;
    }
    /**
     * Counterpart of setQuestionView for moving back: it decrements qid instead and leaves
     * advancing as it is.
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
        // Pauses the banner before the activity pauses. onResume resumes it afterwards, and
        // onDestroy releases it.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
