/*
 * Picks which charge schedule, or off-peak window, comes up next in the week relative to the
 * device clock. Every day and time is encoded as one integer: the Calendar day-of-week digit
 * followed by the clock string, so Sunday at 14:25 becomes 11425, and integer order matches order
 * within the week. getActiveReservation and compareSchedules clear the shared slotMap, fill it
 * through addDaySlots and addDefaultSlots with schedule ids, then call findNearestSlot to read
 * back the id whose slot is next; chosenIndex carries that id to the final selection.
 * getNearestDayLabel runs the same nearest-key search on its own local map and returns a short day
 * label.
 */
package com.teltara.bluelink.helper

import android.annotation.SuppressLint
import com.dalsania.servermodule.model.AEChargeReservation
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.teltara.bluelink.model.schedule.ComparedSchedule
import com.teltara.commonlib.CommonLog
import java.util.Calendar
import java.util.Collections
import java.util.Locale

@SuppressLint("UseSparseArrays")
class ScheduleHelper {
    /**
     * Maps an encoded day/time key to the id of the schedule that owns it (1, 2, or 3 for
     * off-peak); a later insert for the same key replaces the earlier id, so schedule 2 wins over
     * 1, and off-peak wins over both, at an identical day and time.
     */
    private val slotMap: MutableMap<Int, Int> = HashMap()
    /**
     * Id picked by the last selection; 0 means nothing was selected and leads to a null or empty
     * result.
     */
    private var chosenIndex = 0

    /**
     * Returns schedule1 or schedule2 of chargeInfo, or null when chargeInfo is null or the slot
     * search fails.
     */
    fun getActiveReservation(chargeInfo: AEReservChargeInfoBase?): AEChargeReservation? {
        var result: AEChargeReservation?
        if (null != chargeInfo) {
            // Reset shared state so slots from a previous call cannot be picked.
            slotMap.clear()
            chosenIndex = 0
            val localChargeReservation1
                    = chargeInfo.schedule1
            val localChargeReservation2
                    = chargeInfo.schedule2
            // schedule1 and its isChargeSet must be non-null here, since they are dereferenced
            // outside the try; the week is searched only when both schedules are set.
            if (localChargeReservation1!!.isChargeSet!!
                && null != localChargeReservation2 && localChargeReservation2.isChargeSet!!) {
                try {
                    addDaySlots(1, localChargeReservation1.getDay(),
                        localChargeReservation1.startTime)
                    addDaySlots(2, localChargeReservation2.getDay(),
                        localChargeReservation2.startTime)
                    // If both day lists are null or hold no known day names, findNearestSlot
                    // returns 0 and the result becomes null.
                    chosenIndex = findNearestSlot()
                } catch (ep: Exception) {
                    // A failure while parsing day/time keys is logged and leaves chosenIndex at 0,
                    // so null is returned.
                    CommonLog.Logger.warn("Schedule", "Exception: $ep")
                }
            } else {
                // Without two active schedules no search is done: schedule2 is chosen only when it
                // is set and schedule1 is not, otherwise schedule1 is returned even if it is not
                // set.
                chosenIndex = if (null != localChargeReservation2
                    && localChargeReservation2.isChargeSet!!
                    && !localChargeReservation1.isChargeSet!!) 2 else 1
            }
            result = when (chosenIndex) {
                1 -> localChargeReservation1
                2 -> localChargeReservation2
                else -> null
            }
        } else {
            result = null
        }
        return result
    }

    /**
     * Returns a ComparedSchedule holding whichever of schedule1, schedule2 or the first off-peak
     * window comes next, as decided by offPeakPowerFlag; a null chargeInfo yields an empty
     * ComparedSchedule.
     */
    fun compareSchedules(chargeInfo: AEReservChargeInfoBase?): ComparedSchedule {
        val result = ComparedSchedule()
        if (null != chargeInfo) {
            slotMap.clear()
            chosenIndex = 0
            val localChargeReservation1
                    = chargeInfo.schedule1
            val localChargeReservation2
                    = chargeInfo.schedule2
            val localAEOffpeakPowerTime
                    = chargeInfo.offpeakPowerInfo!!.offPeakPowerTime1
            // Flag 1 compares both schedules against the off-peak window, flag 2 always takes the
            // off-peak window, and any other value compares only the two schedules.
            when (chargeInfo.offpeakPowerInfo!!.offPeakPowerFlag!!) {
                1 -> {
                    try {
                        addDaySlots(1, localChargeReservation1!!.getDay(),
                            localChargeReservation1.startTime)
                        addDaySlots(2, localChargeReservation2!!.getDay(),
                            localChargeReservation2.startTime)
                        // The off-peak start time is added on all seven days with id 3,
                        // overwriting a schedule slot at the same day and time.
                        addDefaultSlots(3, localAEOffpeakPowerTime!!.startTime)
                        chosenIndex = findNearestSlot()
                    } catch (ep: Exception) {
                        CommonLog.Logger.warn("Schedule", "Exception: $ep")
                    }

                }
                2 -> chosenIndex = 3
                else -> {
                    // Unlike the flag 1 branch, this branch has no try, so a null schedule or an
                    // unparsable time propagates to the caller.
                    addDaySlots(1, localChargeReservation1!!.getDay(),
                        localChargeReservation1.startTime)
                    addDaySlots(2, localChargeReservation2!!.getDay(),
                        localChargeReservation2.startTime)
                    chosenIndex = findNearestSlot()
                }
            }
            // chosenIndex 0 sets neither field, leaving the result empty.
            when (chosenIndex) {
                1 -> result.result = localChargeReservation1
                2 -> result.result = localChargeReservation2
                3 -> result.finalTimeUnit = localAEOffpeakPowerTime
            }
        }
        return result
    }

    /**
     * Returns the three-letter label of the next reserved day at time utcTime, wrapping to the
     * earliest day of the following week when all have passed; returns an empty string when no day
     * name is recognised. utcTime must form a digit string, otherwise toInt throws.
     */
    fun getNearestDayLabel(reservedDaysList: ArrayList<String>?, utcTime: String?): String? {
        var nearestDayLabel: String?

        // Create Map of daynum ("11630") and Day Label ("Sun")
        val daysLabelsMap = HashMap<Int, String>()

        if (null != reservedDaysList) {
            for (da in reservedDaysList) {
                // Calendar.SUNDAY  is daynum 1
                // Calendar.MONDAY  is daynum 2
                // Calendar.TUESDAY is daynum 3
                // Calendar.WEDNESDAY is daynum 4
                // Calendar.THURSDAY is daynum 5
                // Calendar.FRIDAY is daynum 6
                // Calendar.SATURDAY is daynum 7
                val day: Pair<Int, String>? = when {
                    da.equals("Monday", ignoreCase = true) -> {
                        (Calendar.MONDAY.toString() + utcTime).toInt() to "Mon"
                    }
                    da.equals("Tuesday", ignoreCase = true) -> {
                        (Calendar.TUESDAY.toString() + utcTime).toInt() to "Tue"
                    }
                    da.equals("Wednesday", ignoreCase = true) -> {
                        (Calendar.WEDNESDAY.toString() + utcTime).toInt() to "Wed"
                    }
                    da.equals("Thursday", ignoreCase = true) -> {
                        (Calendar.THURSDAY.toString() + utcTime).toInt() to "Thu"
                    }
                    da.equals("Friday", ignoreCase = true) -> {
                        (Calendar.FRIDAY.toString() + utcTime).toInt() to "Fri"
                    }
                    da.equals("Saturday", ignoreCase = true) -> {
                        (Calendar.SATURDAY.toString() + utcTime).toInt() to "Sat"
                    }
                    da.equals("Sunday", ignoreCase = true) -> {
                        (Calendar.SUNDAY.toString() + utcTime).toInt() to "Sun"
                    }
                    else -> null
                }
                // construct map values: day number and label, example: 11560 to "Sun"
                if(day != null) daysLabelsMap[day.first] = day.second
            }
        }

        // Every key shares the same utcTime, so keys differ only in their leading day digit.
        val set = daysLabelsMap.keys

        // Calculate nowDaynum - "31325" for example is Tue 13 hours 25 minutes
        val nowDaynum: Int = Calendar.getInstance().run {
            val nowDay: Int = get(Calendar.DAY_OF_WEEK)
            val nowHour: Int = get(Calendar.HOUR_OF_DAY)
            val nowMinute: Int = get(Calendar.MINUTE)
            String.format(Locale.ENGLISH, "%d%02d%02d", nowDay, nowHour, nowMinute)
        }.toInt()

        // deltaminutes_greaterorequal_to0 for deltas greater than or equal to zero
        val deltaminutes_greaterorequal_to0: MutableMap<Int, Int> = HashMap()
        // Example: reserved Mon and Thu at 0800 give 20800 and 50800; at Tue 13:25 (31325) only
        // 50800 - 31325 = 19475 is non-negative, so Thu is returned.
        for (i in set) {
            val deltamin_result: Int = i - nowDaynum
            if (deltamin_result >= 0)
                deltaminutes_greaterorequal_to0[deltamin_result] = i
        }

        // deltaminutes_less_than0: all deltas, kept only if none is zero or greater
        val deltaminutes_less_than0: MutableMap<Int, Int> = HashMap()
        var bGreaterZeroFound = false
        for (i in set) {
            val deltamin_result: Int = i - nowDaynum
            bGreaterZeroFound = bGreaterZeroFound || deltamin_result >= 0
            deltaminutes_less_than0[deltamin_result] = i
        }
        if (bGreaterZeroFound) {
            deltaminutes_less_than0.clear()
        }

        // if deltaminutes_greaterorequal_to0 not empty then assign to list temp
        // else assign all deltaminutes_less_than0
        val temp = if (deltaminutes_greaterorequal_to0.isNotEmpty())
            deltaminutes_greaterorequal_to0 else deltaminutes_less_than0

        // temp list of deltas from now time
        val dclist1 = ArrayList(temp.keys)
        // Ascending order puts the smallest non-negative difference first; in the wrap-around case
        // all differences are negative, so the first one belongs to the earliest day of the week.
        // At Sat 20:00 (72000) with 20800 and 50800, -51200 comes before -21200, so Mon is
        // returned.
        Collections.sort(dclist1, DeltaComparator())
        nearestDayLabel = ""

        if (dclist1.isNotEmpty()) {
            val nearestDayDeltaMin: Int = dclist1[0]
            val nearestDayNumber: Int  = temp[nearestDayDeltaMin]!!
            nearestDayLabel = daysLabelsMap[nearestDayNumber]
        }

        return nearestDayLabel
    }


    /**
     * Adds one slotMap entry per recognised day name, keyed by day digit plus clock; unknown names
     * are ignored and a null list adds nothing. A clock that does not form a digit string makes
     * toInt throw NumberFormatException.
     */
    private fun addDaySlots(scheduleId: Int, days: List<String>?, clock: String?) {
        if (null != days) {
            for (da in days) {
                // Calendar.SUNDAY  is daynum 1
                // Calendar.MONDAY  is daynum 2
                // Calendar.TUESDAY is daynum 3
                // Calendar.WEDNESDAY is daynum 4
                // Calendar.THURSDAY is daynum 5
                // Calendar.FRIDAY is daynum 6
                // Calendar.SATURDAY is daynum 7

                val day: Int? = when {
                    da.equals("Monday", ignoreCase = true) -> {
                        (Calendar.MONDAY.toString() + clock).toInt()
                    }
                    da.equals("Tuesday", ignoreCase = true) -> {
                        (Calendar.TUESDAY.toString() + clock).toInt()
                    }
                    da.equals("Wednesday", ignoreCase = true) -> {
                        (Calendar.WEDNESDAY.toString() + clock).toInt()
                    }
                    da.equals("Thursday", ignoreCase = true) -> {
                        (Calendar.THURSDAY.toString() + clock).toInt()
                    }
                    da.equals("Friday", ignoreCase = true) -> {
                        (Calendar.FRIDAY.toString() + clock).toInt()
                    }
                    da.equals("Saturday", ignoreCase = true) -> {
                        (Calendar.SATURDAY.toString() + clock).toInt()
                    }
                    da.equals("Sunday", ignoreCase = true) -> {
                        (Calendar.SUNDAY.toString() + clock).toInt()
                    }
                    else -> null
                }
                // construct map values: day number with time and schedule id, example: 11425 to 1
                if(day != null) slotMap[day] = scheduleId
            }
        }
    }

    /**
     * Adds the same clock on every day of the week under slotId, so this window is always a
     * candidate in the search.
     */
    private fun addDefaultSlots(slotId: Int, clock: String?) {
        var key: String

        //Sunday
        key = Calendar.SUNDAY.toString() + clock
        slotMap[Integer.valueOf(key)] = slotId

        //Monday
        key = Calendar.MONDAY.toString() + clock
        slotMap[Integer.valueOf(key)] = slotId

        //Tuesday
        key = Calendar.TUESDAY.toString() + clock
        slotMap[Integer.valueOf(key)] = slotId

        //Wednesday
        key = Calendar.WEDNESDAY.toString() + clock
        slotMap[Integer.valueOf(key)] = slotId

        //Thursday
        key = Calendar.THURSDAY.toString() + clock
        slotMap[Integer.valueOf(key)] = slotId

        //Friday
        key = Calendar.FRIDAY.toString() + clock
        slotMap[Integer.valueOf(key)] = slotId

        //Saturday
        key = Calendar.SATURDAY.toString() + clock
        slotMap[Integer.valueOf(key)] = slotId
    }

    /**
     * Returns the schedule id whose slot is next from now: the smallest non-negative key
     * difference, or, when every slot is earlier in the week, the most negative difference, which
     * is the first slot of the next week. Returns 0 when slotMap is empty.
     */
    private fun findNearestSlot(): Int {
        val set = slotMap.keys
        val i: Int
        val curday: String
        val curday_hour: String
        val curday_min: String
        val curtime: String
        val c = Calendar.getInstance()
        curday = c.get(Calendar.DAY_OF_WEEK).toString()


        // Handling curday_hour single digit time
        curday_hour = c.get(Calendar.HOUR_OF_DAY).let { if (it < 10) "0$it" else it.toString() }

        // Handling curday_min single digit time
        curday_min = c.get(Calendar.MINUTE).let { if (it < 10) "0$it" else it.toString() }

        // Construct current time key: day of week, hour, minute
        curtime = String.format(Locale.ENGLISH,
            "%s%s%s", curday, curday_hour, curday_min)
        // Same encoding as the slot keys, e.g. Tuesday 09:05 gives 30905, so key differences order
        // slots by time of week.
        i = Integer.valueOf(curtime)
        val temp: MutableMap<Int, Int> = HashMap()
        for (lcurday_hour_min in set) {
            val expect = Integer.valueOf(lcurday_hour_min)
            val `val` = expect - i
            if (`val` >= 0) {
                temp[`val`] = lcurday_hour_min
            }
        }
        val temp1: MutableMap<Int, Int> = HashMap()
        var no5Values = false
        for (lcurday_hour_min in set) {
            val expect = Integer.valueOf(lcurday_hour_min)
            val `val` = expect - i
            no5Values = no5Values || `val` >= 0
            temp1[`val`] = lcurday_hour_min
        }
        // If any slot lies at or after now, temp already holds the answer and the wrap-around
        // candidates are dropped.
        if (no5Values) {
            temp1.clear()
        }
        val no5 = temp1
        val temp5 = if (temp.isNotEmpty()) temp else no5
        val dclist1 = ArrayList<Int>(temp5.keys)
        Collections.sort(dclist1, DeltaComparator())
        if (dclist1.isEmpty()) return 0
        // Key differences are unique because slot keys are unique, so this lookup finds exactly
        // one slot key.
        val deltaid = temp5[dclist1[0]]!!
        return slotMap[deltaid]!!
    }

    /**
     * Sorts key differences in ascending order.
     */
    private inner class DeltaComparator : Comparator<Int> {
        fun diff(ele1: Int, ele2: Int): Int {
            return ele1 - ele2
        }

        override fun compare(s1: Int, s2: Int): Int {
            return diff(s1, s2)
        }
    }

    companion object {

        private var INSTANCE: ScheduleHelper? = null

        /**
         * Lazily creates one shared ScheduleHelper; the lock on the companion object keeps two
         * callers from each creating one.
         */
        val instance: ScheduleHelper
            get() {
                synchronized(this) {
                    if (INSTANCE == null)
                        INSTANCE = ScheduleHelper()
                    return INSTANCE!!
                }
            }
    }
}
