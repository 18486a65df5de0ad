/*
 * Starts PaintMainActivity with a question in the "MyQuestion" extra and checks that textView1
 * shows it. It then draws two separate strokes on the drawing surface with touch events, and
 * renders the surface onto a RecordingCanvas. Exactly one recorded path is expected, whose bounds
 * cover both strokes, so every stroke must be kept in a single Path.
 */
package com.aldevan.verbal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaintMainActivityTest {

    /**
     * Sends a down at the start point, a move to the midpoint 10 ms later and an up at the end
     * point 20 ms later, all sharing the same down time.
     */
    private static void stroke(View surface, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void showsTheQuestionAndKeepsEveryStroke() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaintMainActivity.class)
                .putExtra("MyQuestion", "Synonym of: PRUDENT");
        PaintMainActivity pad = Robolectric.buildActivity(PaintMainActivity.class, intent).setup().get();
        assertEquals("Synonym of: PRUDENT", ((TextView) pad.findViewById(R.id.textView1)).getText().toString());

        ViewGroup content = pad.findViewById(android.R.id.content);
        // The surface is taken by position, as the second child of the layout root, so reordering
        // the layout breaks this line.
        View surface = ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        stroke(surface, 10, 10, 50, 60);
        stroke(surface, 100, 20, 120, 90);
        RecordingCanvas canvas = new RecordingCanvas();
        // Only paths are looked at here; RecordingCanvas keeps a copy of each one that is drawn.
        surface.draw(canvas);
        assertEquals(1, canvas.paths.size());
        RectF bounds = new RectF();
        canvas.paths.get(0).computeBounds(bounds, true);
        // The union of the strokes: x runs from 10 (stroke one) to 120 (stroke two), and y from 10
        // (stroke one) to 90 (stroke two).
        assertEquals(new RectF(10, 10, 120, 90), bounds);
    }
}
