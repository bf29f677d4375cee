/*
 * Holds a 12-hour clock time as an hour and minute stored through TimeSystem, plus an AM/PM mode,
 * and converts it to HR24 or to zero-padded text. The mode may be null: tags then render as AM,
 * but toHR24 throws for hours up to 12.
 */
package com.teltara.bluelink.model.chargeschedule

class HR12: TimeSystem {

    var mode: HR12Mode? = null

    enum class HR12Mode(val value: Int) {
        AM(0), PM(1);

        companion object {
            /**
             * Unknown values fall back to AM, e.g. obtain(5) returns AM.
             */
            fun obtain(value: Int): HR12Mode {
                var mode = AM
                for (m in values()) {
                    if (m.value == value) mode = m
                }
                return mode
            }

            fun getTag(mode: HR12Mode?): String {
                var tag = "AM"
                if (mode != null) {
                    tag = when (mode) {
                        AM -> "AM"
                        PM -> "PM"
                    }
                }
                return tag
            }
        }

    }

    constructor(hour: Int, minute: Int, mode: HR12Mode?) {
        setHour(hour)
        setMinute(minute)
        this.mode = mode
    }

    /**
     * The tag is matched case-insensitively, so "pm" gives PM; any other tag, null included,
     * leaves mode null.
     */
    constructor(hour: Int, minute: Int, tag: String?) {
        setHour(hour)
        setMinute(minute)
        if ("AM".equals(tag, ignoreCase = true))
            mode = HR12Mode.AM
        else if ("PM".equals(tag, ignoreCase = true))
            mode = HR12Mode.PM
    }

    val aString: String
        get() = HR12Mode.getTag(mode)

    /**
     * Adds 12 to PM hours below 12 and maps 12 AM to 0, e.g. 7 PM gives 19, 12 AM gives 0 and 12
     * PM stays 12; hours above 12 pass through unchanged.
     */
    fun toHR24(): HR24 {
        var hour = getHour()
        val minute: Int = getMinute()
        if (getHour() < 12) {
            if (mode!!.value == 1) hour = getHour() + 12
        }
        if (getHour() == 12) {
            if (mode!!.value == 0) hour = 0
        }
        return HR24(hour, minute)
    }

    /**
     * Pads hour and minute to two digits each, so 7:05 becomes "07:05"; toString builds the same
     * text and appends the tag, giving "07:05 PM".
     */
    fun toSimpleString(): String {
        val sb = StringBuffer()
        var hour = getHour()
        var mint = getMinute()
        var sHour: String = hour.toString()
        var sMin: String = mint.toString()
        sHour = if (sHour.length == 1) "0$sHour" else sHour
        sb.append(sHour).append(":")
        if (sMin.length == 1) sb.append("0$sMin") else sb.append(sMin)
        return sb.toString()
    }


    override fun toString(): String {
        val sb = StringBuffer()
        var hour = getHour()
        var mint = getMinute()
        var sHour: String = hour.toString()
        var sMin: String = mint.toString()
        sHour = if (sHour.length == 1) "0$sHour" else sHour
        sb.append(sHour).append(":")
        if (sMin.length == 1) sb.append("0$sMin") else sb.append(sMin)
        sb.append(" ").append(HR12Mode.getTag(mode))
        return sb.toString()
    }
}
