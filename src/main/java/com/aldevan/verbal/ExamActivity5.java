/*
 * Runs a quiz over a fixed slice of the question list loaded through DbHelper. It shows one
 * question at a time with four option buttons and counts correct answers, wrong answers and skips.
 * Each option tap compares the button label with the question's answer, tints the button briefly
 * and, after a one-second delay, loads the next question through setQuestionView. The Next button
 * moves on at once as a skip. qid is shared by every handler and holds the index just past the
 * question on screen, because setQuestionView advances it. Once the question at index 1549 is
 * handled, the three counts go to ExamResultActivity5 and this activity finishes.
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
 * All exam progress lives in these instance fields and leaves the activity only through the
 * results intent.
 */
public class ExamActivity5 extends AppCompatActivity{

    /**
     * Number of questions answered correctly; only the matching branch of an option handler raises
     * it.
     */
    int score = 0;
    /**
     * Index into quesList of the next question to load. It starts at 1525 and setQuestionView adds
     * one after each display, so with the 1550 limit in the handlers this exam covers indices 1525
     * to 1549, which is 25 questions.
     */
    int qid = 1525;
    /**
     * Counts wrong answers only; a correct tap raises score instead.
     */
    int attempt = 0;
    /**
     * Counts Next presses. Each question ends by adding one to exactly one of score, attempt or
     * skipped, so the three sum to 25 when the results open.
     */
    int skipped = 0;

    /**
     * The question on screen, or during the post-answer delay the one just answered.
     */
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    TextView txtQuestion;
    Button rda,rdb,rdc,rdd;
    ImageButton butNext,butPaint;

    /**
     * Full question list from the database. This exam reads only indices 1525 to 1549, so the list
     * must hold at least 1550 entries or List.get throws IndexOutOfBoundsException.
     */
    List<Question> quesList;

    /**
     * Paused, resumed and destroyed together with the activity in the lifecycle methods below.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_main);

        DbHelper db = new DbHelper(this);
        quesList = db.getAllQuestions();
        // Takes index 1525 as the first question; the setQuestionView call below displays it and
        // moves qid to 1526.
        currentQ = quesList.get(qid);

        //Admob Start
        // Gets the ad view defined in layout
        mAdView = (AdView) findViewById(R.id.adView);
        //Admob End

        txtQuestion = (TextView)findViewById(R.id.textView1);
        // The four option buttons: setQuestionView replaces their labels with each question's
        // options, and a tap compares the label with the answer.
        rda= (Button)findViewById(R.id.button1);
        rdb= (Button)findViewById(R.id.button2);
        rdc= (Button)findViewById(R.id.button3);
        rdd= (Button)findViewById(R.id.button4);
        butNext= (ImageButton)findViewById(R.id.nextimagebutton);
        butPaint=(ImageButton)findViewById(R.id.paint);

        //Admob Start
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
        //Admob End

        setQuestionView();

        // First option. The handler locks further input, scores the tap and flashes the button,
        // then either schedules the next question or opens the results. The other three option
        // handlers repeat these steps for their own button.
        rda.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Checked and set before anything else, so a second tap in the one-second gap
                // cannot score the same question twice or move past one unseen; setQuestionView
                // clears the flag.
                if (advancing) return;
                advancing = true;

                // Looked up again by id and kept final so the timer callbacks below can reach it.
                final Button answer = (Button) findViewById(R.id.button1);

                if(answer!=null)
                {
                    // Matches when the stored answer equals the button's label text, which
                    // setQuestionView took from getOPTA.
                    if(currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        // Used only as a one-shot delay: onTick is empty, and onFinish restores
                        // the bordered background after 800 ms, 200 ms before the next question
                        // appears.
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        // qid already points past the question on screen, so this is false only
                        // while index 1549 is shown. For example, with index 1540 displayed qid is
                        // 1541 and another question follows.
                        if (qid < 1550) {
                            // Waits one second so the tint stays visible, then shows quesList at
                            // qid; setQuestionView then advances qid and clears advancing.
                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {

                                    // Reads qid as it is when the delay ends; the answer buttons
                                    // and Next are locked until then, so none of them changes it
                                    // in between.
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else
                        {
                            // Each putExtras call merges its bundle into the intent's extras, so
                            // the results screen receives all three keys: score, attempt and
                            // skipped.
                            Intent myIntent = new Intent(ExamActivity5.this, ExamResultActivity5.class);
                            Bundle activityBundle = new Bundle();
                            activityBundle.putInt("score", score);
                            myIntent.putExtras(activityBundle);
                            Bundle activityBundle2 = new Bundle();
                            activityBundle2.putInt("attempt", attempt);
                            myIntent.putExtras(activityBundle2);
                            Bundle activityBundle3 = new Bundle();
                            activityBundle3.putInt("skipped", skipped);
                            myIntent.putExtras(activityBundle3);
                            ExamActivity5.this.startActivity(myIntent);
                            // Finishing removes this activity, so Back from the results does not
                            // return to the ended exam.
                            finish();
                        }
                    }

                    else
                    {
                        // Wrong answer: only attempt rises. The button gets the same cyan tint and
                        // reset as a correct one, so the colour does not show right from wrong.
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1550)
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
                        else
                        {
                            Intent myIntent = new Intent(ExamActivity5.this, ExamResultActivity5.class);
                            Bundle activityBundle = new Bundle();
                            activityBundle.putInt("score", score);
                            myIntent.putExtras(activityBundle);
                            Bundle activityBundle2 = new Bundle();
                            activityBundle2.putInt("attempt", attempt);
                            myIntent.putExtras(activityBundle2);
                            Bundle activityBundle3 = new Bundle();
                            activityBundle3.putInt("skipped", skipped);
                            myIntent.putExtras(activityBundle3);
                            ExamActivity5.this.startActivity(myIntent);
                            finish();
                        }
                    }
                }
            }
        });

        // Second option: same steps as the first handler, with button2.
        rdb.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;

                final Button answer = (Button) findViewById(R.id.button2);

                if(answer!=null)
                {
                    // Compared against the label that setQuestionView took from getOPTB.
                    if(currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1550)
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
                        else
                        {
                            Intent myIntent = new Intent(ExamActivity5.this, ExamResultActivity5.class);
                            Bundle activityBundle = new Bundle();
                            activityBundle.putInt("score", score);
                            myIntent.putExtras(activityBundle);
                            Bundle activityBundle2 = new Bundle();
                            activityBundle2.putInt("attempt", attempt);
                            myIntent.putExtras(activityBundle2);
                            Bundle activityBundle3 = new Bundle();
                            activityBundle3.putInt("skipped", skipped);
                            myIntent.putExtras(activityBundle3);
                            ExamActivity5.this.startActivity(myIntent);
                            finish();
                        }
                    }
                    else
                    {
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1550)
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
                        else
                        {
                            Intent myIntent = new Intent(ExamActivity5.this, ExamResultActivity5.class);
                            Bundle activityBundle = new Bundle();
                            activityBundle.putInt("score", score);
                            myIntent.putExtras(activityBundle);
                            Bundle activityBundle2 = new Bundle();
                            activityBundle2.putInt("attempt", attempt);
                            myIntent.putExtras(activityBundle2);
                            Bundle activityBundle3 = new Bundle();
                            activityBundle3.putInt("skipped", skipped);
                            myIntent.putExtras(activityBundle3);
                            ExamActivity5.this.startActivity(myIntent);
                            finish();
                        }
                    }
                }
            }
        });


        // Third option: same steps, with button3 and the label from getOPTC.
        rdc.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;

                final Button answer = (Button) findViewById(R.id.button3);

                if(answer!=null)
                {
                    if(currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1550)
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
                        else
                        {
                            Intent myIntent = new Intent(ExamActivity5.this, ExamResultActivity5.class);
                            Bundle activityBundle = new Bundle();
                            activityBundle.putInt("score", score);
                            myIntent.putExtras(activityBundle);
                            Bundle activityBundle2 = new Bundle();
                            activityBundle2.putInt("attempt", attempt);
                            myIntent.putExtras(activityBundle2);
                            Bundle activityBundle3 = new Bundle();
                            activityBundle3.putInt("skipped", skipped);
                            myIntent.putExtras(activityBundle3);
                            ExamActivity5.this.startActivity(myIntent);
                            finish();
                        }
                    }
                    else
                    {
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1550)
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
                        else
                        {
                            Intent myIntent = new Intent(ExamActivity5.this, ExamResultActivity5.class);
                            Bundle activityBundle = new Bundle();
                            activityBundle.putInt("score", score);
                            myIntent.putExtras(activityBundle);
                            Bundle activityBundle2 = new Bundle();
                            activityBundle2.putInt("attempt", attempt);
                            myIntent.putExtras(activityBundle2);
                            Bundle activityBundle3 = new Bundle();
                            activityBundle3.putInt("skipped", skipped);
                            myIntent.putExtras(activityBundle3);
                            ExamActivity5.this.startActivity(myIntent);
                            finish();
                        }
                    }
                }
            }
        });

        // Fourth option: same steps, with button4 and the label from getOPTD.
        rdd.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;

                final Button answer = (Button) findViewById(R.id.button4);

                if(answer!=null)
                {
                    if(currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if(qid<1550){
                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {

                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else{
                            Intent myIntent = new Intent(ExamActivity5.this, ExamResultActivity5.class);
                            Bundle activityBundle = new Bundle();
                            activityBundle.putInt("score", score);
                            myIntent.putExtras(activityBundle);
                            Bundle activityBundle2 = new Bundle();
                            activityBundle2.putInt("attempt", attempt);
                            myIntent.putExtras(activityBundle2);
                            Bundle activityBundle3 = new Bundle();
                            activityBundle3.putInt("skipped", skipped);
                            myIntent.putExtras(activityBundle3);
                            ExamActivity5.this.startActivity(myIntent);
                            finish();
                        }
                    }

                    else
                    {
                        attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if(qid<1550)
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
                        else
                        {
                            Intent myIntent = new Intent(ExamActivity5.this, ExamResultActivity5.class);
                            Bundle activityBundle = new Bundle();
                            activityBundle.putInt("score", score);
                            myIntent.putExtras(activityBundle);
                            Bundle activityBundle2 = new Bundle();
                            activityBundle2.putInt("attempt", attempt);
                            myIntent.putExtras(activityBundle2);
                            Bundle activityBundle3 = new Bundle();
                            activityBundle3.putInt("skipped", skipped);
                            myIntent.putExtras(activityBundle3);
                            ExamActivity5.this.startActivity(myIntent);
                            finish();
                        }
                    }
                }
            }
        });

        // Skips the current question without scoring it and without the one-second delay.
        butNext.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Ignored while an answer's delay runs. Otherwise a skip would be counted for an
                // answered question, and the pending timer would then move past another one. This
                // handler does not set advancing itself, because it shows the next question at
                // once.
                if (advancing) return;

                if(qid<1550)
                {
                    currentQ = quesList.get(qid);
                    setQuestionView();
                    // A skip is counted here when another question follows. Leaving from the last
                    // question adds its skip too and goes to the results.
                    skipped++;
                }
                else
                {
                    skipped++;
                    Intent myIntent = new Intent(ExamActivity5.this, ExamResultActivity5.class);
                    Bundle activityBundle = new Bundle();
                    activityBundle.putInt("score", score);
                    Bundle activityBundle2 = new Bundle();
                    activityBundle2.putInt("attempt", attempt);
                    Bundle activityBundle3 = new Bundle();
                    activityBundle3.putInt("skipped", skipped);
                    myIntent.putExtras(activityBundle);
                    myIntent.putExtras(activityBundle2);
                    myIntent.putExtras(activityBundle3);
                    ExamActivity5.this.startActivity(myIntent);
                    finish();
                }
            }
        });

        // Opens the drawing screen with the current question's text under the key MyQuestion. This
        // handler is not blocked by advancing, so during the post-answer delay it sends the
        // answered question.
        butPaint.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // Found again by id; the intent is sent only if the view exists.
                final ImageButton butPaint=(ImageButton)findViewById(R.id.paint);

                if(butPaint!=null)
                {
                    Intent intent = new Intent(ExamActivity5.this,PaintMainActivity.class);
                    intent.putExtra("MyQuestion", currentQ.getQUESTION());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Copies the current question's text and four options onto the screen, then advances qid and
     * clears advancing. Callers must assign currentQ first: calling this twice without doing so
     * shows the same question again but still moves qid on.
     */
    private void setQuestionView()
    {
        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());
        // Advancing here keeps qid one past the displayed index, which the qid < 1550 checks in
        // every handler rely on.
        qid++;
        // Re-enables the answer buttons and Next only once the new question is visible.
        advancing = false;
    }

    //Admob Start - pause and resume the AdView
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the ad view before the superclass pauses the activity.
        if (mAdView != null)
        {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {

        // Here the superclass runs first, the reverse of onPause and onDestroy, so the ad resumes
        // after the activity does.
        super.onResume();

        if (mAdView != null)
        {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the ad view before the superclass destroys the activity.
        if (mAdView != null)
        {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    //Admob End
}
