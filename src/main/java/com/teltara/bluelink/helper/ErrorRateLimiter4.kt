package com.teltara.bluelink.helper

import com.teltara.commonlib.CommonLog
import kotlin.math.abs

/**
 * Counts errors that follow each other within 60 seconds. Once 4 have been counted, isAllowed
 * returns false until the window has passed.
 */
class ErrorRateLimiter4 private constructor() {

    private var errorCount = 0
    private var lastErrorTime: Long = 0
    /**
     * 60,000 ms.
     */
    private val windowMillis: Long = 1000 * 60

    companion object {
        private var instance: ErrorRateLimiter4? = null

        fun getInstance(): ErrorRateLimiter4 {
            if (instance == null) {
                instance = ErrorRateLimiter4()
                instance!!.reset()
            }
            return instance!!
        }
    }

    /**
     * Let's call this function every time we want to allow an error to go to user,
     * once 4 errors occurred less than 60 seconds apart, it returns false until 60 seconds have passed
     */
    fun isAllowed(): Boolean {
        if (errorCount >= 4) {
            val timeDiff = System.currentTimeMillis() - lastErrorTime
            // abs makes a clock that moved backwards also count as inside the window.
            if (windowMillis > abs(timeDiff)) {
                CommonLog.Logger.verbose("error", "errorTimes  = $errorCount")
                return false
            }
            // The window has passed since the last error, so the count starts over and this call
            // is allowed.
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

        // A lastErrorTime of 0 means no error has been recorded since reset.
        if (lastErrorTime == 0L) {
            CommonLog.Logger.verbose("error", "first time")
            errorCount++
            lastErrorTime = currentTimeMillis
            return
        }

        val timeDiff = currentTimeMillis - lastErrorTime
        // The window is measured from the previous error, not the first. Errors at 0, 50, 100 and
        // 150 s all count, giving 4.
        if (windowMillis > abs(timeDiff)) {
            errorCount++
            CommonLog.Logger.verbose("error", "errorTimes  = $errorCount")
            lastErrorTime = currentTimeMillis
        } else {
            // This error becomes the first of a new run. The recursion goes only one level deep
            // because lastErrorTime is now 0.
            reset()
            recordError()
        }
    }

    fun getRemainingAttempts(): Int {
        // E.g. 1 recorded error leaves 3 attempts. Never negative.
        return if (errorCount < 4) 4 - errorCount else 0
    }

    fun reset() {
        lastErrorTime = 0
        errorCount = 0
    }
}
