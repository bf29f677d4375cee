/*
 * Rejects EditText input whose resulting text does not parse to a number between two bounds, which
 * are given as strings in either order.
 */
package com.teltara.bluelink.helper

import android.text.InputFilter
import android.text.Spanned

/**
 * Both strings are parsed here, so a non-numeric bound throws NumberFormatException at
 * construction.
 */
class RangeInputFilter(min: String, max: String) : InputFilter {
    private var minValue = min.toDouble()
    private var maxValue = max.toDouble()

    /**
     * Bounds are inclusive and may be given either way round, so (10, 0) accepts 0 through 10.
     */
    private fun isInRange(minValue: Double, maxValue: Double, value: Double): Boolean {
        return if (maxValue > minValue) value >= minValue && value <= maxValue
        else value >= maxValue && value <= minValue
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Returning null keeps the typed text and returning "" drops it. Deletions have an empty
        // source, so the empty replacement still lets them through. Input is checked only while
        // the text kept from dest is under two characters. The candidate is dest with the source
        // spliced in, and text that does not parse, such as "-" or ".", falls to the catch and is
        // dropped.
        try {
            if ("" == source) {
            } else {
                if (dest.length - (dend - dstart) < 2) {
                    val input = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString().toDouble()
                    if (isInRange(minValue, maxValue, input)) {
                        return null
                    }
                }
            }
        } catch (nfe: Exception) {
        }
        return ""
    }
}
