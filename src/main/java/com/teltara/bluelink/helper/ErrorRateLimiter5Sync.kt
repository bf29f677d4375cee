package com.teltara.bluelink.helper

import com.teltara.commonlib.CommonLog
import kotlin.math.abs

/**
 * Same scheme as the other limiters with a threshold of 5. Each method body runs inside
 * synchronized(this).
 */
class ErrorRateLimiter5Sync private constructor() {

    private var errorCount = 0
    private var lastErrorTime: Long = 0
    private val windowMillis: Long = 1000 * 60

    companion object {
        private var instance: ErrorRateLimiter5Sync? = null

        fun getInstance(): ErrorRateLimiter5Sync {
            if (instance == null) {
                instance = ErrorRateLimiter5Sync()
                instance!!.reset()
            }
            return instance!!
        }
    }

    /**
     * Let's call this function every time we want to allow an error to go to user,
     * once 5 errors occurred less than 60 seconds apart, it returns false until 60 seconds have passed
     */
    fun isAllowed(): Boolean {
        synchronized(this) {
            if (errorCount >= 5) {
                // Measured from the last recorded error. abs treats a backwards clock step as
                // inside the window.
                val timeDiff = System.currentTimeMillis() - lastErrorTime
                if (windowMillis > abs(timeDiff)) {
                    CommonLog.Logger.verbose("error", "errorTimes  = $errorCount")
                    return false
                }
                // 60 s have passed since the last error, so the count is cleared and this call is
                // allowed.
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

            // A lastErrorTime of 0 marks the empty state left by reset.
            if (lastErrorTime == 0L) {
                CommonLog.Logger.verbose("error", "first time")
                errorCount++
                lastErrorTime = currentTimeMillis
                return
            }

            val timeDiff = currentTimeMillis - lastErrorTime
            // Each error within 60 s of the previous one extends the run. Gaps of 30 s let 5
            // errors accumulate.
            if (windowMillis > abs(timeDiff)) {
                errorCount++
                CommonLog.Logger.verbose("error", "errorTimes  = $errorCount")
                lastErrorTime = currentTimeMillis
            } else {
                // The gap was 60 s or more. The count returns to 0 and this error itself is not
                // counted.
                reset()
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
