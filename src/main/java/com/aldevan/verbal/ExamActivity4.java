/*
 * Runs a fixed multiple-choice exam over a 25-question slice of the question list: the questions
 * at indices 1500 through 1524. onCreate loads the list, shows the first question and wires four
 * option buttons, a Next button and a paint button. Option taps update the score or the wrong
 * count, flash the button, then after a delay either load the next question or open the result
 * screen with score, attempt and skipped. The advancing flag and the qid counter are shared by all
 * listeners. setQuestionView is the only place that moves qid forward and clears advancing.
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

public class ExamActivity4 extends AppCompatActivity
{
    /**
     * Holds every question from DbHelper, but only indices 1500 to 1524 are ever read, so the list
     * must hold at least 1525 entries or get() throws IndexOutOfBoundsException.
     */
    List<Question> quesList;
    /**
     * Incremented only when the tapped button's label equals the current question's answer.
     */
    int score=0;
    /**
     * Incremented only on a tap whose label does not match, so score plus attempt is the number of
     * questions answered by tapping.
     */
    int attempt=0;
    /**
     * Counts Next presses, including a press on the last question that ends the exam.
     */
    int skipped=0;
    /**
     * Always one past the index of the question on screen, because setQuestionView increments it
     * after drawing. Showing index 1500 leaves it at 1501, and showing 1524 leaves it at 1525,
     * which the qid < 1525 checks treat as the end.
     */
    int qid=1500;
    /**
     * The question now displayed: option taps compare against it and the paint screen receives its
     * text.
     */
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    ImageButton butNext;
    ImageButton butPaint;

    /**
     * Paused, resumed and destroyed along with the activity in the lifecycle overrides at the
     * bottom.
     */
    private AdView mAdView;

    TextView txtQuestion;
    Button  rda, rdb, rdc,rdd;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_main);

        // Reads the whole question list once; the exam then indexes into this in-memory list and
        // never queries again.
        DbHelper db=new DbHelper(this);
        quesList=db.getAllQuestions();
        // setQuestionView reads currentQ, so this assignment and the view lookups below must
        // happen before it is first called.
        currentQ=quesList.get(qid);

        mAdView = (AdView) findViewById(R.id.adView);
        txtQuestion=(TextView)findViewById(R.id.textView1);
        rda=(Button)findViewById(R.id.button1);
        rdb=(Button)findViewById(R.id.button2);
        rdc=(Button)findViewById(R.id.button3);
        rdd=(Button)findViewById(R.id.button4);
        butNext=(ImageButton)findViewById(R.id.nextimagebutton);
        butPaint=(ImageButton)findViewById(R.id.paint);

        // Builds a default ad request with no targeting and starts loading the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Draws question 1500, moves qid to 1501 and leaves advancing false so the first tap is
        // accepted.
        setQuestionView();

        // The four option listeners are identical apart from the button id they look up.
        rda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a previous answer is still waiting to advance, so one
                // question cannot be scored twice and qid cannot be pushed past a question.
                if (advancing) return;
                advancing = true;
                // Looks up the same view as rda by id; it is final so the timer callbacks below
                // can use it.
                final Button answer = (Button) findViewById(R.id.button1);

                if(answer!=null)
                {
                    // String.equals against the button label, so a match needs the stored answer
                    // and the option text to be identical, including case and spaces.
                    if (currentQ.getANSWER().equals(answer.getText()))
                    {
                        score++;
                        // Both the correct and the wrong branch flash the same colour, so the
                        // highlight only marks which button was tapped.
                        answer.setBackgroundColor(Color.CYAN);
                        // Restores the normal bordered background after 800 ms; onTick is empty
                        // because only the end of the countdown matters.
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        // While qid is below 1525 another question remains. Example: after showing
                        // 1524 qid is 1525, so this is false and the result screen opens.
                        if (qid < 1525) {

                            // Waits one second before moving on; the 800 ms flash has already been
                            // cleared by then, and setQuestionView clears advancing.
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    // qid is read when the timer fires; since advancing blocks
                                    // every other tap and Next meanwhile, it still equals the
                                    // value it had at the tap.
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            // The last question goes straight to results with no delay, so its
                            // flash may never be seen; advancing stays true until the activity
                            // finishes.
                            Intent intent = new Intent(ExamActivity4.this, ExamResultActivity4.class);
                            // Each putExtras merges its bundle into the intent's extras, so the
                            // result screen gets the three keys score, attempt and skipped.
                            Bundle scoreBundle = new Bundle();
                            scoreBundle.putInt("score", score);
                            intent.putExtras(scoreBundle);
                            Bundle attemptBundle = new Bundle();
                            attemptBundle.putInt("attempt", attempt);
                            intent.putExtras(attemptBundle);
                            Bundle skippedBundle = new Bundle();
                            skippedBundle.putInt("skipped", skipped);
                            intent.putExtras(skippedBundle);
                            startActivity(intent);
                            // Finishing removes the exam from the back stack, so Back from the
                            // results does not return to a finished exam.
                            finish();
                        }
                    }

                    else {

                        // A wrong tap follows the same flash and advance steps as a correct one;
                        // only the counter differs.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        // Same end-of-exam check as the correct branch: below 1525 loads the next
                        // question, otherwise shows results.
                        if (qid < 1525)
                        {

                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            Intent intent = new Intent(ExamActivity4.this, ExamResultActivity4.class);
                            Bundle scoreBundle = new Bundle();
                            scoreBundle.putInt("score", score);
                            intent.putExtras(scoreBundle);
                            Bundle attemptBundle = new Bundle();
                            attemptBundle.putInt("attempt", attempt);
                            intent.putExtras(attemptBundle);
                            Bundle skippedBundle = new Bundle();
                            skippedBundle.putInt("skipped", skipped);
                            intent.putExtras(skippedBundle);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
        // Second option, handled exactly like the first.
        rdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                final Button answer = (Button) findViewById(R.id.button2);
                if(answer!=null)
                {

                    // The same label-to-answer comparison, against the second button's text.
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        // Continues to the next question or ends at qid 1525, as for the first
                        // option.
                        if(qid<1525)
                        {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            Intent intent = new Intent(ExamActivity4.this, ExamResultActivity4.class);
                            Bundle scoreBundle = new Bundle();
                            scoreBundle.putInt("score",score);
                            intent.putExtras(scoreBundle);
                            Bundle attemptBundle = new Bundle();
                            attemptBundle.putInt("attempt",attempt);
                            intent.putExtras(attemptBundle);
                            Bundle skippedBundle = new Bundle();
                            skippedBundle.putInt("skipped", skipped);
                            intent.putExtras(skippedBundle);
                            startActivity(intent);
                            finish();
                        }
                    }

                    else
                    {

                        // Wrong second option: count it and flash.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1525)
                        {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            Intent intent = new Intent(ExamActivity4.this, ExamResultActivity4.class);
                            Bundle scoreBundle = new Bundle();
                            scoreBundle.putInt("score", score);
                            intent.putExtras(scoreBundle);
                            Bundle attemptBundle = new Bundle();
                            attemptBundle.putInt("attempt", attempt);
                            intent.putExtras(attemptBundle);
                            Bundle skippedBundle = new Bundle();
                            skippedBundle.putInt("skipped", skipped);
                            intent.putExtras(skippedBundle);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
        // Third option, same logic.
        rdc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                final Button answer = (Button) findViewById(R.id.button3);
                if(answer!=null)
                {

                    // The same label-to-answer comparison, against the third button's text.
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1525)
                        {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            Intent intent = new Intent(ExamActivity4.this, ExamResultActivity4.class);
                            Bundle scoreBundle = new Bundle();
                            scoreBundle.putInt("score", score);
                            intent.putExtras(scoreBundle);
                            Bundle attemptBundle = new Bundle();
                            attemptBundle.putInt("attempt", attempt);
                            intent.putExtras(attemptBundle);
                            Bundle skippedBundle = new Bundle();
                            skippedBundle.putInt("skipped", skipped);
                            intent.putExtras(skippedBundle);
                            startActivity(intent);
                            finish();
                        }
                    }

                    else
                    {
                        // Wrong third option: count it and flash.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1525)
                        {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }

                        else {
                            Intent intent = new Intent(ExamActivity4.this, ExamResultActivity4.class);
                            Bundle scoreBundle = new Bundle();
                            scoreBundle.putInt("score", score);
                            intent.putExtras(scoreBundle);
                            Bundle attemptBundle = new Bundle();
                            attemptBundle.putInt("attempt", attempt);
                            intent.putExtras(attemptBundle);
                            Bundle skippedBundle = new Bundle();
                            skippedBundle.putInt("skipped", skipped);
                            intent.putExtras(skippedBundle);
                            startActivity(intent);
                            finish();
                        }

                    }
                }
            }
        });
        // Fourth option, same logic.
        rdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                final Button answer = (Button) findViewById(R.id.button4);
                if(answer!=null)
                {

                    // The same label-to-answer comparison, against the fourth button's text.
                    if(currentQ.getANSWER().equals(answer.getText()))
                    {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1525)
                        {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            Intent intent = new Intent(ExamActivity4.this, ExamResultActivity4.class);
                            Bundle scoreBundle = new Bundle();
                            scoreBundle.putInt("score", score);
                            intent.putExtras(scoreBundle);
                            Bundle attemptBundle = new Bundle();
                            attemptBundle.putInt("attempt", attempt);
                            intent.putExtras(attemptBundle);
                            Bundle skippedBundle = new Bundle();
                            skippedBundle.putInt("skipped", skipped);
                            intent.putExtras(skippedBundle);
                            startActivity(intent);
                            finish();
                        }
                    }

                    else
                    {
                        // Wrong fourth option: count it and flash.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1525)
                        {
                            new CountDownTimer(1000, 10) {
                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            Intent intent = new Intent(ExamActivity4.this, ExamResultActivity4.class);
                            Bundle scoreBundle = new Bundle();
                            scoreBundle.putInt("score", score);
                            intent.putExtras(scoreBundle);
                            Bundle attemptBundle = new Bundle();
                            attemptBundle.putInt("attempt", attempt);
                            intent.putExtras(attemptBundle);
                            Bundle skippedBundle = new Bundle();
                            skippedBundle.putInt("skipped", skipped);
                            intent.putExtras(skippedBundle);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });

        // Skips the current question without scoring it; skipped grows and score and attempt stay
        // as they are.
        butNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next obeys the guard but never sets advancing, because it moves on at once with
                // no timer; a skip during an answer's delay would otherwise make that delay skip a
                // question.
                if (advancing) return;
                if(qid<1525)
                {
                    // Loads the question at qid, and setQuestionView advances qid, so every press
                    // moves exactly one question forward.
                    currentQ=quesList.get(qid);
                    setQuestionView();
                    skipped++;
                }
                else
                {
                    // Skipping the last question counts before the totals are packed, so the
                    // results include it.
                    skipped++;
                    Intent intent=new Intent(ExamActivity4.this,ExamResultActivity4.class);
                    Bundle scoreBundle=new Bundle();
                    scoreBundle.putInt("score",score);
                    Bundle attemptBundle=new Bundle();
                    attemptBundle.putInt("attempt",attempt);
                    Bundle skippedBundle=new Bundle();
                    skippedBundle.putInt("skipped",skipped);
                    // Extras are added after all three bundles are built; the keys are the same
                    // ones the answer paths send.
                    intent.putExtras(scoreBundle);
                    intent.putExtras(attemptBundle);
                    intent.putExtras(skippedBundle);
                    startActivity(intent);
                    finish();
                }

            }

        });

        // Opens the drawing screen on top of the exam without finishing it, so returning resumes
        // the same question and counters.
        butPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the paint button again and checks it for null before launching.
                ImageButton paintimb=(ImageButton)findViewById(R.id.paint);
                if(paintimb!=null)
                {
                    Intent intent=new Intent(ExamActivity4.this,PaintMainActivity.class);
                    // Sends only the question text, under the key MyQuestion; the options and
                    // answer stay here.
                    intent.putExtra("MyQuestion",currentQ.getQUESTION());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Fills the question text and four option labels from currentQ. It is the single point where
     * qid moves forward and advancing is cleared, so any path that shows a question must go
     * through it.
     */
    private void setQuestionView()
    {
        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());
        // Moves qid past the question just drawn, so the next load reads the following index.
        qid++;
        // Clearing the flag only after the new options are drawn means a tap can never be checked
        // against the previous question's answer.
        advancing = false;
    }

    /**
     * Pauses the ad before the activity pauses so it stops loading and refreshing while hidden.
     */
    @Override
    public void onPause()
    {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the ad after super.onResume, the reverse of the order in onPause.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Releases the ad view before the activity is torn down; the null check covers a destroy that
     * happens without the view ever having been found.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
