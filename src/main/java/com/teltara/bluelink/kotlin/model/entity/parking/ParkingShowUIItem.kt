/*
 * Holds observable display state for a parking session: meter and alert times with visibility
 * flags, a note, and a displayed time that starts as "00:00:00".
 */
package com.teltara.bluelink.kotlin.model.entity.parking

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ParkingShowUIItem(
    var meterTime: ObservableField<String> = ObservableField(""),
    var meterVisible: ObservableBoolean = ObservableBoolean(false),

    var alertTime: ObservableField<String> = ObservableField(""),
    var alertVisible: ObservableBoolean = ObservableBoolean(false),

    var displayTime: ObservableField<String> = ObservableField("00:00:00"),

    var note: ObservableField<String> = ObservableField("")


) {


}
