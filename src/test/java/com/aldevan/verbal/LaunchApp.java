/*
 * Starts whatever activity the manifest marks as the launcher. It resolves a MAIN/LAUNCHER intent
 * limited to the app's own package, then builds that class through Robolectric with that same
 * intent. It then walks the activity's decor view depth-first to print the visible texts, and
 * draws the view into a bitmap that is written out as a PNG. The NATIVE graphics mode makes that
 * drawing produce real pixels.
 */
package com.aldevan.verbal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would, in Robolectric: the manifest's launcher activity. It prints the
 * texts on its screen and saves a picture of it as target/screen.png. Not part of the test suite;
 * run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage keeps the lookup to this app's activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // This gives null when no activity is marked as the launcher, and the next line then
        // throws.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        // The intent gets the resolved class name, so the activity receives the same intent a
        // launcher would send.
        main.setClassName(app, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        // Runs the tasks left on the main looper, so the screen is settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.activityInfo.name + "; its screen shows:");
        print(screen);
        // createBitmap throws on a zero width or height, so this relies on setup() having laid the
        // screen out.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory; FileOutputStream throws if the
        // target folder is missing.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture saved as " + png.getAbsolutePath());
    }

    /**
     * Prints a TextView only when it and all its ancestors are visible and it has text; any
     * ViewGroup is then descended into in child order.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
