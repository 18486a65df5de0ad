/*
 * Tests MainActivity's home screen under Robolectric. start() builds and sets up the activity,
 * then runs the main looper for 10 ms, so work posted during setup is done before the views are
 * read. The tests check the four list rows, what tapping each row starts, the exit prompt on Back,
 * and how the OneSignal open handler routes a notification's category. getNextStartedActivity
 * hands back each started intent once, in order, so every tap is checked before the next one is
 * made.
 */
package com.aldevan.verbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity start() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // PracticeQuizTest.idle advances the paused main looper by 10 ms and runs every task due
        // by then.
        PracticeQuizTest.idle(10);
        return home;
    }

    @Test
    public void showsFourColouredRowsWithLabelsAndIcons() {
        MainActivity home = start();
        ListView list = home.findViewById(R.id.list);
        int[] colours = {R.color.saffron, R.color.sienna, R.color.cgreen, R.color.eggplant};
        int[] icons = {R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3, R.drawable.icon_4};
        // A ListView's children are only the rows it has laid out, so this count also checks that
        // all four rows were laid out.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < colours.length; i++) {
            assertEquals(home.web[i], ((TextView) list.getChildAt(i).findViewById(R.id.txt)).getText().toString());
            ImageView icon = list.getChildAt(i).findViewById(R.id.img);
            // getCreatedFromResId gives the drawable resource the icon was loaded from, so this
            // compares resource ids, not pixels.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The row background must be a plain ColorDrawable, or this cast throws.
            assertEquals(home.getColor(colours[i]), ((ColorDrawable) list.getChildAt(i).getBackground()).getColor());
        }
    }

    @Test
    public void rowsOpenCategoriesExamsFeedbackMailAndStorePage() {
        MainActivity home = start();
        ListView list = home.findViewById(R.id.list);
        // performItemClick(view, position, id) calls the list's item listener directly; position
        // and id are both the row index.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(CategoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(ExamFolderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(2), 2, 2);
        // The feedback row starts a chooser, not the mail intent itself; the mail intent rides
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Only the first recipient of the EXTRA_EMAIL array is checked.
        assertEquals("feedback@quizapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.aptitude"), store.getData());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity home = start();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing the negative button must close the dialog and leave the activity running; the
        // idle lets the dismissal finish before the checks.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        PracticeQuizTest.idle(10);
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // A fresh dialog is fetched because the first one is already dismissed; its positive
        // button must finish the activity.
        home.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PracticeQuizTest.idle(10);
        assertTrue(home.isFinishing());
    }

    /**
     * Puts the given JSON text into a new open result as the payload's additional data; null text
     * leaves the data null, which stands for a notification without a category.
     */
    private static OSNotificationOpenResult opened(String data) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.additionalData = data == null ? null : new JSONObject(data);
        return result;
    }

    @Test
    public void anOpenedNotificationOpensItsCategory() throws Exception {
        MainActivity home = start();
        // Calls the handler that start() left in OneSignal.notificationOpenedHandler, as if the
        // user had opened a notification whose category is SPELLINGS.
        OneSignal.notificationOpenedHandler.notificationOpened(opened("{\"category\": \"SPELLINGS\"}"));
        assertEquals(SpellingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With no data, nothing is started and no toast is shown.
        OneSignal.notificationOpenedHandler.notificationOpened(opened(null));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // The category match is case-sensitive: lower-case "spellings" starts no screen and shows
        // the "Notification Received" toast instead.
        OneSignal.notificationOpenedHandler.notificationOpened(opened("{\"category\": \"spellings\"}"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Notification Received", ShadowToast.getTextOfLatestToast());
    }
}
