/*
 * Runs a fixed stretch of multiple-choice questions taken from one window of a question list,
 * counts taps, and then hands the totals to a result screen. onCreate loads the list returned by
 * DbHelper.getAllQuestions, starts at index 1400 and shows it through setQuestionView, which also
 * raises qid, so qid holds the index one past the question on screen. Four answer listeners
 * compare the tapped button's text with the stored answer. A match raises score and moves on after
 * a short highlight; a miss raises attempt and leaves the question in place. Next, Previous and
 * Paint move through the window or open a drawing screen, and the advancing flag stops taps from
 * counting while a delayed move is pending.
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

public class ChangeSpeechActivity extends AppCompatActivity {
    /**
     * attempt counts wrong taps, not questions, so two wrong answers on one question add two.
     * skipped counts taps on Next. Both start at zero and are sent to ChangeSpeechResultActivity
     * together with score.
     */
    int attempt, skipped;
    private AdView mAdView;
    TextView txtQuestion;
    Button optionButtonA, optionButtonB, optionButtonC, optionButtonD;
    ImageButton butNext, butPrevious, butPaint;
    /**
     * Only indexes 1400 through 1424 are shown here. The list therefore needs at least 1425
     * entries, or get throws IndexOutOfBoundsException once the last index is reached.
     */
    List<Question> quesList;
    /**
     * Raised by each correct tap. The advancing flag stops a second tap on the same question from
     * counting before the next question appears.
     */
    int score = 0;
    /**
     * Index of the next question to show, not of the current one. It starts at 1400, and the
     * setQuestionView call in onCreate shows index 1400 and moves qid to 1401. The tests qid <
     * 1425 and qid > 1401 therefore check the index on screen against 1424 and 1400.
     */
    int qid = 1400;
    /**
     * The question on screen. Every answer check and the Paint extra read from it, and it is
     * replaced just before each setQuestionView or prevQuestionView call.
     */
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_mainlong);

        DbHelper db = new DbHelper(this);
        quesList = db.getAllQuestions();
        // Throws IndexOutOfBoundsException if the list has 1400 or fewer entries, before any view
        // has been found.
        currentQ = quesList.get(qid);

        mAdView = findViewById(R.id.adView);
        txtQuestion = findViewById(R.id.textView1);
        optionButtonA = findViewById(R.id.button1);
        optionButtonB = findViewById(R.id.button2);
        optionButtonC = findViewById(R.id.button3);
        optionButtonD = findViewById(R.id.button4);
        butNext = findViewById(R.id.nextimagebutton);
        butPrevious = findViewById(R.id.buttonprevious);
        butPaint = findViewById(R.id.paint);

        // Loads a banner with a default request. The AdView's lifecycle is then forwarded in
        // onPause, onResume and onDestroy below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Shows index 1400 and moves qid to 1401. The listeners below rely on this first increment
        // having happened.
        setQuestionView();

        optionButtonA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignores taps while a correct answer is waiting out its delay. Without this
                // check, a second tap could score again and start a second pair of timers. Each
                // timer would then load a question, and one question would be passed over.
                if (advancing) return;
                // Looks up the same view as optionButtonA. Holding it in a local lets the timers
                // below restore its background after this method returns.
                Button answer = findViewById(R.id.button1);
                if (answer != null) {

                    // The answer is decided by comparing the stored answer with the tapped
                    // button's current label, not by the option's position.
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        // Set before the timers start, so any tap during the 1500 ms wait returns
                        // early. setQuestionView clears it when the next question appears.
                        advancing = true;
                        answer.setBackgroundColor(Color.GREEN);
                        // Keeps the green highlight for 1500 ms and then restores the normal
                        // border. onTick does nothing, so only the finish time matters.
                        new CountDownTimer(1500, 15) {

                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        // Because qid is one past the index on screen, this holds for indexes 1400
                        // through 1423. A correct answer on index 1424, where qid is 1425, ends
                        // the quiz at once instead of waiting.
                        if (qid < 1425) {
                            // Waits the same 1500 ms as the highlight, then shows
                            // quesList.get(qid), the question after the current one, and
                            // setQuestionView raises qid again. For example, answering index 1405
                            // correctly (qid 1406) shows index 1406 and leaves qid at 1407.
                            new CountDownTimer(1500, 15) {

                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            // Each putExtras call merges its bundle's keys into the intent's
                            // extras, so the result screen receives score, attempt and skipped as
                            // three separate int extras.
                            Intent startnewactivity = new Intent(ChangeSpeechActivity.this,
                                    ChangeSpeechResultActivity.class);
                            Bundle scorebundle = new Bundle();
                            scorebundle.putInt("score", score);
                            startnewactivity.putExtras(scorebundle);
                            Bundle attemptbundle = new Bundle();
                            attemptbundle.putInt("attempt", attempt);
                            startnewactivity.putExtras(attemptbundle);
                            Bundle skippedbundle = new Bundle();
                            skippedbundle.putInt("skipped", skipped);
                            startnewactivity.putExtras(skippedbundle);
                            startActivity(startnewactivity);
                            // Finishing removes this quiz from the back stack, so Back from the
                            // result screen does not return to it.
                            ChangeSpeechActivity.this.finish();
                        }

                    } else {
                        // A wrong tap adds to attempt but neither sets advancing nor moves on. The
                        // user can keep trying the same question, and each miss is counted.
                        attempt++;
                        answer.setBackgroundColor(Color.RED);

                        // The red highlight lasts a shorter 1000 ms before the border is restored.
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

        // The B, C and D listeners repeat A's logic and differ only in the button id they look up.
        // A change to scoring, timing or the last index has to be made in all four, and in Next.
        optionButtonB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (advancing) return;
                Button answer = findViewById(R.id.button2);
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

                        if (qid < 1425) {
                            new CountDownTimer(1500, 15) {

                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent startnewactivity = new Intent(ChangeSpeechActivity.this,
                                    ChangeSpeechResultActivity.class);
                            Bundle scorebundle = new Bundle();
                            scorebundle.putInt("score", score);
                            startnewactivity.putExtras(scorebundle);
                            Bundle attemptbundle = new Bundle();
                            attemptbundle.putInt("attempt", attempt);
                            startnewactivity.putExtras(attemptbundle);
                            Bundle skippedbundle = new Bundle();
                            skippedbundle.putInt("skipped", skipped);
                            startnewactivity.putExtras(skippedbundle);
                            startActivity(startnewactivity);
                            ChangeSpeechActivity.this.finish();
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

        optionButtonC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (advancing) return;

                Button answer = findViewById(R.id.button3);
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

                        if (qid < 1425) {
                            new CountDownTimer(1500, 15) {

                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent startnewactivity = new Intent(ChangeSpeechActivity.this,
                                    ChangeSpeechResultActivity.class);
                            Bundle scorebundle = new Bundle();
                            scorebundle.putInt("score", score);
                            startnewactivity.putExtras(scorebundle);
                            Bundle attemptbundle = new Bundle();
                            attemptbundle.putInt("attempt", attempt);
                            startnewactivity.putExtras(attemptbundle);
                            Bundle skippedbundle = new Bundle();
                            skippedbundle.putInt("skipped", skipped);
                            startnewactivity.putExtras(skippedbundle);
                            startActivity(startnewactivity);
                            ChangeSpeechActivity.this.finish();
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

        optionButtonD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (advancing) return;

                Button answer = findViewById(R.id.button4);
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

                        if (qid < 1425) {
                            new CountDownTimer(1500, 15) {

                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent startnewactivity = new Intent(ChangeSpeechActivity.this,
                                    ChangeSpeechResultActivity.class);
                            Bundle scorebundle = new Bundle();
                            scorebundle.putInt("score", score);
                            startnewactivity.putExtras(scorebundle);
                            Bundle attemptbundle = new Bundle();
                            attemptbundle.putInt("attempt", attempt);
                            startnewactivity.putExtras(attemptbundle);
                            Bundle skippedbundle = new Bundle();
                            skippedbundle.putInt("skipped", skipped);
                            startnewactivity.putExtras(skippedbundle);
                            startActivity(startnewactivity);
                            ChangeSpeechActivity.this.finish();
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

        // Skipping advances at once, with no delay, and counts the skip. On the last question it
        // opens the result screen instead, and that skip is counted too.
        butNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Blocks skipping while a correct answer's delayed move is pending. Otherwise the
                // skip and the timer would each raise qid, and one question would be passed over.
                if (advancing) return;
                // With qid at 1425 the question on screen is index 1424, the last one, so this
                // test fails there and the else branch runs.
                if (qid < 1425) {
                    currentQ = quesList.get(qid);
                    setQuestionView();
                    skipped++;
                } else {
                    skipped++;
                    Intent startnewactivity = new Intent(ChangeSpeechActivity.this, ChangeSpeechResultActivity.class);
                    Bundle scorebundle = new Bundle();
                    scorebundle.putInt("score", score);
                    Bundle attemptbundle = new Bundle();
                    attemptbundle.putInt("attempt", attempt);
                    Bundle skippedbundle = new Bundle();
                    skippedbundle.putInt("skipped", skipped);
                    startnewactivity.putExtras(scorebundle);
                    startnewactivity.putExtras(attemptbundle);
                    startnewactivity.putExtras(skippedbundle);
                    startActivity(startnewactivity);
                    ChangeSpeechActivity.this.finish();
                }

            }
        });

        butPaint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageButton butPaint = findViewById(R.id.paint);
                if (butPaint != null) {
                    Intent paintintent = new Intent(ChangeSpeechActivity.this, PaintMainActivity.class);
                    // Sends the current question's text under the key "MyQuestion". This quiz is
                    // not finished, so returning from the drawing screen resumes the same question
                    // with its counters intact.
                    paintintent.putExtra("MyQuestion", currentQ.getQUESTION());
                    startActivity(paintintent);
                }
            }
        });


        butPrevious.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // qid above 1401 means the index on screen is above 1400, the first question, so
                // Previous does nothing on the first one.
                if (qid > 1401) {
                    // Any exception from the lookup or the view update is caught and dropped
                    // without a message.
                    try {
                        // qid - 2 is the question before the one on screen. Showing index 1403
                        // with qid 1404 loads index 1402.
                        currentQ = quesList.get(qid - 2);
                        // prevQuestionView then lowers qid, in that example to 1403, keeping it
                        // one past the index on screen.
                        prevQuestionView();
                    } catch (Exception e) {

                    }
                }


            }
        });


    }

    /**
     * Fills the question and four options from currentQ, then moves qid one past it and clears
     * advancing so taps count again. Callers must set currentQ first.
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
     * Performs the same view update as setQuestionView but lowers qid instead of raising it, and
     * leaves advancing unchanged.
     */
    private void prevQuestionView() {

        txtQuestion.setText(currentQ.getQUESTION());
        optionButtonA.setText(currentQ.getOPTA());
        optionButtonB.setText(currentQ.getOPTB());
        optionButtonC.setText(currentQ.getOPTC());
        optionButtonD.setText(currentQ.getOPTD());

        qid--;

    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause handling. onResume resumes it only
        // after super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroys the ad view before the activity's own teardown runs.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
