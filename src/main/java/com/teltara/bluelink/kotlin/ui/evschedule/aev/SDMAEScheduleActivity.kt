/*
 * Shows and edits a vehicle's charge reservation: two weekday charge schedules, off-peak power
 * settings, AC and DC target charge levels and a charge-complete alert, then submits them. Data
 * comes from SDMAEScheduleViewModel's LiveData: chargeSchedule feeds bindSchedule, targetSOCList
 * feeds showTargetSocValues, and setResult closes the screen. Switch edits change
 * chargeSchedule.value in place. Row taps open child activities whose results, keyed by request
 * codes 1 to 6, are written back into that same value and rebound. viewModel is lateinit, so
 * setupViewModelObservers must assign it before onCreate uses it after super.onCreate.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.aev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.andexert.library.RippleView
import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.AEChargeReservation
import com.dalsania.servermodule.model.AEOffpeakPowerInfo
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.TargetSOCItem
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.component.OffPeakCard
import com.teltara.bluelink.databinding.ActivitySdmaeScheduleBinding
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.WeekdayTextSelector
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMChargeCompletionAlertActivity
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMOSEVOffPeakActivity
import com.teltara.bluelink.kotlin.util.UnitFormatter
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.chargeschedule.HR24
import com.teltara.bluelink.util.common.TextFormatter
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.TargetSocHelper
import java.io.Serializable
import org.jetbrains.anko.intentFor

/**
 * Acts as its own listener for the submit ripple, row clicks, the two schedule switches and the
 * off-peak card, so each callback branches on the view id.
 */
class SDMAEScheduleActivity : SDMBaseActivity(R.layout.activity_sdmae_schedule), RippleView.OnRippleCompleteListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, OffPeakCard.OffPeakListener {

    /**
     * Created in setupViews; every method that touches the off-peak card throws if it runs before
     * that.
     */
    private lateinit var offPeakController: OffPeakCard

    /**
     * Mirrors the schedule 1 switch. Only setSchedule1Enabled writes it, and updateOffPeakState
     * reads it together with schedule2Enabled.
     */
    private var schedule1Enabled = false
    private var schedule2Enabled = false
    /**
     * Set from VehicleStatusFormatter.isVehicleEvBlank in onCreate before setupViews. When true,
     * the temperature labels are hidden and bindSchedule never fills them.
     */
    private var offPeakMode = false
    private var schedule1Weekdays: WeekdayTextSelector? = null
    private var schedule2Weekdays: WeekdayTextSelector? = null
    /**
     * Set only by bindSchedule from the bound schedule's day list, and read by updateSubmitButton
     * to block submitting a switched-on schedule that has no weekdays.
     */
    private var schedule1HasDays = false
    private var schedule2HasDays = false
    /**
     * True when off-peak time 1 has a start and an end, and, for off-peak eligible vehicles, time
     * 2 does too. Computed in bindSchedule.
     */
    private var offPeakTimesSet = false

    private lateinit var viewModel: SDMAEScheduleViewModel

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMAEScheduleViewModel::class.java)
        // setupBaseViewModel is only called when the model also has the base type. The cast below
        // assumes the concrete type either way.
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model as SDMAEScheduleViewModel
        viewModel.chargeSchedule.observe(this, Observer { value: AEReservChargeInfoBase? ->
            bindSchedule(value)
        })
        // The emitted value is not inspected. Each emission shows the toast, returns RESULT_OK to
        // the caller and closes the screen.
        viewModel.setResult.observe(this, Observer { result: Boolean? ->
            Toast.makeText(this, "Submit Successfully", Toast.LENGTH_LONG).show()
            setResult(Activity.RESULT_OK)
            finish()
        })
        // A null list is ignored, so the AC and DC labels keep their current text.
        viewModel.targetSOCList.observe(this, Observer { list: java.util.ArrayList<TargetSOCItem>? ->
            if (list != null) showTargetSocValues(list)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout id is passed to the base class, so the binding is looked up from the first
        // child of the content root. If none is found, the layout gets no view model.
        val contentView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        DataBindingUtil.findBinding<ActivitySdmaeScheduleBinding>(contentView)?.apply {
            this.viewModel = this@SDMAEScheduleActivity.viewModel
        }
        setupToolbar(leftIcon = R.drawable.ic_arrow_left_white, showLeftText = false, showRightButton = false, onLeftClick = { finish() })
        setupTitle(title = getString(R.string.charge_schedule_title), icon = R.drawable.bl_aeev_off_peak_icon_header)
        // Must be set before setupViews, which picks the temperature label text and visibility
        // from it.
        offPeakMode = VehicleStatusFormatter.isVehicleEvBlank

        setupViews()
        // The reply comes back through the chargeSchedule observer into bindSchedule.
        viewModel.sendGetChargeReserRequest()
    }

    private fun setupViews() {
        // Must come before the setSchedule*Enabled calls below, which reach the card through
        // updateOffPeakState.
        offPeakController = OffPeakCard(findViewById(R.id.layoutOffPeak), this)

        val tvSchedule1Time = findViewById<TextView>(R.id.tvSchedule1Time)
        // Time labels start disabled; bindSchedule enables them once it finds a start time.
        tvSchedule1Time.isEnabled = false
        val tvSchedule1TimeA = findViewById<TextView>(R.id.tvSchedule1TimeA)
        tvSchedule1TimeA.isEnabled = false
        val tvSchedule1Temp = findViewById<TextView>(R.id.tvSchedule1Temp)
        tvSchedule1Temp.isEnabled = false
        tvSchedule1Temp.text = if (offPeakMode) getString(R.string.ev_time_not_set) else getString(R.string.valet_status_off)
        tvSchedule1Temp.visibility = if (offPeakMode) View.INVISIBLE else View.VISIBLE
        val tvSchedule2Time = findViewById<TextView>(R.id.tvSchedule2Time)
        tvSchedule2Time.isEnabled = false
        val tvSchedule2TimeA = findViewById<TextView>(R.id.tvSchedule2TimeA)
        tvSchedule2TimeA.isEnabled = false
        val tvSchedule2Temp = findViewById<TextView>(R.id.tvSchedule2Temp)
        tvSchedule2Temp.isEnabled = false
        tvSchedule2Temp.text = if (offPeakMode) getString(R.string.ev_time_not_set) else getString(R.string.valet_status_off)
        tvSchedule2Temp.visibility = if (offPeakMode) View.INVISIBLE else View.VISIBLE
        (findViewById(R.id.rippleSubmit) as RippleView).setOnRippleCompleteListener(this)
        // These run before the weekday selectors exist, so setDimmed is skipped here. If
        // chargeSchedule already holds a value, they also write false into its charge flags.
        setSchedule1Enabled(false)
        setSchedule2Enabled(false)
        setOffPeakEnabled(false)

        val layoutSchedule1 = findViewById<View>(R.id.layoutSchedule1Weekdays)
        schedule1Weekdays = WeekdayTextSelector(layoutSchedule1)
        val layoutSchedule2 = findViewById<View>(R.id.layoutSchedule2Weekdays)
        schedule2Weekdays = WeekdayTextSelector(layoutSchedule2)


        val clCompleteAlert = findViewById<SwitchButton>(R.id.sbCompleteAlert)
        // Stores 1 for on or 0 for off as alarmTime on the loaded schedule, if any. It then
        // redraws the alert section from that same number.
        clCompleteAlert.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
                val `object` = viewModel.chargeSchedule.value
                `object`?.apply {
                    `object`.alarmTime = if(b) 1 else 0
                }

                showCompleteAlert(if (b) 1 else 0)
            }
        })

        (findViewById<View>(R.id.clSchedule1)).setOnClickListener(this)
        (findViewById<View>(R.id.clSchedule2)).setOnClickListener(this)
        (findViewById<View>(R.id.settings_soc_ac_ll)).setOnClickListener(this)
        (findViewById<View>(R.id.settings_soc_dc_ll)).setOnClickListener(this)
        (findViewById<View>(R.id.settings_soc_title_txt)).setOnClickListener(this)
        (findViewById<View>(R.id.vCompleteAlertClickView)).setOnClickListener(this)

        (findViewById<View>(R.id.sbSchedule1) as SwitchButton).setOnCheckedChangeListener(this)
        (findViewById<View>(R.id.sbSchedule2) as SwitchButton).setOnCheckedChangeListener(this)
    }

    /**
     * The request code equals the schedule index, 1 or 2, which onActivityResult maps back to the
     * ChargeReservation1 or ChargeReservation2 extra. Schedule extras are only attached once a
     * schedule has loaded.
     */
    private fun openSetSchedule(index: Int) {
        val setIntent = Intent()
        setIntent.setClass(this, SDMAESetScheduleActivity::class.java)
        setIntent.putExtra("ScheduleIndex", index)
        val base = viewModel.chargeSchedule.value
        if (base != null) {
            setIntent.putExtra("Schedule1", base.schedule1)
            setIntent.putExtra("Schedule2", base.schedule2)
            setIntent.putExtra("ScheduleBase", base)
        }

        startActivityForResult(setIntent, index)
    }

    /**
     * Plug type 1 fills the AC label and plug type 0 fills the DC label.
     */
    private fun showTargetSocValues(targetSocList: ArrayList<TargetSOCItem>?) {
        val tsh = TargetSocHelper
        val acLevel = tsh.getPlugType1Level(targetSocList)
        val dcLevel = tsh.getPlugType0Level(targetSocList)
        run {
            val textView: TextView = findViewById(R.id.mSOCACTextView)
            textView.text = if (acLevel != null) "$acLevel%" else getString(R.string.valet_status_off)
            // The tag holds the level or, when there is none, the saved preference for the current
            // VIN as a string. onClick passes this tag to the target-charge screen. Example: a
            // level of 80 shows "80%", tags 80 and marks the label selected.
            textView.tag = acLevel ?: PreferenceProvider.getSharePreference().getAESOCACValue(UserInfo.getInstance().vin).toString()
            textView.isSelected = acLevel != null
        }
        run {
            val textView: TextView = findViewById(R.id.mSOCDCTextView)
            textView.text = if (dcLevel != null) "$dcLevel%" else getString(R.string.valet_status_off)
            textView.tag = dcLevel ?: PreferenceProvider.getSharePreference().getAESOCDCValue(UserInfo.getInstance().vin).toString()
            textView.isSelected = dcLevel != null
        }
    }

    /**
     * A null base changes nothing. Each child screen's result re-enters here with the whole base,
     * so every label is redrawn from the model.
     */
    private fun bindSchedule(base: AEReservChargeInfoBase?) {
        base?.apply {
            val schedule1 = this.schedule1
            val offPeakTime1 = offpeakPowerInfo?.offPeakPowerTime1
            val offPeakTime2 = offpeakPowerInfo?.offPeakPowerTime2
            val time1Set = offPeakTime1 != null && offPeakTime1.startTime != null && offPeakTime1.endTime != null
            val time2Set = offPeakTime2 != null && offPeakTime2.startTime != null && offPeakTime2.endTime != null
            // Example: time 1 has a start and an end and the vehicle is not off-peak eligible, so
            // the flag is true. For an eligible vehicle, time 2 must also have both ends.
            offPeakTimesSet = time1Set && (!VehicleStatusFormatter.isOffPeakEligible() || time2Set)

            schedule1?.apply {
                schedule1Weekdays?.setSelectedDays(getDay())
                // A null or empty day list counts as no days, which keeps submit disabled while
                // this schedule's switch is on.
                schedule1HasDays = !getDay().isNullOrEmpty()
                val startTime = this.startTime
                if (!TextUtils.isEmpty(startTime)) {
                    // The 24-hour start time is shown in 12-hour form, with the AM/PM part in a
                    // second label preceded by a space.
                    val hr24 = HR24(startTime!!)
                    val textView = findViewById<TextView>(R.id.tvSchedule1Time)
                    textView.text = hr24.toHR12().toSimpleString()
                    textView.isEnabled = true
                    val timeATextView = findViewById<TextView>(R.id.tvSchedule1TimeA)
                    timeATextView.text = String.format(" %s", hr24.toHR12().aString)
                    timeATextView.isEnabled = true
                }
                val swchSchedule1 = findViewById<SwitchButton>(R.id.sbSchedule1)
                swchSchedule1.setCheckedImmediately(isChargeSet == true)
                val tvTemp = findViewById<TextView>(R.id.tvSchedule1Temp)
                tvTemp.isEnabled = isChargeSet == true
                // Marked selected only for defrost outside off-peak mode.
                tvTemp.isSelected = !offPeakMode && isDefrost == true
                if (!offPeakMode) {
                    // The unit suffix is added only to numeric values: unit 0 gives the Celsius
                    // string and any other unit gives Fahrenheit. Example: value "72" with unit 1
                    // becomes "72" plus the Fahrenheit string before toHiLoLabel.
                    val temp = String.format("%s%s", airTemp?.value, if (Utils.isNumeric(airTemp?.value)) (if (airTemp?.unit != 0) getString(R.string.ev_temp_unit_f) else getString(R.string.ev_temp_unit_c)) else "")
                    val hl = TextFormatter.toHiLoLabel(temp)
                    // Air control 0 or an empty hi/lo label shows the off text instead of a
                    // temperature.
                    tvTemp.text = (if (airCtrl == 0 || TextUtils.isEmpty(hl)) getString(R.string.valet_status_off) else hl)
                }
            } ?: (findViewById<SwitchButton>(R.id.sbSchedule1)).setCheckedImmediately(false)

            // Unlike schedule 1, a null schedule2 leaves its switch as it is.
            schedule2?.apply {
                schedule2Weekdays?.setSelectedDays(this.getDay())
                schedule2HasDays = !getDay().isNullOrEmpty()
                val startTime = this.startTime
                if (!TextUtils.isEmpty(startTime)) {
                    val hr24 = HR24(startTime!!)
                    val textView = findViewById<TextView>(R.id.tvSchedule2Time)
                    textView.text = hr24.toHR12().toSimpleString()
                    textView.isEnabled = true
                    val timeATextView = findViewById<TextView>(R.id.tvSchedule2TimeA)
                    timeATextView.text = String.format(" %s", hr24.toHR12().aString)
                    timeATextView.isEnabled = true
                }
                (findViewById<SwitchButton>(R.id.sbSchedule2)).setCheckedImmediately(isChargeSet == true)
                val tvTemp = findViewById<TextView>(R.id.tvSchedule2Temp)
                tvTemp.isEnabled = isChargeSet == true
                tvTemp.isSelected = !offPeakMode && isDefrost == true
                if (!offPeakMode) {
                    val temp = String.format("%s%s", airTemp?.value, if (Utils.isNumeric(airTemp?.value)) (if (airTemp?.unit != 0) getString(R.string.ev_temp_unit_f) else getString(R.string.ev_temp_unit_c)) else "")
                    val hl = TextFormatter.toHiLoLabel(temp)
                    tvTemp.text = (if (airCtrl == 0 || TextUtils.isEmpty(hl)) getString(R.string.valet_status_off) else hl)
                }

            }

            offpeakPowerInfo?.apply {
                offPeakController.showOffPeakInfo(this)
                // Off-peak switches are checked only when the off-peak flag is non-zero and at
                // least one schedule has charging set.
                offPeakController.setSwitchesChecked(this.offPeakPowerFlag != 0 && (schedule1?.isChargeSet == true || schedule2?.isChargeSet == true))
            }

            updateSubmitButton()
            // A null alarmTime hides the alert section altogether.
            showCompleteAlert(alarmTime)
        }
    }

    /**
     * Null hides the section. 0 shows the tap-to-set hint. Any other value shows the interval
     * label from reminderIntervalLabel. The alert switch's listener calls this method, so the
     * switch is updated with setCheckedImmediatelyNoEvent.
     */
    private fun showCompleteAlert(alarmTime : Int?) {
        alarmTime?.apply {
            findViewById<ConstraintLayout>(R.id.clChargeCompleteAlertView).visibility = View.VISIBLE
            if (this == 0) {
                findViewById<TextView>(R.id.tvTap2Set).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCompleteAlertTime).visibility = View.GONE
                findViewById<SwitchButton>(R.id.sbCompleteAlert).setCheckedImmediatelyNoEvent(false)
            }
            else {
                findViewById<TextView>(R.id.tvTap2Set).visibility = View.GONE
                findViewById<TextView>(R.id.tvCompleteAlertTime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCompleteAlertTime).text = UnitFormatter.INSTANCE.reminderIntervalLabel(this)
                findViewById<SwitchButton>(R.id.sbCompleteAlert).setCheckedImmediatelyNoEvent(true)
            }
        } ?: run {
            findViewById<ConstraintLayout>(R.id.clChargeCompleteAlertView).visibility = View.GONE
        }

    }

    private fun setOffPeakEnabled(enabled: Boolean) {
        offPeakController.setScheduleVisible(enabled)
    }

    /**
     * With both schedules off, the off-peak switches are unchecked and disabled. With either on,
     * they are only re-enabled and keep their checked state.
     */
    private fun updateOffPeakState() {
        if (schedule1Enabled || schedule2Enabled) {
            offPeakController.setSwitchesEnabled(true)
        } else {
            offPeakController.setSwitchesChecked(false)
            offPeakController.setSwitchesEnabled(false)
        }
    }

    /**
     * A disabled row is drawn at 0.7 alpha. The charge flag written here is the one on the base
     * object, not on schedule1.
     */
    private fun setSchedule1Enabled(enabled: Boolean) {
        (findViewById<View>(R.id.clSchedule1)).apply { alpha = if (enabled) 1.0f else 0.7f }
        schedule1Enabled = enabled
        (findViewById<TextView>(R.id.tvSchedule1Temp)).isEnabled = enabled
        schedule1Weekdays?.setDimmed(enabled)
        viewModel.chargeSchedule.value?.isChargeSet = enabled
        updateOffPeakState()
        // Switching on a schedule whose temperature label still shows the tap-to-set text opens
        // its editor straight away. This never happens in off-peak mode.
        if (!offPeakMode && enabled && TextUtils.equals(getString(R.string.ev_schedule_tap_to_set), (findViewById<TextView>(R.id.tvSchedule1Temp)).text)) {
            openSetSchedule(1)
        }
        updateSubmitButton()
    }

    private fun setSchedule2Enabled(enabled: Boolean) {
        (findViewById<View>(R.id.clSchedule2)).apply { alpha = if (enabled) 1.0f else 0.7f }
        schedule2Enabled = enabled
        (findViewById<TextView>(R.id.tvSchedule2Temp)).apply { isEnabled = enabled }
        schedule2Weekdays?.setDimmed(enabled)
        // An empty reservation is created when schedule2 is missing, so the charge flag has
        // somewhere to be stored.
        if (viewModel.chargeSchedule.value?.schedule2 == null) viewModel.chargeSchedule.value?.schedule2 = AEChargeReservation()
        viewModel.chargeSchedule.value?.apply { schedule2?.isChargeSet = enabled }
        updateOffPeakState()
        if (!offPeakMode && enabled && TextUtils.equals(getString(R.string.ev_schedule_tap_to_set), (findViewById<TextView>(R.id.tvSchedule2Temp)).text)) {
            openSetSchedule(2)
        }
        updateSubmitButton()
    }

    // Submit stays disabled while a switched-on schedule has no weekdays or off-peak times are incomplete.
    private fun updateSubmitButton() {
        // Example: schedule 1 switched on with no weekdays makes enabled false, so the ripple is
        // disabled and drawn at 0.5 alpha. Off-peak on with incomplete times does the same.
        val enabled = !(((findViewById<SwitchButton>(R.id.sbSchedule1).isChecked && !schedule1HasDays) ||
                (findViewById<SwitchButton>(R.id.sbSchedule2).isChecked && !schedule2HasDays)) ||
                (offPeakController.isOffPeakEnabled && !offPeakTimesSet))
        (findViewById<RippleView>(R.id.rippleSubmit)).apply {
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.5f
        }
    }

    /**
     * Reached only when the reservation flag is 0, meaning both schedules are off. Confirming
     * still sends the request.
     */
    private fun showSubmitDialog() {
        Utils.showDialog(this, null, getString(R.string.ev_schedule_both_off),
                getString(R.string.dialog_ok), getString(R.string.dialog_cancel), object : DialogCallback {
            override fun onCancel() {}
            override fun onConfirm() {
                viewModel.sendSetChargeReserRequest()
            }
        })
    }

    override fun onComplete(rippleView: RippleView?) {
        if (rippleView?.id == R.id.rippleSubmit) {
            val schedule1 = viewModel.chargeSchedule.value?.schedule1
            val schedule2 = viewModel.chargeSchedule.value?.schedule2
            // Both schedules need a start time, and neither may have an empty day list. A null day
            // list passes this check. Example: a missing schedule2 shows the missing-time dialog.
            if (schedule1?.startTime == null || (schedule1.getDay()?.isEmpty() == true) || (schedule2?.startTime == null) || (schedule2.getDay()?.isEmpty() == true)) {
                Utils.showDialog(this, null, getString(R.string.ev_schedule_missing_time), getString(R.string.dialog_ok), null, object : DialogCallback {
                    override fun onCancel() {}
                    override fun onConfirm() {}
                })
            } else {
                // The flag is 1 when either schedule switch is checked, otherwise 0.
                viewModel.chargeSchedule.value?.reservFlag = if ((findViewById<SwitchButton>(R.id.sbSchedule1) as SwitchButton).isChecked) 1 else if ((findViewById<SwitchButton>(R.id.sbSchedule2) as SwitchButton).isChecked) 1 else 0
                Utils.showDialog(this, null, getString(R.string.ev_schedule_send_confirm), getString(R.string.ev_schedule_send), getString(R.string.dialog_cancel), object : DialogCallback {
                    override fun onCancel() {}
                    override fun onConfirm() {
                        val reservFlag = viewModel.chargeSchedule.value?.reservFlag
                        // A null or non-zero flag sends at once. A 0 flag asks for a second
                        // confirmation through showSubmitDialog.
                        if (reservFlag == null || reservFlag != 0) {
                            viewModel.sendSetChargeReserRequest()
                        } else {
                            showSubmitDialog()
                        }
                    }
                })
            }
        }
    }

    /**
     * An off-peak count of 1 opens the single-window screen with only the off-peak info. A count
     * of 2 opens the two-window screen with the whole base. Any other value opens nothing. Both
     * screens return under request code 3.
     */
    override fun onOffPeakRowClicked() {
        when (UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.offPeakNum) {
            1 -> {
                val intent = Intent(this, SDMOSEVOffPeakActivity::class.java)
                intent.putExtra("OffPeak", viewModel.chargeSchedule.value?.offpeakPowerInfo)
                startActivityForResult(intent, 3)

            }
            2 -> {
                val intent = Intent(this, SDMAEOffPeakScheduleActivity::class.java)
                if (viewModel.chargeSchedule.value != null) {
                    intent.putExtra("ScheduleBase", viewModel.chargeSchedule.value)
                    intent.putExtra("OffPeak", viewModel.chargeSchedule.value?.offpeakPowerInfo)
                }
                startActivityForResult(intent, 3)
            }
        }

    }

    override fun onOffPeakEnabledChanged(isOffPeakEnabled: Boolean) {

    }

    /**
     * The chosen position becomes the off-peak flag. If nothing has loaded yet, a fresh base is
     * built and bound but is not stored in the view model.
     */
    override fun onOffPeakTypeChanged(position: Int) {
        val base = viewModel.chargeSchedule.value ?: AEReservChargeInfoBase()
        if (base.offpeakPowerInfo != null) {
            base.offpeakPowerInfo?.offPeakPowerFlag = position
        } else {
            val offPeakInfo = AEOffpeakPowerInfo()
            offPeakInfo.offPeakPowerFlag = position
            base.offpeakPowerInfo = offPeakInfo
        }

        bindSchedule(base)
    }

    /**
     * Results other than RESULT_OK are ignored. Codes 1 and 2 are the schedule editors, 3 is
     * off-peak, 4 and 5 are AC and DC target charge, and 6 is the completion alert.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // A missing or mistyped extra gives null, which clears schedule1 before
                    // rebinding.
                    val schedule = data?.getParcelableExtra<Parcelable>("ChargeReservation1") as? AEChargeReservation
                    viewModel.chargeSchedule.value?.schedule1 = schedule
                    bindSchedule(viewModel.chargeSchedule.value)

                }
                2 -> {
                    val schedule2 = data?.getParcelableExtra<Parcelable>("ChargeReservation2") as? AEChargeReservation
                    viewModel.chargeSchedule.value?.schedule2 = schedule2
                    bindSchedule(viewModel.chargeSchedule.value)

                }
                3 -> {
                    val offPeakPowerInfo = data?.getParcelableExtra<Parcelable>("OffPeakPowerInfo") as? AEOffpeakPowerInfo
                    viewModel.chargeSchedule.value?.offpeakPowerInfo = offPeakPowerInfo
                    bindSchedule(viewModel.chargeSchedule.value)

                }

                // Both AC and DC results replace the whole target list, which comes back through
                // the targetSOCList observer.
                4, 5 -> viewModel.setTargetSOC(data?.getParcelableArrayListExtra("TargetSOCList"))

                6 -> {
                    // A missing extra or missing data counts as 0, which shows the tap-to-set
                    // hint.
                    val alarmTime = data?.getIntExtra("alarmTime", 0) ?: 0
                    viewModel.chargeSchedule.value?.alarmTime = alarmTime
                    showCompleteAlert(alarmTime)
                }
            }
        }
    }

    /**
     * Only the two schedule switches are routed here; the alert switch has its own listener.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        when (compoundButton.id) {
            R.id.sbSchedule1 -> setSchedule1Enabled(b)
            R.id.sbSchedule2 -> setSchedule2Enabled(b)
        }
    }

    /**
     * Schedule rows start their own editor and the info title only toggles a view, so intent stays
     * null for them and nothing more is launched. The other branches launch with their request
     * code at the end.
     */
    override fun onClick(view: View) {
        var requestCode = 0
        var intent: Intent? = null
        when (view.id) {
            R.id.clSchedule1 -> openSetSchedule(1)

            R.id.clSchedule2 -> openSetSchedule(2)

            R.id.settings_soc_ac_ll -> {
                // setIntent replaces this activity's own intent, and each getIntent below returns
                // that new object, so the extras build up on it before it is launched.
                setIntent(Intent(this, SDMSOCChargeActivity::class.java))
                intent = getIntent()
                intent.putExtra("IsAC", true)
                intent = getIntent()
                intent.putExtra("TargetSOCList", viewModel.targetSOCList.value as Serializable?)
                val acValue  = findViewById<TextView>(R.id.mSOCACTextView)
                // With no tag set yet, the saved AC preference for the current VIN is sent
                // instead.
                if (acValue.tag == null) {
                    intent = getIntent()
                    intent.putExtra("ACValue", PreferenceProvider.getSharePreference().getAESOCACValue(UserInfo.getInstance().vin).toString())
                }else {
                    intent = getIntent()
                    intent.putExtra("ACValue", acValue.tag.toString())
                }
                requestCode = 4
            }

            R.id.settings_soc_dc_ll -> {
                setIntent(Intent(this, SDMSOCChargeActivity::class.java))
                intent = getIntent()
                intent.putExtra("IsAC", false)
                intent = getIntent()
                intent.putExtra("TargetSOCList", viewModel.targetSOCList.value as Serializable?)
                val dcValue  = findViewById<TextView>(R.id.mSOCDCTextView)
                // With no tag set yet, the saved DC preference for the current VIN is sent
                // instead.
                if (dcValue.tag == null) {
                    intent = getIntent()
                    intent.putExtra("DCValue", PreferenceProvider.getSharePreference().getAESOCDCValue(UserInfo.getInstance().vin).toString())
                }else {
                    intent = getIntent()
                    intent.putExtra("DCValue", dcValue.tag.toString())
                }
                requestCode = 5
            }

            R.id.settings_soc_title_txt -> {
                val infoTextView = findViewById<TextView>(R.id.mSOCInfoTextView)
                // Hides the info text while it is shown, and shows it otherwise.
                infoTextView.visibility = if (infoTextView.isShown) View.GONE else View.VISIBLE
            }

            R.id.vCompleteAlertClickView -> {
                intent = intentFor<SDMChargeCompletionAlertActivity>()
                // Passes the current alarm time, which may be null before a schedule has loaded,
                // to the alert screen. Its result returns under request code 6.
                intent.putExtra("alarmTime", viewModel.chargeSchedule.value?.alarmTime)
                requestCode = 6
            }
        }
        intent?.apply { startActivityForResult(this, requestCode) }
    }

}
