/*
 * Edits a curfew alert: a start and an end, each a weekday, hour, minute and AM/PM, picked in one
 * shared popup and shown in two labels. The view model's curfew LiveData seeds startCurfew and
 * endCurfew, or blank CurfewDate objects when it emits null, and updateTimeLabel renders them.
 * Picker callbacks write into whichever curfew selectedField points at, then refresh that label.
 * Save checks the range first; save and delete both send uppercased weekdays and DateUtil2
 * military times to the view model. The save result LiveData picks which dialog follows.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting.curfew

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.component.picker.CurfewPickerPopup
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.alert.CurfewDate
import com.teltara.bluelink.util.common.DateUtil2
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.CurfewAlertHelper
import com.teltara.commonlib.CommonLog
import caldenia.pickerview.j.a_2.d_2
import kotlinx.android.synthetic.main.sdm_activity_alert_curfew.*
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class SDMAlertCurfewActivity : SDMBaseActivity(R.layout.sdm_activity_alert_curfew) {

    /**
     * Set only in setupDatePicker, called from onCreate, and shared by both fields; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mDatePopWindow: CurfewPickerPopup
    private lateinit var mViewModel: SDMAlertCurfewViewModel

    /**
     * Stays null until the curfew observer first fires, and every write uses safe calls, so picker
     * changes made before then are not stored.
     */
    private var startCurfew: CurfewDate? = null
    private var endCurfew: CurfewDate? = null

    /**
     * Holds the view id of the value label being edited, tvFromValue or tvToValue, or -1 when none
     * is chosen; storePickerValues and updateTimeLabel ignore any other value.
     */
    private var selectedField: Int = -1

    /**
     * Returns false after a toast when both label texts match, or when both fields share a weekday
     * and the start is not earlier than the end; fields on different weekdays always pass.
     */
    private fun validateTimeRange(): Boolean {
        val curfewStartStr = tvFromValue.text
        val curfewEndStr = tvToValue.text
        // The labels include the weekday, so this only catches a fully identical start and end.
        if (TextUtils.equals(curfewStartStr, curfewEndStr)) {
            Toast.makeText(this, "Start time must be before end time", Toast.LENGTH_LONG).show()
            return false
        } else if (TextUtils.equals(startCurfew?.weekday, endCurfew?.weekday)) {
            // The pieces are concatenated, so hour "09", minute "30" and "PM" become "0930PM",
            // which parses to 21:30; with hh, "12AM" parses to 0:00.
            val format = SimpleDateFormat("hhmmaa", Locale.ENGLISH)
            try {
                val curfewStart = format.parse("${startCurfew?.hour}${startCurfew?.min}${startCurfew?.ampm}")
                val curfewEnd = format.parse("${endCurfew?.hour}${endCurfew?.min}${endCurfew?.ampm}")
                if (curfewStart != null) {
                    if (curfewStart >= curfewEnd) {
                        Toast.makeText(this, "End time must be after start time", Toast.LENGTH_LONG)
                            .show()
                        return false
                    }
                } else
                    throw NullPointerException()
            } catch (pe: ParseException) {
                CommonLog.warn("SimpleDateFormat", pe.message)
            }
        }
        return true
    }

    /**
     * The date picker popup is initialized here adding a view for selecting date/time as well
     * as a listener to select AM or PM.
     */
    private fun setupDatePicker() {
        // The first listener fires for the day, hour and minute wheels and the second for the
        // AM/PM wheel. Both write into the curfew chosen by selectedField and then redraw its
        // label.
        mDatePopWindow = CurfewPickerPopup(this,
            d_2 { options1, options2, options3 ->
                val day = mDatePopWindow.getDayValue(options1)
                var hour = mDatePopWindow.getHourValue(options2)
                // A one-character hour such as "7" is stored as "07"; updateTimeLabel strips the
                // zero again before moving the picker.
                if (hour != null && hour.length == 1)
                    hour = "0$hour"
                val min = mDatePopWindow.getMinuteValue(options3)
                storePickerValues(day, hour, min)
                updateTimeLabel(selectedField)
            },
            d_2 { options1, _, _ ->
                val ampm = mDatePopWindow.getAmpmValue(options1)
                // Only ampm is non-null here, so the stored day, hour and minute stay unchanged.
                storePickerValues(ampm = ampm)
                updateTimeLabel(selectedField)
            }
        )
    }

    /**
     * Updates the curfew label to show the current selected day, hour etc. and moves the
     * picker to that selection.
     * @param field identifies which field to update
     */
    private fun updateTimeLabel(field: Int) {
        val label: TextView
        val text: String

        when (field) {
            R.id.tvFromValue -> {
                // Null parts print as "null"; hour "07", minute "30" and "PM" give "…, 07:30 PM".
                text = String.format("%s, %s:%s %s", startCurfew?.weekday, startCurfew?.hour, startCurfew?.min, startCurfew?.ampm);
                var hour = startCurfew?.hour
                // Turns "07" into "7" before selectTime, which undoes the padding added in
                // setupDatePicker; "10" to "12" pass through unchanged.
                if (hour != null && hour.length == 2) {
                    if (TextUtils.equals(hour.substring(0, 1), "0"))
                        hour = hour.substring(1, 2)
                }
                // Moves the wheels to this field's stored values, so reopening the picker shows
                // the current selection.
                mDatePopWindow.selectTime(startCurfew?.weekday, hour, startCurfew?.min)
                mDatePopWindow.selectAmpm(startCurfew?.ampm)
                // This and the other branch assign the same two locals; the else branch returns,
                // so unknown ids such as -1 change neither the labels nor the picker.
                label = tvFromValue
            }

            R.id.tvToValue -> {
                text = String.format("%s, %s:%s %s", endCurfew?.weekday, endCurfew?.hour, endCurfew?.min, endCurfew?.ampm);
                var hour = endCurfew?.hour
                if (hour != null && hour.length == 2) {
                    if (TextUtils.equals(hour.substring(0, 1), "0"))
                        hour = hour.substring(1, 2)
                }
                mDatePopWindow.selectTime(endCurfew?.weekday, hour, endCurfew?.min)
                mDatePopWindow.selectAmpm(endCurfew?.ampm)
                label = tvToValue
            }

            else -> return
        }

        label.text = text
    }

    /**
     * Dismisses the date picker popup if it is displayed, otherwise displays the date/time
     * view along with the AM/PM view.
     * @return true if the date picker popup was already displayed.
     */
    private fun toggleDatePopWindow(): Boolean {
        // The returned flag tells callers whether this call closed the popup rather than opened
        // it.
        val popWindowExists = mDatePopWindow.isShowing
        if (popWindowExists) {
            mDatePopWindow.dismiss()
        } else
            mDatePopWindow.showPopupWindow()
        return popWindowExists
    }

    /**
     * Stores the picker selection in the curfew date of the selected field.
     * @param dayOfWeek the selected day of the week
     * @param hour the selected hour
     * @param minute the selected minute
     * @param ampm specifies if the time is AM or PM
     */
    private fun storePickerValues(dayOfWeek: String? = null, hour: String? = null, minute: String? = null, ampm: String? = null) {
        // A null argument keeps the existing value, which lets the AM/PM callback update ampm
        // alone.
        if (selectedField == R.id.tvFromValue) {
            if (dayOfWeek != null)
                startCurfew?.weekday = dayOfWeek
            if (hour != null)
                startCurfew?.hour = hour
            if (minute != null)
                startCurfew?.min = minute
            if (ampm != null)
                startCurfew?.ampm = ampm
        } else if (selectedField == R.id.tvToValue) {
            if (dayOfWeek != null)
                endCurfew?.weekday = dayOfWeek
            if (hour != null)
                endCurfew?.hour = hour
            if (minute != null)
                endCurfew?.min = minute
            if (ampm != null)
                endCurfew?.ampm = ampm
        }
    }

    /**
     * Initializes observers to listen for changes made to data in the ViewModel.
     */
    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMAlertCurfewViewModel::class.java)
        // Base setup runs only when the returned instance is an SDMBaseViewModel; the cast below
        // throws if it is not an SDMAlertCurfewViewModel.
        if (viewModel is SDMBaseViewModel)
            setupBaseViewModel(viewModel)
        mViewModel = viewModel as SDMAlertCurfewViewModel
        mViewModel.curfewLiveData.observe(this, Observer { curfew ->
            if (curfew != null) {
                val weekdays = resources.getStringArray(R.array.days)
                // The same curfew object yields the start part when the flag is true and the end
                // part when it is false.
                startCurfew = CurfewAlertHelper.toCurfewDate(weekdays, curfew, true)
                endCurfew = CurfewAlertHelper.toCurfewDate(weekdays, curfew, false)

                updateTimeLabel(tvFromValue.id)
                updateTimeLabel(tvToValue.id)
                llDelete.visibility = View.VISIBLE
            } else {
                // A null curfew means none is stored: both fields start blank and delete is
                // hidden.
                startCurfew = CurfewDate()
                endCurfew = CurfewDate()

                updateTimeLabel(tvFromValue.id)
                updateTimeLabel(tvToValue.id)
                llDelete.visibility = View.GONE
            }
        })

        mViewModel.saveResult.observe(this, Observer {
            // True shows the update dialog; false shows the download dialog.
            if (it)
                CurfewAlertHelper.showUpdateDialog(this)
            else
                CurfewAlertHelper.showDownloadDialog(this)
        })
    }

    /**
     * Sets up the title bar, the subtitle toggle and the date/time selection popup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(
            leftIcon = R.drawable.ic_back,
            onLeftClick = { finish() }
        )

        val desc = getString(R.string.curfew_alert_subtitle)
        setupTitle(
            desc,
            rightIcon = R.drawable.ic_arrow_down,
            onRightClick = {
                tvAlertNote.visibility = if (tvAlertNote.isShown) View.GONE else View.VISIBLE
            }
        )

        // Must run before any click handler, because the handlers use mDatePopWindow.
        setupDatePicker()
    }

    // region Click events

    fun onCurfewClick(v: View?) {
        // A key label selects its value field and toggles the picker; the buttons delete or save.
        when (v?.id) {
            R.id.tvFromKey -> {
                selectedField = R.id.tvFromValue
                // Only when the popup has just opened are the field's values pushed into the label
                // and the wheels; a closing click changes nothing else.
                if (!toggleDatePopWindow())
                    updateTimeLabel(selectedField)
            }
            R.id.tvToKey -> {
                selectedField = R.id.tvToValue
                if (!toggleDatePopWindow())
                    updateTimeLabel(selectedField)
            }
            R.id.btnDelete -> {
                // The confirmation text repeats what the labels currently display.
                val startTime = tvFromValue.text.toString()
                val endTime = tvToValue.text.toString()
                val message = String.format("Do you want to delete %s ~ %s", startTime, endTime)
                Utils.showDialog(this, null, message, getString(R.string.delete),
                    getString(R.string.cancel), object : DialogCallback {
                        override fun onCancel() {
                        }

                        override fun onConfirm() {
                            // Converted the same way as on save, so the request names the curfew
                            // by its stored start and end.
                            val curfewStartDay = startCurfew?.weekday?.toUpperCase(Locale.ENGLISH)
                            val curfewStartTime = DateUtil2.combineToMilitaryTime(startCurfew?.hour, startCurfew?.min,
                                startCurfew?.ampm)
                            val curfewEndDay = endCurfew?.weekday?.toUpperCase(Locale.ENGLISH)
                            val curfewEndTime = DateUtil2.combineToMilitaryTime(endCurfew?.hour, endCurfew?.min,
                                endCurfew?.ampm)
                            mViewModel.sendDeleteCurfewRequest(curfewStartDay, curfewStartTime,
                                curfewEndDay, curfewEndTime)
                        }
                    })
            }
            R.id.btnSave -> {
                // When the range is invalid, a toast has already been shown and no request is
                // sent.
                if (validateTimeRange()) {
                    val curfewStartDay = startCurfew?.weekday?.toUpperCase(Locale.ENGLISH)
                    val curfewStartTime = DateUtil2.combineToMilitaryTime(startCurfew?.hour, startCurfew?.min, startCurfew?.ampm)
                    val curfewEndDay = endCurfew?.weekday?.toUpperCase(Locale.ENGLISH)
                    val curfewEndTime = DateUtil2.combineToMilitaryTime(endCurfew?.hour, endCurfew?.min, endCurfew?.ampm)
                    mViewModel.sendSaveCurfewRequest(curfewStartDay, curfewStartTime,
                        curfewEndDay, curfewEndTime)
                }
            }
        }
    }

    // endregion
}
