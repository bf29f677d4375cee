/*
 * A TextView that always reports itself as focused, so focus-dependent behaviour such as marquee
 * scrolling can run without real input focus.
 */
package com.teltara.bluelink.kotlin.ui.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class CustomTextView : TextView {
    /**
     * The constructors forward to TextView so the view can be built in code or inflated from XML
     * with attributes.
     */
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    override fun isFocused(): Boolean {
        return true
    }
}
