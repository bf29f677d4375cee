/*
 * Converts between dp, sp and pixels using the context's display metrics.
 */
package com.teltara.commonlib.extensions

import android.content.Context
import android.util.TypedValue

fun Context.dp2px(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Context.sp2px(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

/**
 * With density 2.0, 30px gives 15dp; dp2px reverses this.
 */
fun Context.px2dp(px: Float): Float = px / resources.displayMetrics.density

fun Context.px2sp(value: Float): Int {
    val fontScale: Float = resources.displayMetrics.scaledDensity
    // Adding 0.5 before truncating rounds to the nearest whole number: 31px at scaledDensity 2.0
    // is 15.5, which gives 16.
    return (value / fontScale + 0.5f).toInt()
}
