/*
 * Answers the fused location client's last-location request from the platform LocationManager's
 * last GPS fix, so a test sets the position by setting that fix. The Task is always already
 * complete, so listeners on it run without waiting.
 */
package com.teltara.bluelink.kotlin.ui.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Play services' fused location gives the device's last known position, which
 * the platform's location manager holds (set by the host, as a phone's GPS would). Without the
 * permission or a fix the task answers null, as on a phone.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocation {

    @Implementation
    protected Task<Location> getLastLocation() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        try {
            // getLastKnownLocation gives null when no fix was set, and a missing location
            // permission throws SecurityException; both become a completed task with a null
            // result, never a failed task.
            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        } catch (SecurityException e) {
            return Tasks.forResult(null);
        }
    }
}
