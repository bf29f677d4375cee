/*
 * Shared countdown toward an absolute wall-clock end time that reports progress on RxBus. Every
 * second it posts a TimerTick carrying an HH:MM:SS string and finish false; at the end it posts a
 * TimerTick with a null string and finish true. startCountDownTimer cancels any timer this helper
 * is running before it starts a new one, and isTimerStarted tracks whether ticks are flowing.
 */
package com.teltara.bluelink.component;

import android.os.CountDownTimer;

import com.teltara.bluelink.helper.RxBus;
import com.teltara.bluelink.model.parkingmeter.TimerTick;
import com.teltara.bluelink.util.LogTool;

import java.util.concurrent.atomic.AtomicBoolean;

public class CountDownTimerHelper {

    private static CountDownTimerHelper INSTANCE = null;

    public static CountDownTimerHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CountDownTimerHelper();
        }
        return INSTANCE;
    }

    private CountDownTimer mCountDownTimer;

    /**
     * Static, so it is shared by every instance; it turns true on the first tick rather than at
     * start, and false on cancel or finish.
     */
    private static AtomicBoolean isTimerStarted = new AtomicBoolean(false);

    public void cancelTimer() {
        isTimerStarted.set(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    // start timer function
    public void startCountDownTimer(final long endTimeMilis) {
        cancelTimer();
        // Remaining time from now: an end time 90,500 ms ahead gives a 90,500 ms timer ticking
        // once a second. An end time already past gives zero or less, and Android's CountDownTimer
        // then calls onFinish at once.
        long countDownTime = endTimeMilis - System.currentTimeMillis();
        mCountDownTimer = new CountDownTimer(countDownTime, 1000) {

            // This is called every interval (one second).
            public void onTick(long millisUntilFinished) {
                // Worked example: 3,725,400 ms gives 3725 s, hrs 1, remainder 125, mins 2, seconds
                // 5, shown as 01:02:05.
                long seconds = millisUntilFinished / 1000;
                int hrs = (int) seconds / 3600;
                seconds = seconds - hrs * 3600;
                int mins = (int) seconds / 60;
                seconds = (int) (seconds - mins * 60);
                String hrsString = "" + hrs;
                // Values under 10 get a leading zero so each field has at least two digits.
                if (hrs < 10) {
                    hrsString = "0" + hrsString;
                }
                String minsString = "" + mins;
                if (mins < 10) {
                    minsString = "0" + minsString;
                }
                String secString = "" + seconds;
                if (seconds < 10) {
                    secString = "0" + secString;
                }

                isTimerStarted.set(true);
                TimerTick timerTick = new TimerTick();
                timerTick.setTimeString(String.format("%s:%s:%s", hrsString, minsString, secString));
                timerTick.setFinish(false);
                RxBus.getDefault().post(timerTick);
                LogTool.i("CountDownTimerHelper", "CountDownTimerHelper tick: " + hrsString + "/" + minsString + "/" + secString);
            }

            // This is called when timer is expired
            public void onFinish() {
                isTimerStarted.set(false);
                TimerTick timerTick = new TimerTick();
                // A null time string together with finish true lets subscribers tell the end event
                // apart from a tick.
                timerTick.setTimeString(null);
                timerTick.setFinish(true);
                RxBus.getDefault().post(timerTick);
                LogTool.i("CountDownTimerHelper", "---CountDownTimerHelper onFinish---");
            }
        }.start();
    }

    public void setTimerStartFlag(boolean isStart) {
        isTimerStarted.set(isStart);
    }

    public boolean getTimerStartFlag() {
        return isTimerStarted.get();
    }


}
