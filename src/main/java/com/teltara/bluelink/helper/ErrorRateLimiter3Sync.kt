package com.teltara.bluelink.helper

import com.teltara.commonlib.CommonLog
import kotlin.math.abs

/**
 * Blocks after 3 errors that follow each other within 60 s. Each method body runs inside
 * synchronized(this).
 */
class ErrorRateLimiter3Sync private constructor() {

    private var errorCount = 0
    private var lastErrorTime: Long = 0
    private val windowMillis: Long = 1000 * 60

    companion object {
        private var instance: ErrorRateLimiter3Sync? = null

        fun getInstance(): ErrorRateLimiter3Sync {
            if (instance == null) {
                instance = ErrorRateLimiter3Sync()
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
        synchronized(this) {
            if (errorCount >= 3) {
                // Measured from the last error. abs treats a backwards clock step as inside the
                // window.
                val timeDiff = System.currentTimeMillis() - lastErrorTime
                if (windowMillis > abs(timeDiff)) {
                    CommonLog.Logger.verbose("error", "errorTimes  = $errorCount")
                    return false
                }
                // The window has elapsed, so the count starts over and this call is allowed.
                reset()
            } else {
                CommonLog.Logger.verbose("error", "allowed true")
            }
            return true
        }
    }

    /**
     * Let's call this function every time an error occurs,
     */
    fun recordError() {
        synchronized(this) {
            val currentTimeMillis = System.currentTimeMillis()

            // A lastErrorTime of 0 means nothing has been recorded since reset.
            if (lastErrorTime == 0L) {
                CommonLog.Logger.verbose("error", "first time")
                errorCount++
                lastErrorTime = currentTimeMillis
                return
            }

            val timeDiff = currentTimeMillis - lastErrorTime
            // The window slides with each error. Errors at 0, 40 and 80 s reach the limit of 3.
            if (windowMillis > abs(timeDiff)) {
                errorCount++
                CommonLog.Logger.verbose("error", "errorTimes  = $errorCount")
                lastErrorTime = currentTimeMillis
            } else {
                // After a gap of 60 s or more, this error is counted as the first of a new run.
                // The recursion goes one level only, since lastErrorTime is now 0.
                reset()
                recordError()
            }
        }
    }

    fun reset() {
        synchronized(this) {
            lastErrorTime = 0
            errorCount = 0
        }
    }
}
