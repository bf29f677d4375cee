// Stand-in for MPAndroidChart 3.0.x (not served by any registry here): only the members the app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/** Formats a value with one decimal and a percent sign, e.g. 12.5 gives "12.5 %". */
public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
