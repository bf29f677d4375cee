/*
 * Turns dealer, hydrogen-station, saved-destination and POI-search lists into MapPOIData, which
 * holds one marker per item plus a camera target: either a bounds box or a center with zoom 13.
 * Each of the four builders returns null for null or empty input, and a missing coordinate falls
 * back to 0.0. findMarker goes the other way: it takes a selected item and the search tag that
 * says which type the item is, and finds its Marker by tag string or exact position. The sort
 * helpers copy the input into a new list before sorting, so the caller's list order is left as it
 * was.
 */
package com.teltara.bluelink.kotlin.ui.map.main

import android.location.Location
import android.text.TextUtils
import com.dalsania.servermodule.model.Dealer
import com.dalsania.servermodule.model.DestinationInfo
import com.dalsania.servermodule.model.H2StationItem
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.model.entity.map.MapBoundsData
import com.teltara.bluelink.kotlin.model.entity.map.MapLatLngZoomData
import com.teltara.bluelink.kotlin.model.entity.map.MapMarkerItem
import com.teltara.bluelink.kotlin.model.entity.map.MapPOIData
import com.teltara.bluelink.model.map.BLLocation
import com.teltara.bluelink.model.map.Geometry
import com.teltara.bluelink.model.map.POISortByLocation
import com.teltara.bluelink.model.map.PoiDetailResult
import com.teltara.bluelink.model.map.SortDealerItemByDistance
import com.teltara.bluelink.model.map.SortH2ItemByDistance
import java.util.Collections
import multiplemaps.core.LatLng
import multiplemaps.core.LatLngBounds
import multiplemaps.core.Marker

/**
 * The tag decides which cast is applied to o, so the tag must match o's type or the cast throws.
 */
fun findMarker(o: Any?, tag: String?, markers: ArrayList<Marker>): Marker? = findMatchingMarker(o, tag, markers)

/**
 * Passes the location explicitly, so copyAndSortPois' last-known-location default is not used
 * here; a null location is still handed on to POISortByLocation.
 */
fun sortPoisByLocation(pois: ArrayList<PoiDetailResult>?, currentLocation: Location?): ArrayList<PoiDetailResult> =
        copyAndSortPois(pois, currentLocation)

fun dealersToPoiData(dealers: ArrayList<Dealer>?): MapPOIData? {
    val listMarkerOptions: ArrayList<MapMarkerItem> = arrayListOf()
    if (dealers.isNullOrEmpty())
        return null

    val latLngBoundsBuilder = LatLngBounds.Builder()
    dealers.forEach {
        // A dealer with no lat or lon is placed at 0.0, and that point also widens the bounds.
        val dealerPosition = LatLng(it.lat ?: 0.toDouble(), it.lon
                ?: 0.toDouble())
        // The title is the preferred flag, which the branch below reads back; "Y" in any case gets
        // the preferred icon, and the anchor puts the bottom centre of the icon on the position.
        val dealerMarkerOptions = MapMarkerItem(
                dealerPosition, it.preferred, it.address1,
                if ("Y".equals(it.preferred, ignoreCase = true))
                    R.drawable.ic_map_poi_dealer_prefer
                else
                    R.drawable.ic_map_poi_dealer,
                tag = it.dealerCode,
                anchorX = 0.5f, ancharY = 1f
        )
        dealerMarkerOptions.id = dealerMarkerOptions.tag
        listMarkerOptions.add(dealerMarkerOptions)
        latLngBoundsBuilder.include(dealerMarkerOptions.position)
    }
    return if (dealers.size > 1) {
        // multi dealers
        val dealerBound = LatLngBounds.Builder()
        var noneYDealerCount = 0
        // Only the first five markers count; titles that are not exactly "Y" are framed and
        // counted.
        for (i in 0 until (if (listMarkerOptions.size >= 5) 5 else listMarkerOptions.size)) {
            val dealerMarkerOptions = listMarkerOptions[i]
            if ("Y" != dealerMarkerOptions.title) {
                dealerBound.include(dealerMarkerOptions.position)
                ++noneYDealerCount
            }

        }
        // Two or more non-"Y" dealers among the first five fit their bounds; e.g. [Y, N, N, Y]
        // gives a count of 2 and frames only the two N dealers.
        if (1 < noneYDealerCount) {
            val dealersMapData = MapBoundsData(dealerBound.build(), 50, false)
            MapPOIData(listMarkerOptions, dealersMapData)
        } else {
            // One non-"Y" dealer centres on it; zero means every dealer in the first five was "Y",
            // so the camera centres on the bounds of all dealers.
            val dealersBounds = if (noneYDealerCount == 0) latLngBoundsBuilder.build() else dealerBound.build()
            MapPOIData(listMarkerOptions, mapLatLngZoomData = MapLatLngZoomData(dealersBounds.getCenter(), 13f, false))
        }
    } else {
        // A single dealer centres on its own position at zoom 13.
        val dealersBounds = latLngBoundsBuilder.build()
        MapPOIData(listMarkerOptions, mapLatLngZoomData = MapLatLngZoomData(dealersBounds.getCenter(), 13f, false))
    }

}

fun h2StationsToPoiData(items: ArrayList<H2StationItem>?): MapPOIData? {
    val listMarkerOptions: ArrayList<MapMarkerItem> = arrayListOf()
    val latLngBoundsBuilder = LatLngBounds.Builder()
    if (items.isNullOrEmpty())
        return null

    items.forEach {
        val dealerPosition = LatLng(it.chargeStationCoord?.lat ?: 0.0, it.chargeStationCoord?.lon
                ?: 0.0)
        val dealerMarkerOptions = MapMarkerItem(
                dealerPosition, it.chargeStationName, it.chargeStationAddr,
                tag = "H2_" + it.chargeStationID, anchorX = 0.5f, ancharY = 1f
        )
        dealerMarkerOptions.id = dealerMarkerOptions.tag
        listMarkerOptions.add(dealerMarkerOptions)

        // Set geometry & location
        val geometry = Geometry()
        val location = BLLocation()
        location.lat = it.chargeStationCoord?.lat ?: 0.0
        location.lng = it.chargeStationCoord?.lon ?: 0.0
        geometry.location = location
        latLngBoundsBuilder.include(dealerMarkerOptions.position)
    }
    return if (items.size > 1) {
        // multiple stations
        val dealerBound = LatLngBounds.Builder()
        var includedCount = 0
        // Only 5 max point for display
        for (i in 0 until (if (items.size >= 5) 5 else items.size)) {
            val dealerMarkerOptions = listMarkerOptions[i]
            dealerBound.include(dealerMarkerOptions.position)
            includedCount++
        }
        val dealerDes = dealerBound.build()
        val dealerDesMapData = if (includedCount > 1) MapBoundsData(dealerDes, 50) else MapBoundsData(dealerDes, 13)
        MapPOIData(listMarkerOptions, dealerDesMapData)
    } else {
        // A single station yields a one-point bounds, paired with 13 instead of 50.
        val dealerDes = latLngBoundsBuilder.build()
        val dealerDesMapData = MapBoundsData(dealerDes, 13)
        MapPOIData(listMarkerOptions, dealerDesMapData)
    }
}

fun destinationsToPoiData(destinations: ArrayList<DestinationInfo>?): MapPOIData? {
    val listMarkerOptions: ArrayList<MapMarkerItem> = arrayListOf()
    if (destinations.isNullOrEmpty())
        return null

    // Unlike the other builders, every destination is framed with no five-item cap.
    val latLngBoundsBuilder = LatLngBounds.Builder()
    destinations.forEach {
        val position = LatLng(it.coord?.lat ?: 0.0, it.coord?.lon ?: 0.0)
        val dealerMarkerOptions = MapMarkerItem(
                position, it.name, it.addr,
                tag = it.placeid, anchorX = 0.5f, ancharY = 1f
        )
        dealerMarkerOptions.id = it.placeid
        listMarkerOptions.add(dealerMarkerOptions)
        latLngBoundsBuilder.include(position)
    }

    val dealerDes = latLngBoundsBuilder.build()
    val dealerDesMapData = MapBoundsData(dealerDes)
    return MapPOIData(listMarkerOptions, dealerDesMapData)
}

fun poiResultsToPoiData(searchEditTag: String?, results: ArrayList<PoiDetailResult>?): MapPOIData? {
    if (results.isNullOrEmpty())
        return null

    val poiOptions: ArrayList<MapMarkerItem> = arrayListOf()

    results.forEach {
        val position = LatLng(it.geometry?.location?.lat ?: 0.0, it.geometry?.location?.lng ?: 0.0)
        val poiMarkerOptions = MapMarkerItem(
                position, it.name, it.formatted_address,
                tag = it.place_id, anchorX = 0.5f, ancharY = 1f
        )
        poiOptions.add(poiMarkerOptions)

        // Copies the marker's id back into the result, so the list entry can later be tied to its
        // marker.
        it.markerId = poiMarkerOptions.id
    }

    // A charge search frames the first 15 results and any other tag frames the first 5, e.g. 8
    // normal results show 8 markers but frame only the first 5, so the caller's list order decides
    // which are framed.
    val maxPoiSize = if ("Charge_search_tag" == searchEditTag) 15 else 5

    // multi POIs
    val poiBound = LatLngBounds.Builder()
    for (i in 0 until (if (poiOptions.size >= maxPoiSize) maxPoiSize else poiOptions.size)) {
        val poiMarkerOptions = poiOptions[i]
        poiBound.include(poiMarkerOptions.position)
    }
    val poiDest = poiBound.build()
    val poiDesMapData = MapBoundsData(poiDest)
    return MapPOIData(poiOptions, poiDesMapData)
}

private fun findMatchingMarker(o: Any?, tag: String?, markers: ArrayList<Marker>): Marker? {
    // The hydrogen branch never sets lat/lng, so they stay 0.0 and a marker at exactly (0,0) also
    // matches; an unknown tag leaves dealerCode null, so only a position match is possible.
    var lat: Double? = 0.0
    var lng: Double? = 0.0
    var dealerCode: String? = null
    if ("Poi_search_tag" == tag || "Gas_search_tag" == tag || "Charge_search_tag" == tag) {
        val poi: PoiDetailResult = o as PoiDetailResult
        lat = poi.geometry?.location?.lat
        lng = poi.geometry?.location?.lng
        dealerCode = poi.place_id
    } else if ("My_poi_search_tag" == tag) {
        val destination = o as DestinationInfo
        lat = destination.coord?.lat
        lng = destination.coord?.lon
        dealerCode = destination.placeid
    } else if ("Dealer_search_tag" == tag) {
        val dealer = o as Dealer
        lat = dealer.lat
        lng = dealer.lon
        dealerCode = dealer.dealerCode
    } else if ("Hydrogen_search_tag" == tag) {
        var h2Station = o as H2StationItem
        dealerCode = "H2_" + h2Station.chargeStationID
    }

    // A marker matches by tag or by exact position; the last match wins
    var matchingMarker: Marker? = null
    // && binds tighter than ||, so either the tag string or the exact position must match; the
    // loop never breaks, so the last match in list order wins, and a null lat or lng never equals
    // a position.
    for (marker in markers) {
        if (marker.tag != null
                && TextUtils.equals(dealerCode, marker.tag!!.toString())
                || (lat == marker.position.latitude && lng == marker.position.longitude)) {
            matchingMarker = marker
        }
    }
    return matchingMarker
}

/**
 * Null input returns an empty list; otherwise the copy is sorted by SortDealerItemByDistance
 * against a Location built from lat/lon.
 */
fun sortDealersByDistance(items: ArrayList<Dealer>?, lat: Double, lon: Double): ArrayList<Dealer> {
    val aList: ArrayList<Dealer> = ArrayList()
    if (items != null) {
        aList.addAll(items)

        val lction = Location("")
        lction.latitude = lat
        lction.longitude = lon
        Collections.sort(aList, SortDealerItemByDistance(lction))
    }
    return aList
}

/**
 * Same as sortDealersByDistance, using SortH2ItemByDistance.
 */
fun sortH2StationsByDistance(items: ArrayList<H2StationItem>?, lat: Double, lon: Double): ArrayList<H2StationItem> {
    val aList: ArrayList<H2StationItem> = ArrayList()
    if (items != null) {
        aList.addAll(items)

        val lction = Location("")
        lction.latitude = lat
        lction.longitude = lon
        Collections.sort(aList, SortH2ItemByDistance(lction))
    }
    return aList
}

/**
 * When location is omitted, the default is read from the application at each call; null pois still
 * gives a new, empty list.
 */
fun copyAndSortPois(
        pois: ArrayList<PoiDetailResult>?,
        location: Location? = SDMApplication.getInstance().getLastLocation()
): ArrayList<PoiDetailResult> {
    val aList: ArrayList<PoiDetailResult> = ArrayList()
    if (pois != null) {
        for (poi in pois) {
            aList.add(poi)
        }
    }
    Collections.sort(aList, POISortByLocation(location))
    return aList
}
