/*
 * Edits an off-peak start time and end time with a single wheel picker and a two-tab segment
 * control. The selected tab decides which of the two stored 12-hour strings the wheel loads on a
 * tab change. It also decides which string a wheel selection overwrites, after which the change
 * listener is notified. Both times start at 08:00 AM to match the wheel's initial value, and the
 * getters convert them to 24-hour form on each read.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.view.View
import android.widget.ScrollView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.TimePickerHelper
import com.teltara.bluelink.model.chargeschedule.HR24
import com.teltara.bluelink.util.common.DateUtil2
import caldenia.pickerview.OptionsPickerView

/**
 * OptionPicker for off-peak time
 */
class OffPeakTimePicker(context: Context, view: View, scrollView: ScrollView?) {

    private var changeListener: TimeChangeListener? = null
    private lateinit var timePicker: TimePickerHelper

    private var startTime = "08:00 AM"
    private var endTime = "08:00 AM"

    /**
     * Position 0 is the start tab; any other position is treated as the end tab.
     */
    private var selectedTab = 0

    private val tabSelectListener: OnTabSelectListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            selectedTab = position
            timePicker.setTimeFromText(
                    if (position == 0) startTime else endTime
            )
        }

        override fun onTabReselect(position: Int) {}
    }

    /**
     * Example: 7 gives "07" and 12 gives "12".
     */
    private fun padTwoDigits(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }

    private val pickerListener: TimePickerHelper.TimeSelectListener =
        object : TimePickerHelper.TimeSelectListener {
            override fun onTimeSelected(hour: Int, minute: Int, period: String) {
                if (selectedTab == 0) {
                    // Example: hour 7, minute 5, period "PM" gives "07:05 PM"; only the active
                    // tab's time changes.
                    startTime = String.format("%s:%s %s"
                            , padTwoDigits(hour)
                            , padTwoDigits(minute)
                            , period
                    )
                } else {
                    endTime = String.format("%s:%s %s"
                            , padTwoDigits(hour)
                            , padTwoDigits(minute)
                            , period
                    )
                }

                changeListener?.onChange()
            }
        }

    init {
        val pickerView = view.findViewById<OptionsPickerView>(R.id.offpeak_weekdays_wheels_layout)
        timePicker = TimePickerHelper(context, pickerView)
        timePicker.setScrollContainer(scrollView)
        timePicker.setListener(pickerListener)
        // Matches the 08:00 AM defaults, so the wheel and the stored times agree before setTimes
        // is called.
        timePicker.setTimeFromString("0800")

        // The title array must list the start tab first, because position 0 is handled as the
        // start time.
        val tabs = context.resources.getStringArray(R.array.offpeak_segment_titles)
        val tabLayout = view.findViewById<SegmentTabLayout>(R.id.offpeak_weekdays_tab)
        tabLayout.setTabData(tabs)
        tabLayout.setOnTabSelectListener(tabSelectListener)
    }

    /**
     * Converted on every read, so it reflects the latest wheel selection for that tab.
     */
    val endTime24: String
        get() = DateUtil2.formatTo24Hour(endTime)

    val startTime24: String
        get() = DateUtil2.formatTo24Hour(startTime)

    /**
     * Replaces both stored times at once, whichever tab is currently selected.
     */
    fun setTimes(start: String?, end: String?) {
        startTime = HR24(start).toHR12().toString()
        endTime = HR24(end).toHR12().toString()
        // Calls the tab handler directly so that editing resumes on the selected tab's time with the
        // wheel showing it.
        tabSelectListener.onTabSelect(selectedTab)
    }

    fun setOnChangeListener(listener: TimeChangeListener?) {
        changeListener = listener
    }

    interface TimeChangeListener {
        fun onChange()
    }
}
