/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
 * serves: a small working pie chart with only the members this app calls. It draws one slice per
 * Entry, sized by its share of the total, in the data set's colours, each with its label and its
 * value, and the centre text in the hole; a tap selects the entry whose x index is the place of
 * the slice under it. Settings that the drawing doesn't need (description, rotation by touch, drag
 * friction, the animation) only keep their value; the chart shows its data at once.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText = "";
    private String description;
    private boolean usePercentValues, drawHoleEnabled = true, drawCenterText = true;
    private boolean rotationEnabled = true, highlightPerTapEnabled = true;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float[] extraOffsets = new float[4];
    private int animationMillis;
    /** The selected slice, or -1. */
    private int highlighted = -1;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setTextSize(dp(12f));
        centerPaint.setColor(Color.BLACK);
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = -1;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Null clears the selection; otherwise the first highlight's slice is selected. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? -1 : highs[0].getXIndex();
        invalidate();
    }

    /**
     * The Legend is returned but never drawn, whereas MPAndroidChart draws an enabled legend
     * beside the chart.
     */
    public Legend getLegend() {
        return legend;
    }

    /**
     * The easing option is ignored entirely. MPAndroidChart grows the slices over durationMillis
     * along that easing curve; here the slices are drawn at full size from the first frame.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        animationMillis = durationMillis;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Space in dp kept free on the left, top, right and bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerPaint.setTypeface(typeface);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Where the pie goes: the view less its padding and extra offsets. */
    private RectF content() {
        return new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]), getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
    }

    /** The pie's radius, leaving room for a selected slice to move out. */
    private float radius(RectF content) {
        float shift = data == null ? 0f : dp(data.getDataSet().getSelectionShift());
        return Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = content();
        float cx = content.centerX(), cy = content.centerY(), r = radius(content);
        if (data != null && data.getDataSet().getYValueSum() > 0) {
            PieDataSet set = data.getDataSet();
            float total = set.getYValueSum(), angle = rotationAngle;
            TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            valuePaint.setColor(data.getValueTextColor());
            valuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, data.getValueTextSize(), getResources().getDisplayMetrics()));
            valuePaint.setTypeface(data.getValueTypeface());
            valuePaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                float sweep = 360f * e.getVal() / total;
                double middle = Math.toRadians(angle + sweep / 2f);
                float shift = i == highlighted ? dp(set.getSelectionShift()) : 0f;
                float sx = cx + (float) Math.cos(middle) * shift, sy = cy + (float) Math.sin(middle) * shift;
                oval.set(sx - r, sy - r, sx + r, sy + r);
                paint.setColor(set.getColor(i));
                float gap = sweep < 360f ? set.getSliceSpace() : 0f;
                canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, paint);
                // Value and label sit on the slice, halfway between the hole's edge and the rim.
                float at = r * (1f + (drawHoleEnabled ? holeRadius / 100f : 0f)) / 2f;
                float tx = sx + (float) Math.cos(middle) * at, ty = sy + (float) Math.sin(middle) * at;
                float value = usePercentValues ? e.getVal() / total * 100f : e.getVal();
                canvas.drawText(data.formatValue(value), tx, ty, valuePaint);
                if (i < data.getXVals().size())
                    canvas.drawText(data.getXVals().get(i), tx, ty + valuePaint.getTextSize() * 1.2f, valuePaint);
                angle += sweep;
            }
        }
        if (drawHoleEnabled) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            int width = (int) Math.max(1f, r * (drawHoleEnabled ? holeRadius / 100f : 1f) * 1.4f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), centerPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    /** The slice under a point, or -1 when the point is off the slices (in the hole or outside). */
    private int sliceAt(float x, float y) {
        if (data == null || data.getDataSet().getYValueSum() <= 0)
            return -1;
        RectF content = content();
        float dx = x - content.centerX(), dy = y - content.centerY(), r = radius(content);
        double distance = Math.hypot(dx, dy);
        if (distance > r || (drawHoleEnabled && distance < r * holeRadius / 100f))
            return -1;
        double angle = Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360) + 360) % 360;
        PieDataSet set = data.getDataSet();
        float start = 0f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            start += 360f * set.getEntries().get(i).getVal() / set.getYValueSum();
            if (angle < start)
                return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTapEnabled)
            return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The slice's place is its x index; the entry with that x index is the one selected.
            int slice = sliceAt(event.getX(), event.getY());
            Entry entry = slice < 0 ? null : data.getDataSet().getEntryForXIndex(slice);
            highlighted = entry == null ? -1 : slice;
            invalidate();
            if (listener != null) {
                if (entry == null)
                    listener.onNothingSelected();
                else
                    listener.onValueSelected(entry, 0, new Highlight(slice, 0));
            }
        }
        return true;
    }
}
