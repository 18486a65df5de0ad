/*
 * Shows the outcome of a quiz round as a pie chart of correct, wrong and skipped counts read from
 * the launching intent's int extras. onCreate requests an interstitial ad and wires two buttons
 * that each open another activity and finish this one. It then styles the chart, calls setData to
 * fill it and animates it in. The chart reports taps back to this activity as its selection
 * listener, which only logs them. A back press shows the interstitial if it has loaded and
 * finishes once the ad closes; otherwise the default back handling runs.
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

public class ChangeSpeechResultActivity extends AppCompatActivity implements
        OnChartValueSelectedListener {
    /**
     * Chart found in onCreate and filled by setData, so setData must run only after the
     * findViewById call assigns it.
     */
    private  PieChart mChart;
    /**
     * Typeface for the slice value labels, loaded in onCreate before setData reads it.
     */
    private Typeface tf;
    /**
     * Starts loading in onCreate and is shown only from onBackPressed.
     */
    InterstitialAd mInterstitialAd;
    Button reload,category,home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quizresult);

        // The ad starts loading at once so it may be ready by the time the user presses back;
        // onBackPressed checks isLoaded instead of waiting for it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        // Both lookups are null-checked below, so a layout lacking either id leaves that button
        // without a handler instead of throwing.
        reload=(Button)findViewById(R.id.button1);
        category=(Button)findViewById(R.id.button2);

        if (reload != null) {
            reload.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //point to another Activity
                    Intent intent = new Intent(ChangeSpeechResultActivity.this, ChangeSpeechActivity.class);
                    ChangeSpeechResultActivity.this.startActivity(intent);
                    // Finishing takes the result screen off the back stack, so pressing back in
                    // the new quiz does not return here.
                    finish();
                }
            });
        }

        if (category != null) {
            category.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    //point to another Activity
                    Intent intent = new Intent(ChangeSpeechResultActivity.this, CategoryActivity.class);
                    ChangeSpeechResultActivity.this.startActivity(intent);
                    finish();
                }
            });
        }

        mChart = (PieChart) findViewById(R.id.chart1);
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

        mChart.setHoleRadius(58f);
        // The translucent ring runs from 58% to 61% of the radius, a band 3% wide around the white
        // hole.
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // add a selection listener
        mChart.setOnChartValueSelectedListener(this);
        
        // Only the count argument affects setData, and any count of 1 or more gives the same
        // chart.
        setData(3, 100);

        // Slices sweep in over 1400 ms with ease-in-out timing.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }
    
    /**
     * Builds one slice per non-zero count in the order Correct, Wrong, Skipped. Each loop adds
     * only on its first pass, so larger counts add nothing. A zero count leaves out both its slice
     * and its label, and taking the x index from yVals1.size() keeps indexes contiguous: score 5,
     * attempt 0, skipped 2 gives Correct at index 0 and Skipped at index 1, drawn as about 71.4%
     * and 28.6%.
     */
    private void setData(int count, float range) {

        // getExtras() must return a bundle or this throws; a missing key reads as 0, which drops
        // that slice.
        int score= getIntent().getExtras().getInt("score");
        int attempt= getIntent().getExtras().getInt("attempt");
        int skipped= getIntent().getExtras().getInt("skipped");

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < count ; i++) {
            if(i==0 && score!=0){
                yVals1.add(new Entry(score,
                        yVals1.size()));            
                xVals.add("Correct");}
        }

        for (int i = 0; i < count ; i++) {
            if(i==0 && attempt!=0){
                yVals1.add(new Entry(attempt,
                        yVals1.size()));            
                xVals.add("Wrong");}
        }

        for (int i = 0; i < count ; i++) {
            if(i==0 && skipped!=0){
                yVals1.add(new Entry(skipped,
                        yVals1.size()));            
                xVals.add("Skipped");}
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Colors go to slices in list order, so the slices take the first template colors and the
        // holo blue comes after them.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
        
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // Because setUsePercentValues is on, the formatter prints each slice's share of the total,
        // not the raw count.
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
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (e == null)
            return;
        // Selection only writes the value, x index and data set index to the log.
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                        + ", DataSet index: " + dataSetIndex);
    }
    
    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");

    }
    
    private SpannableString generateCenterSpannableText() {
        
        // The first span enlarges all 16 characters of the three-line title 1.7 times.
        SpannableString s = new SpannableString("Change\nof\nSpeech");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 16, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 16, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 16, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(.8f), 16, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length(), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length(), s.length(), 0);
        return s;
    }

    @Override
    public void onBackPressed()
    {
        // When the ad is ready, the activity stays open under it and finishes only from
        // onAdClosed; when it is not, the default back handling runs.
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

}
