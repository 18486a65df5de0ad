/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
 * serves: a small working pie chart with only the members this app calls.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    /**
     * MPAndroidChart's EasingOption has many more values; this one is all there is here.
     */
    public enum EasingOption {
        EaseInOutQuad
    }
}
