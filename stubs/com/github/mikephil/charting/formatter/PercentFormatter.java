/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
 * serves: a small working pie chart with only the members this app calls.
 * Writes a percentage with one decimal: 60 becomes "60.0 %".
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PercentFormatter {
    /**
     * US symbols always; MPAndroidChart uses the default locale.
     */
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0", DecimalFormatSymbols.getInstance(Locale.US));

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
