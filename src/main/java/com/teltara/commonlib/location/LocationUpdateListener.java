/*
 * Callback that receives each location GpsLocationHelper forwards.
 */
package com.teltara.commonlib.location;

import android.location.Location;

public interface LocationUpdateListener {
    void onLocationChanged(Location location);
}
