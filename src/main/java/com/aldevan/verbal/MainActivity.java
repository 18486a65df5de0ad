/*
 * Builds the home screen: a four-row list where each row leads somewhere, plus push-notification
 * setup and an exit confirmation. onCreate starts the OneSignal client with a handler for opened
 * notifications and binds the web labels and imageId icons to the ListView through CustomList.
 * After the first layout it recolours the rows. A tap is routed by row position to one of two
 * in-app screens, an email chooser or a store page. NotificationOpenedHandler maps a category
 * string in a notification's data to a quiz activity, and onBackPressed asks before finishing.
 */
package com.aldevan.verbal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Row labels, matched by index with imageId. The click switch below acts on positions 0 to 3,
     * so adding or reordering entries needs a matching change there.
     */
    String[] web = {
            "Google Plus",
            "Twitter",
            "Windows",
            "Test"
    } ;
    /**
     * Drawable ids for the rows, in the same length and order as web.
     */
    Integer[] imageId = {
            R.drawable.icon_1,
            R.drawable.icon_2,
            R.drawable.icon_3,
            R.drawable.icon_4
    };
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialises OneSignal before the UI is wired up. Notifications that arrive while the app
        // is in front are shown as system notifications, opened ones go to
        // NotificationOpenedHandler, and the device is unsubscribed while the user has
        // notifications turned off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationOpenedHandler(new NotificationOpenedHandler()).unsubscribeWhenNotificationsAreDisabled(true).init();


        CustomList adapter = new
                CustomList(MainActivity.this, web, imageId);
        list=(ListView)findViewById(R.id.list);
        list.setAdapter(adapter);


        // Plain blue until the first layout; the posted task below replaces this with per-row
        // colours.
        list.setBackgroundColor(Color.BLUE);


        // Posted so it runs after the list has laid out its rows; run directly in onCreate,
        // getChildAt would find no child views yet.
        list.post(new Runnable() {
            @Override
            public void run() {
                list.setSelected(true);
                // A transparent list background lets each row's own colour show.
                list.setBackgroundColor(Color.TRANSPARENT);
                // getChildAt indexes the rows currently attached on screen, not adapter positions,
                // so these four calls colour the first four visible rows.
                list.getChildAt(0).setBackgroundResource(R.color.saffron);
                list.getChildAt(1).setBackgroundResource(R.color.sienna);
                list.getChildAt(2).setBackgroundResource(R.color.cgreen);
                list.getChildAt(3).setBackgroundResource(R.color.eggplant);
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position is the adapter position, so 0 to 3 follow the order of web and imageId;
                // any other position does nothing.
                switch (position){
                    case 0: {
                        Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                        startActivity(intent);
                        break;

                    }
                    case 1: {
                        Intent intent = new Intent(MainActivity.this, ExamFolderActivity.class);
                        startActivity(intent);
                        break;
                    }
                    case 2: {
                        // ACTION_SEND wrapped in a chooser lets the user pick the app that sends
                        // the feedback, with the recipient and subject prefilled.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/email");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@quizapp.example"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Verbal Test App Feedback");
                        startActivity(Intent.createChooser(intent, "Your Valuable Feedback"));
                        break;
                    }
                    case 3: {
                        // Opens the store page in whatever app handles the https link.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.aptitude"));
                        startActivity(intent);
                        break;

                    }

                }

            }
        });
    }


    /**
     * Replaces the default back behaviour: super is not called, so pressing back alone never
     * closes the screen. Because setCancelable(false) is set, the dialog can only be left through
     * Yes, which finishes the activity, or No, which just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Are you sure you want to Exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }



    /**
     * Opens the screen named by the "category" value in the notification's additional data.
     */
    private class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // additionalData is the notification's custom key-value payload. A notification sent
            // without it does nothing at all, while one with data but no category key gets the
            // empty default and falls through to the toast.
            JSONObject data = result.notification.payload.additionalData;
            if (data != null) {
                String category = data.optString("category", "");
                // Matching is exact and case-sensitive; for example, a category of "synonyms"
                // would not open SynonymsActivity and would show the toast instead.
                if (category.equals("ANTONYMS")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), AntonymsActivity.class);
                    startActivity(intent);
                } else if (category.equals("CHANGESPEECH")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), ChangeSpeechActivity.class);
                    startActivity(intent);
                } else if (category.equals("CHANGEVOICE")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), ChangeVoiceActivity.class);
                    startActivity(intent);
                } else if (category.equals("CLOSETTEST")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), ClosetTestActivity.class);
                    startActivity(intent);
                } else if (category.equals("COMPLETING")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), CompletingStatementsActivity.class);
                    startActivity(intent);
                } else if (category.equals("COMPREHENSION")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), ComprehensionActivity.class);
                    startActivity(intent);
                } else if (category.equals("IDIOMS")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), IdiomsActivity.class);
                    startActivity(intent);
                } else if (category.equals("ONEWORD")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), OneWordSubstitutesActivity.class);
                    startActivity(intent);
                } else if (category.equals("ORDERINGS")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), OrderingSentencesActivity.class);
                    startActivity(intent);
                } else if (category.equals("ORDERINGW")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), OrderingWordsActivity.class);
                    startActivity(intent);
                } else if (category.equals("PARAGRAPH")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), ParagraphFormationActivity.class);
                    startActivity(intent);
                } else if (category.equals("SELECTINGWORDS")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), SelectingWordsActivity.class);
                    startActivity(intent);
                } else if (category.equals("SENTENCECORRCTION")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), SentenceCorrectionActivity.class);
                    startActivity(intent);
                } else if (category.equals("SENTENCEIMPROVEMENT")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), SentenceImprovementActivity.class);
                    startActivity(intent);
                } else if (category.equals("SEQUENCE")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), SentenceSequenceActivity.class);
                    startActivity(intent);
                } else if (category.equals("SPELLINGS")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), SpellingsActivity.class);
                    startActivity(intent);
                } else if (category.equals("SPOTTINGERRORS")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), SpottingErrorsActivity.class);
                    startActivity(intent);
                } else if (category.equals("SYNONYMS")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), SynonymsActivity.class);
                    startActivity(intent);
                } else if (category.equals("VERBALANALOGIES")) {
                    Intent intent = new Intent(MainActivity.this.getApplicationContext(), VerbalAnalogiesActivity.class);
                    startActivity(intent);
                } else {
                    // Unknown or empty categories only confirm that the notification arrived.
                    Toast.makeText(MainActivity.this, "Notification Received", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
