/*
 * Thin wrappers over android.util.Log that drop every message unless the static LOG_LEVEL switch
 * is true and both tag and message are non-null. The three-argument forms also need a non-null
 * Throwable. LOG_LEVEL starts false, so nothing is written until some caller sets it.
 */
package com.teltara.bluelink.util;

import android.util.Log;

public class LogTool {

  /**
   * This global switch is read on every call, so a change takes effect from the next message.
   */
  public static boolean LOG_LEVEL;

  public static void v(String tag, String msg){
    if (LOG_LEVEL
        && (null != tag)
        && (null != msg)) {
      Log.v(tag, msg);
    }
  }

  /**
   * When tr is null the whole message is skipped rather than logged without its stack trace, and
   * every three-argument form behaves this way.
   */
  public static void v(String tag, String msg, Throwable tr){
    if (LOG_LEVEL
        && (null != tag)
        && (null != msg)
        && (null != tr)) {
      Log.v(tag, msg, tr);
    }
  }

  public static void d(String tag, String msg){
    if (LOG_LEVEL
            && (null != tag)
            && (null != msg)) {
      Log.d(tag, msg);
    }
  }

  public static void d(String tag, String msg, Throwable tr){
    if (LOG_LEVEL
        && (null != tag)
        && (null != msg)
        && (null != tr)) {
      Log.d(tag, msg, tr);
    }
  }

  public static void i(String tag, String msg){
    if (LOG_LEVEL
            && (null != tag)
            && (null != msg)) {
      Log.i(tag, msg);
    }
  }

  /**
   * Unlike its siblings, this overload is package-private.
   */
  static void i(String tag, String msg, Throwable tr){
    if (LOG_LEVEL
        && (null != tag)
        && (null != msg)
        && (null != tr)) {
      Log.i(tag, msg, tr);
    }
  }

  public static void w(String tag, String msg){
    if (LOG_LEVEL
            && (null != tag)
            && (null != msg)) {
      Log.w(tag, msg);
    }
  }

  public static void w(String tag, String msg, Throwable tr){
    if (LOG_LEVEL
        && (null != tag)
        && (null != msg)
        && (null != tr)) {
      Log.w(tag, msg, tr);
    }
  }

  public static void e(String tag, String msg){
    if (LOG_LEVEL
            && (null != tag)
            && (null != msg)) {
      Log.e(tag, msg);
    }
  }

  public static void e(String tag, String msg, Throwable tr){
    if (LOG_LEVEL
        && (null != tag)
        && (null != msg)
        && (null != tr)) {
      Log.e(tag, msg, tr);
    }
  }
}
