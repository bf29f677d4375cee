/*
 * Keeps the full path and a partial copy, drawnPath. setPercentage rebuilds the copy from the
 * path's start up to a fraction of its length and redraws, and onDraw strokes only the copy. The
 * builder's animator drives that fraction from 0 to 1.
 */
package com.teltara.bluelink.component.svg

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * Draws a path as a line that grows from its start to its end; pathAnimator runs the growth.
 */
class PathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Draws a 2dp outline only, so the path's shape is never filled.
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private var path: Path? = null
    private val drawnPath = Path()
    private var percentage = 0f

    /**
     * Each read makes a new builder, so duration and delay must be set and start called on one
     * chain; settings never carry over.
     */
    val pathAnimator: AnimatorBuilder
        get() = AnimatorBuilder()

    fun setPath(path: Path) {
        this.path = path
        // A new path starts fully hidden until the percentage rises.
        setPercentage(0f)
    }

    fun setPercentage(percentage: Float) {
        // Clamps the value, then clears drawnPath because getSegment adds to whatever the
        // destination already holds.
        this.percentage = percentage.coerceIn(0f, 1f)
        drawnPath.reset()
        path?.let {
            // PathMeasure covers only the path's first contour. For a 300px contour, 0.4 draws
            // from 0 to 120px, and the true flag starts the segment with a move to its first
            // point.
            val measure = PathMeasure(it, false)
            measure.getSegment(0f, measure.length * this.percentage, drawnPath, true)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(drawnPath, paint)
    }

    inner class AnimatorBuilder {
        /**
         * Defaults are 350 ms with no delay.
         */
        private var duration = 350L
        private var delay = 0L

        fun duration(duration: Int) = apply { this.duration = duration.toLong() }

        fun delay(delay: Int) = apply { this.delay = delay.toLong() }

        fun start() {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = this@AnimatorBuilder.duration
                startDelay = this@AnimatorBuilder.delay
                // Each animation frame passes the current fraction to the outer view's
                // setPercentage.
                addUpdateListener { setPercentage(it.animatedValue as Float) }
            }.start()
        }
    }
}
