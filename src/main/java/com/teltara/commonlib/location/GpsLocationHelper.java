/*
 * Wraps the fused location provider so that one LocationUpdateListener receives device locations.
 * The caller builds the helper with the listener and must call init with the Application before
 * startUpdates or stopUpdates, because both use the clients that init creates. startUpdates first
 * delivers the last known location. It then checks the location settings against the shared static
 * request and subscribes locationCallback for repeated updates only if those settings are
 * satisfied. stopUpdates unsubscribes that same callback, and failures are written through Logger
 * instead of being thrown.
 */
package com.teltara.commonlib.location;

import android.annotation.SuppressLint;
import android.app.Application;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.teltara.commonlib.log.Logger;

public class GpsLocationHelper {
    private LocationUpdateListener listener;
    private FusedLocationProviderClient fusedClient;
    private SettingsClient settingsClient;
    //Callback for Location events.
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            super.onLocationResult(result);
            if (listener != null) {
                listener.onLocationChanged(result.getLastLocation());
            }
        }
    };
    /**
     * The request is static, so every instance shares it. 10 * 1000 asks for an update about every
     * 10000 ms, and 1000 / 60 is integer division, so the fastest interval is 16 ms.
     */
    private static final LocationRequest locationRequest = LocationRequest.create()
            .setInterval(10 * 1000)         //Sets the desired interval for active location updates, in milliseconds.
            .setFastestInterval(1000 / 60)  //Explicitly sets the fastest interval for location updates,
                                            // in milliseconds, to the given duration.
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);    //Used as a hint for which location sources to use.

    public GpsLocationHelper(LocationUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Skips null, which getLastLocation yields when no location is known yet.
     */
    private void notifyLocation(Location location) {
        if (location != null && listener != null) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * Runs on every completion of the last-location task. A failed task, a null result and a
     * missing listener all take the warning branch. warnWithThrowable writes nothing when
     * task.getException() is null, so only failed tasks leave a log entry.
     */
    private void handleLastLocationTask(Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null && listener != null) {
            listener.onLocationChanged(task.getResult());
        } else {
            Logger.warnWithThrowable("GPS", "Failed to get location.", task.getException());
        }
    }

    /**
     * Looper.myLooper() is the looper of the thread running this success listener. Task listeners
     * added without an executor run on the main thread, so updates are delivered there.
     */
    private void onSettingsSatisfied(final LocationSettingsResponse response) {
        Logger.info("GPS", "All location settings are satisfied.");
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    public void init(Application app) {
        fusedClient = LocationServices.getFusedLocationProviderClient(app);
        settingsClient = LocationServices.getSettingsClient(app);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
    }

    /**
     * No permission check is made here. A SecurityException thrown synchronously by the calls
     * inside the try block is logged instead.
     */
    @SuppressLint("MissingPermission")
    public void startUpdates() {
        try {
            fusedClient.getLastLocation()
                    .addOnSuccessListener(location -> notifyLocation(location))
                    .addOnCompleteListener(task -> handleLastLocationTask(task));

            LocationSettingsRequest request = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();

            settingsClient.checkLocationSettings(request)
                    .addOnSuccessListener(response -> onSettingsSatisfied(response))
                    .addOnFailureListener(e -> {
                        // The cast treats every failure as an ApiException. RESOLUTION_REQUIRED is
                        // only logged, with no resolution started, and any other code falls
                        // through silently, so no updates are requested in these cases.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {

                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Logger.info("GPS", "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be fixed " +
                                        "here. Fix in Settings.";
                                Logger.error("GPS", errorMessage);
                        }
                    });

        } catch (SecurityException se) {
            Logger.error("GPS", "Lost location permission. Could not request updates. " + se);
        }
    }

    /**
     * Ends the updates that onSettingsSatisfied registered. The last-location listeners from
     * startUpdates are not affected.
     */
    public void stopUpdates() {
        try {
            fusedClient.removeLocationUpdates(locationCallback);
        } catch (SecurityException se) {
            Logger.error("GPS", "Lost location permission. Could not remove updates. " + se);
        }
    }
}
