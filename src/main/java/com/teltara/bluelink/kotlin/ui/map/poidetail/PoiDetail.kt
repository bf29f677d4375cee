/*
 * Helpers that decide whether a destination is reachable. One measures the straight-line distance
 * from the app's last known location to a POI. One reports whether a cached vehicle status is
 * stale. One compares a target distance with the vehicle's first reported total range after
 * scaling.
 */
package com.teltara.bluelink.kotlin.ui.map.poidetail

import android.location.Location
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.util.common.VehicleStatusFormatter

/**
 * Returns defVal only for a null receiver. A POI with no known device location yields 0.0, so it
 * never counts as out of range.
 */
fun PoiDetailResult?.distanceFromCurrent(defVal: Double = 0.0): Double {
    var distance = defVal
    if (this != null) {
        val destLocation = Location("")
        // Missing coordinates fall back to 0.0, so distance is measured to that point.
        destLocation.latitude = this.geometry?.location?.lat ?: 0.0
        destLocation.longitude = this.geometry?.location?.lng ?: 0.0

        val currentLocation = SDMApplication.getInstance().getLastLocation()

        distance = if (currentLocation != null) {
            // Location.distanceTo gives metres as a Float, widened here.
            currentLocation.distanceTo(destLocation).toDouble()
        } else {
            0.0
        }
    }
    return distance
}

fun isStatusOutdated(vehicleStatusRes: VehicleStatusRes): Boolean {
    val threshold = 10 // minute
    val currentTime = System.currentTimeMillis()
    val statusUpdateTime = vehicleStatusRes.updateTime

    val delta = currentTime - statusUpdateTime
    // Truncating division means 659,999 ms gives 10, which is not outdated, while 660,000 ms gives
    // 11, which is. An update time in the future gives a negative value and is never outdated.
    val diffMinute = (delta / (60 * 1000)) // minute

    return diffMinute > threshold
}

// True when the target distance exceeds the vehicle's total available range.
fun VehicleStatusRes?.isOutOfRange(targetDistance: Double): Boolean {
    val drvDistance = this?.vehicleStatus?.evStatus?.drvDistance
    val totalAvailableRange =
        drvDistance?.getOrNull(0)?.rangeByFuel?.totalAvailableRange ?: return false
    return targetDistance > VehicleStatusFormatter.getScaledValue(totalAvailableRange)
}
