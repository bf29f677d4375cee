package com.teltara.bluelink.helper

import com.teltara.commonlib.CommonLog
import kotlin.math.abs

/**
 * Blocks after 3 errors that follow each other within 60 s, until 60 s pass without a new error.
 */
class ErrorRateLimiter3 private constructor() {

    private var errorCount = 0
    private var lastErrorTime: Long = 0
    private val windowMillis: Long = 1000 * 60

    companion object {
        private var instance: ErrorRateLimiter3? = null

        fun getInstance(): ErrorRateLimiter3 {
            if (instance == null) {
                instance = ErrorRateLimiter3()
                instance!!.reset()
            }
            return instance!!
        }
    }

    /**
     * Let's call this function every time we want to allow an error to go to user,
     * once 3 errors occurred less than 60 seconds apart, it returns false until 60 seconds have passed
     */
    fun isAllowed(): Boolean {
        if (errorCount >= 3) {
            val timeDiff = System.currentTimeMillis() - lastErrorTime
            // abs makes a backwards clock step count as inside the window.
            if (windowMillis > abs(timeDiff)) {
                CommonLog.Logger.verbose("error", "errorTimes  = $errorCount")
                return false
            }
            // The window has passed since the last error, so the count is cleared and this call is
            // allowed.
            reset()
        } else {
            CommonLog.Logger.verbose("error", "allowed true")
        }
        return true
    }

    /**
     * Let's call this function every time an error occurs,
     */
    fun recordError() {
        val currentTimeMillis = System.currentTimeMillis()

        // A lastErrorTime of 0 marks the state after reset.
        if (lastErrorTime == 0L) {
            CommonLog.Logger.verbose("error", "first time")
            errorCount++
            lastErrorTime = currentTimeMillis
            return
        }

        val timeDiff = currentTimeMillis - lastErrorTime
        // Measured from the previous error, so errors at 0, 40 and 80 s give a count of 3.
        if (windowMillis > abs(timeDiff)) {
            errorCount++
            CommonLog.Logger.verbose("error", "errorTimes  = $errorCount")
            lastErrorTime = currentTimeMillis
        } else {
            // Starts a new run with this error as its first. The recursion stops after one level
            // because lastErrorTime is now 0.
            reset()
            recordError()
        }
    }

    fun getRemainingAttempts(): Int {
        // E.g. 2 recorded errors leave 1 attempt. Never negative.
        return if (errorCount < 3) 3 - errorCount else 0
    }

    fun reset() {
        lastErrorTime = 0
        errorCount = 0
    }
}
