/*
 * Runs a four-option multiple-choice quiz over one fixed slice of a shared question list, indexes
 * 750 to 849, then passes the tallies to OneWordSubstitutesResultActivity. onCreate loads every
 * question from DbHelper, shows index 750 and wires the buttons. Each option handler compares its
 * button text with the answer: a wrong pick flashes red and counts an attempt, while a right pick
 * flashes green, scores, and after 1.5 seconds loads the next question. questionId and the
 * advancing flag are shared by every handler, and setQuestionView must follow each forward change
 * of currentQ because it also moves questionId on.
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

public class OneWordSubstitutesActivity extends AppCompatActivity {
    /**
     * score counts correct taps, attempt counts wrong taps, and skipped counts Next presses, the
     * one that ends the quiz included.
     */
    int score=0,attempt=0,skipped=0;
    /**
     * Banner ad loaded in onCreate; its pause, resume and destroy follow the activity lifecycle
     * below.
     */
    private AdView mAdView;
    /**
     * Index of the next question to load. After setQuestionView shows index n this holds n + 1, so
     * starting at 750 shows index 750 first and leaves 751 here; Previous and Next both rely on
     * that offset.
     */
    int questionId = 750;
    /**
     * Every question from DbHelper; this screen only reads indexes 750 through 849.
     */
    List<Question> quesList;
    /**
     * Question on screen, whose answer the option handlers compare against.
     */
    Question currentQ;
    // from an answer that moves on until the next question shows, further taps count nothing
    boolean advancing;
    TextView txtQuestion;
    Button optionButtonA,optionButtonB,optionButtonC,optionButtonD;
    ImageButton butNext,butPaint,butPrevious;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_mainlong);
        // A new DbHelper reads all questions each time the activity is created, and the list needs
        // at least 850 entries for get(849) to succeed.
        DbHelper db = new DbHelper(this);
        quesList = db.getAllQuestions();
        currentQ = quesList.get(questionId);// first question of this section
        mAdView = (AdView)findViewById(R.id.adView);
        txtQuestion=(TextView)findViewById(R.id.textView1);
        optionButtonA=(Button)findViewById(R.id.button1);
        optionButtonB=(Button)findViewById(R.id.button2);
        optionButtonC=(Button)findViewById(R.id.button3);
        optionButtonD=(Button)findViewById(R.id.button4);
        butNext=(ImageButton)findViewById(R.id.nextimagebutton);
        butPaint=(ImageButton)findViewById(R.id.paint);
        butPrevious=(ImageButton)findViewById(R.id.buttonprevious);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Fills the views with index 750 and moves questionId to 751 before any listener can fire.
        setQuestionView();
        optionButtonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps between a correct answer and the next question appearing, so one
                // answer cannot score twice or start two advance timers.
                if (advancing) return;
                final Button answer=(Button)findViewById(R.id.button1);//ImageButton can also be used here.
                if(answer!=null) {
                    // Compares the stored answer with the text shown on the button, so the answer
                    // must match one option's text exactly, including case and spacing.
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        advancing = true;
                        answer.setBackgroundColor(Color.GREEN);

                        // A CountDownTimer with an empty onTick serves only as a 1.5 second delay
                        // on the main thread before the button's normal border drawable returns.
                        CountDownTimer correct = new CountDownTimer(1500, 15) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        };
                        correct.start();

                        // questionId is already one past the current question, so a value below
                        // 850 means another question remains. With index 849 on screen, questionId
                        // is 850 and a correct answer ends the quiz instead.
                        if (questionId < 850) {
                            CountDownTimer nextQuestion = new CountDownTimer(1500, 15) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    // Runs 1.5 seconds later; setQuestionView then increments
                                    // questionId and clears advancing, which reopens the buttons.
                                    currentQ = quesList.get(questionId);
                                    setQuestionView();
                                }
                            };
                            nextQuestion.start();
                        }
                        else {

                            // Last question answered correctly: the three tallies go to the result
                            // screen and this activity finishes, so back does not return to the
                            // completed quiz.
                            Intent intent = new Intent(
                                    OneWordSubstitutesActivity.this,
                                    OneWordSubstitutesResultActivity.class);

                            // Three bundles under distinct keys; each putExtras merges into the
                            // same extras, so the result screen receives score, attempt and
                            // skipped together.
                            Bundle b = new Bundle();
                            b.putInt("score", score); // Your score
                            intent.putExtras(b); // Put your score to your next
                            // Intent
                            Bundle c = new Bundle();
                            c.putInt("attempt", attempt);
                            intent.putExtras(c); // Put your wrong attempts to your next
                            // Intent
                            Bundle d = new Bundle();
                            d.putInt("skipped", skipped);
                            intent.putExtras(d);
                            startActivity(intent);
                            finish();
                        }

                    }

                    else

                    {   attempt++;
                        // A wrong tap counts an attempt but leaves the question in place and
                        // advancing false, so the user can keep trying. For example, three wrong
                        // picks and then a right one give attempt 3 and score 1.
                        answer.setBackgroundColor(Color.RED);
                        // One-second red flash, then the normal border returns.
                        CountDownTimer wrong = new CountDownTimer(1000, 10) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        };
                        wrong.start();
                    }
                }

            }
        });
        // Same flow as option A, reading button2.
        optionButtonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                final Button answer=(Button)findViewById(R.id.button2);
                if(answer!=null) {
                    if (currentQ.getANSWER().equals(answer.getText())) {
                        score++;
                        advancing = true;
                        answer.setBackgroundColor(Color.GREEN);

                        CountDownTimer correct = new CountDownTimer(1500, 15) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        };
                        correct.start();

                        if (questionId < 850) {
                            CountDownTimer nextQuestion = new CountDownTimer(1500, 15) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(questionId);
                                    setQuestionView();
                                }
                            };
                            nextQuestion.start();
                        }
                        else {

                            Intent intent = new Intent(
                                    OneWordSubstitutesActivity.this,
                                    OneWordSubstitutesResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); // Your score
                            intent.putExtras(b); // Put your score to your next
                            // Intent
                            Bundle c = new Bundle();
                            c.putInt("attempt", attempt);
                            intent.putExtras(c);
                            // Put your wrong attempts to your next
                            // Intent
                            Bundle d = new Bundle();
                            d.putInt("skipped", skipped);
                            intent.putExtras(d);
                            startActivity(intent);
                            finish();
                        }
                    }
                    else
                    {attempt++;
                        answer.setBackgroundColor(Color.RED);
                        CountDownTimer wrong = new CountDownTimer(1000, 10) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        };
                        wrong.start();
                    }
                }
            }
        });
        // Same flow as option A, reading button3.
        optionButtonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advancing) return;
                final Button answer=(Button)findViewById(R.id.button3);
                if(answer!=null) {
                    if (currentQ.getANSWER().equals(
                            answer.getText())) {
                        score++;
                        advancing = true;
                        answer.setBackgroundColor(Color.GREEN);

                        CountDownTimer correct = new CountDownTimer(1500, 15) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        };
                        correct.start();

                        if (questionId < 850) {
                            CountDownTimer nextQuestion = new CountDownTimer(1500, 15) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(questionId);
                                    setQuestionView();
                                }
                            };
                            nextQuestion.start();
                        }
                        else {

                            Intent intent = new Intent(
                                    OneWordSubstitutesActivity.this,
                                    OneWordSubstitutesResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score); // Your score
                            intent.putExtras(b); // Put your score to your next
                            // Intent
                            Bundle c = new Bundle();
                            c.putInt("attempt", attempt);
                            intent.putExtras(c); // Put your wrong attempts to your next
                            // Intent
                            Bundle d = new Bundle();
                            d.putInt("skipped", skipped);
                            intent.putExtras(d);
                            startActivity(intent);
                            finish();
                        }
                    }
                    else
                    {attempt++;
                        answer.setBackgroundColor(Color.RED);
                        CountDownTimer wrong = new CountDownTimer(1000, 10) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        };
                        wrong.start();
                    }
                }
            }
        });
        // Same flow as option A, reading button4.
        optionButtonD.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (advancing) return;
                final Button answer = (Button) findViewById(R.id.button4);
                if (answer != null) {
                    if (currentQ.getANSWER().equals(
                            answer.getText())) {

                        score++;
                        advancing = true;
                        answer.setBackgroundColor(Color.GREEN);

                        CountDownTimer correct = new CountDownTimer(1500, 15) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        };
                        correct.start();

                        if (questionId < 850) {
                            CountDownTimer nextQuestion = new CountDownTimer(1500, 15) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    currentQ = quesList.get(questionId);
                                    setQuestionView();
                                }
                            };
                            nextQuestion.start();
                        } else {

                            Intent intent = new Intent(
                                    OneWordSubstitutesActivity.this,
                                    OneWordSubstitutesResultActivity.class);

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

                    else
                    {attempt++;
                        answer.setBackgroundColor(Color.RED);
                        CountDownTimer wrong = new CountDownTimer(1000, 10) {

                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                answer.setBackgroundResource(R.drawable.buttonblueborder);
                            }
                        };
                        wrong.start();
                    }
                }
            }
        });
        butNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked while a correct answer is advancing, so Next cannot skip past the
                // question that follows a right answer.
                if (advancing) return;
                    // Same bound as the option handlers: below 850 the next index is shown,
                    // otherwise the quiz ends with this skip counted.
                    if(questionId<850) {
                        currentQ = quesList.get(questionId);
                        setQuestionView();
                    // Counted after advancing; ending the quiz from the last question counts its
                    // skip below.
                    skipped++;}
                else{
                        skipped++;
                        Intent intent=new Intent(
                                OneWordSubstitutesActivity.this,
                                OneWordSubstitutesResultActivity.class);
                    Bundle b=new Bundle();
                    b.putInt("score", score);
                    Bundle c=new Bundle();
                    c.putInt("attempt", attempt);
                    Bundle d=new Bundle();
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
            public void onClick(View v)
            {
                // Passes the current question's text under the MyQuestion key to
                // PaintMainActivity; quiz state is left unchanged.
                final ImageButton paint=(ImageButton)findViewById(R.id.paint);
                if (paint != null) {
                    Intent intent = new Intent(OneWordSubstitutesActivity.this, PaintMainActivity.class);
                    intent.putExtra("MyQuestion", currentQ.getQUESTION());
                    startActivity(intent);}
            }
        });
        butPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // currentQ sits at questionId - 1, so the previous question is at questionId - 2.
                // At 751 the first question of the section is showing and Previous does nothing.
                // With index 752 showing (questionId 753), this loads 751 and leaves questionId at
                // 752, keeping the one-past offset that Next relies on.
                if(questionId>751) {
                    try {
                        currentQ = quesList.get(questionId - 2);
                        prevQuestionView();
                    } catch (Exception e) {}

                }
            }
        });
    }
    /**
     * Shows currentQ and moves questionId forward by one; every forward move depends on this
     * increment. Clearing advancing here is what re-enables the answer buttons after a correct
     * pick.
     */
    private void setQuestionView()
    {
        txtQuestion.setText(currentQ.getQUESTION());
        optionButtonA.setText(currentQ.getOPTA());
        optionButtonB.setText(currentQ.getOPTB());
        optionButtonC.setText(currentQ.getOPTC());
        optionButtonD.setText(currentQ.getOPTD());
        questionId++;
        advancing = false;
    }

    /**
     * Mirror of setQuestionView for going back: it decrements questionId so the value stays one
     * past the shown question, and leaves advancing and the tallies unchanged.
     */
    private void prevQuestionView() {
        txtQuestion.setText(currentQ.getQUESTION());
        optionButtonA.setText(currentQ.getOPTA());
        optionButtonB.setText(currentQ.getOPTB());
        optionButtonC.setText(currentQ.getOPTC());
        optionButtonD.setText(currentQ.getOPTD());
        questionId--;

    }



    /**
     * Pauses the ad before the activity pauses; onResume resumes it after super.onResume.
     */
    @Override
    public void onPause(){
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
        // Releases the ad view before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
