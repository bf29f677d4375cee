/*
 * Converts dp to pixels using the context's display density; at density 2.0, 16 dp gives 32 px.
 */
package com.teltara.commonlib.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

fun dpToPixels(context: Context, value: Float): Float {
    val resources: Resources = context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        resources.displayMetrics
    )
}
