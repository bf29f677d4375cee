/*
 * View model that turns hour and minute durations into display text for the observable fields of a
 * ParkingSetUIItem used by binding. showMeter and showAlert each make their field visible and set
 * its text.
 */
package com.teltara.bluelink.kotlin.ui.parking

import com.teltara.bluelink.kotlin.model.entity.parking.ParkingSetUIItem
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel

class SDMParkingMeterViewModel : SDMBaseViewModel() {
    private val uiItem = ParkingSetUIItem()

    fun getUiItem() = uiItem

    /**
     * Examples: (1, 30) gives "1 hr 30 min before", (0, 15) gives "15 min  before" with two
     * spaces, and (0, 0) gives an empty string.
     */
    fun showAlert(hr: Int, min: Int) {
        uiItem.alertVisible.set(true)
        val minStr = if (min > 0) "$min min" else ""
        val alertSuffix = if (min > 0) "  before" else ""
        if (hr == 0) {
            uiItem.alertValue.set(
                String.format(
                    "%s%s",
                    minStr,
                    alertSuffix
                )
            )
        } else {
            val hrStr = if (hr > 0) "$hr hr" else ""
            // This shadows the outer suffix. With hr above zero it is always present, so (2, 0)
            // gives "2 hr  before".
            val alertSuffix = if (hr > 0 || min > 0) " before" else ""
            uiItem.alertValue.set(
                String.format(
                    "%s %s%s",
                    hrStr,
                    minStr,
                    alertSuffix
                )
            )
        }
    }

    /**
     * Examples: (1, 30) gives "1 hr 30 min", (1, 0) gives "1 hr " with a trailing space, and (0,
     * 0) gives empty text.
     */
    fun showMeter(hr: Int, min: Int) {
        uiItem.meterVisible.set(true)
        val minStr = if (min > 0) "$min min" else ""
        if (hr == 0) {
            uiItem.meterValue.set(
                String.format(
                    "%s",
                    minStr
                )
            )
        } else {
            val hrStr = if (hr > 0) "$hr hr" else ""
            uiItem.meterValue.set(
                String.format(
                    "%s %s",
                    hrStr,
                    minStr
                )
            )
        }
    }
}
