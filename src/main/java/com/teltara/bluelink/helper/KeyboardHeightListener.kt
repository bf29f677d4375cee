/*
 * Estimates the soft keyboard's height from changes in the height of the activity's content view.
 * The constructor registers this object as a global layout listener on android.R.id.content. Each
 * layout pass compares the current height with the first non-zero height seen, which stands for
 * the height with no keyboard. When the height changes, the callback reports whether a keyboard is
 * shown and how tall it is.
 */
package com.teltara.bluelink.helper

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import com.teltara.commonlib.CommonLog

class KeyboardHeightListener(activity: Activity?) : ViewTreeObserver.OnGlobalLayoutListener {
    interface KeyboardHeightCallback {
        fun onKeyboardHeightChanged(isShow: Boolean, height: Int)
    }

    private var listener: KeyboardHeightCallback? = null
    private var contentView: View? = null
    private var lastHeight = 0
    private var fullHeight = 0

    /**
     * With a null activity or no content view nothing is registered, and the callback is never
     * called.
     */
    init {
        if (activity != null) {
            contentView = findContentView(activity)
            if (contentView != null) {
                registerListener()
            }
        }
    }

    private fun registerListener() {
        contentView!!.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun findContentView(activity: Activity): View? {
        return activity.findViewById(android.R.id.content)
    }

    fun setListener(listener: KeyboardHeightCallback?) {
        this.listener = listener
    }

    /**
     * Get height of the showing soft input view
     */
    override fun onGlobalLayout() {
        // Zero heights, as before the first layout, are skipped so they are not taken as the full
        // height.
        val currHeight = contentView!!.height
        CommonLog.debug("ListenerHandler", "currHeight is $currHeight")
        if (currHeight == 0) {
            return
        }
        var hasChange = false
        // The first non-zero reading becomes fullHeight and reports nothing.
        if (lastHeight == 0) {
            lastHeight = currHeight
            fullHeight = currHeight
        } else {
            if (lastHeight != currHeight) {
                hasChange = true
                lastHeight = currHeight
            }
        }
        if (hasChange) {
            var hasShow = true
            var softInputHeight = 0
            // Example: fullHeight 2000 and currHeight 1200 report (true, 800); going back to 2000
            // reports (false, 0). Repeated layouts at the same height report nothing.
            if (fullHeight == currHeight) {
                hasShow = false
            } else {
                softInputHeight = fullHeight - currHeight
            }
            if (listener != null) {
                listener!!.onKeyboardHeightChanged(hasShow, softInputHeight)
            }
        }
    }
}
