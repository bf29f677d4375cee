/*
 * Static, stateless helpers for a wearable app. They open the app's store page on the paired
 * phone, read version, device and time-zone data, show a blocking progress dialog, test whether
 * the app's process is in the foreground, and build a full-screen popup that closes on back or
 * outside touches.
 */
package com.teltara.bluelink.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.support.wearable.view.ConfirmationOverlay;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.android.wearable.intent.RemoteIntent;
import com.google.android.wearable.playstore.PlayStoreAvailability;
import com.teltara.bluelink.R;
import com.teltara.bluelink.component.BlockDialog;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

public class Util {
  /**
   * Returns true as soon as the remote intent is sent, and false for the unknown-error and
   * unavailable cases or any other value. A failed launch is reported later through the
   * ResultReceiver, whose Handler is bound to the calling thread's Looper, so the calling thread
   * must have one.
   */
  public static boolean openAppInStoreOnPhone(final Activity context, final ConfirmationOverlay.FinishedAnimationListener listener) {
    LogTool.d("Util", "openAppInStoreOnPhone()");
    switch (PlayStoreAvailability.getPlayStoreAvailabilityOnPhone(context.getApplicationContext())) {
      case PlayStoreAvailability.PLAY_STORE_ON_PHONE_AVAILABLE:
        LogTool.d("Util", "\tPLAY_STORE_ON_PHONE_AVAILABLE");
        Intent intentAndroid =
                new Intent(Intent.ACTION_VIEW)
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .setData(Uri.parse("market://details?id=com.teltara.bluelink"));
        RemoteIntent.startRemoteActivity(context.getApplicationContext(), intentAndroid, new ResultReceiver(new Handler()) {
          @Override
          protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Any non-zero code counts as failure and shows a five-second overlay; listener fires
            // only when that overlay finishes, never on success.
            if (resultCode != 0) {
              new ConfirmationOverlay().setType(ConfirmationOverlay.FAILURE_ANIMATION).setMessage(context.getString(R.string.bluetooth_error_msg))
                      .setDuration(5000).setFinishedAnimationListener(listener).showOn(context);
            }
          }
        });
        return true;
      case PlayStoreAvailability.PLAY_STORE_ON_PHONE_ERROR_UNKNOWN:
        LogTool.d("Util", "\tPLAY_STORE_ON_PHONE_ERROR_UNKNOWN");
        break;
      case PlayStoreAvailability.PLAY_STORE_ON_PHONE_UNAVAILABLE:
        LogTool.d("Util", "\tPLAY_STORE_ON_PHONE_UNAVAILABLE");
        break;
    }
    return false;
  }

  /**
   * Returns "" when the name is null or empty, when PackageInfo is null, or when an exception is
   * caught.
   */
  public static String getAppVersionName(Context context) {
    String versionName = "";
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      if (packageInfo != null) {
        versionName = packageInfo.versionName;
        if (versionName == null || versionName.length() <= 0) {
          return "";
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return versionName;
  }

  public static int getAppVersionCode(Context context){
    int versionCode = 0;
    PackageManager pm = context.getPackageManager();

    try {
      versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return versionCode;
  }

  public static String getSoftwareVersionName() {
    return Build.VERSION.RELEASE;
  }

  public static String getDeviceName() {
    return Build.MODEL;
  }

  /**
   * Builds a UUID from hashes of the telephony device id, the SIM serial and ANDROID_ID.
   * Concatenating with "" turns a null value into the text "null", which is hashed like any other
   * string, so the same inputs always give the same UUID.
   */
  public static String getDeviceId(Context ctx) {
    final TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

    final String tmDevice = "" + tm.getDeviceId();
    final String tmSerial = "" + tm.getSimSerialNumber();

    final String androidId = "" + Settings.Secure.getString(ctx.getContentResolver(),
                                                            Settings.Secure.ANDROID_ID);

    // The hash of androidId fills the high 64 bits. The low 64 bits take the device hash shifted
    // up 32 bits and OR'ed with the serial hash.
    UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
    return deviceUuid.toString();
  }

  /**
   * Offset of the default zone at this instant, daylight saving included, in whole hours. Long
   * division truncates toward zero, so +5:30 (19800000 ms) gives "5" and -3:30 gives "-3".
   */
  public static String getTimeOffset(){
    TimeZone tz = Calendar.getInstance().getTimeZone();
    long gmt = tz.getOffset(System.currentTimeMillis());
    return String.valueOf(gmt/3600000);
  }

  /**
   * The dialog is shown at once and cannot be cancelled by the user, so the caller must dismiss
   * the returned dialog.
   */
  public static BlockDialog showProgressDialog(Context ctx) {
    BlockDialog dialog = new BlockDialog(ctx, R.style.dialog_half_transparent);
    dialog.setCancelable(false);
    dialog.setSwipEnable(false);
    dialog.setContentView(R.layout.ui_progress_dialog);
    dialog.show();
    return dialog;
  }

  /**
   * Only the process named exactly like the package is checked, and a null process list gives
   * false.
   */
  public static boolean isAppOnForeground(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
        .getSystemService(Context.ACTIVITY_SERVICE);
    String packageName = context.getApplicationContext().getPackageName();
    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    if (appProcesses == null) {
      return false;
    }
    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
      if (appProcess.processName.equals(packageName) && appProcess.importance ==
          ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns a full-screen, focusable popup that the caller must still show; focus lets the view
   * receive the back key.
   */
  public static PopupWindow createPopupWindow(final View popupView){
    final PopupWindow popupWindow = new PopupWindow(popupView,WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
    popupWindow.setBackgroundDrawable(null);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    popupWindow.setFocusable(true);
    popupView.setFocusableInTouchMode(true);
    popupView.setOnKeyListener(new View.OnKeyListener() {

      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
          if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        }
        // Returning false leaves the back key unconsumed, so it still reaches other handlers.
        return false;
      }
    });
    popupView.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // A press outside the view's bounds, or an ACTION_OUTSIDE event, dismisses the popup, and
        // the touch is never consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
            (x < 0 || x >= popupView.getWidth() ||
                y < 0 || y >= popupView.getHeight())) {
          if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        }
        return false;
      }
    });
    return popupWindow;
  }

}
