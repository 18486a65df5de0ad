/*
 * Runs a multiple-choice exam over a fixed slice of the question list, indices 1425 through 1449,
 * twenty-five questions in all. onCreate loads every question from DbHelper and shows the first.
 * It wires four answer buttons that each compare their own label with the current answer, a skip
 * button, and a button that opens PaintMainActivity. The handlers and setQuestionView share qid,
 * which holds the index of the next question to show, and the advancing flag, which locks out
 * answer taps during the one-second pause after an answer. After the last question,
 * ExamResultActivity1 receives the correct, wrong and skipped counts.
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

public class ExamActivity1 extends AppCompatActivity {
    /**
     * Holds every question from the database. The code reads indices 1425 to 1449, so the list
     * must hold at least 1450 entries, or get throws IndexOutOfBoundsException.
     */
    List<Question> quesList;
    /**
     * These tallies go to the result screen: score counts correct answer taps, attempt counts
     * wrong ones, and skipped counts uses of the next button.
     */
    int score = 0;
    int attempt=0;
    int skipped=0;
    /**
     * Index of the next question to load. It starts at the first exam question, and
     * setQuestionView moves it past each question it shows.
     */
    int qid = 1425;
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    TextView txtQuestion;
    /**
     * rda to rdd show options A to D. Each listener looks its own button up again by the same id.
     */
    Button rda, rdb, rdc, rdd;
    ImageButton butNext, butPaint;
    private AdView mAdView;
    
       
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_main);


        DbHelper db = new DbHelper(this);
        quesList = db.getAllQuestions();
        // The first question is fetched directly; setQuestionView below then advances qid to 1426.
        currentQ = quesList.get(qid);
        mAdView = (AdView) findViewById(R.id.adView);
        txtQuestion = (TextView) findViewById(R.id.textView1);
        rda = (Button) findViewById(R.id.button1);
        rdb = (Button) findViewById(R.id.button2);
        rdc = (Button) findViewById(R.id.button3);
        rdd = (Button) findViewById(R.id.button4);
        butNext = (ImageButton) findViewById(R.id.nextimagebutton);
        butPaint = (ImageButton) findViewById(R.id.paint);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();


        // The banner loads once here, and the lifecycle overrides at the end pause, resume and
        // destroy it.
        mAdView.loadAd(adRequest);
      
        
        setQuestionView();
        // All four answer listeners follow the same steps: lock, compare, tally, flash, and then
        // either queue the next question or open the results.
        rda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while an earlier answer is still waiting for the next question, so
                // one question cannot be scored twice.
                if (advancing) return;
                advancing = true;
                // Looks up the same button as rda. The timers below read answer after the click
                // has returned.
                Button answer = (Button)findViewById(R.id.button1);
                if (answer != null) {
                    // A choice is correct when its label text equals the stored answer; anything
                    // else counts as wrong.
                    if (currentQ.getANSWER().equals(answer.getText())) {
                    	score++;
                    	
                        // Cyan marks the tapped choice for 800 ms, after which the timer restores
                        // the bordered background. The ticks do nothing.
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {

                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        
                    
                        // qid already points past the question on screen, so a value of 1450 means
                        // the one just answered was index 1449, the last.
                        if (qid < 1450) {
                            
                            // The next question appears after one second, 200 ms after the
                            // highlight clears, and setQuestionView then releases the advancing
                            // lock.
                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();

                                }
                            }.start();
                        } else {
                            // quiz complete: show the result page
                            Intent intent = new Intent(ExamActivity1.this, ExamResultActivity1.class);
                            // Each Bundle is merged into the intent's extras, so the result screen
                            // finds all three keys in one getExtras call.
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
                            // finish drops the exam from the back stack, so back from the results
                            // does not land on a finished exam.
                            finish();
                        }
                    }
                    else {
                    	
                    	// Wrong answers get the same cyan flash and delay as correct ones, so the
                    	// screen gives no hint about which choice was right.
                    	attempt++;
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                            	answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if (qid < 1450) {
                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            // quiz complete: show the result page
                            Intent intent = new Intent(ExamActivity1.this, ExamResultActivity1.class);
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
                    }
                }
            }
        });
        // Same flow as the rda listener, for the second choice and its label.
        rdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                Button answer = (Button)findViewById(R.id.button2);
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
                        if (qid < 1450) {

                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity1.this, ExamResultActivity1.class);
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
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();

                        if (qid < 1450) {

                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity1.this, ExamResultActivity1.class);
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
                    }
                }
            }
        });
        // Same flow as the rda listener, for the third choice.
        rdc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                Button answer = (Button)findViewById(R.id.button3);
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

                        if (qid < 1450) {

                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity1.this, ExamResultActivity1.class);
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
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if (qid < 1450) {

                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity1.this, ExamResultActivity1.class);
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

                    }

                }
            }
        });

        // Same flow as the rda listener, for the fourth choice.
        rdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                advancing = true;
                Button answer = (Button)findViewById(R.id.button4);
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

                        if (qid < 1450) {

                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity1.this, ExamResultActivity1.class);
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
                        answer.setBackgroundColor(Color.CYAN);
                        new CountDownTimer(800, 80) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        }.start();
                        if (qid < 1450) {

                            new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(qid);
                                    setQuestionView();
                                }
                            }.start();
                        } else {
                            Intent intent = new Intent(ExamActivity1.this, ExamResultActivity1.class);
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

                    }

                }
            }
        });

        // A skip moves on at once, with no highlight or delay. This handler never sets advancing;
        // it only checks the flag, so a skip is blocked only during an answer's pause.
        butNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;

                // skipped is counted when another question follows, and also when the skip on the
                // last question opens the result screen.
                if (qid < 1450) {
                    // The next question shows immediately, and the skip is then counted.
                    currentQ = quesList.get(qid);
                    setQuestionView();
                    skipped++;
                } else {
                    skipped++;
                    // The results get the same three keys as after an answer on the last question.
                    Intent intent = new Intent(ExamActivity1.this, ExamResultActivity1.class);
                    Bundle b = new Bundle();
                    b.putInt("score", score);
                    Bundle c = new Bundle();
                    c.putInt("attempt", attempt);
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

        // Opens PaintMainActivity on top of the exam, passing the current question text. The exam
        // is not finished, so returning shows the same question with the counts kept.
        butPaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageButton paint = (ImageButton)findViewById(R.id.paint);
                if (paint != null) {

                    Intent intent = new Intent(ExamActivity1.this, PaintMainActivity.class);
                    intent.putExtra("MyQuestion", currentQ.getQUESTION());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fills the question and the four choice labels from currentQ, so callers must set currentQ
     * from quesList.get(qid) first.
     */
    private void setQuestionView() {
        txtQuestion.setText(currentQ.getQUESTION());
        rda.setText(currentQ.getOPTA());
        rdb.setText(currentQ.getOPTB());
        rdc.setText(currentQ.getOPTC());
        rdd.setText(currentQ.getOPTD());

        // Moving qid here keeps it one ahead of the question on screen, which the qid < 1450
        // checks rely on.
        qid++;
        // The answer buttons unlock only once the new question's labels are in place.
        advancing = false;
    }

    /**
     * Pauses the banner ad before the superclass pause, and resumes it below only after the
     * superclass resume.
     */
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

    /**
     * Destroys the banner ad before the superclass teardown, while the activity is still valid.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
