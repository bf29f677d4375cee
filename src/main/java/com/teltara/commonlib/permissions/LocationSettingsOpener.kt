/*
 * Launches the system location-source settings screen from the given activity.
 */
package com.teltara.commonlib.permissions

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system location settings, where the user turns location services on.
 */
object LocationSettingsOpener {
    fun openLocationSettings(activity: Activity) {
        // Starting from an Activity context needs no new-task flag.
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
