/*
 * Data binding adapters for home screen views: one sets a view's selected state, and the other
 * pulses its alpha when true or clears its animation when false.
 */
@file:JvmName("BindingAdapters")

package com.teltara.bluelink.kotlin.ui.home

import android.view.View
import androidx.databinding.BindingAdapter
import com.teltara.bluelink.util.common.AnimationUtil

@BindingAdapter("setSelected")
fun bindSelected(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}

@BindingAdapter("showAlphaRepeatAnimation")
fun bindAlphaRepeatAnimation(view: View, start: Boolean) {
    if (start) {
        AnimationUtil.pulseAlpha(view)
    } else {
        view.clearAnimation()
    }
}
