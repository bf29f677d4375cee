/*
 * Wraps one CountDownTimer that runs 120 seconds in 1-second ticks and reports elapsed
 * milliseconds to an optional callback. A state int, set by startTimer, markReady, setPaused,
 * stopTimer and onFinish, together with elapsedTick captured on unpause, decides whether a tick is
 * flagged for handling. Only startTimer starts the countdown; the other methods change state,
 * capture a tick or cancel.
 */
package com.teltara.bluelink.helper;

import android.os.CountDownTimer;

import androidx.annotation.Nullable;

import com.teltara.commonlib.log.Logger;

/**
 *  Two-minute count-down for the find-my-car remaining time, with pause and stop states.
 */
public final class FindMyCarTimerHelper {
    private static final int TIMER_STATE_NEW = 1;
    private static final int TIMER_STATE_STOP = 2;
    private static final int TIMER_STATE_PAUSE = 3;
    /**
     * Created once in the constructor and reused; cancel followed by start restarts it from the
     * full 120 seconds.
     */
    private final CountDownTimer timer;
    private long lastTick;
    private long elapsedTick;
    private int state;

    public FindMyCarTimerHelper(final @Nullable TimerCallback callback) {
        this.timer = new CountDownTimer(120000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (callback != null) {
                    // Integer division of the millisecond gap, so the flag turns on only after at
                    // least 20 whole seconds. Example: elapsedTick 100000 and millisUntilFinished
                    // 79000 give 21000 / 1000 = 21, which is 20 or more.
                    boolean needRecalculateTick = Math.abs(elapsedTick - millisUntilFinished) / 1000 >= 20;
                    if (state == TIMER_STATE_PAUSE && needRecalculateTick) {
                        // The first argument is the time elapsed since start, for example 120000 -
                        // 79000 = 41000 ms. isHandle is true only in the PAUSE state with that
                        // 20-second gap.
                        callback.onTick(Math.abs(120000L - millisUntilFinished), true);
                    } else {
                        callback.onTick(Math.abs(120000L - millisUntilFinished), false);
                    }
                }
                // Recorded even without a callback, so a later setPaused(false) can capture it.
                lastTick = millisUntilFinished;
                Logger.verbose("FindMyCarTimerHelper", "MapFindMyCarTimerHelper onTick: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
                elapsedTick = 0;
                state = TIMER_STATE_STOP;
                Logger.verbose("FindMyCarTimerHelper", "MapFindMyCarTimerHelper onFinish");
            }

        };
    }

    /**
     * true moves to STOP and cancels the countdown. false moves to PAUSE without touching the
     * timer and takes the latest tick as the reference for the 20-second check in onTick.
     */
    public final void setPaused(final boolean pauseValue) {
        state = pauseValue ? TIMER_STATE_STOP : TIMER_STATE_PAUSE;
        if (pauseValue) {
            stopTimer();
        } else {
            elapsedTick = lastTick;
            Logger.debug("FindMyCarTimerHelper", "calculateTick is " + elapsedTick);
        }
    }

    public final void stopTimer() {
        timer.cancel();
        elapsedTick = 0;
        state = TIMER_STATE_STOP;
    }

    public final void markReady() {
        state = TIMER_STATE_NEW;
    }

    public final void startTimer() {
        state = TIMER_STATE_NEW;
        timer.cancel();
        timer.start();
    }

    /**
     *  CALLBACK
     */
    public interface TimerCallback {
        void onTick(final long tick, boolean isHandle);
        void onFinish();
    }
}
