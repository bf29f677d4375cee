/*
 * Orders dealers by straight-line miles from an optional reference location, for use with list
 * sorting. With no location, every pair compares equal, and a dealer missing lat or lon is
 * measured as if at 0.0 for that coordinate.
 */
package com.teltara.bluelink.model.map

import android.location.Location
import com.dalsania.servermodule.model.Dealer
import com.teltara.bluelink.util.common.MapUtils
import java.util.Comparator

/**
 * @Package com.teltara.bluelink.model.map
 * @description Sort dealers by distance from the given location
 */
class SortDealerItemByDistance(private var location: Location?): Comparator<Dealer> {
    override fun compare(lhs: Dealer, rhs: Dealer): Int {
        if(location == null)
            return 0
        var distance1 = MapUtils.getDistanceInMiles(location!!.latitude,location!!.longitude,lhs.lat?.toDouble() ?: 0.0,lhs.lon?.toDouble() ?: 0.0)
        var distance2 = MapUtils.getDistanceInMiles(location!!.latitude,location!!.longitude,rhs.lat?.toDouble() ?: 0.0,rhs.lon?.toDouble() ?: 0.0)
        // Only the sign is kept, since casting the double difference to Int would turn 0.4 into 0;
        // e.g. 2.5 and 1.0 miles gives 1.5, so lhs sorts after rhs.
        var distance = distance1 - distance2
        return if(distance > 0) 1 else if(distance < 0) -1 else 0
    }
}
