/*
 * Neither class adds members; each is log.Logger under another name.
 */
package com.teltara.commonlib;

/**
 * The app reaches the common lib's logger as CommonLog and as CommonLog.Logger; both are
 * log.Logger, so they share its enabled switch and its levels.
 */
public class CommonLog extends com.teltara.commonlib.log.Logger {

    public static class Logger extends com.teltara.commonlib.log.Logger {
    }
}
