/*
 * Converts dp to physical pixels by scaling with densityDpi over the 160 dpi baseline and adding
 * 0.5 before truncating, e.g. 10 dp at 480 dpi gives 10*3+0.5 = 30.5, which becomes 30.
 */
package com.teltara.bluelink.util.common

import android.content.Context
import android.util.DisplayMetrics

object DensityUtils {
    fun dpToPx(dp: Float, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return (dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT) + 0.5f).toInt()
    }

    /**
     * Null-tolerant overload: a null context gives scale 0, so any dp returns 0.
     */
    fun dpToPx(context: Context?, dp: Float): Int {
        val scale = context?.resources?.displayMetrics?.densityDpi?.toFloat() ?: 0f
        return (dp * (scale / DisplayMetrics.DENSITY_DEFAULT) + 0.5f).toInt()
    }
}
