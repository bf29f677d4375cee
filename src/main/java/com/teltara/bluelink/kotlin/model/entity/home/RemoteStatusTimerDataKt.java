/*
 * Holds two private timing constants. The total, 120000, is twelve times the repeat interval,
 * 10000.
 */
package com.teltara.bluelink.kotlin.model.entity.home;

public final class RemoteStatusTimerDataKt {
    private static final long REMOTE_STATUS_REPEAT_TIME = 10000L;
    private static final long TOTAL_REMOTE_STATUS_TIME = 120000L;
}
