/*
 * Binds seven day ImageViews in a given layout and uses each view's selected state as the stored
 * selection, so no separate set of days is kept. A click toggles one day and then tells the
 * optional SelectionListener whether no day remains selected. setSelectedDays loads days by
 * matching names case-insensitively, while selectedDays reads them back as upper-case names in
 * Monday-to-Sunday order, so input in any case comes back upper case. setAppearanceEnabled dims
 * the layout and enables or disables all seven day views together.
 */
package com.teltara.bluelink.helper

import android.view.View
import android.widget.ImageView
import com.teltara.bluelink.R
import java.util.ArrayList

class WeekdaySelector(weekdaysLayout: View) : View.OnClickListener {
    private val layout: View = weekdaysLayout
    /**
     * Views are looked up at construction, so the layout must already hold all seven ids as
     * ImageViews or construction throws.
     */
    private val mondayView: ImageView = weekdaysLayout.findViewById(R.id.monday)
    private val tuesdayView: ImageView = weekdaysLayout.findViewById(R.id.tuesday)
    private val wednesdayView: ImageView = weekdaysLayout.findViewById(R.id.wednesday)
    private val thursdayView: ImageView = weekdaysLayout.findViewById(R.id.thursday)
    private val fridayView: ImageView = weekdaysLayout.findViewById(R.id.friday)
    private val saturdayView: ImageView = weekdaysLayout.findViewById(R.id.saturday)
    private val sundayView: ImageView = weekdaysLayout.findViewById(R.id.sunday)
    private var listener: SelectionListener? = null

    interface SelectionListener {
        /**
         * Receives true when the click left no day selected and false otherwise, and it is called
         * after every click even when that state did not change.
         */
        fun onEmptyChanged(isEmpty: Boolean)
    }

    init {
        mondayView.setOnClickListener(this)
        tuesdayView.setOnClickListener(this)
        wednesdayView.setOnClickListener(this)
        thursdayView.setOnClickListener(this)
        fridayView.setOnClickListener(this)
        saturdayView.setOnClickListener(this)
        sundayView.setOnClickListener(this)
    }

    fun setAppearanceEnabled(isEnabled: Boolean) {
        // Disabled views receive no clicks, so onClick and the listener stay silent while the
        // layout is dimmed to 0.7 alpha; the selection itself is kept.
        layout.alpha = if (isEnabled) 1.0f else 0.7f
        setDaysEnabled(isEnabled)
    }

    private fun setDaysEnabled(isEnabled: Boolean) {
        mondayView.isEnabled = isEnabled
        tuesdayView.isEnabled = isEnabled
        wednesdayView.isEnabled = isEnabled
        thursdayView.isEnabled = isEnabled
        fridayView.isEnabled = isEnabled
        saturdayView.isEnabled = isEnabled
        sundayView.isEnabled = isEnabled
    }

    fun setSelectionListener(selectionListener: SelectionListener?) {
        listener = selectionListener
    }

    private fun clearSelection() {
        mondayView.isSelected = false
        tuesdayView.isSelected = false
        wednesdayView.isSelected = false
        thursdayView.isSelected = false
        fridayView.isSelected = false
        saturdayView.isSelected = false
        sundayView.isSelected = false
    }

    /**
     * A null list is ignored and keeps the current selection, while an empty list clears every
     * day. Names outside the seven days are skipped, and the listener is not notified here.
     */
    fun setSelectedDays(selectedDays: ArrayList<String>?) {
        if (selectedDays == null) {
            return
        }
        clearSelection()
        for (selectedDay in selectedDays) {
            when {
                "Monday".equals(selectedDay, ignoreCase = true) -> {
                    mondayView.isSelected = true
                }
                "Tuesday".equals(selectedDay, ignoreCase = true) -> {
                    tuesdayView.isSelected = true
                }
                "Wednesday".equals(selectedDay, ignoreCase = true) -> {
                    wednesdayView.isSelected = true
                }
                "Thursday".equals(selectedDay, ignoreCase = true) -> {
                    thursdayView.isSelected = true
                }
                "Friday".equals(selectedDay, ignoreCase = true) -> {
                    fridayView.isSelected = true
                }
                "Saturday".equals(selectedDay, ignoreCase = true) -> {
                    saturdayView.isSelected = true
                }
                "Sunday".equals(selectedDay, ignoreCase = true) -> {
                    sundayView.isSelected = true
                }
            }
        }
    }

    /**
     * Built fresh from the views on each read, so the returned list is a new one the caller can
     * change.
     */
    val selectedDays: ArrayList<String>
        get() {
            val selectedDays = ArrayList<String>()
            if (mondayView.isSelected) {
                selectedDays.add("MONDAY")
            }
            if (tuesdayView.isSelected) {
                selectedDays.add("TUESDAY")
            }
            if (wednesdayView.isSelected) {
                selectedDays.add("WEDNESDAY")
            }
            if (thursdayView.isSelected) {
                selectedDays.add("THURSDAY")
            }
            if (fridayView.isSelected) {
                selectedDays.add("FRIDAY")
            }
            if (saturdayView.isSelected) {
                selectedDays.add("SATURDAY")
            }
            if (sundayView.isSelected) {
                selectedDays.add("SUNDAY")
            }
            return selectedDays
        }

    /**
     * Ids other than the seven days toggle nothing but still notify the listener.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.monday -> {
                mondayView.isSelected = !mondayView.isSelected
            }
            R.id.tuesday -> {
                tuesdayView.isSelected = !tuesdayView.isSelected
            }
            R.id.wednesday -> {
                wednesdayView.isSelected = !wednesdayView.isSelected
            }
            R.id.thursday -> {
                thursdayView.isSelected = !thursdayView.isSelected
            }
            R.id.friday -> {
                fridayView.isSelected = !fridayView.isSelected
            }
            R.id.saturday -> {
                saturdayView.isSelected = !saturdayView.isSelected
            }
            R.id.sunday -> {
                sundayView.isSelected = !sundayView.isSelected
            }
            else -> {
            }
        }
        // Reads selectedDays after the toggle, so the listener sees the new state.
        if (listener != null) {
            listener!!.onEmptyChanged(this.selectedDays.isEmpty())
        }
    }
}
