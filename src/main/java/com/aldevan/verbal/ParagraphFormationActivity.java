/*
 * Runs a multiple-choice quiz over entries 1250 through 1274 of the list that DbHelper loads,
 * showing one question at a time on four answer buttons. A correct tap flashes green and loads the
 * next entry 1.5 s later. A wrong tap flashes red, counts a miss and leaves the question up for
 * another try, while Next skips ahead at once. The counter qid always sits one past the index on
 * screen, and setQuestionView and prevQuestionView keep it there as they show a question, so every
 * move between questions goes through them. After the last question the correct, wrong and skip
 * counts go to ParagraphFormationResultActivity as intent extras and this activity finishes, while
 * a banner ad follows the activity's lifecycle.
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

public class ParagraphFormationActivity extends AppCompatActivity {

    TextView txtQuestion;
    /**
     * The four answer buttons; their labels come from the current question's options, and a tap
     * compares the tapped label with the stored answer.
     */
    Button rda, rdb, rdc, rdd;
    ImageButton butNext,butPaint,butPrevious;
    /**
     * Filled once in onCreate from DbHelper.getAllQuestions(); it must hold at least 1275 entries,
     * because indexes up to 1274 are read.
     */
    List<Question> quesList;
    /**
     * score counts correct taps, attempt counts every wrong tap (several misses on one question
     * each add one), skipped counts Next presses; going back with Previous lowers none of them.
     */
    int score = 0,attempt=0,skipped=0;
    /**
     * Index of the entry after the one on screen: it starts at 1250, becomes 1251 once the first
     * entry is shown, and 1275 means index 1274, the last, is up.
     */
    int qid = 1250;
    /**
     * The question on screen, read by the answer handlers, the Paint button and both view methods.
     */
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_mainlong);
        DbHelper db=new DbHelper(this);
        // The list is loaded and entry 1250 picked before any view is found; setQuestionView below
        // displays it and moves qid to 1251.
        quesList=db.getAllQuestions();
        currentQ=quesList.get(qid);
        mAdView = (AdView)findViewById(R.id.adView);
        txtQuestion=(TextView)findViewById(R.id.textView1);
        rda=(Button)findViewById(R.id.button1);
        rdb=(Button)findViewById(R.id.button2);
        rdc=(Button)findViewById(R.id.button3);
        rdd=(Button)findViewById(R.id.button4);
        butNext=(ImageButton)findViewById(R.id.nextimagebutton);
        butPaint=(ImageButton)findViewById(R.id.paint);
        butPrevious=(ImageButton)findViewById(R.id.buttonprevious);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Must run after the text view and buttons are found, since it writes into them.
        setQuestionView();

        rda.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (advancing) return;
                // Finds the same view as rda; the final local lets the timers below restore its
                // background later.
                final Button answer = (Button) findViewById(R.id.button1);
                if (answer != null) {
                    // A tap counts as correct only when the tapped button's label equals the
                    // stored answer text.
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        advancing = true;
                        answer.setBackgroundColor(Color.GREEN);
                        // Only onFinish does anything, so the tick interval has no effect; after
                        // 1.5 s the button gets its normal border back.
                        new CountDownTimer(1500, 15) {
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        }.start();
                        // Below 1275 another entry remains. Example: with index 1273 on screen qid
                        // is 1274, so a second 1.5 s timer loads index 1274 and setQuestionView
                        // moves qid to 1275 and clears advancing; a correct answer on 1274 then
                        // takes the else branch.
                        if (qid < 1275) {
                            new CountDownTimer(1500, 15) {
                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }
                            }.start();
                        } else {
                            // Each count goes in its own Bundle and putExtras merges them, so the
                            // result screen reads all three keys from one extras set; finish()
                            // takes the quiz off the back stack.
                            Intent i = new Intent(ParagraphFormationActivity.this, ParagraphFormationResultActivity.class);
                            Bundle scoreresult = new Bundle();
                            scoreresult.putInt("score", score);
                            i.putExtras(scoreresult);
                            Bundle attemptresult = new Bundle();
                            attemptresult.putInt("attempt", attempt);
                            i.putExtras(attemptresult);
                            Bundle skipresult = new Bundle();
                            skipresult.putInt("skipped", skipped);
                            i.putExtras(skipresult);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        // A wrong tap neither advances nor locks the buttons, so the user may keep
                        // trying, and each miss adds one.
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        // The red flash lasts 1 s, shorter than the 1.5 s green one.
                        new CountDownTimer(1000, 10) {
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        }.start();
                    }
                }
            }
        });


        // Same steps as the first button's handler, applied to the second button; a change to one
        // answer handler has to be repeated in all four.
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
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        }.start();
                        if (qid < 1275) {
                            new CountDownTimer(1500, 15) {
                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }
                            }.start();
                        } else {
                            Intent i = new Intent(ParagraphFormationActivity.this, ParagraphFormationResultActivity.class);
                            Bundle scoreresult = new Bundle();
                            scoreresult.putInt("score", score);
                            i.putExtras(scoreresult);
                            Bundle attemptresult = new Bundle();
                            attemptresult.putInt("attempt", attempt);
                            i.putExtras(attemptresult);
                            Bundle skipresult = new Bundle();
                            skipresult.putInt("skipped", skipped);
                            i.putExtras(skipresult);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        new CountDownTimer(1000, 10) {
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        }.start();
                    }
                }
            }
        });

        // Same steps again for the third button.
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
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        }.start();
                        if (qid < 1275) {
                            new CountDownTimer(1500, 15) {
                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }
                            }.start();
                        } else {
                            Intent i = new Intent(ParagraphFormationActivity.this, ParagraphFormationResultActivity.class);
                            Bundle scoreresult = new Bundle();
                            scoreresult.putInt("score", score);
                            i.putExtras(scoreresult);
                            Bundle attemptresult = new Bundle();
                            attemptresult.putInt("attempt", attempt);
                            i.putExtras(attemptresult);
                            Bundle skipresult = new Bundle();
                            skipresult.putInt("skipped", skipped);
                            i.putExtras(skipresult);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        new CountDownTimer(1000, 10) {
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        }.start();
                    }
                }
            }
        });

        // Same steps again for the fourth button.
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
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        }.start();
                        if (qid < 1275) {
                            new CountDownTimer(1500, 15) {
                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }
                            }.start();
                        } else {
                            Intent i = new Intent(ParagraphFormationActivity.this, ParagraphFormationResultActivity.class);
                            Bundle scoreresult = new Bundle();
                            scoreresult.putInt("score", score);
                            i.putExtras(scoreresult);
                            Bundle attemptresult = new Bundle();
                            attemptresult.putInt("attempt", attempt);
                            i.putExtras(attemptresult);
                            Bundle skipresult = new Bundle();
                            skipresult.putInt("skipped", skipped);
                            i.putExtras(skipresult);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        new CountDownTimer(1000, 10) {
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {

                            }
                        }.start();
                    }
                }
            }
        });

        // Next is ignored while a correct answer waits to advance, so a skip cannot fall between
        // that answer and its delayed load.
        butNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (advancing) return;
                if(qid < 1275){
                    // Shows the next entry at once, with no colour flash or delay.
                    currentQ=quesList.get(qid);
                    setQuestionView();
                    // A skip is counted here when another question follows. Pressing Next on the
                    // last question adds its skip below and opens the results.
                    skipped++;
                }else{
                    skipped++;
                    Intent i = new Intent(ParagraphFormationActivity.this, ParagraphFormationResultActivity.class);
                    Bundle scoreresult = new Bundle();
                    scoreresult.putInt("score", score);
                    Bundle attemptresult = new Bundle();
                    attemptresult.putInt("attempt", attempt);
                    Bundle skipresult = new Bundle();
                    skipresult.putInt("skipped", skipped);
                    i.putExtras(scoreresult);
                    i.putExtras(attemptresult);
                    i.putExtras(skipresult);
                    startActivity(i);
                    finish();
                }
            }
        });

        butPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the drawing screen with the current question's text under the extra key
                // MyQuestion.
                ImageButton PaintBtn= (ImageButton)findViewById(R.id.paint);
                if(PaintBtn != null){
                    Intent intent = new Intent(ParagraphFormationActivity.this,PaintMainActivity.class);
                    intent.putExtra("MyQuestion", currentQ.getQUESTION());
                    startActivity(intent);


                }
            }
        });
        // Previous does not check advancing and leaves every count as it is.
        butPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qid above 1251 means the entry on screen is past 1250. Example: index 1252 on
                // screen gives qid 1253, so entry 1251 is read and prevQuestionView lowers qid to
                // 1252.
                if(qid > 1251){
                    // If the lookup throws, the exception is swallowed and the current question
                    // stays in place.
                    try {
                        currentQ=quesList.get(qid-2);
                        prevQuestionView();
                    }catch (Exception e){
                    }

                }

            }
        });
    }

    /**
     * Writes currentQ into the text view and the four buttons, then moves qid on so it stays one
     * past the entry shown and opens the buttons to answers again; callers set currentQ to
     * quesList.get(qid) first.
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
     * Going-back counterpart of setQuestionView: callers set currentQ to entry qid-2 first, and
     * qid drops by one so it again sits one past the entry shown; advancing is left as it is.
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
        // The banner is paused before the superclass call here and resumed after it in onResume,
        // the reverse order.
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
        // Releases the banner before the activity itself is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
