/*
 * Holds weekday names read from two parallel string-array resources, one of short names and one of
 * full names, in a process-wide singleton. The list is filled on the first lookup that finds it
 * empty, under a lock on the list, so callers only need to pass a Context. Lookups go by position
 * or by case-insensitive full name, and name results are sorted by index through the companion
 * comparator.
 */
package com.teltara.bluelink.util.common

import android.content.Context
import com.teltara.bluelink.R
import java.util.Collections
import java.util.Locale

class WeekdayProvider private constructor() {
    private val days: MutableList<Weekday> = ArrayList()

    private fun loadWeekNames(context: Context) {
        val shortNames = context.resources.getStringArray(R.array.week_short)
        val fullNames = context.resources.getStringArray(R.array.week_full)

        // Mismatched array lengths leave the list empty, so each later lookup tries to load again.
        if (fullNames.size != shortNames.size) return

        days.clear()

        for (i in fullNames.indices) {
            val tempShortName = shortNames[i]
            val tempFullName = fullNames[i]
            // The index equals the list position, which lets getDayByIndex read days[dayIndex]
            // directly.
            days.add(i, Weekday(i, tempShortName, tempFullName))
        }
    }

    /**
     * Finds the days whose full names match the given names (ignoring case), sorted by index.
     */
    fun findDaysByNames(context: Context, fullWeekDayNames: MutableList<String>?): ArrayList<Weekday> {
        val ret = ArrayList<Weekday>()

        synchronized(days) {
            if (days.isEmpty()) loadWeekNames(context)
            // A name given twice adds that day twice, and names that match no day are skipped.
            if (fullWeekDayNames != null && !fullWeekDayNames.isEmpty()) for (n in fullWeekDayNames) {
                for (day in days) {
                    if (n.uppercase(Locale.ENGLISH) == day.fullName.uppercase(Locale.ENGLISH)) ret.add(day)
                }
            }
        }

        // Sorting runs on the local result list, outside the lock.
        if (!ret.isEmpty()) sortDays(ret)
        return ret
    }

    fun getDayByIndex(context: Context, dayIndex: Int): Weekday? {
        synchronized(days) {
            if (days.isEmpty()) loadWeekNames(context)
            return (if (dayIndex < days.size && dayIndex >= 0) days[dayIndex] else null)
        }
    }

    inner class Weekday(
        val index: Int,
        val shortName: String, val fullName: String
    )

    companion object {
        @JvmStatic
        val instance: WeekdayProvider = WeekdayProvider()

        fun sortDays(days: ArrayList<Weekday>?): ArrayList<Weekday> {
            if (days != null && !days.isEmpty()) Collections.sort(days, WeekdayIndexComparator)
            return days!!
        }

        object WeekdayIndexComparator : Comparator<Weekday> {
            override fun compare(d1: Weekday, d2: Weekday): Int {
                val index1 = d1!!.index
                val index2 = d2!!.index

                if (index2 > index1) return -1
                else if (index2 < index1) {
                    return 1
                }

                return 0
            }
        }
    }
}
