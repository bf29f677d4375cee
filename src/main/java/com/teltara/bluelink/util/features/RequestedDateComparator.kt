/*
 * Orders RemoteServiceHistory entries by requestedDate, newest first, parsing the dates with the
 * supplied formatter. An entry with a missing or unparseable date compares as equal to any other
 * entry.
 */
package com.teltara.bluelink.util.features

import com.dalsania.servermodule.model.RemoteServiceHistory
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Comparator for sorting remote service history by requested date (newest first).
 */
class RequestedDateComparator(private val format: SimpleDateFormat) : Comparator<RemoteServiceHistory> {
    override fun compare(o1: RemoteServiceHistory, o2: RemoteServiceHistory): Int {
        try {
            if (o1.requestedDate == null || o2.requestedDate == null) {
                return 0
            }
            val d1 = format.parse(o1.requestedDate!!)
            val d2 = format.parse(o2.requestedDate!!)
            // descending order
            return d2?.compareTo(d1) ?: 0
        } catch (e: ParseException) {
            // A parse failure is logged here and falls through to return 0, so those entries count
            // as equal.
            e.printStackTrace()
        }
        return 0
    }
}
