/*
 * Shows the outcome of a comprehension round as an animated pie chart of correct, wrong and
 * skipped counts, read from the extras of the intent that started it. onCreate sets a full-screen
 * layout, starts loading an interstitial ad, wires two navigation buttons, styles the chart and
 * then calls setData to fill it. onBackPressed shows the interstitial if loading has finished, and
 * closes the screen once the ad is dismissed. Chart taps are only logged.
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

/**
 * Implements OnChartValueSelectedListener so that the chart can report slice taps back to
 * onValueSelected and onNothingSelected.
 */
public class ComprehensionResultActivity extends AppCompatActivity implements OnChartValueSelectedListener {
	private PieChart mChart;
	InterstitialAd mInterstitialAd;
	/**
	 * The regular Open Sans face is created in onCreate before setData runs, because setData
	 * applies it to the slice value labels.
	 */
	private Typeface tf;
	Button reload, category, home;


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.quizresult);
			// The ad is requested here but only shown from onBackPressed, and only if it has
			// finished loading by then.
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			mInterstitialAd.loadAd(adRequest);
			reload = (Button) findViewById(R.id.button1);
			category = (Button) findViewById(R.id.button2);
			// Each button is wired only if the layout has it. Both targets replace this screen,
			// since finish removes it from the back stack after the new activity starts.
			if (reload != null) {
				reload.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ComprehensionResultActivity.this, ComprehensionActivity.class);
						startActivity(intent);
						finish();
					}
				});
			}
			if (category != null) {
				category.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ComprehensionResultActivity.this, CategoryActivity.class);
						startActivity(intent);
						finish();
					}
				});
			}
			
			mChart = (PieChart) findViewById(R.id.chart1);

			// With percent values on, each slice label shows its share of the total rather than
			// the raw count; the PercentFormatter set in setData then formats that share.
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

			// The hole covers 58 percent of the radius and the translucent ring reaches 61, which
			// leaves a thin band at alpha 110 out of 255 around the hole.
			mChart.setHoleRadius(58f);
			mChart.setTransparentCircleRadius(61f);
			
			mChart.setDrawCenterText(true);

			mChart.setRotationAngle(0);
			
			mChart.setRotationEnabled(true);
			mChart.setHighlightPerTapEnabled(true);

		// add a selection listener
			mChart.setOnChartValueSelectedListener(this);

		// A count of 3 gives each of setData's three loops its single i == 0 pass.
		setData(3, 100f);

		// Slices grow in over 1.4 seconds along an ease-in-out curve.
		mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


			Legend l = mChart.getLegend();
			l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
			l.setXEntrySpace(7f);
			l.setYEntrySpace(0f);
			l.setYOffset(0f);
	}

	/**
	 * Builds one slice for each nonzero tally, in the fixed order Correct, Wrong, Skipped, and
	 * hands the data to the chart.
	 */
	private void setData(int count, float range) {

		
		 // Bundle.getInt returns 0 for a missing key, so an absent tally simply produces no slice.
		 int score = getIntent().getExtras().getInt("score");
		  int attempt = getIntent().getExtras().getInt("attempt");
		   int skipped = getIntent().getExtras().getInt("skipped");

		  
		
		// Labels are added in step with entries, so label i names the slice whose x index is i.
		ArrayList<String> xVals = new ArrayList<String>();

		
		 ArrayList<Entry> yVals1 = new ArrayList<Entry>();

	        // Only the i == 0 pass adds anything, so each category appears at most once. Its x
	        // index is the list size at that moment, which keeps indices consecutive. For example,
	        // score 5, attempt 0 and skipped 2 give Correct at 0 and Skipped at 1, drawn as about
	        // 71.4 and 28.6 percent.
	        for (int i = 0; i < count; i++) {
	        if (i == 0 && score!=0) 
	        {
	            yVals1.add(new Entry(score, yVals1.size()));
	            xVals.add("Correct");
	        }
	       
	        }
	        for (int i = 0; i < count; i++) {
	        	
	            if (i == 0 && attempt!=0) 
	            {
	                yVals1.add(new Entry(attempt, yVals1.size()));
	                xVals.add("Wrong");
      	        }
	           
	        }
	        for (int i = 0; i < count; i++) {
	        	
	            if (i == 0 && skipped!=0) 
	            {
	                yVals1.add(new Entry(skipped, yVals1.size()));
	                xVals.add("Skipped");
      	        }
	           
	        }
		
		PieDataSet set1 = new PieDataSet(yVals1, "");
		set1.setSliceSpace(2f);
		set1.setSelectionShift(5f);

		// add a lot of colors

		ArrayList<Integer> colors = new ArrayList<Integer>();

		// Slices take colors from this list in order, starting with the COLORFUL_COLORS palette,
		// followed by holo blue.
		for (int c : ColorTemplate.COLORFUL_COLORS)
			colors.add(c);

		colors.add(ColorTemplate.getHoloBlue());

		set1.setColors(colors);

		PieData data = new PieData(xVals, set1);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		
		data.setValueTextColor(Color.WHITE);
		data.setValueTypeface(tf);
		mChart.setData(data);

		// undo all highlights
		mChart.highlightValues(null);

		// Forces a redraw so the new data and cleared highlight appear at once.
		mChart.invalidate();
	}

	/**
	 * The 1.7 size span covers all 13 characters of the word, so the center label shows enlarged
	 * in the light face set in onCreate.
	 */
	private SpannableString generateCenterSpannableText() {

		SpannableString s = new SpannableString("Comprehension");
		s.setSpan(new RelativeSizeSpan(1.7f), 0, 13, 0);
		s.setSpan(new StyleSpan(Typeface.NORMAL), 13, s.length(), 0);
		s.setSpan(new ForegroundColorSpan(Color.GRAY), 13, s.length(), 0);
		s.setSpan(new RelativeSizeSpan(.8f), 13, s.length(), 0);
		s.setSpan(new StyleSpan(Typeface.ITALIC), s.length(), s.length(), 0);
		s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()),
				s.length(), s.length(), 0);
		return s;
	}


	
	  /**
	   * The close listener is attached right after show, and finishes the screen when the ad is
	   * dismissed. With no loaded ad, back behaves as usual.
	   */
	  @Override
	    public void onBackPressed() {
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
		// Returns early on a null entry, before its value and x index are read for the log.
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
