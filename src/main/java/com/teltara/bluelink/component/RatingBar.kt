/*
 * Builds five ImageViews once and restyles all of them on each setStar call, using the platform's
 * on and off star drawables.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * A read-only row of five stars showing a rating from 0 to 5. A star is filled when the rating
 * reaches it, drawn faded when the rating reaches half of it, and empty otherwise.
 */
class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val stars = ArrayList<ImageView>()

    init {
        orientation = HORIZONTAL
        for (i in 0 until STAR_COUNT) {
            val star = ImageView(context)
            stars.add(star)
            addView(star, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        setStar(0f)
    }

    fun setStar(rating: Float) {
        // Out-of-range ratings are clamped, so 7 shows five full stars and -1 shows none. With 3.6
        // the fills are 3.6, 2.6, 1.6, 0.6 and -0.4, so three stars are full, the fourth is on at
        // half opacity and the fifth is off. With 3.4 the fourth star is off.
        val value = rating.coerceIn(0f, STAR_COUNT.toFloat())
        stars.forEachIndexed { index, star ->
            val fill = value - index
            star.setImageResource(if (fill >= 0.5f) android.R.drawable.star_on else android.R.drawable.star_off)
            // Alpha is set on every star at each call, so a star faded by an earlier rating
            // returns to full opacity.
            star.alpha = if (fill in 0.5f..0.99f) 0.5f else 1f
        }
    }

    companion object {
        private const val STAR_COUNT = 5
    }
}
