/*
 * Data-binding adapter that passes the setPickerLabel1 and setPickerLabel2 attribute values to an
 * OptionsPickerView's setLabelsTwo.
 */
@file:JvmName("PickerLabelBindingKt")

package com.teltara.bluelink.kotlin.ui.parking

import androidx.databinding.BindingAdapter

import caldenia.pickerview.OptionsPickerView

@BindingAdapter("setPickerLabel1", "setPickerLabel2")
fun setPickerLabels(view: OptionsPickerView, label1: String?, label2: String?) {
    view.setLabelsTwo(label1, label2)
}
