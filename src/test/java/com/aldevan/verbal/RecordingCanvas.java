/*
 * A Canvas subclass that records what is drawn on it instead of drawing: the sweep angle of each
 * arc, each String text and a copy of each path. Other draw calls, such as circles or a laid-out
 * text block, fall through to the normal Canvas. The tests read the three lists after calling a
 * view's draw method.
 */
package com.aldevan.verbal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** A canvas that notes what a view draws on it: arcs' sweeps, texts and paths. */
class RecordingCanvas extends Canvas {
    final List<Float> sweeps = new ArrayList<>();
    final List<String> texts = new ArrayList<>();
    final List<Path> paths = new ArrayList<>();

    @Override
    public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
        // Only the sweep is kept, so start angles and colours are not checked.
        sweeps.add(sweepAngle);
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
        texts.add(text);
    }

    @Override
    public void drawPath(Path path, Paint paint) {
        // The copy keeps the path as it was at draw time, even if the view later changes or resets
        // its Path object.
        paths.add(new Path(path));
    }
}
