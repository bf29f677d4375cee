/*
 * A RadioButton that, after every layout pass, estimates how many lines its text wraps to at the
 * current size and width, then shrinks the text until that many lines fit in the padded height.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.RadioButton
import kotlin.math.ceil

class AutoSizeRadioButton : RadioButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    // Shrinks the text one pixel at a time until all wrapped lines fit the available height
    private fun adjustTextSize() {
        // Syncs the paint with the current typeface and size so that the measurements below match
        // the text as it will be drawn.
        paint.typeface = typeface
        paint.textSize = textSize

        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom

        val contentWidth = paint.measureText(text.toString())
        // Rounds up, so a partial line counts as a whole one: a contentWidth of 250 in a viewWidth
        // of 100 gives 2 with a remainder of 50, so 3 lines.
        val lineCount = if (contentWidth > viewWidth) {
            val tmp = (contentWidth / viewWidth).toInt()
            if (contentWidth % viewWidth > 0) tmp + 1 else tmp
        } else 1

        val fontMetrics = paint.fontMetrics
        val lineHeight = ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toFloat()

        // This local shadows the view's height, and spacing is added only between lines, so 3
        // lines get 2 gaps.
        val height = lineHeight * lineCount + lineSpacingExtra * (lineCount - 1)
        if (height > viewHeight) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1)
            adjustTextSize()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The width and height used in adjustTextSize are only known once layout has run.
        super.onLayout(changed, left, top, right, bottom)
        adjustTextSize()
    }
}
