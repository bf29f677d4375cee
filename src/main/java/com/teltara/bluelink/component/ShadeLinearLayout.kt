/*
 * LinearLayout that claims every touch reaching its own onTouchEvent and tells its ancestors not
 * to intercept the gesture, so a scrolling parent cannot take it over.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class ShadeLinearLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Disallow the touch request for parent scroll on touch of child view
        requestDisallowInterceptTouchEvent(true)
        // Returning true keeps the later move and up events of the gesture coming to this view.
        return true
    }
}
