/*
 * Runs a multiple-choice quiz over questions read from DbHelper, showing one question at a time on
 * four option buttons and counting correct answers, wrong taps and skips. setQuestionView displays
 * currentQ and then bumps qid, so after each display qid is one past the list index of the
 * question on screen, and every handler relies on that offset. A correct tap locks input through
 * advancing, flashes green and loads the question at qid after 1.5 s. A wrong tap flashes red and
 * leaves the question open for another try. Once the hundredth question is answered correctly or
 * skipped, the three counts go to SpottingErrorsResultActivity and this screen finishes.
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

public class SpottingErrorsActivity extends AppCompatActivity
{
    TextView txtQuestion;
    Button rda, rdb, rdc, rdd;
    ImageButton butNext, butPaint, butPrevious;

    /**
     * Must hold at least 100 questions, because index 0 is read in onCreate and qid values up to
     * 99 are read by the handlers.
     */
    List<Question> quesList;
    /**
     * score counts correct answers, and skipped counts Next taps. attempt counts every wrong tap,
     * so one question can add several. All three are sent to the results screen.
     */
    int score=0,attempt=0,skipped=0;
    /**
     * Index of the next question to load, one past the question on screen. It is 0 only before the
     * first display and reaches 100 when the hundredth question is shown.
     */
    int qid=0;
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    /**
     * Banner ad view that follows the activity lifecycle through onPause, onResume and onDestroy
     * below.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_mainlong);
        DbHelper db = new DbHelper(this);
        quesList = db.getAllQuestions();
        // First question. setQuestionView below shows it and moves qid to 1.
        currentQ = quesList.get(qid);

        mAdView = (AdView) findViewById(R.id.adView);
        txtQuestion = (TextView) findViewById(R.id.textView1);
        rda = (Button) findViewById(R.id.button1);
        rdb = (Button) findViewById(R.id.button2);
        rdc = (Button) findViewById(R.id.button3);
        rdd = (Button) findViewById(R.id.button4);
        butNext = (ImageButton) findViewById(R.id.nextimagebutton);
        butPaint = (ImageButton) findViewById(R.id.paint);
        butPrevious = (ImageButton) findViewById(R.id.buttonprevious);

        //ad
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        // The banner loads with a default request, and no listener reacts to the result.
        mAdView.loadAd(adRequestBanner);

        setQuestionView();
        // The four option handlers follow the same flow and differ only in the button id they look
        // up.
        rda.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                // Taps are ignored while a correct answer's delay is pending, so score cannot rise
                // twice for one question.
                if (advancing) return;
                final Button answer = (Button) findViewById(R.id.button1);
                if (answer!=null) {
                    // Compares the stored answer with this button's label, and a match counts as
                    // correct.
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        advancing = true;
                        answer.setBackgroundColor(Color.GREEN);
                        // CountDownTimer is used only for its onFinish, as a 1.5 s delay on the
                        // main thread. onTick does nothing. The green reset and the next question
                        // both land after the same 1.5 s.
                        new CountDownTimer(1500, 15) {
                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        // qid is 100 once the hundredth question is on screen, so answering it
                        // correctly skips the delay and opens the results at once. Example: with
                        // index 98 on screen qid is 99, and the next load reads index 99 and moves
                        // qid to 100.
                        if(qid<100){
                            new CountDownTimer(1500, 15) {
                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    // qid is read when the timer fires, not when it starts.
                                    // Anything that changes qid during the 1.5 s, such as
                                    // Previous, changes which question loads.
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            // putExtras merges each bundle into the intent, so the results screen
                            // reads three int extras named score, attempt and skipped.
                            Intent intent = new Intent(SpottingErrorsActivity.this, SpottingErrorsResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            intent.putExtras(b);
                            Bundle bundle = new Bundle();
                            bundle.putInt("attempt", attempt);
                            intent.putExtras(bundle);
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("skipped", skipped);
                            intent.putExtras(bundle2);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // A wrong tap does not set advancing, so the player can try the other
                        // options on the same question.
                        attempt++;
                        answer.setBackgroundColor(Color.RED);
                        // Red lasts 1 s, shorter than the 1.5 s green used for a correct answer.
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

        rdb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                if (advancing) return;
                final Button answer = (Button) findViewById(R.id.button2);
                if (answer!=null) {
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
                        if(qid<100){
                            new CountDownTimer(1500, 15) {
                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            Intent intent = new Intent(SpottingErrorsActivity.this, SpottingErrorsResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            Bundle bundle = new Bundle();
                            bundle.putInt("attempt", attempt);
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("skipped", skipped);
                            intent.putExtras(b);
                            intent.putExtras(bundle);
                            intent.putExtras(bundle2);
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
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                    }
                }
            }
        });

        rdc.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                if (advancing) return;
                final Button answer = (Button) findViewById(R.id.button3);
                if (answer!=null) {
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
                        if(qid<100){
                            new CountDownTimer(1500, 15) {
                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }
                        else {
                            Intent intent = new Intent(SpottingErrorsActivity.this, SpottingErrorsResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            Bundle bundle = new Bundle();
                            bundle.putInt("attempt", attempt);
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("skipped", skipped);
                            intent.putExtras(b);
                            intent.putExtras(bundle);
                            intent.putExtras(bundle2);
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
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                    }
                }
            }
        });

        rdd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                if (advancing) return;
                final Button answer = (Button) findViewById(R.id.button4);
                if (answer!=null) {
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
                        if(qid<100) {
                            new CountDownTimer(1500, 15) {
                                public void onTick(long millisUntilFinished) {
                                }
                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        }else {
                            Intent intent = new Intent(SpottingErrorsActivity.this, SpottingErrorsResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            Bundle bundle = new Bundle();
                            bundle.putInt("attempt", attempt);
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("skipped", skipped);
                            intent.putExtras(b);
                            intent.putExtras(bundle);
                            intent.putExtras(bundle2);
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
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                    }
                }
            }
        });

        butNext.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Next is blocked during a correct answer's delay, so it cannot advance past the
                // question that is about to load.
                if (advancing) return;
                // While fewer than 100 questions have been shown, Next loads the question at index
                // qid.
                if (qid<100) {
                    currentQ = quesList.get(qid);
                    setQuestionView();
                    // Counted here when another question is shown. A Next tap at qid 100 counts its
                    // skip below and opens the results.
                    skipped++;
                }else {
                    skipped++;
                    Intent intent = new Intent(SpottingErrorsActivity.this, SpottingErrorsResultActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("score", score);
                    Bundle bundle = new Bundle();
                    bundle.putInt("attempt", attempt);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("skipped", skipped);
                    intent.putExtras(b);
                    intent.putExtras(bundle);
                    intent.putExtras(bundle2);
                    startActivity(intent);
                    finish();
                }
            }
        });
         butPaint.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ImageButton butPaint = (ImageButton) findViewById(R.id.paint);
                    if (butPaint != null) {
                        Intent intent = new Intent(SpottingErrorsActivity.this,PaintMainActivity.class);
                        // Passes the text of the question on screen to PaintMainActivity under the
                        // key MyQuestion. This activity is not finished, so it stays beneath the
                        // paint screen.
                        intent.putExtra("MyQuestion", currentQ.getQUESTION());
                        startActivity(intent);
                    }
                }
            });
        butPrevious.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The question on screen is at qid - 1, so the previous one is at qid - 2.
                // Example: qid 3 shows index 2, and Previous loads index 1, after which
                // prevQuestionView sets qid to 2. No counts are undone, so a revisited question
                // that is answered again counts again.
                if (qid > 0) {
                    try {
                        // At qid 1 the index is -1, so get throws. The catch swallows the
                        // exception, and currentQ and qid stay as they were.
                        currentQ = quesList.get(qid - 2);
                        prevQuestionView();
                    }catch (Exception e){

                    }
                }
            }
        });
    }

    private void setQuestionView(){                 // Shows the current question and options, then advances qid
        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());
        qid++;
        // Clearing advancing here re-enables the option and Next handlers after a correct answer's
        // delay ends.
        advancing = false;

    }

    private void prevQuestionView(){    // To view the Previous Question
        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());
        // Decrementing keeps qid one past the shown index, so the next Next tap or correct answer
        // moves forward from the revisited question.
        qid--;
    }


    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after the activity resumes.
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
