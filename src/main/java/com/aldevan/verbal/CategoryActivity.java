/*
 * Shows a menu of nineteen category buttons and opens a separate screen for whichever one is
 * tapped. onCreate inflates the category layout and registers the activity itself as the single
 * click listener for every button it finds, so all taps arrive in onClick. onClick tells the
 * buttons apart by view id and maps each id to one target activity class through an explicit
 * Intent. No state is kept between taps. A launch that cannot be resolved is reported with a long
 * toast instead of ending the menu.
 */
package com.aldevan.verbal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Implementing View.OnClickListener here lets one onClick method serve all nineteen buttons
 * instead of one anonymous listener per button. Adding a category means wiring its button in
 * onCreate and also adding a matching case in onClick; doing only one of the two leaves the button
 * dead.
 */
public class CategoryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the activity itself as a Context. It is the same object as this and is used as the
     * package context when each explicit Intent is built in onClick.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, because the lookups search the
        // view hierarchy this call inflates. Looking up earlier would return null for every
        // button, and none would be wired.
        setContentView(R.layout.category);

        // Each lookup is followed by a null check, so a layout lacking one of the ids just leaves
        // that button unwired. Without the check, setOnClickListener on a missing view would throw
        // NullPointerException and stop onCreate before the later buttons are registered.
        Button category_button1 = findViewById(R.id.button1);
        if (category_button1 != null) {
            // Passing this rather than a new listener means the tap arrives in this class's
            // onClick with the Button as its view argument, and that button's id selects the case.
            category_button1.setOnClickListener(this);
        }

        Button category_button2 = findViewById(R.id.button2);
        if (category_button2 != null) {
            category_button2.setOnClickListener(this);
        }

        Button category_button3 = findViewById(R.id.button3);
        if (category_button3 != null) {
            category_button3.setOnClickListener(this);
        }

        Button category_button4 = findViewById(R.id.button4);
        if (category_button4 != null) {
            category_button4.setOnClickListener(this);
        }

        Button category_button5 = findViewById(R.id.button5);
        if (category_button5 != null) {
            category_button5.setOnClickListener(this);
        }

        Button category_button6 = findViewById(R.id.button6);
        if (category_button6 != null) {
            category_button6.setOnClickListener(this);
        }

        Button category_button7 = findViewById(R.id.button7);
        if (category_button7 != null) {
            category_button7.setOnClickListener(this);
        }

        Button category_button8 = findViewById(R.id.button8);
        if (category_button8 != null) {
            category_button8.setOnClickListener(this);
        }

        Button category_button9 = findViewById(R.id.button9);
        if (category_button9 != null) {
            category_button9.setOnClickListener(this);
        }

        Button category_button10 = findViewById(R.id.button10);
        if (category_button10 != null) {
            category_button10.setOnClickListener(this);
        }

        Button category_button11 = findViewById(R.id.button11);
        if (category_button11 != null) {
            category_button11.setOnClickListener(this);
        }

        Button category_button12 = findViewById(R.id.button12);
        if (category_button12 != null) {
            category_button12.setOnClickListener(this);
        }

        Button category_button13 = findViewById(R.id.button13);
        if (category_button13 != null) {
            category_button13.setOnClickListener(this);
        }

        Button category_button14 = findViewById(R.id.button14);
        if (category_button14 != null) {
            category_button14.setOnClickListener(this);
        }

        Button category_button15 = findViewById(R.id.button15);
        if (category_button15 != null) {
            category_button15.setOnClickListener(this);
        }

        Button category_button16 = findViewById(R.id.button16);
        if (category_button16 != null) {
            category_button16.setOnClickListener(this);
        }

        Button category_button17 = findViewById(R.id.button17);
        if (category_button17 != null) {
            category_button17.setOnClickListener(this);
        }

        Button category_button18 = findViewById(R.id.button18);
        if (category_button18 != null) {
            category_button18.setOnClickListener(this);
        }

        // button19 is the last button wired. Any further id added to the layout gets no listener
        // here and so never reaches onClick.
        Button category_button19 = findViewById(R.id.button19);
        if (category_button19 != null) {
            category_button19.setOnClickListener(this);
        }
    }

    /**
     * Receives taps from all the buttons registered in onCreate. The switch on view.getId() picks
     * the target. An id with no case matches nothing and the tap does nothing, so any other view
     * given this listener is ignored without a message.
     */
    @Override
    public void onClick(View view) {
        // Declared once outside the switch and assigned in each case, since each case builds
        // exactly one Intent before it breaks.
        Intent intent;
        switch (view.getId()) {
            case R.id.button1:
                // An explicit Intent names the target class directly, so the system does not
                // search for a matching filter. For example, tapping button1 builds an Intent for
                // SpottingErrorsActivity and starts it on top of this menu, which is not finished
                // and stays on the back stack.
                intent = new Intent(context, SpottingErrorsActivity.class);
                // startActivity throws ActivityNotFoundException when the target cannot be
                // resolved, for instance when its class is not declared in the manifest. Catching
                // it here keeps the menu running.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    // The user stays on this menu after the toast and can pick another category.
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                // Each case ends in break. Without it, execution would fall into the next case and
                // start a second activity as well.
                break;

            case R.id.button2:
                intent = new Intent(context, SelectingWordsActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button3:
                intent = new Intent(context, OrderingWordsActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button4:
                intent = new Intent(context, CompletingStatementsActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button5:
                intent = new Intent(context, AntonymsActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button6:
                intent = new Intent(context, SpellingsActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button7:
                intent = new Intent(context, OrderingSentencesActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button8:
                intent = new Intent(context, SentenceImprovementActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button9:
                intent = new Intent(context, ClosetTestActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button10:
                intent = new Intent(context, OneWordSubstitutesActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button11:
                intent = new Intent(context, ChangeVoiceActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button12:
                intent = new Intent(context, VerbalAnalogiesActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button13:
                intent = new Intent(context, SynonymsActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button14:
                intent = new Intent(context, SentenceSequenceActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button15:
                intent = new Intent(context, SentenceCorrectionActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button16:
                intent = new Intent(context, ParagraphFormationActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button17:
                intent = new Intent(context, ComprehensionActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.button18:
                intent = new Intent(context, IdiomsActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;

            // This is the last case, matching the last lookup in onCreate. Every case repeats the
            // same try and catch, so any change to the error handling must be made in all
            // nineteen.
            case R.id.button19:
                intent = new Intent(context, ChangeSpeechActivity.class);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(this, "Error Opening page", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
