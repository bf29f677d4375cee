/*
 * Static wrapper over android.util.Log with one method per level. Each method returns without
 * logging unless enabled is true and the tag and message are non-null. The throwable variants also
 * require a non-null throwable. Long messages are split so that each Log call carries at most 3 *
 * 1024 characters.
 */
package com.teltara.commonlib.log;

import android.util.Log;

public class Logger {
    /**
     * Defaults to false, so nothing is logged until a caller sets it. It is process-wide and read
     * without synchronization.
     */
    public static boolean enabled;

    public static void debug(String tag, String msg) {
        if (!enabled || tag == null || msg == null) return;
        // Each pass logs the first 3072 characters and removes them, and the loop repeats while
        // more than 3072 remain. For example, 7000 characters of distinct text go out as 3072,
        // 3072 and a final 856.
        if (msg.length() > 3 * 1024) {
            while (msg.length() > 3 * 1024) {
                String subStr = msg.substring(0, 3 * 1024);
                // replace removes every occurrence of the chunk, not only the leading one, before
                // the length is measured again.
                msg = msg.replace(subStr, "");
                Log.d(tag, subStr);
            }
        }
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (!enabled || tag == null || msg == null) return;
        if (msg.length() > 3 * 1024) {
            while (msg.length() > 3 * 1024) {
                String subStr = msg.substring(0, 3 * 1024);
                msg = msg.replace(subStr, "");
                Log.e(tag, subStr);
            }
        }
        Log.e(tag, msg);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (!enabled || tag == null || msg == null || throwable == null) return;
        if (msg.length() > 3 * 1024) {
            while (msg.length() > 3 * 1024) {
                String subStr = msg.substring(0, 3 * 1024);
                msg = msg.replace(subStr, "");
                // The throwable is passed with every chunk, so its stack trace is repeated once
                // per chunk.
                Log.e(tag, subStr, throwable);
            }
        }
        Log.e(tag, msg, throwable);
    }

    public static void info(String tag, String msg) {
        if (!enabled || tag == null || msg == null) return;
        if (msg.length() > 3 * 1024) {
            while (msg.length() > 3 * 1024) {
                String subStr = msg.substring(0, 3 * 1024);
                msg = msg.replace(subStr, "");
                Log.i(tag, subStr);
            }
        }
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (!enabled || tag == null || msg == null) return;
        if (msg.length() > 3 * 1024) {
            while (msg.length() > 3 * 1024) {
                String subStr = msg.substring(0, 3 * 1024);
                msg = msg.replace(subStr, "");
                Log.v(tag, subStr);
            }
        }
        Log.v(tag, msg);
    }

    public static void warn(String tag, String msg) {
        if (!enabled || tag == null || msg == null) return;
        if (msg.length() > 3 * 1024) {
            while (msg.length() > 3 * 1024) {
                String subStr = msg.substring(0, 3 * 1024);
                msg = msg.replace(subStr, "");
                Log.w(tag, subStr);
            }
        }
        Log.w(tag, msg);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable throwable) {
        if (!enabled || tag == null || msg == null || throwable == null) return;
        if (msg.length() > 3 * 1024) {
            while (msg.length() > 3 * 1024) {
                String subStr = msg.substring(0, 3 * 1024);
                msg = msg.replace(subStr, "");
                Log.w(tag, subStr, throwable);
            }
        }
        Log.w(tag, msg, throwable);
    }
}
