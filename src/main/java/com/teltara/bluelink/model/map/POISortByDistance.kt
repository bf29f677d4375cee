/*
 * Compares two PoiDetailResult values by distance from a current location, nearest first. A stored
 * distance of exactly 0.0 counts as absent and is computed from the coordinates instead.
 */
package com.teltara.bluelink.model.map

import android.location.Location
import com.teltara.bluelink.util.common.MapUtils

class POISortByDistance(private val currentLocation: Location?) : Comparator<PoiDetailResult> {
    override fun compare(lhs: PoiDetailResult, rhs: PoiDetailResult): Int {
        // With no current location, every pair compares equal, so a stable sort leaves the list in
        // its original order.
        if (currentLocation == null) return 0
        // Missing geometry defaults to 0.0, 0.0 and is measured to that point.
        val lhsDistance = if(lhs.distance == 0.0) {
            MapUtils.getDistanceInMiles(
                currentLocation.latitude,
                currentLocation.longitude,
                lhs.geometry?.location?.lat ?: 0.0,
                lhs.geometry?.location?.lng ?: 0.0
            )
        } else {
            lhs.distance
        }

        val rhsDistance = if(rhs.distance == 0.0) {
            MapUtils.getDistanceInMiles(
                currentLocation.latitude,
                currentLocation.longitude,
                rhs.geometry?.location?.lat ?: 0.0,
                rhs.geometry?.location?.lng ?: 0.0
            )
        } else {
            rhs.distance
        }
        val x = lhsDistance - rhsDistance
        // Returning the sign avoids casting the double difference, which would turn 0.4 into 0 and
        // wrongly report a tie.
        return if (x > 0) 1 else if (x < 0) -1 else 0
    }
}
