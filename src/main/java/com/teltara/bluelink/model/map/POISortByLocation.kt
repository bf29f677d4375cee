/*
 * Orders PoiDetailResult values by straight-line distance from the current location using
 * Location.distanceTo. Any stored distance field is ignored.
 */
package com.teltara.bluelink.model.map

import android.location.Location

class POISortByLocation(private val currentLocation: Location?) : Comparator<PoiDetailResult> {
    override fun compare(lhs: PoiDetailResult, rhs: PoiDetailResult): Int {
        if (currentLocation == null) return 0
        val lhsLocation = Location("")
        lhsLocation.latitude = lhs.geometry?.location?.lat ?: 0.0
        lhsLocation.longitude = lhs.geometry?.location?.lng ?: 0.0
        // distanceTo gives a float in metres, and missing coordinates are measured to 0.0, 0.0.
        val lhsDistance = currentLocation.distanceTo(lhsLocation)
        val rhsLocation = Location("")
        rhsLocation.latitude = rhs.geometry?.location?.lat ?: 0.0
        rhsLocation.longitude = rhs.geometry?.location?.lng ?: 0.0
        val rhsDistance = currentLocation.distanceTo(rhsLocation)
        val x = lhsDistance - rhsDistance
        // Taking the sign keeps small float differences from truncating to zero.
        return if (x > 0) 1 else if (x < 0) -1 else 0
    }
}
