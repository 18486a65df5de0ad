/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
 * serves: a small working pie chart with only the members this app calls.
 * Slice colours, dark enough for white value text.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /**
     * Other colours than MPAndroidChart's COLORFUL_COLORS, also five.
     */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(46, 125, 50), Color.rgb(198, 40, 40), Color.rgb(239, 108, 0),
            Color.rgb(21, 101, 192), Color.rgb(106, 27, 154)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
