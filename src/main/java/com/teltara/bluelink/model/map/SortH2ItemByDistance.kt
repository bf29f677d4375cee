/*
 * Orders hydrogen stations by miles from an optional reference location, reading each station's
 * position from its chargeStationCoord. A null location makes every pair compare equal, and a
 * missing coordinate object, lat or lon counts as 0.0.
 */
package com.teltara.bluelink.model.map

import android.location.Location
import com.dalsania.servermodule.model.H2StationItem
import com.teltara.bluelink.util.common.MapUtils
import java.util.Comparator

/**
 * Sorts hydrogen stations by distance from the given location.
 */
class SortH2ItemByDistance(private var location: Location?): Comparator<H2StationItem>{
    override fun compare(lhs: H2StationItem, rhs: H2StationItem): Int {
        if(location == null)
            return 0
        val distance1 = MapUtils.getDistanceInMiles(location!!.latitude,location!!.longitude,lhs.chargeStationCoord?.lat?.toDouble() ?: 0.0,lhs.chargeStationCoord?.lon?.toDouble() ?: 0.0)
        val distance2 = MapUtils.getDistanceInMiles(location!!.latitude,location!!.longitude,rhs.chargeStationCoord?.lat?.toDouble() ?: 0.0,rhs.chargeStationCoord?.lon?.toDouble() ?: 0.0)
        // The difference is reduced to -1, 0 or 1 so that small gaps such as 0.3 miles are not
        // lost to Int truncation.
        val distance = distance1 - distance2
        return if(distance > 0) 1 else if(distance < 0) -1 else 0
    }

}
