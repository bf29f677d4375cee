/*
 * Carries a LatLng position, zoom level defaulting to 13f, and animation flag.
 */
package com.teltara.bluelink.kotlin.model.entity.map

import multiplemaps.core.LatLng

class MapLatLngZoomData(var position: LatLng, var zoomLevel: Float = 13f, var animation: Boolean = true)
