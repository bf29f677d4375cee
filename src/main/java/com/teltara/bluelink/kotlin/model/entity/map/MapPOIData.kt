/*
 * Groups POI markers with bounds and zoom settings; defaults use a single LatLng(0.0, 0.0) and no
 * padding data.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import java.util.ArrayList

import multiplemaps.core.LatLng
import multiplemaps.core.k

class MapPOIData (var poiMarkers: ArrayList<MapMarkerItem> = ArrayList(), var mapBoundsData: MapBoundsData = MapBoundsData(k(listOf(LatLng(0.0,0.0)))), var mapBoundsPaddingData: MapBoundsPaddingData? = null, var mapLatLngZoomData: MapLatLngZoomData = MapLatLngZoomData(LatLng(0.0,0.0))
)
