/*
 * Fills a three-column picker with 12-hour times at ten-minute steps and converts between its
 * current selection and time strings. setupPicker runs from the constructor and installs the hour,
 * minute and period lists. The selected* getters read each column's current index back as values.
 * a forwards those values to the TimeSelectListener, and formattedTime turns them into a 24-hour
 * HHmm string. The two setters map an HHmm or hh:mm a string back to column indices.
 */
package com.teltara.bluelink.helper

import android.content.Context
import android.text.TextUtils
import android.widget.ScrollView
import com.teltara.bluelink.R
import caldenia.pickerview.OptionsPickerView
import caldenia.pickerview.j.a_2.d_2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimePickerHelper(private val context: Context, private val timePicker: OptionsPickerView) :
    d_2 {

    interface TimeSelectListener {
        fun onTimeSelected(hour: Int, minute: Int, period: String)
    }

    private var listener: TimeSelectListener? = null

    init {
        setupPicker()
    }

    /**
     * Populate date list and set cyclic style
     */
    private fun setupPicker() {
        // Hours "1" to "12" make index 0 stand for 1 o'clock and index 11 for 12, which the
        // setters' (hour + 11) % 12 relies on.
        val hours = ArrayList<String>()
        for (i in 1..12) {
            hours.add(Integer.toString(i))
        }
        val minutes = ArrayList<String>()
        // Minutes come out as "00", "10" … "50", so a column index is the minute divided by ten.
        for (i in 0..5) {
            var value = Integer.toString(i * 10)
            if (value.length == 1) {
                value = "0$value"
            }
            minutes.add(value)
        }
        val periods = ArrayList<String>()
        // AM is added before PM so their indices match Calendar.AM (0) and Calendar.PM (1), which
        // the setters pass straight through.
        periods.add(context.getString(R.string.time_period_am))
        periods.add(context.getString(R.string.time_period_pm))
        timePicker.setPickerThree(hours, minutes, periods, this@TimePickerHelper)
        // Asks for index 0 in each column, the first entry of each list.
        timePicker.setSelectOptionsThree(0, 0, 0)
        timePicker.setCyclicEach(true, true, false)
    }

    /**
     * The three index arguments are not used; the values are re-read from the picker's current
     * items.
     */
    override fun a(options1: Int, options2: Int, options3: Int) {
        if (listener != null) {
            listener!!.onTimeSelected(
                selectedHour,
                selectedMinute,
                selectedPeriod
            )
        }
    }

    private val selectedHour: Int
        get() =// hour
            timePicker.getOption1Item(timePicker.currentItems[0]).toInt()

    /**
     * Only "00" loses its leading zero, becoming "0"; entries such as "30" pass through, and toInt
     * gives the same number either way.
     */
    private val selectedMinute: Int
        get() {
            // minute
            var minutes = timePicker.getOption2Item(timePicker.currentItems[1])
            if (minutes.length == 2) {
                minutes = if (minutes.startsWith("0")) { // remove 0 prefix
                    minutes.substring(1)
                } else {
                    minutes
                }
            }
            return minutes.toInt()
        }

    private val selectedPeriod: String
        get() =// period
            timePicker.getOption3Item(timePicker.currentItems[2])

    /**
     * Builds e.g. "2:30 PM" and reparses it with an English-locale h:m a format, giving "1430"; 12
     * AM gives "0000". The period text comes from string resources. If it is not AM or PM as
     * English parsing expects, the ParseException is caught and "" is returned.
     */
    val formattedTime: String
        /**
         * Gets selected time as a formatted string
         */
        get() {
            val rawTime = selectedHour.toString() + ":" + selectedMinute + " " + selectedPeriod
            val sdf = SimpleDateFormat("h:m a", Locale.ENGLISH)
            val output = SimpleDateFormat("HHmm", Locale.ENGLISH)
            try {
                val d = sdf.parse(rawTime)
                return output.format(d ?: Date())
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return ""
        }

    /**
     * This method sets time via a parser string
     */
    fun setTimeFromString(timeParser: String?) {
        // Null or empty input leaves the selection unchanged.
        if (TextUtils.isEmpty(timeParser)) return
        val sdf = SimpleDateFormat("HHmm", Locale.ENGLISH)
        try {
            val targetDate = sdf.parse(timeParser!!)
            val calendar = Calendar.getInstance()
            calendar.time = targetDate ?: Date()
            // Unparseable input is caught below and leaves the selection as it was; if parse
            // yields null, the current time is used.
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val period = calendar[Calendar.AM_PM]
            // Example: "1430" gives hour 14, minute 30 and PM, so the indices are 25 % 12 = 1
            // ("2"), 3 ("30") and 1 (PM). Hours 0 and 12 both map to index 11, "12". Minutes round
            // down to the ten below, so 45 selects "40".
            timePicker.setSelectOptionsThree((hour + 11) % 12, minute / 10, period)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * A null container is ignored.
     */
    fun setScrollContainer(container: ScrollView?) {
        if (container != null) {
            timePicker.setContainer(container)
        }
    }

    fun setListener(listener: TimeSelectListener?) {
        this.listener = listener
    }

    /**
     * This method sets time via a regular string
     */
    fun setTimeFromText(timeText: String?) {
        if (TextUtils.isEmpty(timeText)) return
        // Same mapping as setTimeFromString, but reads 12-hour text such as "02:30 PM" with an
        // English-locale format.
        val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        try {
            val targetDate = sdf.parse(timeText!!)
            val calendar = Calendar.getInstance()
            calendar.time = targetDate ?: Date()
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val period = calendar[Calendar.AM_PM]
            timePicker.setSelectOptionsThree((hour + 11) % 12, minute / 10, period)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
}
