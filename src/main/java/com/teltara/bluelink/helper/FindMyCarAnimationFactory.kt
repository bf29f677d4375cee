/*
 * Toggles a view's visibility with two animations loaded once from resources. A hidden view is
 * made visible and plays the in animation, while a shown view plays the out animation and
 * hideOnEndListener sets it INVISIBLE when that ends. The last toggled view is stored in
 * currentView, so the end callback hides whichever view was toggled most recently, not necessarily
 * the one the animation started on.
 */
package com.teltara.bluelink.helper

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.teltara.bluelink.R

class FindMyCarAnimationFactory(mContext: Context) {
    private var currentView: View? = null
    private val showAnimation: Animation
    private val hideAnimation: Animation
    private val noOpListener = NoOpAnimationListener()
    private val hideOnEndListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            currentView?.visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationStart(animation: Animation) {}
    }

    init {
        showAnimation = AnimationUtils.loadAnimation(mContext, R.anim.findmycar_layout_in)
        showAnimation.setAnimationListener(noOpListener)
        hideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.findmycar_layout_out)
        hideAnimation.setAnimationListener(hideOnEndListener)
    }

    fun toggleWithAnimation(view: View) {
        currentView = view
        // isShown also checks ancestors, so a visible view inside a hidden parent counts as hidden
        // and is animated in.
        if (!view.isShown) {
            view.visibility = View.VISIBLE
            view.startAnimation(showAnimation)
        } else {
            view.startAnimation(hideAnimation)
        }
    }

    private class NoOpAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
        override fun onAnimationStart(animation: Animation) {}
    }
}
