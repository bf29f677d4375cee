/*
 * Sorts signal history entries newest first by parsing each entry's signalDate with the
 * SimpleDateFormat it is given; ReportFormatter.sortByDate supplies a dd-MMM-yy HH:mm:ss pattern.
 */
package com.teltara.bluelink.util.features

import com.dalsania.servermodule.model.SignalHistoryDetail
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Comparator

/**
 * 按 signalDate 倒序比较，日期缺失或解析失败时视为相等
 */
class DateComparator(private val sdf: SimpleDateFormat) : Comparator<SignalHistoryDetail> {
    override fun compare(data1: SignalHistoryDetail, data2: SignalHistoryDetail): Int {
        try {
            val signalDate1 = data1.signalDate
            val signalDate2 = data2.signalDate
            if (signalDate1 == null || signalDate2 == null) {
                return 0
            } else {
                val dateTime1 = sdf.parse(signalDate1)
                val dateTime2 = sdf.parse(signalDate2)
                // Comparing the second date against the first reverses the natural order, so
                // 02-Jan-24 comes before 01-Jan-24; a null date or a ParseException gives 0.
                return dateTime2?.compareTo(dateTime1) ?: 0
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return 0
    }
}
