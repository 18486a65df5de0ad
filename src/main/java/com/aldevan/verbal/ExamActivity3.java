/*
 * Runs a multiple-choice quiz over the question list entries at indices 1475 through 1499, showing
 * one question at a time with four option buttons and tallying correct answers, wrong answers and
 * skips. Each of the four answer listeners compares the tapped label with the current question's
 * answer and flashes the button. It then either schedules the next question after one second or
 * opens ExamResultActivity3 with the three counts. The next button moves on at once and counts a
 * skip, and the paint button opens PaintMainActivity with the current question text. The fields
 * qid, currentQ and advancing are shared by every listener and by setQuestionView, which must run
 * after currentQ is replaced so that qid stays one past the shown index.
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
 * Fields are plain instance state, so the counts begin at zero and the range begins at index 1475
 * each time the activity is created.
 */
public class ExamActivity3 extends AppCompatActivity {


    /**
     * Loaded once in onCreate and then read by index from every listener, so it must hold at least
     * 1500 entries or quesList.get throws IndexOutOfBoundsException.
     */
    List<Question> quesList;
    /**
     * Incremented only when the tapped label equals the current answer, and sent to the results as
     * the "score" extra.
     */
    int score = 0;
    /**
     * Incremented on each wrong answer, never on a correct one or a skip, and sent as the
     * "attempt" extra; score, attempt and skipped together add up to the questions handled, at
     * most 25.
     */
    int attempt = 0;
    /**
     * Incremented when the next button skips a question; skipping the final question opens the
     * results and is counted too.
     */
    int skipped = 0;
    /**
     * Index of the next question to load, not of the one on screen: setQuestionView shows currentQ
     * and then increments this, so after index 1475 is shown it holds 1476. Listeners compare it
     * with 1500, which limits the pass to indices 1475 through 1499, that is 25 questions.
     */
    int qid = 1475;
    /**
     * Question whose text and options are on screen; the answer checks and the paint button both
     * read it.
     */
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    TextView txtQuestion;
    /**
     * Filled in A to D order by setQuestionView; their labels are also the text that the answer
     * check compares.
     */
    Button rda, rdb, rdc, rdd;
    ImageButton butNext;
    ImageButton butPaint;

    /**
     * Banner ad that is loaded in onCreate and then paused, resumed and destroyed along with the
     * activity.
     */
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_main);

        // All questions are read once up front, and the helper is not used again in this class.
        DbHelper db = new DbHelper(this);
        quesList = db.getAllQuestions();
        // The first question is taken before the views are bound but is only displayed by
        // setQuestionView below, which also moves qid to 1476.
        currentQ = quesList.get(qid);
        mAdView = (AdView) findViewById(R.id.adView);
        txtQuestion = (TextView) findViewById(R.id.textView1);
        rda = (Button) findViewById(R.id.button1);
        rdb = (Button) findViewById(R.id.button2);
        rdc = (Button) findViewById(R.id.button3);
        rdd = (Button) findViewById(R.id.button4);
        butNext = (ImageButton) findViewById(R.id.nextimagebutton);
        butPaint = (ImageButton) findViewById(R.id.paint);

        // Requests a banner with a default request; the ad loads asynchronously, so quiz setup
        // continues without waiting for it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Must come after the views are bound, since it writes into txtQuestion and the four
        // buttons; it also clears advancing so the first tap is accepted.
        setQuestionView();

        // The four answer listeners differ only in the button id they look up, so a change to
        // scoring, timing or the results extras has to be made in all four, and the extras also in
        // the next button's listener.
        rda.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops taps made during the one-second wait, so one question cannot be scored
                // twice or advance qid twice.
                if (advancing) return;
                advancing = true;
                // Looks the button up again by id rather than using rda; if the view is not found,
                // the null check skips scoring entirely.
                Button answer = (Button) findViewById(R.id.button1);
                if (answer != null) {
                    // Uses String.equals against the button label, so the stored answer text must
                    // match an option's text exactly, including case and spacing.
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        // The same cyan is used for right and wrong taps, so the
                        // button colour does not reveal whether the answer was correct.
                        answer.setBackgroundColor(Color.CYAN);
                        // Restores the border drawable after 800 ms, before the 1000 ms timer
                        // below loads the next question; onTick is empty because the timer serves
                        // only as a delay on the main thread.
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        // qid is already one past the shown index, so when it is 1500 the question
                        // just answered was index 1499, the last one, and the results open
                        // instead.
                        if (qid < 1500) {
                            // Delays the switch by one second so the flash is visible;
                            // setQuestionView in onFinish clears advancing and lets taps through
                            // again.
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            // Opens the results with the counts as they stand after this answer,
                            // then finishes so that back does not return to the completed quiz.
                            Intent intent = new Intent(ExamActivity3.this, ExamResultActivity3.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
                            // putExtras merges each bundle into the intent's extras, so the
                            // results screen receives the score, attempt and skipped keys
                            // together.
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
                        // A wrong answer adds to attempt but leaves score alone; the flash, delay
                        // and end check match the correct branch.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if (qid < 1500) {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity3.this, ExamResultActivity3.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
                            Bundle c = new Bundle();
                            c.putInt("attempt", attempt);
                            intent.putExtras(c);
                            Bundle d = new Bundle();
                            d.putInt("skipped", skipped);
                            intent.putExtras(d);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
        // Second option, with the same guard, scoring, timing and results hand-off as the first.
        rdb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                Button answer = (Button) findViewById(R.id.button2);
                if (answer != null) {
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if (qid < 1500) {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity3.this, ExamResultActivity3.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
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
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if (qid < 1500) {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity3.this, ExamResultActivity3.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
                            Bundle c = new Bundle();
                            c.putInt("attempt", attempt);
                            intent.putExtras(c);
                            Bundle d = new Bundle();
                            d.putInt("skipped", skipped);
                            intent.putExtras(d);
                            startActivity(intent);
                            finish();
                        }
                    }


                }


            }
        });
        // Third option; only the looked-up id differs from the other answer listeners.
        rdc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                Button answer = (Button) findViewById(R.id.button3);
                if (answer != null) {
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if (qid < 1500) {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity3.this, ExamResultActivity3.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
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
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if (qid < 1500) {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity3.this, ExamResultActivity3.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
                            Bundle c = new Bundle();
                            c.putInt("attempt", attempt);
                            intent.putExtras(c);
                            Bundle d = new Bundle();
                            d.putInt("skipped", skipped);
                            intent.putExtras(d);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }

        });
        // Fourth option; it shares qid, currentQ and advancing with the other listeners, so all
        // four stay in step.
        rdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                Button answer = (Button) findViewById(R.id.button4);
                if (answer != null) {
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if (qid < 1500) {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity3.this, ExamResultActivity3.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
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
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if (qid < 1500) {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity3.this, ExamResultActivity3.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); //Your score
                            intent.putExtras(b); //Put your score to your next Intent
                            Bundle c = new Bundle();
                            c.putInt("attempt", attempt);
                            intent.putExtras(c);
                            Bundle d = new Bundle();
                            d.putInt("skipped", skipped);
                            intent.putExtras(d);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
        // Skips the current question without scoring it and without the one-second delay.
        butNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ignored while an answer is waiting to advance; otherwise the skip would load one
                // question and the pending timer would then load another, passing over a question.
                if (advancing) return;

                // Same bound as the answer listeners: while qid is below 1500, at least one
                // question remains.
                if (qid < 1500) {
                    // Loads the next question immediately, and setQuestionView advances qid to
                    // match.
                    currentQ = quesList.get(qid);
                    setQuestionView();
                    // Counted when another question is shown. The else branch counts the final
                    // question as skipped too.
                    skipped++;
                } else {
                    skipped++;
                    // Example: after 20 correct, 3 wrong and 2 skips, this one included, the
                    // results receive score 20, attempt 3 and skipped 2.
                    Intent intent = new Intent(ExamActivity3.this, ExamResultActivity3.class);
                    Bundle b = new Bundle();
                    b.putInt("score", score); //Your score
                    Bundle c = new Bundle();
                    c.putInt("attempt", attempt);
                    Bundle d = new Bundle();
                    d.putInt("skipped", skipped);
                    intent.putExtras(b); //Put your score to your next Intent
                    intent.putExtras(c);
                    intent.putExtras(d);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Opens the drawing screen with the current question's text; it does not check advancing,
        // so during the one-second wait it still passes the question just answered.
        butPaint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is looked up again by id, and nothing happens if the view is not
                // found.
                ImageButton answerpaint = (ImageButton) findViewById(R.id.paint);
                if (answerpaint != null) {
                    Intent intent = new Intent(ExamActivity3.this, PaintMainActivity.class);
                    intent.putExtra("MyQuestion", currentQ.getQUESTION());
                    // The quiz is not finished here, so returning from the drawing screen resumes
                    // the same question with the counts intact.
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Writes currentQ into the question view and the four option buttons, moves qid one past it
     * and accepts taps again. Callers replace currentQ first; without that, the same question
     * would be shown again while qid still advanced.
     */
    private void setQuestionView() {
        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());
        // Keeping qid one ahead is what lets every listener load quesList.get(qid) directly as the
        // next question.
        qid++;
        // Cleared here rather than in the timers, so taps stay blocked until the new options are
        // actually on screen.
        advancing = false;
    }

    /**
     * The ad is paused before the activity itself pauses.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * The ad is resumed only after the activity has resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * The ad view is destroyed before the activity is torn down; each lifecycle method checks for
     * null because findViewById may not have found the view.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
