/*
 * Shows the outcome of a synonym quiz. The correct, wrong and skipped counts arrive as intent
 * extras and are drawn as a pie chart of percentages, with "Synonyms" as the centre text. Two
 * buttons either restart the quiz or open the category screen, and both close this screen. An
 * interstitial ad loads during onCreate and, if it has finished loading, is shown when Back is
 * pressed; this screen then closes once the ad is dismissed.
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

public class SynonymsResultActivity extends AppCompatActivity implements OnChartValueSelectedListener{


    Button reload;
    Button home;
    Button category;
    /**
     * The pie chart bound in onCreate and filled by setData.
     */
    private PieChart mChart;
    /**
     * The regular font, applied to the slice value labels in setData.
     */
    private Typeface tf;
    /**
     * Loaded in onCreate and only shown from onBackPressed.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quizresult);

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Insert the Ad Unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Interstitial Ad Request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load Interstitial Ad
        mInterstitialAd.loadAd(adRequest);




        // button1 starts a new SynonymsActivity, which begins again at question 950 with all
        // counters at zero. button2 opens CategoryActivity.
        reload=(Button)findViewById(R.id.button1);
        category=(Button)findViewById(R.id.button2);
        // The listener is attached only if the layout contains the button.
        if (null != reload) {
            reload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(SynonymsResultActivity.this, SynonymsActivity.class);
                    startActivity(myIntent);
                    finish();
                }
            });
        }

        if (null != category) {
            category.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(SynonymsResultActivity.this, CategoryActivity.class);
                    startActivity(myIntent);
                    finish();
                }
            });
        }


        mChart = (PieChart) findViewById(R.id.chart1);
        // Slices show their share of the total. For example, correct 6, wrong 3 and skipped 1 show
        // as 60%, 30% and 10%.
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
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setOnChartValueSelectedListener(this);

        // count limits each loop in setData. range is passed but the shown code never reads it.
        setData(3, 100);

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

    }

    /**
     * Builds one slice for each nonzero count, in the order Correct, Wrong, Skipped, and puts them
     * on the chart.
     */
    private void setData(int count, float range) {

        // The intent from SynonymsActivity carries all three keys. Bundle.getInt returns 0 for a
        // missing key, and that key's slice is then left out.
        int score = getIntent().getExtras().getInt("score");
        int attempt= getIntent().getExtras().getInt("attempt");
        int skipped= getIntent().getExtras().getInt("skipped");


        ArrayList<String> xVals = new ArrayList<String>();



        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Each loop adds only when i is 0, so a category appears at most once. Zero counts get no
        // slice. Using the list size as the x index keeps the indices contiguous with xVals. For
        // example, correct 0, wrong 2 and skipped 5 give Wrong at index 0 and Skipped at index 1.
        for (int i = 0; i < count; i++) {
            if(i==0 && score!=0){
                yVals1.add(new Entry(score, yVals1.size()));
                xVals.add("Correct");}
        }
        for (int i = 0; i < count; i++) {
            if(i==0 && attempt!=0){
                yVals1.add(new Entry(attempt, yVals1.size()));
                xVals.add("Wrong");}
        }
        for (int i = 0; i < count; i++) {
            if(i==0 && skipped!=0){
                yVals1.add(new Entry(skipped, yVals1.size()));
                xVals.add("Skipped");}
        }





        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        // slice colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Slices take colours in list order: the COLORFUL_COLORS set first, then holo blue.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // PercentFormatter adds a percent sign to the percentage values.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(tf);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        // Redraws the chart with the new data.
        mChart.invalidate();
    }

    /**
     * The string "Synonyms" has 8 characters, so the 1.7x size span covers the whole word. Every
     * span that starts at 8 or at s.length() covers an empty range.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("Synonyms");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 8, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 8, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 8, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(.8f), 8, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length(), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length(), s.length(), 0);
        return s;
    }


    /**
     * If the interstitial has loaded, it is shown and this screen closes only when the ad is
     * dismissed. Otherwise Back behaves normally.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdClosed() {
                    // leave the screen once the ad is closed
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
