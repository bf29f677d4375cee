/*
 * Bindable parking state with a time label that starts as "Set", a selection flag that starts
 * false and an icon value that starts at 0.
 */
package com.teltara.bluelink.kotlin.model.entity.home

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

class CCHomeUIItem(
	var parkingTime: ObservableField<String> = ObservableField("Set"),
	var parkingSelected: ObservableBoolean = ObservableBoolean(false),
	var parkingIcon: ObservableInt = ObservableInt(0)
)
