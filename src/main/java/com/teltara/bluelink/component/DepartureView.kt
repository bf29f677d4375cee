/*
 * Edits one departure entry: a numbered title, an on/off switch, hour and minute wheels from
 * TimePickerHelper, and a WeekdaySelector. The constructor makes this object the switch listener,
 * gives the picker its scroll container and time listener, and starts the time at "0800".
 * setSchedule loads saved values into the views, and days, time and isEnabled read the edited
 * values back. Each switch change first greys or enables the weekday row, then goes to the
 * listener set through setCheckedListener.
 */
package com.teltara.bluelink.component

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.TimePickerHelper
import com.teltara.bluelink.helper.WeekdaySelector
import com.teltara.bluelink.model.chargeschedule.HR24
import caldenia.pickerview.OptionsPickerView
import java.util.Locale

class DepartureView (
    context: Context,
    view: View,
    listViewContainer: ScrollView?,
    timeSelectListener: TimePickerHelper.TimeSelectListener?
) : View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private val titleText: TextView
    private val titleSwitch: SwitchButton
    private val picker: TimePickerHelper
    private val weekdayPicker: WeekdaySelector
    private var checkedListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Builds a new list on each read and puts the single entry "NODAYS" in it when nothing is
     * selected, so callers never get an empty list. It throws if selectedDays is null.
     */
    val days: ArrayList<String>
        get() {
            val arrayList = ArrayList<String>()
            if (weekdayPicker.selectedDays!!.isEmpty()) {
                arrayList.add("NODAYS")
            } else {
                arrayList.addAll(weekdayPicker.selectedDays!!)
            }
            return arrayList
        }

    val time: String
        get() = picker.formattedTime

    val isEnabled: Boolean
        get() = titleSwitch.isChecked

    private fun syncWeekdays(checked: Boolean) {
        weekdayPicker.setAppearanceEnabled(checked)
    }

    init {
        titleText = view.findViewById(R.id.departure_edit_title_txt)
        titleSwitch = view.findViewById(R.id.departure_edit_title_switch)
        titleSwitch.setOnCheckedChangeListener(this)
        picker = TimePickerHelper(context, view.findViewById<OptionsPickerView>(R.id.departure_edit_wheels_layout))
        picker.setScrollContainer(listViewContainer)
        picker.setListener(timeSelectListener)
        // Default time, shown until setSchedule replaces it.
        picker.setTimeFromString("0800")
        weekdayPicker = WeekdaySelector(view.findViewById(R.id.departure_edit_weekday_layout))
    }

    fun setSchedule(departureNumber: Int, list: ArrayList<String>?, start: String?, onOff: Boolean) {
        // The English locale keeps the departure number in Western digits.
        titleText.text = String.format(Locale.ENGLISH, "Start Driving %d", *arrayOf(departureNumber))
        // The start value is normalised through HR24, and a result of "0000" reaches the picker as
        // null instead of the string.
        val hr24 = HR24(start).toString()
        picker.setTimeFromString(
            if (TextUtils.equals(
                    "0000",
                    hr24
                )
            ) null else hr24
        )
        weekdayPicker.setSelectedDays(list)
        titleSwitch.setCheckedImmediately(onOff)
        // The weekday appearance is set here directly from onOff, as well as in onCheckedChanged,
        // so the row matches the loaded switch state.
        weekdayPicker.setAppearanceEnabled(onOff)
    }

    fun setCheckedListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?) {
        checkedListener = onCheckedChangeListener
    }

    fun setWeekdayListener(selectionListener: WeekdaySelector.SelectionListener?) {
        weekdayPicker.setSelectionListener(selectionListener)
    }

    /**
     * The weekday row is updated before the outside listener runs, so that listener sees the row
     * already in its new state.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        syncWeekdays(isChecked)
        checkedListener?.onCheckedChanged(compoundButton, isChecked)
    }

    override fun onClick(view: View) {
        view.id
    }
}
