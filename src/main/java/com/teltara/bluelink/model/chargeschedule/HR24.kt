/*
 * Holds a 24-hour clock time, built from numbers or from a four-digit "HHMM" string, and can
 * compare itself, convert to HR12 and print back in that same "HHMM" form.
 */
package com.teltara.bluelink.model.chargeschedule

import android.text.TextUtils

class HR24: TimeSystem {

    constructor(hour: Int, minute: Int) {
        setHour(hour)
        setMinute(minute)
    }

    constructor(string: String?) {
        // Null or empty input falls back to "0800". A string whose length is not four, or whose
        // halves are not all digits, leaves hour and minute unset by this constructor, e.g. "0930"
        // gives 9:30.
        val timeStr = if (TextUtils.isEmpty(string)) "0800" else string
        if (timeStr != null && timeStr.length == 4) {
            val sHour = timeStr.substring(0, 2)
            val sMin = timeStr.substring(2)
            if (!TextUtils.isDigitsOnly(sHour) || !TextUtils.isDigitsOnly(sMin)) {
                return
            }
            setHour(sHour.toInt())
            setMinute(sMin.toInt())
        }
    }

    /**
     *
     * @param b HR24
     * @return 1 large, -1 less, 0 same
     */
    fun compare(b: HR24): Int {
        // Compares hours first and looks at minutes only when the hours are equal, so 9:59 is less
        // than 10:00.
        var ret = 1
        if (getHour() > b.getHour() ||
            getHour() == b.getHour() && getMinute() > b.getMinute()) {
            ret = 1
        } else if (getHour() < b.getHour() ||
            getHour() == b.getHour() && getMinute() < b.getMinute()) {
            ret = -1
        } else {
            ret = 0
        }
        return ret
    }

    fun toHR12(): HR12 {
        var mode: HR12.HR12Mode
        var hour = getHour()
        val minute = getMinute()

        // Maps 0 to 12 AM, keeps 12 as 12 PM and subtracts 12 from later hours, e.g. 13:15 becomes
        // 1:15 PM.
        if (getHour() >= 12) {
            mode = HR12.HR12Mode.PM
            hour = if (getHour() > 12) {
                getHour() - 12
            } else {
                getHour()
            }
        } else {
            mode = HR12.HR12Mode.AM
            hour = if (getHour() == 0) {
                12
            } else {
                getHour()
            }
        }
        return HR12(hour, minute, mode)

    }

    override fun toString(): String {
        val sb = StringBuffer()
        var hour = getHour()
        var mint = getMinute()
        var sHour: String = hour.toString()
        var sMin: String = mint.toString()
        sHour = if (sHour.length == 1) "0$sHour" else sHour

        // There is no separator, so 8:05 prints "0805", the form the string constructor parses.
        if (sMin.length == 1) sb.append("${sHour}0$sMin")
        else sb.append("$sHour$sMin")
        return sb.toString()
    }


}
