/*
 * Shows the passed question text next to a DrawingView, which turns touch events into one growing
 * Path. Each touch event extends the path and then invalidates the view, so onDraw repaints every
 * stroke made so far with the same blue, round-capped paint. Nothing clears the path, so the
 * drawing lasts only as long as the view.
 */
package com.aldevan.verbal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Scratch pad opened from a quiz or exam: it shows the question passed in the "MyQuestion" extra
 * above a surface on which the user works it out with a finger. Every stroke stays on the surface.
 */
public class PaintMainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paint_main);
		TextView txtQuestion = (TextView) findViewById(R.id.textView1);
		txtQuestion.setText(getIntent().getStringExtra("MyQuestion"));
	}

	/**
	 * The drawing surface: one path collects all strokes, so each new stroke adds to the earlier ones.
	 */
	public static class DrawingView extends View {
		private final Path path = new Path();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		/**
		 * This two-argument constructor is the one Android calls when the view is inflated from
		 * XML.
		 */
		public DrawingView(Context context, AttributeSet attrs) {
			super(context, attrs);
			paint.setColor(Color.BLUE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(6f);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// moveTo starts a new stroke, so no line joins it to the end of the last
					// stroke.
					path.moveTo(event.getX(), event.getY());
					break;
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_UP:
					// Move and up both extend the stroke to the finger's point; any other action
					// changes nothing, but the view still redraws.
					path.lineTo(event.getX(), event.getY());
					break;
			}
			invalidate();
			// Returning true claims the gesture, so the view goes on receiving the move and up
			// events.
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}
	}
}
