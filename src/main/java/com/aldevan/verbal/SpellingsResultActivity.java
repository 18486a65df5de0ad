/*
 * Shows the result of a spelling quiz as a pie chart of the correct, wrong and skipped counts read
 * from the launching intent's extras, with each slice labelled as a percentage. onCreate makes the
 * window full screen, starts loading an interstitial ad, wires the reload and category buttons,
 * styles the chart and then calls setData to fill it. Reload starts a new quiz and category opens
 * CategoryActivity, and each finishes this screen. Back shows the interstitial if it has loaded
 * and finishes once it closes; chart taps are only logged.
 */
package com.aldevan.verbal;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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

public class SpellingsResultActivity extends AppCompatActivity implements OnChartValueSelectedListener {
	Button reload, category,home; 
	InterstitialAd mInterstitialAd;
	private PieChart mChart;
	private Typeface tf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quizresult);
		// Loaded up front so it may be ready by the time back is pressed.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mInterstitialAd.loadAd(adRequest);
		reload = (Button)findViewById(R.id.button1);
		category = (Button)findViewById(R.id.button2);

		if (reload != null) {
			reload.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new quiz starts again from the first spelling question with all counts at
					// zero.
					Intent myIntent = new Intent(SpellingsResultActivity.this, SpellingsActivity.class);
					SpellingsResultActivity.this.startActivity(myIntent);
					finish();
				}
			});
		}
		if (category != null) {
			category.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent myIntent = new Intent(SpellingsResultActivity.this, CategoryActivity.class);
					SpellingsResultActivity.this.startActivity(myIntent);
					finish();
				}
			});
		}

		mChart = (PieChart) findViewById(R.id.chart1);
		// Slices show their share of the total rather than raw counts, formatted by the
		// PercentFormatter set in setData.
		mChart.setUsePercentValues(true);
		mChart.setDescription("");

		mChart.setExtraOffsets(5, 10, 5, 5);

		mChart.setDragDecelerationFrictionCoef(0.95f);
		tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		mChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));

		mChart.setCenterText(generateCenterSpannableText());

		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColor(Color.WHITE);

		mChart.setTransparentCircleColor(Color.WHITE);
		mChart.setTransparentCircleAlpha(110);

		// The translucent ring shows between the hole's edge at 58 and 61 percent of the radius.
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(61f);

		mChart.setDrawCenterText(true);

		mChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		mChart.setRotationEnabled(true);
		mChart.setHighlightPerTapEnabled(true);

		// add a selection listener
		mChart.setOnChartValueSelectedListener(this);

		// Called only after the chart is styled. Three is the loop bound inside setData, where
		// only the first pass adds entries.
		setData(3, 100);

		mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(0f);
		l.setYOffset(0f);
	}
	/**
	 * Adds one slice for each nonzero count, in the fixed order Correct, Wrong, Skipped. Each
	 * entry's x index is the list size at insertion, so the indices stay contiguous and match the
	 * label list. Example: score 5, attempt 0 and skipped 2 give 5 at index 0 (Correct) and 2 at
	 * index 1 (Skipped), shown as about 71.4% and 28.6%.
	 */
	private void setData(int count, float range) {
		// Expects the intent to carry extras; the quiz screen puts all three keys on every launch.
		int score = getIntent().getExtras().getInt("score");
		int attempt = getIntent().getExtras().getInt("attempt");
		int skipped = getIntent().getExtras().getInt("skipped");
		ArrayList<String> xVals = new ArrayList<String>();

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		for (int i = 0; i < count; i++) {

			// Only the i == 0 pass adds anything, so each category adds at most one entry. A zero
			// count gets no slice or label. If all three counts are zero, the data set is empty.
			if (i == 0 && score != 0) {
				yVals1.add(new Entry(score, yVals1.size()));
				xVals.add("Correct");
			}
		}
		for (int i = 0; i < count; i++) {

			if (i == 0 && attempt != 0) {
				yVals1.add(new Entry(attempt, yVals1.size()));
				xVals.add("Wrong");
			}
		}
		for (int i = 0; i < count; i++) {

			if (i == 0 && skipped != 0) {
				yVals1.add(new Entry(skipped, yVals1.size()));
				xVals.add("Skipped");
			}
		}


		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(2f);
		dataSet.setSelectionShift(5f); 
		// add a lot of colors

		ArrayList<Integer> colors = new ArrayList<Integer>();

		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);

		// Slices take their colours from this list in order.
		colors.add(ColorTemplate.getHoloBlue());

		dataSet.setColors(colors);

		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.WHITE);
		data.setValueTypeface(tf);
		mChart.setData(data);

		// undo all highlights
		mChart.highlightValues(null);

		mChart.invalidate();
	}
	/**
	 * The first span enlarges all 14 characters of the two-line label to 1.7 times the default
	 * size.
	 */
	private SpannableString generateCenterSpannableText() {

		SpannableString s = new SpannableString("Spelling\nCheck");
		s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
		s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length(), 0);
		s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length(), 0);
		s.setSpan(new RelativeSizeSpan(.8f), 14, s.length(), 0);
		s.setSpan(new StyleSpan(Typeface.ITALIC), s.length(), s.length(), 0);
		s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length(), s.length(), 0);
		return s;
	}
	@Override
	public void onBackPressed() {
		// Without a loaded ad, back finishes normally; with one, finishing waits for the ad's
		// close callback.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					finish();
				}
			});
		} else {
			super.onBackPressed();
		}
	}
	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

		// A null entry is ignored; otherwise the slice's value and positions are only written to
		// the log.
		if (e == null)
			return;
		Log.i("VAL SELECTED",
				"Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
						+ ", DataSet index: " + dataSetIndex);
	}

	@Override
	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}

}
