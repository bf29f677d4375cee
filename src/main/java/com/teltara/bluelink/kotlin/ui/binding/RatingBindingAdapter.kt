/*
 * Data-binding adapters: "setRatingBar" passes a float to RatingBar.setStar, and "setEnable" sets
 * the enabled state of any View.
 */
package com.teltara.bluelink.kotlin.ui.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.teltara.bluelink.component.RatingBar

object RatingBindingAdapter {
    @BindingAdapter("setRatingBar")
    @JvmStatic
    fun setRatingBar(ratingBar: RatingBar, rate: Float)
    {
        ratingBar.setStar(rate)
    }

    @BindingAdapter("setEnable")
    @JvmStatic
    fun setEnable(iv: View, enable: Boolean)
    {
        iv.isEnabled = enable
    }
}
