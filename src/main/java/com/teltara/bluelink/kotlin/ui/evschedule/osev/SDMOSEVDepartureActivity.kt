/*
 * Edits two departure schedules, each shown in a DepartureView and mirrored into an
 * AEChargeReservation, and returns both to the caller. onCreate builds the views before
 * loadSchedules fills them from the "ScheduleBase" extra, because both views are lateinit. Each
 * time, weekday or on/off change re-evaluates one rule: save is enabled only when the two
 * schedules differ, at least one is on, and every enabled schedule has a real day. syncSchedules
 * copies view state into the reservation objects, which the day checks and the returned extras
 * read, so it has to run before those checks.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.osev

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import com.dalsania.servermodule.model.AEChargeReservation
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.teltara.bluelink.R
import com.teltara.bluelink.component.DepartureView
import com.teltara.bluelink.helper.TimePickerHelper
import com.teltara.bluelink.helper.WeekdaySelector
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.InputValidator

class SDMOSEVDepartureActivity : SDMBaseActivity(R.layout.activity_sdmosev_departure) {

    private lateinit var mSchedule1ViewModel: DepartureView
    private lateinit var mSchedule2ViewModel: DepartureView
    /**
     * These mirror the views after syncSchedules. They start as the incoming reservations and are
     * changed in place.
     */
    private var schedule1: AEChargeReservation? = null
    private var schedule2: AEChargeReservation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(
            R.drawable.ic_arrow_left_white,
            onLeftClick = { onBackPressed() }
        )

        val titleString = getString(R.string.osev_schedule_departure_title)
        setupTitle(
            titleString,
            R.drawable.bl_aeev_off_peak_icon_header)

        setupScheduleViews()
        loadSchedules()
    }

    override fun setupViewModelObservers() {
    }

    private fun updateSaveButton(enabled: Boolean) {
        findViewById<TextView>(R.id.mSaveTextView).apply {
            // Dimmed to a quarter opacity and disabled, so clicks are ignored while the rule
            // fails.
            alpha = if (enabled) 1.0f else 0.25f
            isEnabled = enabled
        }
    }

    private fun isBothSchedulesDisabled(): Boolean {
        return !mSchedule1ViewModel.isEnabled && !mSchedule2ViewModel.isEnabled
    }

    private fun isAnyScheduleUnset(): Boolean {
        val schedule1Active = mSchedule1ViewModel.isEnabled
        val schedule2Active = mSchedule2ViewModel.isEnabled

        // A day list counts only if it holds an entry other than "NODAYS" (in any case). A null
        // schedule or a null list counts as no days. The enabled state comes straight from the
        // view, while the days come from the last sync.
        val schedule1HasDays = schedule1?.getDay()?.any { !"NODAYS".equals(it, ignoreCase = true) } ?: false
        val schedule2HasDays = schedule2?.getDay()?.any { !"NODAYS".equals(it, ignoreCase = true) } ?: false

        return (schedule1Active && !schedule1HasDays) || (schedule2Active && !schedule2HasDays)
    }

    private fun schedulesDiffer(): Boolean {
        // Returns false only when some day in both lists, other than "NODAYS", comes with equal
        // start times; for example, both on MON at the same time gives false. Enabled flags are
        // not compared, and a null day list on either side counts as different.
        val days2 = schedule2?.getDay() ?: return true
        if (schedule1?.getDay() == null) return true

        for (day in days2) {
            if (schedule1?.getDay()?.contains(day) == true) {
                val time1 = schedule1?.startTime
                val time2 = schedule2?.startTime
                if (TextUtils.equals(time1, time2) && !"NODAYS".equals(day, ignoreCase = true)) {
                    return false
                }
            }
        }
        return true
    }

    private fun syncSchedules() {
        // Creates blank reservations when none came in, so the apply blocks below always have a
        // target and both schedules are non-null afterwards.
        if (schedule1 == null) schedule1 = AEChargeReservation()
        if (schedule2 == null) schedule2 = AEChargeReservation()

        schedule1?.apply {
            isChargeSet = mSchedule1ViewModel.isEnabled
            setDay(mSchedule1ViewModel.days)
            startTime = mSchedule1ViewModel.time
        }
        schedule2?.apply {
            isChargeSet = mSchedule2ViewModel.isEnabled
            setDay(mSchedule2ViewModel.days)
            startTime = mSchedule2ViewModel.time
        }
    }

    private fun loadSchedules() {
        val inputBase = intent.getParcelableExtra<Parcelable>("ScheduleBase")
        val reservInfo = inputBase as? AEReservChargeInfoBase

        schedule1 = reservInfo?.schedule1
        mSchedule1ViewModel.setSchedule(1, schedule1?.getDay(), schedule1?.startTime, schedule1?.isChargeSet ?: false)

        schedule2 = reservInfo?.schedule2
        mSchedule2ViewModel.setSchedule(2, schedule2?.getDay(), schedule2?.startTime, schedule2?.isChargeSet ?: false)

        // Starts disabled, then turns on only if the loaded schedules already pass the same rule
        // the listeners apply.
        updateSaveButton(false)
        // Copies the view state into the reservations, creating blank ones when none were passed,
        // before the checks below read them.
        syncSchedules()

        if (schedulesDiffer() && !isBothSchedulesDisabled() && !isAnyScheduleUnset()) {
            updateSaveButton(true)
        }
    }

    private fun setupScheduleViews() {
        val innerScrollView = findViewById<ScrollView>(R.id.inner_scroll)

        val timeListener = object : TimePickerHelper.TimeSelectListener {
            override fun onTimeSelected(hour: Int, minute: Int, value: String) {
                syncSchedules()
                // Equivalent to schedulesDiffer() && !isBothSchedulesDisabled() &&
                // !isAnyScheduleUnset(), the condition used in loadSchedules.
                updateSaveButton(!(!schedulesDiffer() ||
                        isBothSchedulesDisabled() ||
                        isAnyScheduleUnset()))
            }
        }

        val schedule1View = findViewById<View>(R.id.osev_departure1_layout)
        mSchedule1ViewModel = DepartureView(
            this,
            schedule1View,
            innerScrollView,
            timeListener
        )
        mSchedule1ViewModel.setCheckedListener(object : CompoundButton.OnCheckedChangeListener {
            // The toggle handler skips syncSchedules. isEnabled is read from the view, but
            // isChargeSet is only updated at the next sync.
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                updateSaveButton(!(!schedulesDiffer() ||
                        isBothSchedulesDisabled() ||
                        isAnyScheduleUnset()))
            }
        })
        mSchedule1ViewModel.setWeekdayListener(object : WeekdaySelector.SelectionListener {
            override fun onEmptyChanged(isEmpty: Boolean) {
                syncSchedules()
                updateSaveButton(!(!schedulesDiffer() ||
                        isBothSchedulesDisabled() ||
                        isAnyScheduleUnset()))
            }
        })

        val schedule2View = findViewById<View>(R.id.osev_departure2_layout)
        mSchedule2ViewModel = DepartureView(
            this,
            schedule2View,
            innerScrollView,
            timeListener
        )
        mSchedule2ViewModel.setCheckedListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                updateSaveButton(!(!schedulesDiffer() ||
                        isBothSchedulesDisabled() ||
                        isAnyScheduleUnset()))
            }
        })
        mSchedule2ViewModel.setWeekdayListener(object : WeekdaySelector.SelectionListener {
            override fun onEmptyChanged(isEmpty: Boolean) {
                syncSchedules()
                updateSaveButton(!(!schedulesDiffer() ||
                        isBothSchedulesDisabled() ||
                        isAnyScheduleUnset()))
            }
        })

        findViewById<TextView>(R.id.mSaveTextView).setOnClickListener {
            // Nothing happens unless InputValidator.validateLists accepts both day lists. When it
            // does, the state is re-synced and the rule is checked again before anything is
            // returned.
            if (InputValidator.validateLists(this, mSchedule1ViewModel.days, mSchedule2ViewModel.days)) {
                syncSchedules()
                if (!schedulesDiffer() || isBothSchedulesDisabled() || isAnyScheduleUnset()) {
                    // Shows a dialog instead of saving, leaving the screen open.
                    Utils.showDialog(this, null, getString(R.string.ev_departure_invalid), getString(R.string.dialog_ok), null, null)
                } else {
                    val resultIntent = Intent()
                    // Both reservations go back as RESULT_OK extras under these keys.
                    resultIntent.putExtra("DepartureChargeReservation1", schedule1)
                    resultIntent.putExtra("DepartureChargeReservation2", schedule2)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        }
    }
}
