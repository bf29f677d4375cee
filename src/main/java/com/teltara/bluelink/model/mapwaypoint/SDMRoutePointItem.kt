/*
 * Holds one route point, typed as end point or way point, whose address is read from an attached
 * place-detail result and is null until one is set.
 */
package com.teltara.bluelink.model.mapwaypoint

import com.teltara.bluelink.model.map.PoiDetailResult

class SDMRoutePointItem(var type: PointType) {
    var name: String? = null

    val address: String?
        get() = if (poiDetailResult == null) {
            null
        } else poiDetailResult!!.formatted_address
    var id: String
    var index = 0

    var poiDetailResult: PoiDetailResult? = null

    enum class PointType {
        END_POINT, WAY_POINT
    }

    init {
        // Uses the default toString, so id carries the class name and this instance's hash code.
        id = this.toString()
    }
}
