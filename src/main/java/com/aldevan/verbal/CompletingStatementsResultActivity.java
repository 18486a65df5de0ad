/*
 * Shows the result of a completing-statements quiz as a pie chart of correct, wrong and skipped
 * counts, read from the launching intent's extras. Buttons let the user retake the quiz or go back
 * to the category screen. onCreate sets up the chart, then setData builds the slices from the
 * extras. A full-screen interstitial ad is loaded at startup and offered when the user presses
 * back. Taps on the chart are only logged through the selection listener.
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

public class CompletingStatementsResultActivity extends AppCompatActivity implements OnChartValueSelectedListener {

	Button reload, category, home;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.quizresult);

		// The interstitial is requested here so it has time to load before onBackPressed checks
		// isLoaded; if it is not ready by then, back works as usual.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

		
		// Each button gets a listener only if the layout has it; both open their target screen and
		// finish this one, so the results screen is not left on the back stack.
		reload = (Button) findViewById(R.id.button1);
		category = (Button) findViewById(R.id.button2);
		
		if (reload != null) {

			reload.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {

					Intent intent = new Intent(CompletingStatementsResultActivity.this, CompletingStatementsActivity.class);

					startActivity(intent);
					finish();

				}
			});

		}
		
		
		if (category != null) {

			category.setOnClickListener(new View.OnClickListener() {

				public void onClick(View view) {

					Intent intent = new Intent(CompletingStatementsResultActivity.this, CategoryActivity.class);

					startActivity(intent);
					finish();

				}
			});

		}

		mChart = (PieChart) findViewById(R.id.chart1);
		// With percent values on, each slice label shows its share of the total of all slices
		// rather than the raw count.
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

		// The transparent circle radius of 61 sits just outside the hole radius of 58, drawing a
		// thin translucent ring around the center text.
		mChart.setHoleRadius(58f);
		mChart.setTransparentCircleRadius(61f);

		mChart.setDrawCenterText(true);

		mChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		mChart.setRotationEnabled(true);
		mChart.setHighlightPerTapEnabled(true);

		// add a selection listener
		mChart.setOnChartValueSelectedListener(this);

		// A count of 3 lets each of setData's loops reach its i == 0 step once; the slice values
		// come from the intent extras, not from these arguments.
		setData(3, 100);

		// The animation starts after the data is set, so the slices grow in over 1.4 seconds.
		mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(0f);
		l.setYOffset(0f);

	}
	private Typeface tf;
	private PieChart mChart;

	/**
	 * A count of zero is left out entirely, so the chart can have zero to three slices. Each
	 * entry's x index is entries.size() when it is added, which keeps the indexes 0, 1, 2 in step
	 * with the names list. For example, score 5, attempt 0 and skipped 2 give entries (5, 0) and
	 * (2, 1), named Correct and Skipped and shown as 71.4% and 28.6%.
	 */
	private void setData(int count, float range) {

		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, which drops that slice; the attempt count is
		// labelled Wrong.
		int score = extras.getInt("score");
		int attempt = extras.getInt("attempt");
		int skipped = extras.getInt("skipped");
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Entry> entries = new ArrayList<Entry>();
		for (int i = 0; i < count; i++) {
			if (i == 0 && score != 0) {
				entries.add(new Entry(score, entries.size()));

				names.add("Correct");
			}
		}

		for (int i = 0; i < count; i++) {
			if (i == 0 && attempt != 0) {
				entries.add(new Entry(attempt, entries.size()));

				names.add("Wrong");
			}
		}

		for (int i = 0; i < count; i++) {
			if (i == 0 && skipped != 0) {
				entries.add(new Entry(skipped, entries.size()));

				names.add("Skipped");
			}
		}

		// create a dataset
		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.setSliceSpace(2f);
		dataSet.setSelectionShift(5f);

		// add a lot of colors
		ArrayList<Integer> colors = new ArrayList<Integer>();

		// Slices take colors in list order, so when all three are present Correct, Wrong and
		// Skipped get the first three template colors.
		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);

		colors.add(ColorTemplate.getHoloBlue());
		dataSet.setColors(colors);

		PieData data = new PieData(names, dataSet);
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
	 * The text is 21 characters including the newline, so the 1.7x size span from 0 to 21 covers
	 * all of it.
	 */
	private SpannableString generateCenterSpannableText() {

		SpannableString s = new SpannableString("Completing\nStatements");
		s.setSpan(new RelativeSizeSpan(1.7f), 0, 21, 0);
		s.setSpan(new StyleSpan(Typeface.NORMAL), 21, s.length(), 0);
		s.setSpan(new ForegroundColorSpan(Color.GRAY), 21, s.length(), 0);
		s.setSpan(new RelativeSizeSpan(.8f), 21, s.length(), 0);
		s.setSpan(new StyleSpan(Typeface.ITALIC), s.length(), s.length(), 0);
		s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length(), s.length(), 0);
		return s;
	}

	@Override
	public void onBackPressed() {

		// Finishing is done in onAdClosed, so the screen stays under the ad while it shows and
		// closes once the ad is dismissed; with no loaded ad, back falls through to the default
		// behaviour.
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

	/**
	 * Only logs the tapped slice's value, x index and data set index; a null entry is ignored.
	 */
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		if (e == null)
			return;
		Log.i("VAL SELECTED",
				"Value: " + e.getVal() + ", xIndex: " + e.getXIndex() + ", DataSet index: " + dataSetIndex);
	}

	public void onNothingSelected() {
		Log.i("PieChart", "nothing selected");
	}

}
