/*
 * Asks the user at runtime for phone and location permissions through RxPermissions, and runs a
 * chmod inside a su shell.
 */
package com.teltara.bluelink.util;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.DataOutputStream;
import java.io.IOException;

import rx.functions.Action1;

public class PermissionUtil {
  /**
   * All three permissions are asked in one prompt, and onNext gets the single Boolean
   * RxPermissions emits, which is true only when every one is granted.
   */
  public static void checkPermissions(Activity activity, Action1<Boolean> onNext) {
    new RxPermissions(activity)
        .request(Manifest.permission.CALL_PHONE,
                 Manifest.permission.ACCESS_FINE_LOCATION,
                 Manifest.permission.ACCESS_COARSE_LOCATION)
        .subscribe(onNext);
  }

  /**
   * The argument is used as a path for "chmod 777", sent to a su shell followed by exit, and the
   * method then waits. The shell's exit status is never read, so true means only that no exception
   * was raised; a missing su binary or an interrupt gives false.
   */
  public static boolean rootCommand(String command)  {
    String cmd = "chmod 777 " + command;
    Process process = null;
    DataOutputStream os = null;
    try {
      process = Runtime.getRuntime().exec("su");
      os = new DataOutputStream(process.getOutputStream());
      os.writeBytes(cmd + "\n");
      os.writeBytes("exit\n");
      os.flush();
      process.waitFor();
    } catch (Exception e) {
      LogTool.d("*** DEBUG ***", "ROOT REE" + e.getMessage());
      return false;
    } finally {
      // The stream is closed and the process destroyed whether or not an exception occurred.
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (process != null) {
        process.destroy();
      }
    }
    LogTool.d("*** DEBUG ***", "Root SUC ");
    return true;
  }
}
