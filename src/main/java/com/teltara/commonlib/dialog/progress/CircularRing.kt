/*
 * Draws a loading spinner: a faint white ring with a 90-degree coloured arc on top that spins once
 * every two seconds. Every constructor builds both paints and then starts the animator, so the
 * spinner turns as soon as the view exists. The animator's update callback sets startAngle and
 * redraws. onDraw combines startAngle with the size and padding that onMeasure computes.
 * restartAnimation calls stopAnimation first, so valueAnimator holds only the newest animator.
 */
package com.teltara.commonlib.dialog.progress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.teltara.commonlib.ColorIds

class CircularRing : View {



    /**
     * Side of the square drawing area in pixels, taken as the smaller measured side so the ring
     * stays round; it stays 0 until the first measure pass.
     */
    private var size: Float = 0.toFloat()
    private var padding: Float = 0.toFloat()
    /**
     * Arc start in degrees, from 0 up to 360; Canvas puts 0 at three o'clock and increases
     * clockwise.
     */
    private var startAngle: Float = 0.toFloat()

    // Paint object for drawing the highlight circle
    private lateinit var highlightPaint: Paint

    // Paint object for drawing the rotating stroke arc
    private lateinit var strokePaint: Paint

    /**
     * Created once and reset on every draw, so onDraw allocates no rectangle.
     */
    private val arcBounds = RectF()

    constructor(context: Context) : super(context) {
        initPaints()
        restartAnimation()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaints()
        restartAnimation()

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initPaints()
        restartAnimation()
    }

    private fun initPaints() {
        strokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, ColorIds.colorSecond)
            // Ring thickness of 10dp; at density 2.0 this gives 20.5 px through dpToPx.
            strokeWidth = dpToPx(10f)
        }

        highlightPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            // Alpha 100 of 255 makes the full ring about 39% opaque white behind the moving arc.
            color = Color.argb(100, 255, 255, 255)
            strokeWidth = dpToPx(10f)
        }
    }

    private fun resetProgress() {
    }

    /**
     * 根据动画进度更新弧线起始角度
     */
    private fun updateAngle(animation: ValueAnimator) {
        // The animator runs from 0f to 1f, so a progress of 0.25 gives a start angle of 90
        // degrees.
        val progress = animation.animatedValue as Float
        // 当前角度
        startAngle = 360 * progress
        // 重绘（在非UI线程直接使用postInvalidate（））
        invalidate()
    }


    /**
     * 重复设置

     */
    private fun getAnimRepeatMode(): Int {
        return ValueAnimator.RESTART
    }

    /**
     * 是否停止设置

     */
    private fun getOnStopAnim(): Int {
        return 0
    }


    /**
     * 设置重复次数

     */
    private fun getSetAnimRepeatCount(): Int {
        return ValueAnimator.INFINITE
    }


    var valueAnimator: ValueAnimator? = null


    /**
     * 设置动画

     * @param from  起始值
     * *
     * @param to    结束位置
     * *
     * @param duration 执行时间
     */
    private fun createAndStartAnimator(from: Float, to: Float, duration: Long): ValueAnimator? {
        // Each call replaces the held animator, so a caller should stop the previous one first, as
        // restartAnimation does.
        valueAnimator = ValueAnimator.ofFloat(from, to)

        // 设置抛值
        // 设置持续时长
        valueAnimator?.duration = duration
        // 设置插值
        valueAnimator?.interpolator = LinearInterpolator()
        // 设置重复次数
        valueAnimator?.repeatCount = getSetAnimRepeatCount()
        // 设置重复模式
        if (ValueAnimator.RESTART == getAnimRepeatMode()) {
            valueAnimator?.repeatMode = ValueAnimator.RESTART
        } else if (ValueAnimator.REVERSE == getAnimRepeatMode()) {
            valueAnimator?.repeatMode = ValueAnimator.REVERSE
        }
        // 设置监听
        valueAnimator?.addUpdateListener { animation -> updateAngle(animation) }

        valueAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                super.onAnimationRepeat(animation)
                onAnimatorRepeat(animation)
            }
        })
        if (valueAnimator?.isRunning != true) {
            resetProgress()
            valueAnimator?.start()
        }
        return valueAnimator

    }

    fun dpToPx(dp: Float): Float {
        // The 0.5 offset is added but the result stays a Float, so 10dp at density 3.0 gives 30.5
        // px.
        return (dp * context.resources.displayMetrics.density + 0.5f)
    }

    fun onAnimatorRepeat(animation: Animator) {
    }

    fun restartAnimation() {
        stopAnimation()
        // 0 to 1 over 2000 ms with a linear interpolator and infinite restarts gives one full turn
        // every two seconds at constant speed.
        createAndStartAnimator(0f, 1f, 2000)
    }


    fun stopAnimation() {
        // 先取消动画
        if (valueAnimator != null) {
            // The repeat count is set to zero before cancel and end, so the infinite animator
            // stops instead of starting a new cycle.
            clearAnimation()
            valueAnimator!!.repeatCount = 0
            valueAnimator!!.cancel()
            valueAnimator!!.end()
            if (getOnStopAnim() == 0) {
                valueAnimator!!.repeatCount = 0
                valueAnimator!!.cancel()
                valueAnimator!!.end()

            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw the highlight circle
        canvas.drawCircle(size / 2, size / 2, size / 2 - padding, highlightPaint)

        // Draw the rotating stroke arc
        arcBounds.set(padding, padding, size - padding, size - padding)
        // It uses the same bounds and width as the circle, so the 90-degree arc sits exactly on
        // the faint ring.
        canvas.drawArc(arcBounds, startAngle, 90f, false, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Calculate the size of the view
        size = if (measuredWidth > measuredHeight) measuredHeight.toFloat() else measuredWidth.toFloat()
        padding = dpToPx(10f)
    }
}
