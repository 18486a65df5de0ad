/*
 * Shows the outcome of a paragraph formation quiz as a pie chart of the correct, wrong and skipped
 * counts read from the launching intent's extras, labelled as percentages. One button starts a
 * fresh ParagraphFormationActivity and another opens CategoryActivity, and either one finishes
 * this screen. An interstitial ad is requested at start and, if it has loaded by the time Back is
 * pressed, is shown before the screen closes.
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

public class ParagraphFormationResultActivity extends AppCompatActivity implements
        OnChartValueSelectedListener {

    /**
     * Loaded in onCreate and checked only when Back is pressed; if it has not loaded by then, Back
     * behaves normally.
     */
    InterstitialAd mInterstitialAd;
    Button category,reload,home;
    private PieChart mChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is set before setContentView so the layout is laid out without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quizresult);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        reload =(Button)findViewById(R.id.button1);
        category =(Button)findViewById(R.id.button2);
        if (reload!= null){
            reload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new quiz starts with every count at zero, since the counts are fields of
                    // the new activity.
                    Intent i = new Intent(ParagraphFormationResultActivity.this,ParagraphFormationActivity.class);
                    startActivity(i);
                    finish();
                }
            });
        }
        if (category!= null){
            category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ParagraphFormationResultActivity.this,CategoryActivity.class);
                    startActivity(i);
                    finish();
                }
            });
        }

        mChart = (PieChart) findViewById(R.id.chart1);
        // With percent values on, each slice's label shows its share of the total rather than the
        // raw count.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        // tf must be set before setData runs, because setData applies it to the slice labels.
        tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        mChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(),
                "OpenSans-Light.ttf"));

        mChart.setCenterText(generateCenterSpannableText());

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // The transparent ring is drawn at 61 against the hole's 58, so a thin pale band surrounds
        // the white hole.
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        mChart.setOnChartValueSelectedListener(this);

        // Only the first argument is read, and setData acts only on the first pass of each loop.
        setData(3, 100);

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }


    private Typeface tf;

    /**
     * Adds one slice per non-zero count, in the order Correct, Wrong, Skipped. Each entry's x
     * index is the list size when it is added, so indexes stay 0, 1, 2 with no gap when a zero is
     * left out. Example: score 20, attempt 0, skipped 5 gives (20, index 0, Correct) and (5, index
     * 1, Skipped), shown as 80% and 20%; a missing key reads as 0 and so adds no slice.
     */
    private void setData(int count, float range) {

        int myscore = getIntent().getExtras().getInt("score");
        int myattempt = getIntent().getExtras().getInt("attempt");
        int myskip = getIntent().getExtras().getInt("skipped");
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < count; i++) {
            if(i==0){
                if(myscore!= 0){
                    yVals1.add(new Entry(myscore, yVals1.size()));
                    xVals.add("Correct");
                }
            }
        }
        for (int i = 0; i < count; i++) {
            if(i==0){
                if(myattempt!= 0){
                    yVals1.add(new Entry(myattempt, yVals1.size()));
                    xVals.add("Wrong");
                }
            }
        }
        for (int i = 0; i < count; i++) {
            if(i==0){
                if(myskip!= 0){
                    yVals1.add(new Entry(myskip, yVals1.size()));
                    xVals.add("Skipped");
                }
            }
        }


        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Slices take colours from this list in order, so the first slice gets the first palette
        // colour.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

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

    private SpannableString generateCenterSpannableText() {

        // The text is 19 characters long, so the 1.7x size span covers all of it.
        SpannableString s = new SpannableString("Paragraph\nFormation");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 19, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 19, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 19, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(.8f), 19, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length(), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length(), s.length(), 0);
        return s;
    }


    @Override
    public void onBackPressed() {
        // When the interstitial is ready, Back shows it instead of closing, and the screen
        // finishes once the ad is dismissed; otherwise Back acts as usual.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        }
        else {
            super.onBackPressed();
        }

    }
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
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
