/*
 * Builds a result screen from the three counts that the quiz put in its intent. onCreate picks the
 * layout by whether an answers screen exists, wires one listener to the buttons, styles the pie
 * chart and calls setData, which turns the non-zero counts into slices. Back goes through an
 * interstitial that was requested when the screen opened. Subclasses pass only constructor
 * arguments, so every result screen shares this flow.
 */
package com.aldevan.verbal;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Shows a pie chart of the score, attempt and skipped extras, for the result screens that name only
 * their centre text and the screens they lead to. It offers a retry, a return to the menu, for an
 * exam a third button to its model answers, and an interstitial ad on back.
 */
public abstract class QuizResultActivity extends AppCompatActivity implements OnChartValueSelectedListener {
	Button reload, category, answers;
	InterstitialAd mInterstitialAd;
	private PieChart mChart;
	private Typeface tf;
	private final String centerText;
	private final Class<?> quizActivity, menuActivity, answersActivity;

	/**
	 * answersActivity is null for a practice quiz, whose layout has no answers button.
	 */
	QuizResultActivity(String centerText, Class<?> quizActivity, Class<?> menuActivity, Class<?> answersActivity) {
		this.centerText = centerText;
		this.quizActivity = quizActivity;
		this.menuActivity = menuActivity;
		this.answersActivity = answersActivity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout must match the target: only the exam layout holds the third button that
		// answersActivity needs.
		setContentView(answersActivity == null ? R.layout.quizresult : R.layout.examresult);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// The interstitial is requested on open so it may be loaded by the time back is pressed.
		mInterstitialAd.loadAd(adRequest);
		reload = (Button)findViewById(R.id.button1);
		category = (Button)findViewById(R.id.button2);
		// The practice layout has no such view, so answers is null there and gets no listener.
		answers = (Button)findViewById(R.id.button3);

		// One listener serves the buttons. Retry starts a new quiz, so all counts start again from
		// zero; the answers open above this screen, so back returns to it.
		View.OnClickListener open = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buttons are matched by identity: reload to the quiz, category to the menu,
				// anything else to the answers screen; only exam screens wire a third button, so a
				// null answersActivity is never launched.
				Class<?> next = v == reload ? quizActivity : v == category ? menuActivity : answersActivity;
				startActivity(new Intent(QuizResultActivity.this, next));
				// With no answers button, as on practice screens, every tap finishes this screen.
				if (v != answers) {
					finish();
				}
			}
		};
		reload.setOnClickListener(open);
		category.setOnClickListener(open);
		if (answers != null) {
			answers.setOnClickListener(open);
		}

		mChart = (PieChart) findViewById(R.id.chart1);
		// Slices show each count as a share of the total. For example, score 6, attempt 3 and
		// skipped 1 show as 60%, 30% and 10%.
		mChart.setUsePercentValues(true);
		mChart.setDescription("");

		// Extra space around the chart: left, top, right and bottom.
		mChart.setExtraOffsets(5, 10, 5, 5);

		// A coefficient near 1 lets a flung chart keep turning longer before it stops.
		mChart.setDragDecelerationFrictionCoef(0.95f);
		// setData uses tf for the slice values, so it must be created before setData runs.
		tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		mChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));

		SpannableString s = new SpannableString(centerText);
		// Enlarges the whole centre text 1.7 times; the newlines in names such as Change of Voice
		// stack it inside the hole.
		s.setSpan(new RelativeSizeSpan(1.7f), 0, s.length(), 0);
		mChart.setCenterText(s);

		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColor(Color.WHITE);

		mChart.setTransparentCircleColor(Color.WHITE);
		// An alpha of 110 out of 255 leaves the white ring partly see-through.
		mChart.setTransparentCircleAlpha(110);

		// The transparent ring, at 61 percent of the radius, shows as a thin band just outside the
		// 58 percent hole.
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(61f);

		mChart.setDrawCenterText(true);

		mChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		mChart.setRotationEnabled(true);
		// Tapping a slice highlights it and calls onValueSelected below.
		mChart.setHighlightPerTapEnabled(true);

		// add a selection listener
		mChart.setOnChartValueSelectedListener(this);

		// setData runs after the chart is styled and before the animation, which then grows the
		// slices in over 1.4 s.
		setData();

		mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(0f);
		l.setYOffset(0f);
	}
	private void setData() {
		// This needs the launching intent to carry extras. A key that is absent reads as 0.
		Bundle extras = getIntent().getExtras();
		String[] keys = {"score", "attempt", "skipped"};
		String[] names = {"Correct", "Wrong", "Skipped"};
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		for (int i = 0; i < keys.length; i++) {
			// A zero count gets no slice or label.
			if (extras.getInt(keys[i]) != 0) {
				// The x index is the label's position, so slices and names stay paired when a
				// count is left out. With score 6, attempt 0 and skipped 1, Correct gets index 0
				// and Skipped index 1.
				yVals1.add(new Entry(extras.getInt(keys[i]), xVals.size()));
				xVals.add(names[i]);
			}
		}

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		// Two-unit gaps separate the slices, and a selected slice moves out by 5.
		dataSet.setSliceSpace(2f);
		dataSet.setSelectionShift(5f);

		// The template colours are used in order, with holo blue added after them.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		// Slices take colours by position, so the colour follows the slice order, not the count's
		// name.
		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);
		colors.add(ColorTemplate.getHoloBlue());
		dataSet.setColors(colors);

		PieData data = new PieData(xVals, dataSet);
		// PercentFormatter adds a percent sign to the shares that setUsePercentValues computed.
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.WHITE);
		data.setValueTypeface(tf);
		mChart.setData(data);

		// undo all highlights
		mChart.highlightValues(null);

		mChart.invalidate();
	}
	@Override
	public void onBackPressed() {
		// If the ad is loaded, the activity closes only when the ad is dismissed. Otherwise back
		// behaves as usual.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// On this path finish is what leaves the screen, since super.onBackPressed is
					// never called.
					finish();
				}
			});
		} else {
			// Without a loaded ad, back closes this screen as usual.
			super.onBackPressed();
		}
	}
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		// The selected slice is only logged.
		if (e == null)
			return;
		// getVal is the raw count, not the percentage shown on the slice.
		Log.i("VAL SELECTED",
				"Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
						+ ", DataSet index: " + dataSetIndex);
	}

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}
}
