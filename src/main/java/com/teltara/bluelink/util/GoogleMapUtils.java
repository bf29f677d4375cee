/*
 * Static map helpers that turn metre distances into latitude/longitude offsets around a centre on
 * a sphere of RADIUS_OF_EARTH_METERS, measure distances through Location for range checks and mile
 * figures, check Google Play services, and hold shared map constants. The only shared state is the
 * REQUEST object. Debug lines go through LogTool and appear only when its switch is on.
 */
package com.teltara.bluelink.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMapUtils {
  /**
   * One LocationRequest is shared by all callers, and its setters change it in place, so adjusting
   * it affects every user. Fixes are asked for every 10 s but may be accepted as often as every 16
   * ms.
   */
  public static final LocationRequest REQUEST = LocationRequest
      .create().setInterval(10000)         // 10 seconds
      .setFastestInterval(16)    // 16 milliseconds
      .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
  public static final double RADIUS_OF_EARTH_METERS = 6371009;
  public static final int DEFAULT_BOUNDS_PADDING = 50;
  public static final int MYPOI_BOUNDS_PADDING = 170;
  public static final int POI_ZOOM_LEVEL = 13;
  public static final float ZOOM = 13.0f;
  public static final float DEFAULT_BOUNDS_VISIBLE_BOTTOM = 225F;
  public static final float DEFAULT_BOUNDS_VISIBLE_TOP = 120F;
  public static final float DEFAULT_MARKERS_VISIBLE_BOTTOM = 450F;
  public static final float SCALEBAR_Y_TRANSLATE_1 = 140F;
  public static final float SCALEBAR_Y_TRANSLATE_2 = 180F;
  public static final float SCALEBAR_Y_TRANSLATE_3 = 200F;
  public static final float SCALEBAR_Y_TRANSLATE_4 = 150F;
  public static final double CAR_IN_RANGE_RADIUS = 1609.344d;//meter
  public static final double DEFAULT_DELTA_RADIUS = 200d;//meter
  public static final float MARKER_DELTA_30DP = 60f;
  public static final float CIRCLE_STROKE_WIDTH = 3f;
  public static final float CIRCLE_STROKE_MORE_WIDTH = 5f;
  public static final int BOTTOM_POPUPWINDOW_HEIGHT = 500;
  /**
   * getDistanceBetween divides metres by this value, which is 1600 rather than the 1609.344 of
   * CAR_IN_RANGE_RADIUS.
   */
  public static final double MILE_UNIT = 1600;
  public static final double KILOMETER_UNIT = 1000;
  /**
   * Returns the point due east of center, about radius metres away. Metres become degrees of arc
   * on the sphere and are then divided by cos(latitude), because longitude lines converge. For
   * example, 111195 m is 1° of longitude at the equator but 2° at latitude 60°, and the offset
   * grows without bound near the poles.
   */
  public static LatLng toRadiusLatLng(LatLng center, double radius){
    double rLon = Math.toDegrees(radius/RADIUS_OF_EARTH_METERS)/Math.cos(Math.toRadians(center.latitude));
    LogTool.e("GoogleMapUtils", "toRadiusLatLng Lat = " + center.latitude + " / Lon = " + (center.longitude + rLon));
    return new LatLng(center.latitude,center.longitude + rLon);
  }

  /**
   * Lowers latitude by half the height span and moves longitude west by the full width span,
   * converting metres as toRadiusLatLng does. At the equator, width 111195 and height 222390 give
   * a point 1° lower and 1° west.
   */
  public static LatLng toTopLeftLatLng(LatLng center, double width, double height){
    double deltaWidth = Math.toDegrees(width/RADIUS_OF_EARTH_METERS)/Math.cos(Math.toRadians(center.latitude));
    double deltaHeight = Math.toDegrees(height/RADIUS_OF_EARTH_METERS);
    LogTool.e("GoogleMapUtils", "toTopLeftLatLng center Lat = " + center.latitude + " / Lon = " + center.longitude);
    LogTool.e("GoogleMapUtils", "toTopLeftLatLng deltaWidth/deltaHeight = " + deltaWidth + " / " + deltaHeight);
    LogTool.e("GoogleMapUtils", "toTopLeftLatLng Lat = " + (center.latitude - deltaHeight) + " / Lon = " + (center.longitude - deltaWidth));
    return new LatLng(center.latitude - deltaHeight /2, center.longitude - deltaWidth);
  }

  /**
   * Mirrors toTopLeftLatLng by raising latitude by half the height span and moving east by the
   * full width span.
   */
  public static LatLng toBottomRightLatLng(LatLng center, double width, double height){
    double deltaWidth = Math.toDegrees(width/RADIUS_OF_EARTH_METERS)/Math.cos(Math.toRadians(center.latitude));
    double deltaHeight = Math.toDegrees(height/RADIUS_OF_EARTH_METERS);
    LogTool.e("GoogleMapUtils", "toBottomRightLatLng center Lat = " + center.latitude + " / Lon = " + center.longitude);
    LogTool.e("GoogleMapUtils", "toBottomRightLatLng deltaWidth/deltaHeight = " + deltaWidth + " / " + deltaHeight);
    LogTool.e("GoogleMapUtils", "toBottomRightLatLng Lat = " + (center.latitude + deltaHeight) + " / Lon = " + (center.longitude + deltaWidth));
    return new LatLng(center.latitude + deltaHeight /2, center.longitude + deltaWidth);
  }

  public static double toRadiusMeters(LatLng center, LatLng radius){
    float[] result = new float[1];
    Location.distanceBetween(center.latitude,
        center.longitude, radius.latitude, radius.longitude, result);
    return result[0];
  }

  public static int strokeBluelinkColor() {
    return Color.parseColor("#3EB3EA");
  }

  public static int fillBluelinkColor() {
    return Color.parseColor("#1E3EB3EA");
  }

  /**
   * Returns true only on SUCCESS. Otherwise the services' error dialog is shown first, with
   * request code 0, and that path casts ctx to Activity, so a non-Activity context throws
   * ClassCastException there.
   */
  public static boolean checkMapAvailable(Context ctx){
    GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
    int available = apiAvailability.isGooglePlayServicesAvailable(ctx);
    if (available != ConnectionResult.SUCCESS){
      apiAvailability.getErrorDialog((Activity) ctx, available, 0).show();
    }
    return available == ConnectionResult.SUCCESS;
  }

  /**
   * Distances up to and including one mile count as in range. There is no null check, so a null
   * point throws NullPointerException.
   */
  public static boolean isInRange(LatLng currentPoint, LatLng carPoint) {
    Location locationA = new Location("point A");
    Location locationB = new Location("point B");

    locationA.setLatitude(currentPoint.latitude);
    locationA.setLongitude(currentPoint.longitude);

    locationB.setLatitude(carPoint.latitude);
    locationB.setLongitude(carPoint.longitude);

    float distance = locationA.distanceTo(locationB);
    LogTool.d("Distance", "InRange Distance: " + distance);

    return distance <= CAR_IN_RANGE_RADIUS;
  }

  /**
   * The 200 m test is strict, so exactly 200 m gives false, and a null point also gives false.
   */
  public static boolean isInCameraPosition(LatLng currentPoint, LatLng cameraPoint) {
    if ( (currentPoint == null) || (cameraPoint == null)) {
      return false;
    }

    Location locationA = new Location("point camera");
    Location locationB = new Location("point check");

    locationA.setLatitude(cameraPoint.latitude);
    locationA.setLongitude(cameraPoint.longitude);

    locationB.setLatitude(currentPoint.latitude);
    locationB.setLongitude(currentPoint.longitude);

    float distance = locationA.distanceTo(locationB);

    return distance < DEFAULT_DELTA_RADIUS;
  }

  /**
   * Divides metres by MILE_UNIT, then rounds, so 2500 m gives 1.5625, which is returned as 1.56.
   */
  public static double getDistanceBetween(double startLat, double startLng, double endLat, double endLng) {
    Location startPoint = new Location("");
    startPoint.setLatitude(startLat);
    startPoint.setLongitude(startLng);

    Location endPoint = new Location("");
    endPoint.setLatitude(endLat);
    endPoint.setLongitude(endLng);

    return keepOneBitNumber(startPoint.distanceTo(endPoint) / MILE_UNIT);
  }

  public static double keepOneBitNumber(double y) {
    // rounds to two decimals; whole numbers come back without a fraction
    double y2 = Math.round(y * 10000) / 100L / 100.0;
    int integerPart = (int) y2;
    // Only the hundredths are compared, and the int branch is widened back to double by the return
    // type.
    if (integerPart * 100 != (int) (100.0 * y2))
      return y2;
    else
      return integerPart;
  }
}
