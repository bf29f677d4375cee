/*
 * Moves a map camera to a position and zoom, either animated or immediately as the flag chooses.
 */
package com.teltara.bluelink.util.features;

import multiplemaps.core.EngineMap;
import multiplemaps.core.LatLng;

public final class MapCameraHelper {

    public static final MapCameraHelper INSTANCE = new MapCameraHelper();

    private MapCameraHelper() {}

    public final void updateCamera(EngineMap engineMap, LatLng latLng, float zoom, boolean updateWithAnimation) {
        // A missing position or map makes the call do nothing.
        if (latLng == null || engineMap == null) return;
        if (updateWithAnimation) {
            engineMap.animateCamera(latLng, zoom);
        } else {
            EngineMap engine_map = engineMap;
            engine_map.moveCamera(latLng, zoom);
        }
    }
}
