/*
 * Holds observable form state for setting a parking meter and an alert, with a display flag for
 * each and unit labels that default to "hour" and "min".
 */
package com.teltara.bluelink.kotlin.model.entity.parking

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ParkingSetUIItem(
    var meterValue: ObservableField<String> = ObservableField(""),
    var meterVisible: ObservableBoolean = ObservableBoolean(false),
    var alertValue: ObservableField<String> = ObservableField(""),
    var alertVisible: ObservableBoolean = ObservableBoolean(false),
    var unitHour: ObservableField<String> = ObservableField("hour"),
    var unitMin: ObservableField<String> = ObservableField("min"),


)
