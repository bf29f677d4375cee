/*
 * Extension functions that work out how far the device's last known location is from a car, and
 * when the car's position was reported, and write each result back onto the response they were
 * called on. Coordinates come from `coord` when present and otherwise from `gpsDetail.coord`. The
 * Gen1 variant copies its coord into a temporary `VehicleLocationRes` and reuses the same
 * calculation.
 */
package com.teltara.bluelink.kotlin.wear.worker

import com.dalsania.servermodule.model.response.VehicleGen1LocationRes
import com.dalsania.servermodule.model.response.VehicleLocationRes
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.util.common.DateUtil2
import com.teltara.bluelink.util.common.MapUtils

// Distance from the device's last known location to the car, also stored on the response.
fun VehicleLocationRes?.getDistance(): Double {
    var carLat = 0.0
    var carLon = 0.0

    // `coord` takes precedence over `gpsDetail.coord`; when neither is present, or the receiver is
    // null, 0.0 is returned and nothing is stored.
    if (this?.coord == null) {
        if (this?.gpsDetail == null) {
            return 0.0
        }
        val gpsCoord = this.gpsDetail?.coord
        if (gpsCoord == null) {
            return 0.0
        }
        carLat = gpsCoord.lat ?: 0.0
        carLon = gpsCoord.lon ?: 0.0
    } else {
        carLat = this.coord?.lat ?: 0.0
        carLon = this.coord?.lon ?: 0.0
    }

    // With no last known device location the distance is 0, and that 0 is still stored on the
    // response.
    val location = SDMApplication.instance.lastLocation
    val distance = if (location != null) MapUtils.getDistanceInMiles(
        location.latitude,
        location.longitude,
        carLat,
        carLon
    ).toFloat() else 0f

    // The receiver cannot be null here, because a null receiver already returned above.
    this.distance = distance
    return distance.toDouble()
}

// Time of the reported position (GPS detail when there is no coord), also stored on the response.
fun VehicleLocationRes?.getCarTime(): Long {
    // The GPS detail time is used only when `coord` is missing and `gpsDetail.coord` exists; a
    // null receiver and the remaining cases pass an empty string to the parser.
    val carTimeStr: String? = when {
        this == null -> ""
        this.coord == null && this.gpsDetail?.coord != null -> this.gpsDetail?.time
        this.coord != null -> this.time
        else -> ""
    }
    val carTime = DateUtil2.parseUtcToMillis(carTimeStr)
    this?.carTime = carTime
    return carTime
}

/**
 * Only `coord` is copied, so a Gen1 response without `coord` always gets 0.0.
 */
fun VehicleGen1LocationRes?.getDistance(): Double {
    val temp = VehicleLocationRes()
    temp.coord = this?.coord
    temp.getDistance()
    this?.distance = temp.distance
    return this?.distance?.toDouble() ?: 0.0
}
