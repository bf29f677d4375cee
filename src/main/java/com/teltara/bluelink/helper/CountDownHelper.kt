/*
 * Runs a single one-second countdown to an absolute end time and broadcasts each tick both on the
 * event bus and to registered listeners. start cancels any earlier timer through stop before
 * creating a new CountDownTimer, so one instance has only one live timer. Each tick posts a
 * TimerTick with an HH:MM:SS string, and the finish posts one with a null string and isFinish set.
 * The running flag is set true on each tick and false on stop or finish, and isRunning can also
 * write it directly.
 */
package com.teltara.bluelink.helper

import android.os.CountDownTimer
import com.teltara.bluelink.model.parkingmeter.TimerTick
import com.teltara.commonlib.eventbus.EventBus
import com.teltara.commonlib.CommonLog
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class CountDownHelper {
    private var timer: CountDownTimer? = null
    private val listeners = ArrayList<TickListener?>()

    fun stop() {
        running.set(false)
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    var isRunning: Boolean
        get() = running.get()
        set(value) = running.set(value)

    companion object {
        private var instance: CountDownHelper? = null
        // Held in the companion rather than on the instance, and isRunning reads and writes this
        // same shared flag.
        private val running = AtomicBoolean(false)

        fun getInstance(): CountDownHelper {
            if (instance == null) {
                instance = CountDownHelper()
            }
            return instance!!
        }
    }

    interface TickListener {
        fun onTick2(string: TimerTick?)
    }

    fun addListener(listener: TickListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TickListener?) {
        listeners.remove(listener)
    }

    private fun notifyListeners(string: TimerTick) {
        for (listener in listeners) {
            listener?.onTick2(string)
        }
    }

    fun start(endTime: Long) {
        stop()

        val countDownDate = endTime
        // An end time already past gives a zero or negative duration, and Android's CountDownTimer
        // then finishes right away without a tick.
        val millisUntilFinished = countDownDate - System.currentTimeMillis()

        val countDownInterval: Long = 1000 // one second to countdown timer
        timer = object : CountDownTimer(millisUntilFinished, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3725000 ms left gives 3725 s, which is 1 hour with 125 s remaining,
                // then 2 minutes and 5 seconds, shown as 01:02:05; hours above 99 get no padding
                // and make the string wider.
                val seconds = millisUntilFinished / 1000
                val hours = seconds.toInt() / 3600
                val remainingSeconds = seconds - hours * 3600
                val minutes = remainingSeconds.toInt() / 60
                val finalSeconds = (remainingSeconds - minutes * 60).toInt()

                // Pad each part to two digits
                var hourString = "" + hours
                if (hours < 10) {
                    hourString = "0$hourString"
                }
                var minuteString = "" + minutes
                if (minutes < 10) {
                    minuteString = "0$minuteString"
                }
                var secondString = "" + finalSeconds
                if (finalSeconds < 10) {
                    secondString = "0$secondString"
                }
                running.set(true)
                val tick = TimerTick()
                tick.timeString = String.format("%s:%s:%s", hourString, minuteString, secondString)
                tick.isFinish = false
                EventBus.post(tick, 0L)
                notifyListeners(tick)
                CommonLog.info("CountDownTimerHelper", "CountDownTimerHelper tick: $hourString/$minuteString/$secondString")
            }

            override fun onFinish() {
                running.set(false)
                val tick = TimerTick()
                tick.timeString = null
                tick.isFinish = true
                EventBus.post(tick, 0L)
                notifyListeners(tick)
                CommonLog.info("CountDownTimerHelper", "---CountDownTimerHelper onFinish---")
            }
        }
        timer?.start()
    }
}
