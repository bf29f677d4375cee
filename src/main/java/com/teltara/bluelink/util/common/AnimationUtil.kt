/*
 * Null-tolerant view animation helpers: a null view makes either call do nothing, and each call
 * builds and starts its own ObjectAnimator without keeping a reference to it.
 */
package com.teltara.bluelink.util.common

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

object AnimationUtil {
    fun pulseAlpha(view: View?) {
        view?.let {
            // Fades to half opacity and back over each one-second cycle, restarting from full
            // opacity forever.
            val animator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0.5f, 1f).apply {
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
                duration = 1000
            }
            animator.start()
        }
    }

    fun toggleRotation(view: View?, listener: Animator.AnimatorListener?) {
        view?.let {
            // Only an exact 180 counts as flipped, so a view at 90 degrees animates to 180, not
            // back to 0.
            val rotation = if (it.rotation == 180f) 0f else 180f
            val animator = ObjectAnimator.ofFloat(it, "rotation", it.rotation, rotation).setDuration(200)
            if (listener != null) animator.addListener(listener)
            animator.start()
        }
    }
}
