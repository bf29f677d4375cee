/*
 * Converts a vehicle location response into a BLLocation with latitude, longitude and a formatted
 * time. When the response has no top-level coordinate, it falls back to the coordinate nested in
 * the GPS detail.
 */
package com.teltara.bluelink.util.feature;

import com.google.android.gms.maps.model.LatLng;
import com.dalsania.servermodule.model.response.VehicleLocationRes;
import com.teltara.bluelink.model.map.BLLocation;
import com.teltara.bluelink.util.DateUtil;

public class MapUtil {
    /**
     * Convert vehicle coordinate to location position
     */
    public static BLLocation parseCarFinder(VehicleLocationRes vehicleLocationRes) {
        double lat = 0;
        double lng = 0;
        String time = "";
        if (vehicleLocationRes != null) {
            // The top-level coordinate wins whenever it is present, and the GPS detail is used
            // only when it is null; with neither, the result is 0, 0, and an empty time string is
            // passed to DateUtil.formatCarFinderTime.
            if (vehicleLocationRes.getCoord() == null && vehicleLocationRes.getGpsDetail() != null && vehicleLocationRes.getGpsDetail().getCoord() != null) {
                lat = vehicleLocationRes.getGpsDetail().getCoord().getLat();
                lng = vehicleLocationRes.getGpsDetail().getCoord().getLon();
                time = vehicleLocationRes.getGpsDetail().getTime();
            } else if (vehicleLocationRes.getCoord() != null) {
                lat = vehicleLocationRes.getCoord().getLat();
                lng = vehicleLocationRes.getCoord().getLon();
                time = vehicleLocationRes.getTime();
            }
        }

        // Passing the values through LatLng normalises them: latitude is clamped to [-90, 90] and
        // longitude is wrapped into [-180, 180).
        LatLng location = new LatLng(lat, lng);
        BLLocation park = new BLLocation();
        park.setLat(location.latitude);
        park.setLng(location.longitude);
        park.setTime(DateUtil.formatCarFinderTime(time));
        return park;
    }
}
