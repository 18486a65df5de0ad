/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
 * serves: a small working pie chart with only the members this app calls.
 * The chart draws each slice's label on the slice, so the legend only keeps its settings.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        /**
         * This stub has one position; MPAndroidChart's LegendPosition offers several.
         */
        RIGHT_OF_CHART
    }

    private LegendPosition position = LegendPosition.RIGHT_OF_CHART;
    private float xEntrySpace, yEntrySpace, yOffset;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
