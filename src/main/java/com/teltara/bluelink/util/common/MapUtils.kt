/*
 * Location and map helpers built on android.location.Location and Google Play services. Distance
 * checks copy LatLng values into Location objects (a into latitude, b into longitude) and use
 * Location.distanceTo, which returns meters. isLocationEnabled checks location permission and then
 * the system location mode, building the enable-location dialog from createLocationDialog whenever
 * a check fails. That dialog's confirm button opens the location settings screen through
 * PermissionDialogListener. getTopLeftLatLng and getBottomRightLatLng derive a bounding box from a
 * center and meter offsets with a flat-earth approximation.
 */
package com.teltara.bluelink.util.common

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.permissions.LocationSettingsOpener
import multiplemaps.core.LatLng
import kotlin.math.cos

object MapUtils {

    // Mean earth radius in meters
    private const val EARTH_RADIUS = 6371009.0

    // Maximum distance in meters for a point to count as at the camera position
    private const val ON_CAMERA_RANGE = 200f

    init {
        LocationRequest.create().setInterval(10000).setFastestInterval(16)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
    }

    /**
     * When Play services are not available, shows the Play services error dialog with request code
     * 0; the context must be an Activity for the cast to succeed. Returns true only on SUCCESS.
     */
    fun checkPlayServices(context: Context?): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(context)
        if (result != ConnectionResult.SUCCESS) {
            googleAPI.getErrorDialog(context as Activity?, result, 0).show()
        }
        return result == ConnectionResult.SUCCESS
    }

    val blueColor: Int
        get() = Color.parseColor("#3EB3EA")

    /**
     * Same RGB as blueColor with a leading alpha byte, parsed as ARGB; both getters parse the
     * string on each access.
     */
    val translucentBlue: Int
        get() = Color.parseColor("#1E3EB3EA")

    /**
     * Divides the meter distance by 1600 and rounds to two decimals via Utils.roundTwoDecimals;
     * e.g. 3200 m gives 3200/1600 = 2.0.
     */
    fun getDistanceInMiles(srcLat: Double, srcLong: Double, dstLat: Double, dstLong: Double): Double {
        val src = Location("")
        src.latitude = srcLat
        src.longitude = srcLong
        val dst = Location("")
        dst.latitude = dstLat
        dst.longitude = dstLong

        val distanceInMeters: Double = src.distanceTo(dst).toDouble()
        return Utils.roundTwoDecimals(distanceInMeters / 1600)
    }

    fun isWithinRange(checkPoint: LatLng?, cameraPoint: LatLng?): Boolean {
        if (checkPoint == null || cameraPoint == null) {
            return false
        }
        val pointCamera = Location("point camera")
        pointCamera.latitude = cameraPoint.a
        pointCamera.longitude = cameraPoint.b
        val pointCheck = Location("point check")
        pointCheck.latitude = checkPoint.a
        pointCheck.longitude = checkPoint.b

        // Strict comparison: points exactly 200 m apart are out of range.
        return pointCamera.distanceTo(pointCheck) < ON_CAMERA_RANGE
    }

    fun hasLocationPermission(context: Context): Boolean {
        // Either fine or coarse location permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun createLocationDialog(context: Activity): Dialog {
        return Utils.showCancelableDialog(context, context.getString(R.string.dialog_enable_location_title),
            context.getString(R.string.dialog_enable_location_msg),
            context.getString(R.string.android_setting), context.getString(R.string.common_cancel),
            PermissionDialogListener(context),
            false)
    }

    fun isLocationEnabled(activity: Activity?): Boolean {
        if (activity == null) {
            return false
        }
        // With neither permission granted, the dialog is built and the check fails before the
        // setting is read.
        if (ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
            PackageManager.PERMISSION_GRANTED) {
            createLocationDialog(activity)
            return false
        }
        var mode = Settings.Secure.LOCATION_MODE_OFF

        try
        {
            mode = Settings.Secure.getInt(activity.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException){
            e.printStackTrace()
            createLocationDialog(activity)
            return false
        }

        // Only the three listed modes count as enabled; LOCATION_MODE_OFF or any other value
        // builds the dialog and returns false.
        val modeText = when (mode)
        {
            Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> "LOCATION_MODE_BATTERY_SAVING"
            Settings.Secure.LOCATION_MODE_SENSORS_ONLY -> "LOCATION_MODE_SENSORS_ONLY"
            Settings.Secure.LOCATION_MODE_HIGH_ACCURACY -> "LOCATION_MODE_HIGH_ACCURACY"
            else -> {
                createLocationDialog(activity)
                return false
            }
        }

        Logger.verbose("GoogleMapUtils", "GPS current mode: $modeText")
        return true
    }

    private class PermissionDialogListener(private val activity: Activity) : DialogCallback {

        override fun onConfirm() {
            LocationSettingsOpener.openLocationSettings(activity)
        }

        override fun onCancel() {}
    }

    /**
     * Offsets the center by the full widthMeters and heightMeters, not half. Example: 1000 m gives
     * 1000/6371009 ≈ 0.000157 rad ≈ 0.00899° of latitude; at 60° latitude cos is 0.5, so longitude
     * shifts 0.0180°. Near the poles cos approaches 0 and the longitude delta grows without bound.
     */
    fun getTopLeftLatLng(center: LatLng, widthMeters: Double, heightMeters: Double): LatLng {
        var deltaLongitude = widthMeters / EARTH_RADIUS
        deltaLongitude = Math.toDegrees(deltaLongitude)
        deltaLongitude /= cos(Math.toRadians(center.a))

        var deltaLatitude = heightMeters / EARTH_RADIUS
        deltaLatitude = Math.toDegrees(deltaLatitude)

        Logger.error("GoogleMapUtils", "toTopLeftLatLng center Lat = ${center.a} / Lon = ${center.b}")
        Logger.error("GoogleMapUtils", "toTopLeftLatLng deltaWidth/deltaHeight = $deltaLongitude / $deltaLatitude")
        Logger.error("GoogleMapUtils", "toTopLeftLatLng Lat = ${center.a - deltaLatitude} / Lon = ${center.b - deltaLongitude}")
        // Latitude goes up and longitude goes down, giving the north-west corner for positive
        // offsets.
        return LatLng(center.a + deltaLatitude, center.b - deltaLongitude)
    }

    /**
     * Uses the same deltas as getTopLeftLatLng but returns center latitude minus the height delta
     * and longitude plus the width delta, the south-east corner for positive offsets.
     */
    fun getBottomRightLatLng(center: LatLng, widthMeters: Double, heightMeters: Double): LatLng {
        var deltaLongitude = widthMeters / EARTH_RADIUS
        deltaLongitude = Math.toDegrees(deltaLongitude)
        deltaLongitude /= cos(Math.toRadians(center.a))

        var deltaLatitude = heightMeters / EARTH_RADIUS
        deltaLatitude = Math.toDegrees(deltaLatitude)

        Logger.error("GoogleMapUtils", "toBottomRightLatLng center Lat = ${center.a} / Lon = ${center.b}")
        Logger.error("GoogleMapUtils", "toBottomRightLatLng deltaWidth/deltaHeight = $deltaLongitude / $deltaLatitude")
        Logger.error("GoogleMapUtils", "toBottomRightLatLng Lat = ${center.a + deltaLatitude} / Lon = ${center.b + deltaLongitude}")
        return LatLng(center.a - deltaLatitude, center.b + deltaLongitude)
    }
}
