/*
 * Builds a readable label for a map point.
 */
package com.teltara.bluelink.kotlin.model.entity.map;

import multiplemaps.core.LatLng;

public final class MapMarkerItemKt {
    static final String getString(LatLng latLng) {
        // Concatenates the point's a and b fields after fixed labels.
        return "Lat: " + latLng.a + ", Long: " + latLng.b;
    }
}
