/*
 * Wraps an optional ScaleBar so callers can animate its vertical position and redraw it without
 * null checks; every method does nothing when the bar is null.
 */
package com.teltara.bluelink.helper

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import com.teltara.bluelink.component.ScaleBar
import com.teltara.bluelink.util.common.DensityUtils
import multiplemaps.core.d_2

class ScaleBarController(private val scaleBar: ScaleBar?) {

    /**
     * Animates translationY from its current value to a negative dp offset picked by direction: 1
     * gives -140, 2 gives -180, 3 gives -200 and any other value -150.
     */
    fun slideScaleBar(context: Context?, direction: Int) {
        if (scaleBar != null) {
            var margin = -150f
            when (direction) {
                1 -> margin = -140f
                2 -> margin = -180f
                3 -> margin = -200f
                else -> {}
            }
            ObjectAnimator.ofFloat(scaleBar, View.TRANSLATION_Y, DensityUtils.dpToPx(context, margin).toFloat())
                .start()
        }
    }

    fun refresh() {
        if (scaleBar != null) {
            scaleBar.invalidate()
        }
    }

    /**
     * Also skipped when map is null. Context is dereferenced with !!, so a null context throws
     * when bar and map are present. After attaching, the bar slides back to translationY 0.
     */
    fun updateScale(context: Context?, map: d_2?) {
        if (scaleBar != null && map != null) {
            scaleBar.attachMap(context!!, map)
            ObjectAnimator.ofFloat(scaleBar, View.TRANSLATION_Y, 0f)
                .start()
        }
    }
}
