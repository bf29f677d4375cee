/*
 * Makes GoogleApiAvailability report Play services as present through both overloads, so app code
 * that checks availability takes the available path under Robolectric.
 */
package com.teltara.bluelink.kotlin.ui.map;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: the phone has Google Play services, as a phone the app runs on does. Robolectric
 * has no Play services package to check, so the availability check answers for the device.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowPlayServices {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
