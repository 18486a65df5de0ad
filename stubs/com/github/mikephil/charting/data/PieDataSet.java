/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here
 * serves: a small working pie chart with only the members this app calls.
 * The slices' values and colours; colours repeat when there are more slices than colours.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<Entry> entries;
    private final String label;
    private float sliceSpace;
    private float selectionShift = 12f;
    private List<Integer> colors = new ArrayList<Integer>();

    public PieDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    /** The entry with this x index, or null. */
    public Entry getEntryForXIndex(int xIndex) {
        for (Entry e : entries)
            if (e.getXIndex() == xIndex)
                return e;
        return null;
    }

    public float getYValueSum() {
        float sum = 0;
        for (Entry e : entries)
            sum += e.getVal();
        return sum;
    }

    /** Degrees of gap left between two slices. */
    public void setSliceSpace(float degrees) {
        // Any value is stored as given here; MPAndroidChart clamps the slice space to a fixed
        // range.
        sliceSpace = degrees;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far, in dp, a selected slice moves out of the pie. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF888888 : colors.get(index % colors.size());
    }
}
