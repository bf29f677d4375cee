/*
 * Holds a detail panel's display state as data-binding observable holders: seven texts, four flags
 * and one int, each a read-only reference whose contents change through set.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * A plain class, not a data class or Parcelable, so instances compare by identity and cannot be
 * parceled.
 */
class FMCDetailUIItem(
    val title: ObservableField<String> = ObservableField(""),
    val distance: ObservableField<String> = ObservableField(""),
    val address: ObservableField<String> = ObservableField(""),
    val parkingTime: ObservableField<String> = ObservableField(""),
    val saveOrDeleteTxt: ObservableField<String> = ObservableField(""),
    val lastUpdatedTime: ObservableField<String> = ObservableField(""),
    val vehicleRange: ObservableField<String> = ObservableField(""),
    val mapClickable: ObservableBoolean = ObservableBoolean(),
    val showRange: ObservableBoolean = ObservableBoolean(),
    val showParkingTime: ObservableBoolean = ObservableBoolean(),
    val showLastUpdatedTime: ObservableBoolean = ObservableBoolean(),
    val saveOrDeleteIcon: ObservableInt = ObservableInt(),
)
