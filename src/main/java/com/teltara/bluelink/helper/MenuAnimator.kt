/*
 * Plays staggered slide-and-fade animations over a list of registered row views, each row moving
 * between its own position and a point offset from an anchor view's top. Rows start
 * VERTICAL_OFFSET ms apart, in list order when showing and in reverse when hiding, so the first
 * and last animations to run can be told apart by their start offset. The shared listeners use
 * that to call the callback once when the sequence starts and once when it ends. setAnchorView
 * must be called before either build method once views exist.
 */
package com.teltara.bluelink.helper

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation

class MenuAnimator(private val callback: AnimationCallback?) {
    /**
     * Per-row animation length in ms; totalDuration is derived from it.
     */
    var duration = 180
    private val showAnimations = ArrayList<Animation>()
    private val hideAnimations = ArrayList<Animation>()
    private val views = ArrayList<View>()
    private var offset = 0f
    private var anchorView: View? = null
    /**
     * Every row's set shares this listener, so start is reported only for the set with start
     * offset 0, and end only for the set with the largest offset, (views.size - 1) × 60 ms.
     */
    private val showListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            if (views.size > 0 && animation.startOffset == 0L) {
                callback?.onMenuAnimationStart(true)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            if (views.size > 0 && animation.startOffset == ((views.size - 1) * VERTICAL_OFFSET).toLong()) {
                callback?.onMenuAnimationEnd(true)
            }
        }
    }
    private val hideListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            if (views.size > 0 && animation.startOffset == 0L) {
                callback?.onMenuAnimationStart(false)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            if (views.size > 0 && animation.startOffset == ((views.size - 1) * VERTICAL_OFFSET).toLong()) {
                callback?.onMenuAnimationEnd(false)
            }
        }
    }

    interface AnimationCallback {
        fun onMenuAnimationStart(isShowAnimation: Boolean)
        fun onMenuAnimationEnd(isShowAnimation: Boolean)
    }

    /**
     * The translate runs from the vertical distance between this row's top and the anchor top plus
     * offset down to 0, so the row moves out of the anchor point into place. Example: anchor top
     * 800, offset 20 and row top 500 give a start delta of 320 px. fillAfter holds the row in
     * place at full opacity afterwards.
     */
    private fun showView(v: View, index: Int): AnimationSet {
        val set = AnimationSet(true)
        val translateAnim = TranslateAnimation(
            0f,
            0f,
            anchorView!!.top + offset - v.top,
            0f
        )
        translateAnim.duration = duration.toLong()
        val alphaAnim = AlphaAnimation(0.1f, 1f)
        alphaAnim.duration = duration.toLong()
        set.addAnimation(translateAnim)
        set.addAnimation(alphaAnim)
        set.duration = duration.toLong()
        set.fillAfter = true
        set.startOffset = (index * VERTICAL_OFFSET).toLong()
        set.setAnimationListener(showListener)
        v.startAnimation(set)
        return set
    }

    /**
     * Mirror of showView: the row moves from its place to the anchor point and fades to 0.1 alpha.
     * fillAfter holds that end state, so the row stays drawn faintly at the anchor rather than
     * vanishing.
     */
    private fun hideView(v: View, index: Int): AnimationSet {
        val set = AnimationSet(true)
        val translateAnim = TranslateAnimation(
            0f,
            0f,
            0f,
            anchorView!!.top + offset - v.top
        )
        translateAnim.duration = duration.toLong()
        val alphaAnim = AlphaAnimation(1f, 0.1f)
        alphaAnim.duration = duration.toLong()
        set.addAnimation(translateAnim)
        set.addAnimation(alphaAnim)
        set.duration = duration.toLong()
        set.startOffset = (index * VERTICAL_OFFSET).toLong()
        set.fillAfter = true
        set.setAnimationListener(hideListener)
        v.startAnimation(set)
        return set
    }

    fun setAnchorView(anchorView: View?) {
        this.anchorView = anchorView
    }

    fun setOffset(offset: Float) {
        this.offset = offset
    }

    fun addView(v: View) {
        views.add(v)
    }

    /**
     * With no views it returns at once and no animation runs, so no callbacks fire; otherwise row
     * i starts after i × 60 ms. The returned list is the shared field itself.
     */
    fun buildShowAnimations(): ArrayList<Animation> {
        if (views.isEmpty()) {
            return showAnimations
        }
        showAnimations.clear()
        val s = views.size
        for (i in 0 until s) {
            val v = views[i]
            showView(v, i)
        }
        return showAnimations
    }

    /**
     * Walks the rows last to first so the last row gets offset 0 and hides first; with three rows,
     * row 2 starts at 0 ms, row 1 at 60 ms and row 0 at 120 ms.
     */
    fun buildHideAnimations(): ArrayList<Animation> {
        if (views.isEmpty()) {
            return hideAnimations
        }
        hideAnimations.clear()
        var i = views.size
        while (--i >= 0) {
            val v = views[i]
            hideView(v, Math.abs(views.size - 1 - i))
        }
        return hideAnimations
    }

    /**
     * 0 with no views; otherwise duration plus the last row's stagger, e.g. 180 + 2 × 60 = 300 ms
     * for three rows.
     */
    val totalDuration: Long
        get() {
            if (views.isEmpty()) {
                return 0
            }
            return duration + ((views.size - 1) * VERTICAL_OFFSET).toLong()
        }

    companion object {
        // delay in ms between the animations of consecutive items
        private const val VERTICAL_OFFSET = 60
    }
}
