/*
 * Measures the soft keyboard through an invisible, zero-width popup over the activity's content
 * that resizes with the input method. On each global layout of the popup's view, the display
 * height is compared with the bottom of the visible window frame, and the difference is stored and
 * reported to the listener together with the orientation captured at construction. Callers
 * construct it, set a listener, call showAtAnchor once the content view is attached, and call
 * release to drop the listener and dismiss the popup.
 */
package com.teltara.commonlib.popup

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

import com.teltara.commonlib.LayoutRes

/** Zero-width, full-height popup whose visible frame is used to measure the soft keyboard height. */
class KeyboardPopupWindow(private val activity: Activity): PopupWindow(activity) {
    private val popupView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(LayoutRes.keyboardPopup, null, false)
    private val parentView: View = activity.findViewById(android.R.id.content)

    private var listener: KeyboardHeightListener? = null
    private val orientation: Int
    private var portraitHeight = 0
    private var landscapeHeight = 0
    private var keyboardHeight = 0

    init {
        contentView = popupView
        // ADJUST_RESIZE makes the popup's window shrink when the keyboard opens, which moves the
        // bottom of the visible frame that the measurement reads.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

        // Zero width keeps the popup from covering the activity, while MATCH_PARENT height lets
        // its frame span the screen.
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT

        popupView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (popupView != null) {
                    calculateKeyboardHeight()
                }
            }
        })

        // Orientation is read only once, so a rotation that does not recreate this object keeps
        // reporting the old value.
        orientation = activity.resources.configuration.orientation
    }

    fun release() {
        listener = null
        dismiss()
    }

    fun getKeyboardHeight(): Int = keyboardHeight

    fun setListener(listener: KeyboardHeightListener?) {
        this.listener = listener
    }

    fun showAtAnchor() {
        // Showing needs a window token; before the content view is attached this returns without
        // showing, and nothing retries.
        if (isShowing || parentView.windowToken == null) return
        setBackgroundDrawable(ColorDrawable(0))
        showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun calculateKeyboardHeight() {
        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)

        val orientation = orientation
        // E.g. a display height of 1920 with a visible frame bottom of 1200 gives 720; with no
        // keyboard the frame reaches the display bottom and the result is 0.
        var keyboardHeight = screenSize.y - rect.bottom

        if (keyboardHeight != 0) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitHeight = keyboardHeight
            } else {
                landscapeHeight = keyboardHeight
            }
        } else {
            keyboardHeight = 0
        }

        // The listener hears every layout pass, including repeated equal heights and zero.
        notifyHeightChanged(keyboardHeight, orientation)
    }

    private fun notifyHeightChanged(height: Int, orientation: Int) {
        keyboardHeight = height
        listener?.onKeyboardHeightChanged(height, orientation)
    }

    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(height: Int, orientation: Int)
    }
}
