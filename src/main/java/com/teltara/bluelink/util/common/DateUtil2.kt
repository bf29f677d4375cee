/*
 * Converts date and time strings between compact, ISO-like and 12/24-hour forms and epoch
 * milliseconds, creating formatters per call rather than sharing them. Most parse failures are
 * caught and turned into an empty string, zero or the raw input instead of an exception. ISO-like
 * inputs are normalised by swapping 'T' for a space and dropping 'Z', then read in GMT, while
 * compact 'yyyyMMddHHmmss' and clock-time inputs are read in the device zone. One method also
 * reads the last update-prompt time from shared preferences.
 */
package com.teltara.bluelink.util.common

import android.text.TextUtils
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.commonlib.CommonLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil2 {

    /**
     * Format a UTC timestamp (e.g. "2024-10-19T23:26:00Z") into "h:mm aa MM/dd/yy".
     */
    @JvmStatic
    fun formatUtcToDisplay(utcDate: String?): String {
        if (utcDate.isNullOrEmpty()) return ""

        val cleanedDate = utcDate.replace("T", " ").replace("Z", "") // e.g. "2024-10-19 23:26:00"

        val sdfIn = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

        return try {
            val date = sdfIn.parse(cleanedDate)
            // No zone is set on the output, so the GMT instant is shown in the device zone: 23:26Z
            // on a UTC-4 device prints 7:26 PM 10/19/24.
            val sdfOut = SimpleDateFormat("h:mm aa MM/dd/yy", Locale.ENGLISH)
            sdfOut.format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }
    /**
     * Converts time strings like "101200" → "10-12-AM"
     */
    @JvmStatic
    fun formatTimeWithDashes(timeRaw: String?): String {
        // Only the first four of at least six characters are read as HHmm; null or shorter input
        // falls back to 00:00, giving 12-00-AM, and non-digits throw NumberFormatException.
        val hour = if (timeRaw != null && timeRaw.length >= 6)
            timeRaw.substring(0, 2).toInt() else 0
        val minute = if (timeRaw != null && timeRaw.length >= 6)
            timeRaw.substring(2, 4).toInt() else 0

        // The calendar keeps today's date and the current seconds; only the hour and minute reach
        // the output pattern.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }

        val format = SimpleDateFormat("hh-mm-aa", Locale.ENGLISH)
        return format.format(calendar.time)
    }

    /**
     * Converts a 24-hour time string (e.g. "08:45") to 12-hour format,
     * e.g. "08:45 AM"; hour 0 becomes 12 AM.
     */
     fun formatTo12Hour(time: String): String {
        // Expects a numeric hour before a colon, and copies the minute text as is. Example: 13:05
        // gives hour 13 % 12 = 1, printed as 01:05 PM.
        val parts = time.split(":")
        var hour = parts[0].toInt()
        val minute = parts[1]

        val meridiem = when {
            hour == 0 -> {
                hour = 12
                "AM"
            }
            hour < 12 -> "AM"
            hour == 12 -> "PM"
            else -> {
                hour %= 12
                "PM"
            }
        }

        val hourString = if (hour < 10) "0$hour" else "$hour"
        return "$hourString:$minute $meridiem"
    }

    fun parseUtcToMillis(utcDate: String?): Long {
        // Returns epoch milliseconds of the GMT time, e.g. 1970-01-01T00:00:01Z gives 1000; null,
        // empty or unparseable input gives 0.
        if (utcDate.isNullOrEmpty()) return 0L

        val cleanedDate = utcDate.replace("T", " ").replace("Z", "") // e.g. "2024-10-19 23:26:00"

        val sdfIn = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

        return try {
            val date = sdfIn.parse(cleanedDate)
            date.time
        } catch (e: ParseException) {
            e.printStackTrace()
            0L
        }
    }

    fun formatMilitaryTime(inputTime: String?): String {
            val inputFormat = SimpleDateFormat("HHmm", Locale.ENGLISH)
            val outputFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

            val date: Date? = try {
                // Reads four digits of 24-hour time, e.g. 1430 becomes 02:30 PM; text that fails
                // to parse yields an empty string.
                inputFormat.parse(inputTime!!)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }

            return date?.let { outputFormat.format(date) } ?: ""

    }

    fun formatTimeWithColon(timeRaw: String?): String {
        // Same HHmm extraction and 00:00 fallback as formatTimeWithDashes, e.g. 101200 gives 10:12
        // AM.
        val hour = if (timeRaw != null && timeRaw.length >= 6)
            timeRaw.substring(0, 2).toInt() else 0
        val minute = if (timeRaw != null && timeRaw.length >= 6)
            timeRaw.substring(2, 4).toInt() else 0

        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }

        val format = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        return format.format(calendar.time)
    }


    fun combineToMilitaryTime(timeString: String?, minuteString: String?, ampm: String?): String {
        //format both strings to 12 hour format, then convert to 24 hour time
        val inputFormat = SimpleDateFormat("hhmmaa", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("HHmm", Locale.ENGLISH)

        var date: Date? = null
        try {
            // The pieces are joined without separators, e.g. 02, 30 and PM give 0230PM, which is
            // parsed and reprinted as 1430.
            date = inputFormat.parse("$timeString$minuteString$ampm")
        } catch (e: ParseException) {
            CommonLog.warn("SimpleDateFormat", e.message)
        }

        // If parsing failed, the current time is formatted instead of signalling an error.
        return outputFormat.format(date ?: Date())
    }

    fun formatCompactDateTime(dateStr: String?): String {
            // Input and output both use the device zone and locale, so the digits are only
            // regrouped: 20241019232600 gives 2024-10-19 23:26:00; unparseable text gives an empty
            // string.
            val sdfInput = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            var parsedDate: Date? = null
            try {
                parsedDate = sdfInput.parse(dateStr!!)
            } catch (e: ParseException) {
                CommonLog.error("getFormattedInvitationDate", e.localizedMessage)
            }
            if (parsedDate != null) {
                val sdfOutput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                return sdfOutput.format(parsedDate)
            }
            return ""
    }

    fun currentWeekdayIndex(): Int {
        // Example: Sunday is 1, so (1 + 5) % 7 = 6; Monday is 2, giving 0.
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getDefault()
        // Convert Sunday=1…Saturday=7  →  Monday=0…Sunday=6
        return (calendar[Calendar.DAY_OF_WEEK] + 5) % 7
    }

    fun formatDateMonthFirst(isoString: String?): String {
        if (isoString == null)
            return ""

        // Input needs a time part as well as a date, e.g. 2024-10-19T23:26:00Z gives 10-19-2024; a
        // bare date fails to parse and yields an empty string.
        val cleaned = isoString.replace("T", " ").replace("Z", "")
        // The input is read in GMT, the same zone the output below is written in.
        val inputSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        inputSdf.timeZone = TimeZone.getTimeZone("GMT")
        var parsed: Date? = null
        try {
            parsed = inputSdf.parse(cleaned)
        } catch (e: ParseException) {
            CommonLog.error("getFormattedInvitationDate", e.localizedMessage)
        }
        return if(parsed != null) {
            val outputSdf = SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH)
            // Formatting in GMT as well keeps the calendar date from shifting with the device
            // zone, so 23:26Z stays on the 19th.
            outputSdf.timeZone = TimeZone.getTimeZone("GMT")
            outputSdf.format(parsed)
        } else ""
    }


    fun formatDateTimeShort(rawDate: String?): String? {
        if (rawDate == null)
            // Null comes back as null, and unparseable input comes back unchanged rather than
            // empty.
            return rawDate

        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH)
        // Example: 20241019232600 becomes 10/19/24 [11:26 PM].
        val outputFormat = SimpleDateFormat("MM/dd/yy [hh:mm a]", Locale.ENGLISH)

        return try {
            val sourceDate: Date? = inputFormat.parse(rawDate)
            outputFormat.format(sourceDate ?: Date())
        } catch (e: ParseException) {
            e.printStackTrace()
            rawDate
        }
    }


    /**
     * Tries two GMT date formats in turn.
     * If parsing fails, returns 0.
     */
    fun parseFlexibleToMillis(dateString: String?): Long {
        if (dateString == null) {
            return 0
        }
        val cleanedDate = dateString.replace("T", " ").replace("Z", "") // e.g. "2024-10-19 23:26:00"

        // List of formats to try
        val formats = listOf(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("GMT"); isLenient = false },
            SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("GMT") },
        )

        // The first format is strict, so a month-first string such as 10-19-2024 23:26:00 fails
        // there on month 19 instead of rolling over into a wrong date, and falls through to the
        // second, lenient format.
        for (format in formats) {
            try {
                val date = format.parse(cleanedDate)
                if (date != null) {
                    return date.time
                }
            } catch (_: ParseException) {
                // Try next format
            }
        }

        // All parsing failed — return 0
        return 0
    }

    fun isUpdatePromptDue(): Boolean {
        val now = System.currentTimeMillis()
        val lastPrompt = PreferenceProvider.getSharePreference().lastPromptUpdateAppTime
        // Whole days by integer division: 29.9 days since the stored prompt time gives 29 and
        // false, while 30 days gives true.
        val diffDays = (now - lastPrompt) / TimeUnit.DAYS.toMillis(1)
        return diffDays >= 30
    }

 fun formatTo24Hour(time12Hour: String?): String {
        val inputFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("HHmm", Locale.ENGLISH) // 24-hour format

        return try {
            // Example: 02:30 PM becomes 1430; unparseable text yields an empty string.
            val date = inputFormat.parse(time12Hour!!)
            outputFormat.format(date!!)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
     }

}
