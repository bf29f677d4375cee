/*
 * Binds seven day TextViews from a layout and shows a selection through each view's selected
 * state. It attaches no click handling and gives no way to read the days back, so it only displays
 * them. setSelectedDays clears all days, then marks those whose names match case-insensitively; a
 * null list leaves the display as it is, and unknown names are skipped. setDimmed only changes the
 * layout's alpha.
 */
package com.teltara.bluelink.helper

import android.view.View
import android.widget.TextView
import com.teltara.bluelink.R
import java.util.ArrayList

class WeekdayTextSelector(weekdaysLayout: View) {
    private val layout: View = weekdaysLayout
    private val mondayText: TextView = weekdaysLayout.findViewById(R.id.monday)
    private val tuesdayText: TextView = weekdaysLayout.findViewById(R.id.tuesday)
    private val wednesdayText: TextView = weekdaysLayout.findViewById(R.id.wednesday)
    private val thursdayText: TextView = weekdaysLayout.findViewById(R.id.thursday)
    private val fridayText: TextView = weekdaysLayout.findViewById(R.id.friday)
    private val saturdayText: TextView = weekdaysLayout.findViewById(R.id.saturday)
    private val sundayText: TextView = weekdaysLayout.findViewById(R.id.sunday)


    fun setDimmed(isRunning: Boolean) {
        // The sense is inverted: true gives full opacity and false dims to 0.5, and unlike
        // setAppearanceEnabled the views stay enabled.
        layout.alpha = if (isRunning) 1.0f else 0.5f
    }

    private fun clearSelection() {
        mondayText.isSelected = false
        tuesdayText.isSelected = false
        wednesdayText.isSelected = false
        thursdayText.isSelected = false
        fridayText.isSelected = false
        saturdayText.isSelected = false
        sundayText.isSelected = false
    }

    fun setSelectedDays(selectedDays: ArrayList<String>?) {
        if (selectedDays == null) {
            return
        }
        // Clearing first makes the call replace the display rather than add to it, so an empty
        // list shows no day selected.
        clearSelection()
        for (selectedDay in selectedDays) {
            when {
                "Monday".equals(selectedDay, ignoreCase = true) -> {
                    mondayText.isSelected = true
                }

                "Tuesday".equals(selectedDay, ignoreCase = true) -> {
                    tuesdayText.isSelected = true
                }

                "Wednesday".equals(selectedDay, ignoreCase = true) -> {
                    wednesdayText.isSelected = true
                }

                "Thursday".equals(selectedDay, ignoreCase = true) -> {
                    thursdayText.isSelected = true
                }

                "Friday".equals(selectedDay, ignoreCase = true) -> {
                    fridayText.isSelected = true
                }

                "Saturday".equals(selectedDay, ignoreCase = true) -> {
                    saturdayText.isSelected = true
                }

                "Sunday".equals(selectedDay, ignoreCase = true) -> {
                    sundayText.isSelected = true
                }
            }
        }
    }

}
