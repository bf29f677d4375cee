/*
 * Drives the off-peak power card: it renders an AEOffpeakPowerInfo into time ranges, option labels
 * and two switches, and reports user actions through OffPeakListener. The selected vehicle's
 * offPeakNum, read from UserInfo, picks the active layout: 1 uses the title switch layout, 2 uses
 * the schedule switch layout, and anything else hides both. offPeakFlag is the shared state.
 * showOffPeakInfo seeds it from the server value, and onCheckedChanged, which both switches feed,
 * rewrites it and reports it back as the type.
 */
package com.teltara.bluelink.component

import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.AEOffpeakPowerInfo
import com.teltara.bluelink.R
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.chargeschedule.HR24
import com.teltara.bluelink.util.common.VehicleStatusFormatter

/**
 * Off-Peak Power card
 */
class OffPeakCard(mView: View, private val listener: OffPeakListener?) : OnClickListener, OnCheckedChangeListener {

    /**
     * 0 means off, 1 weekdays and weekends, 2 weekends only, matching setTypeLabel; it stays 0
     * until showOffPeakInfo or a switch change sets it.
     */
    private var offPeakFlag = 0

    private val offPeakRow: RelativeLayout
    private val statusLayout: View
    private val infoText: TextView
    private val emptyText: TextView
    private val titleSwitch: SwitchButton
    private val timeText: TextView
    private val typeText: TextView

    private val line1: View
    private val offPeak1Layout: LinearLayout
    private val offPeak2Layout: LinearLayout
    private val scheduleSwitch: SwitchButton
    private val weekdaysTimeText: TextView
    private val weekendsTimeText: TextView
    private val offPeakOptionText: TextView
    private val scheduleLayout: LinearLayout

    private val line2: View

    init {
        mView.findViewById<View>(R.id.layout_off_peak_info_button).setOnClickListener(this)
        offPeakRow = mView.findViewById(R.id.offpeak_ll)
        offPeakRow.setOnClickListener(this)
        statusLayout = mView.findViewById(R.id.offpeak_status_ll)
        infoText = mView.findViewById(R.id.offpeak_info_txt)
        emptyText = mView.findViewById(R.id.offpeak_empty_txt)
        titleSwitch = mView.findViewById(R.id.offpeak_title_switch)
        titleSwitch.setOnCheckedChangeListener(this)
        timeText = mView.findViewById(R.id.offpeak_time_txt)
        typeText = mView.findViewById(R.id.offpeak_type_txt)

        line1 = mView.findViewById(R.id.vOffPeakLine1)
        offPeak1Layout = mView.findViewById(R.id.llOffPeak1Layout)
        offPeak2Layout = mView.findViewById(R.id.llOffPeak2Layout)

        scheduleSwitch = mView.findViewById(R.id.sbOffPeakSchedule)
        scheduleSwitch.setOnCheckedChangeListener(this)
        weekdaysTimeText = mView.findViewById(R.id.tvScheduleWeekdaysTimeArea)
        weekendsTimeText = mView.findViewById(R.id.tvScheduleWeekendsTimeArea)

        offPeakOptionText = mView.findViewById(R.id.tvScheduleOffPeakOption)

        val weekdaysRow = mView.findViewById<LinearLayout>(R.id.llScheduleWeekdays)
        val weekendsRow = mView.findViewById<LinearLayout>(R.id.llScheduleWeekEnds)
        scheduleLayout = mView.findViewById(R.id.llOffPeakSchedule)
        scheduleLayout.setOnClickListener(this)

        line2 = mView.findViewById(R.id.vOffPeakLine2)

        // The layout choice is fixed here from offPeakNum at construction, while isOffPeakEnabled
        // rereads offPeakNum on every call.
        val offPeakNum = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.offPeakNum
        if (offPeakNum == 2) {
            offPeak1Layout.visibility = View.GONE
            offPeak2Layout.visibility = View.VISIBLE
        } else if (offPeakNum == 1) {
            offPeak1Layout.visibility = View.VISIBLE
            offPeak2Layout.visibility = View.GONE
        } else {
            offPeak1Layout.visibility = View.GONE
            offPeak2Layout.visibility = View.GONE
        }
    }

    /**
     * Any type other than 1 or 2, including 0 after switching off, clears the label.
     */
    private fun setTypeLabel(type: Int) {
        when (type) {
            1 -> {
                typeText.setText(R.string.u_weekdays_and_weekends)
            }
            2 -> {
                typeText.setText(R.string.u_weekends_only)
            }
            else -> {
                typeText.text = ""
            }
        }
    }

    /**
     * Returns the state of the switch that belongs to the layout chosen by offPeakNum; with no
     * vehicle detail, or any other offPeakNum, it is false.
     */
    val isOffPeakEnabled: Boolean
        get() {
            val vehicleDetails = UserInfo.instance.selectedVehicleDetail?.vehicleDetails
            return if (vehicleDetails?.offPeakNum == 1) {
                titleSwitch.isChecked
            } else if (UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.offPeakNum == 2) {
                scheduleSwitch.isChecked
            } else {
                false
            }
        }

    fun showOffPeakInfo(info: AEOffpeakPowerInfo) {
        // A null flag from the server counts as 0, which means disabled.
        offPeakFlag = info.offPeakPowerFlag ?: 0
        val offPeakEnabled = offPeakFlag != 0
        val startTime1 = info.offPeakPowerTime1?.startTime
        val endTime1 = info.offPeakPowerTime1?.endTime
        // Only the first time range decides whether the status line or the empty text shows. The
        // listener then gets the inverse of the flag: a flag of 0 with no times reports true, and
        // a nonzero flag reports false.
        if (startTime1 == null || endTime1 == null) {
            timeText.setText(R.string.u_none)
            emptyText.visibility = View.VISIBLE
            statusLayout.visibility = View.INVISIBLE
            if (listener != null) {
                listener.onOffPeakEnabledChanged(!offPeakEnabled)
            }
        } else {
            val start = HR24(startTime1).toHR12()
            val end = HR24(endTime1).toHR12()
            // Shown as "start - end", each converted from its 24-hour form through HR24.toHR12().
            val text = String.format("%s - %s", start.toString(), end.toString())
            timeText.text = text
            emptyText.visibility = View.INVISIBLE
            statusLayout.visibility = View.VISIBLE
            listener?.onOffPeakEnabledChanged(true)
        }

        // Time1 feeds the weekdays text and time2 the weekends text. Unlike the null check above,
        // empty strings also count as missing here, so an empty start shows u_none.
        if (!TextUtils.isEmpty(info.offPeakPowerTime1?.startTime) && !TextUtils.isEmpty(info.offPeakPowerTime1?.endTime)) {
            val start = HR24(info.offPeakPowerTime1?.startTime)
            val end = HR24(info.offPeakPowerTime1?.endTime)
            val text = String.format("%s - %s", start.toHR12().toString(), end.toHR12().toString())
            weekdaysTimeText.text = text
        } else {
            weekdaysTimeText.setText(R.string.u_none)
        }

        if (!TextUtils.isEmpty(info.offPeakPowerTime2?.startTime) && !TextUtils.isEmpty(info.offPeakPowerTime2?.endTime)) {
            val start = HR24(info.offPeakPowerTime2?.startTime)
            val end = HR24(info.offPeakPowerTime2?.endTime)
            val text = String.format("%s - %s", start.toHR12().toString(), end.toHR12().toString())
            weekendsTimeText.text = text
        } else {
            weekendsTimeText.setText(R.string.u_none)
        }

        // Only flag 2 selects the weekends-only option; null, 0 and 1 all show weekdays and
        // weekends.
        val option = if (info.offPeakPowerFlag != null && info.offPeakPowerFlag == 2)
            R.string.u_off_peak_option_weekends_only
        else
            R.string.u_off_peak_option_weekdays_and_weekends
        offPeakOptionText.setText(option)

        // Only the title switch follows the server flag; the schedule switch is left as it was.
        titleSwitch.setCheckedImmediately(offPeakEnabled)
        val vehicleStatusFormatter = VehicleStatusFormatter
        // For OSEV and recent EV models the schedule layout's visibility is left unchanged here,
        // though onCheckedChanged still toggles it for every model.
        if (!vehicleStatusFormatter.isOsevVehicle() && !vehicleStatusFormatter.isRecentEvModel()) {
            setScheduleVisible(offPeakEnabled)
        }
        setTypeLabel(offPeakFlag)
    }

    fun setScheduleVisible(visible: Boolean) {
        if (visible) {
            scheduleLayout.visibility = View.VISIBLE
        } else {
            scheduleLayout.visibility = View.GONE
        }
    }

    /**
     * Puts both switches in the same state, whichever layout is visible.
     */
    fun setSwitchesChecked(isChecked: Boolean) {
        scheduleSwitch.setCheckedImmediately(isChecked)
        titleSwitch.setCheckedImmediately(isChecked)
    }

    fun setSwitchesEnabled(isEnabled: Boolean) {
        scheduleSwitch.isEnabled = isEnabled
        titleSwitch.isEnabled = isEnabled
    }

    /**
     * Shared by titleSwitch and scheduleSwitch. Turning on keeps a nonzero flag and only moves 0
     * to 1; turning off resets it to 0. Example: with flag 2, switching off then on gives 0 and
     * then 1, so the weekends-only type is replaced by 1.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (offPeakFlag == 0) {
                offPeakFlag = 1
            }
        } else {
            offPeakFlag = 0
        }

        setTypeLabel(offPeakFlag)
        setScheduleVisible(isChecked)
        // The listener receives the updated flag, 0 or the value kept when switching on.
        listener?.onOffPeakTypeChanged(offPeakFlag)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_off_peak_info_button -> {
                // As isShown also checks ancestors, a hidden card makes this tap set the text to
                // VISIBLE.
                infoText.visibility = if (infoText.isShown) View.GONE else View.VISIBLE
            }
            // The off-peak row and the schedule layout both fire the same row callback.
            R.id.offpeak_ll, R.id.llOffPeakSchedule -> {
                listener?.onOffPeakRowClicked()
            }
        }
    }

    interface OffPeakListener {
        fun onOffPeakRowClicked()
        fun onOffPeakEnabledChanged(isEnabled: Boolean)
        fun onOffPeakTypeChanged(type: Int)
    }
}
