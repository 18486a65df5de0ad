/*
 * Shows the quiz results as a pie chart of correct, wrong and skipped counts read from the
 * launching intent's extras. It also offers buttons to replay the quiz or go to CategoryActivity.
 * onCreate configures the chart, and setData then builds slices only for non-zero counts, which
 * the chart shows as percentages of their total. An interstitial ad is requested when the screen
 * opens and, if it has loaded by the time Back is pressed, is shown before the screen finishes.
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

public class SpottingErrorsResultActivity extends AppCompatActivity implements OnChartValueSelectedListener{
   private PieChart mChart;
    private Typeface tf;
    Button reload, category, home;
    InterstitialAd mInterstitialAd;
@Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quizresult);

       //ad
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource, and the ad starts loading right away so it
        // may be ready by the time Back is pressed.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        reload = (Button) findViewById(R.id.button1);
        category = (Button) findViewById(R.id.button2);
        if (reload!=null)
        reload.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Starts a fresh quiz activity, so its counts begin at zero. Finishing keeps this
                // results screen off the back stack.
                Intent intent = new Intent(SpottingErrorsResultActivity.this,SpottingErrorsActivity.class);
                startActivity(intent);
                finish();
            }
        });

        if (category!=null)
            category.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SpottingErrorsResultActivity.this,CategoryActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        mChart = (PieChart) findViewById(R.id.chart1);

        // In percent mode each slice shows its share of the sum of the entries, and
        // PercentFormatter in setData formats those values.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");

        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        // Must be created before setData runs, because setData applies it to the slice value text.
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

        // The count of 3 only bounds setData's loops, and range is not read.
        setData(3, 100);

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        mChart.setOnChartValueSelectedListener(this);
    }

    private void setData(int count, float range) {

// The launching intent must carry extras. getInt returns 0 for a missing key, and a 0 drops that
// slice.
int score = getIntent().getExtras().getInt("score");
int attempt = getIntent().getExtras().getInt("attempt");
int skipped = getIntent().getExtras().getInt("skipped");
        ArrayList<String> xVals = new ArrayList<String>();

        // Each loop acts only when i is 0, so each label is added at most once, in the order
        // Correct, Wrong, Skipped.
        for (int i = 0; i < count ; i++) {
            if (i==0) {
                if (score != 0)
                    xVals.add("Correct");
            }
        }
        for (int i = 0; i < count ; i++) {
            if (i==0) {
                if (attempt != 0)
                    xVals.add("Wrong");
            }
        }
        for (int i = 0; i < count ; i++) {
            if (i==0) {
                if (skipped != 0)
                    xVals.add("Skipped");
            }
        }

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        for (int i = 0; i < count ; i++) {
            if (i==0) {
            // The x index is the list size at the moment of adding, so indices stay contiguous and
            // line up with the labels even when a count is left out. Example: score 5, attempt 0
            // and skipped 3 give (5, 0) and (3, 1) under Correct and Skipped, shown as 62.5% and
            // 37.5%.
            if (score != 0)
                yVals1.add(new Entry(score, yVals1.size()));
            }
        }
        for (int i = 0; i < count ; i++) {
            if (i==0) {
                if (attempt != 0)
                    yVals1.add(new Entry(attempt, yVals1.size()));
            }
        }

        for (int i = 0; i < count ; i++) {
            if (i==0) {
                if (skipped != 0)
                    yVals1.add(new Entry(skipped, yVals1.size()));
            }
        }


        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        // add many colors


        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Slices take colors from this list in order, and holo blue is appended after the template
        // colors.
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

        SpannableString s = new SpannableString("Spotting\nErrors");
        // The text is 15 characters long, so this span enlarges all of it. The spans that follow
        // start at index 15 and cover no characters.
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 15, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 15, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 15, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(.8f), 15, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length(), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length(), s.length(), 0);
        return s;
    }
    //ad
    @Override
    public void onBackPressed() {
        // The close listener is attached after show. When the ad closes, the listener finishes the
        // screen in place of the default Back behaviour.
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

        // Selection only logs the tapped slice's value and x index and changes nothing else.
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
