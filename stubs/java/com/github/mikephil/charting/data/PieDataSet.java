// Stand-in for MPAndroidChart 3.0.x (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Slices in order; slice i takes color i modulo the number of colors. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private int[] colors = {0xFF8CEAFF};
    private boolean drawIcons = true;
    private boolean drawValues = true;
    private float selectionShift = 18f;
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) this.colors = colors;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /** Entries carry no icons in this stand-in, so the flag changes nothing drawn. */
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** How far, in dp, a highlighted slice moves out from the centre. */
    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    /** Gap between slices, in degrees. */
    public float getSliceSpace() {
        return sliceSpace;
    }

    /**
     * The library clamps the space to 0 to 20 dp and turns it into pixels when it is set; this
     * stub stores it as given, and PieChart reads it as dp of arc at the outer radius.
     */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public float getTotal() {
        float total = 0f;
        for (PieEntry entry : entries) total += Math.abs(entry.getValue());
        return total;
    }
}
