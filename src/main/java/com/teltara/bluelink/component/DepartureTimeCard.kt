/*
 * Binds a card that shows up to two departure schedules, each a start time plus selected weekdays,
 * and forwards taps. The constructor looks up every child view once and registers the card as the
 * click handler for the info button and the settings row. setDepartureTimes fills or hides each
 * slot on its own and shows the empty message only when both slots are missing. onClick toggles
 * the info text locally and passes row taps to the optional listener.
 */
package com.teltara.bluelink.component

import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.WeekdayTextSelector

/**
 * Expects mView to contain every id looked up in init, because each view is resolved once here and
 * kept in non-null fields.
 */
class DepartureTimeCard(mView: View, private val listener: DepartureTimeListener?) : OnClickListener {

    /**
     * The two schedule slots are set INVISIBLE rather than GONE when empty, so each slot keeps its
     * space in the layout and the rows do not shift.
     */
    private val departureStatus1Layout: View
    private val departureStatus2Layout: View
    private val infoText: TextView
    private val emptyText: TextView
    private val departureTime1Text: TextView
    private val weekdays1Selector: WeekdayTextSelector
    private val departureTime2Text: TextView
    private val weekdays2Selector: WeekdayTextSelector

    init {
        mView.findViewById<View>(R.id.layout_schedule_departure_time_settings_info_button).setOnClickListener(this)
        mView.findViewById<View>(R.id.layout_schedule_departure_time_settings_row).setOnClickListener(this)

        departureStatus1Layout = mView.findViewById(R.id.departure_time_status1_ll)
        departureStatus2Layout = mView.findViewById(R.id.departure_time_status2_ll)
        infoText = mView.findViewById(R.id.departure_time_info_txt)
        emptyText = mView.findViewById(R.id.departure_time_empty_txt)
        departureTime1Text = mView.findViewById(R.id.departure_time1_txt)
        departureTime2Text = mView.findViewById(R.id.departure_time2_txt)

        weekdays1Selector = WeekdayTextSelector(mView.findViewById(R.id.departure_time_weekdays1_layout))
        weekdays2Selector = WeekdayTextSelector(mView.findViewById(R.id.departure_time_weekdays2_layout))
    }

    fun setDepartureTimes(
            list1: ArrayList<String>?,
            pedt1start: String?,
            list2: ArrayList<String>?,
            pedt2start: String?) {
        // A slot counts as empty if either its weekday list or its start time is null; an empty
        // list with a non-null time still shows the slot.
        var dt1Empty = false
        if (list1 == null || pedt1start == null) {
            departureStatus1Layout.visibility = View.INVISIBLE
            dt1Empty = true
        } else {
            departureTime1Text.text = pedt1start
            weekdays1Selector.setSelectedDays(list1)
            departureStatus1Layout.visibility = View.VISIBLE
        }

        var dt2Empty = false
        if (list2 == null || pedt2start == null) {
            departureStatus2Layout.visibility = View.INVISIBLE
            dt2Empty = true
        } else {
            departureTime2Text.text = pedt2start
            weekdays2Selector.setSelectedDays(list2)
            departureStatus2Layout.visibility = View.VISIBLE
        }

        // Example: slot 1 null and slot 2 set leaves the empty text hidden; only both slots null
        // shows it.
        emptyText.visibility = if (dt1Empty && dt2Empty) View.VISIBLE else View.INVISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_schedule_departure_time_settings_info_button -> {
                // isShown is false whenever an ancestor is hidden, so with the card itself hidden
                // a tap sets the text to VISIBLE rather than GONE.
                infoText.visibility = if (infoText.isShown) View.GONE else View.VISIBLE
            }
            R.id.layout_schedule_departure_time_settings_row -> {
                // With a null listener the row tap does nothing.
                listener?.onTimeSettingClicked()
            }
        }
    }

    interface DepartureTimeListener {
        fun onTimeSettingClicked()
    }
}
