/*
 * Edits an EV charge schedule held in the view model's `schedule` LiveData: departure times,
 * climate, off-peak window, AC/DC target charge levels and a charge-complete alert. Observers
 * added in setupViewModelObservers redraw the departure, climate and off-peak cards and the alert
 * and SOC views whenever the view model emits. Edits made on child screens come back through
 * onActivityResult by request code, change the current schedule object in place, and then redraw
 * through updateScheduleViews. Submit checks both departure schedules and asks for confirmation
 * before the view model sends. Back compares a Gson copy of the schedule with `scheduleJson`
 * before leaving.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.osev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.AEChargeReservation
import com.dalsania.servermodule.model.AEOffpeakPowerInfo
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.TargetSOCItem
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.component.ClimateView
import com.teltara.bluelink.component.DepartureTimeCard
import com.teltara.bluelink.component.OffPeakCard
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEOffPeakScheduleActivity
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMSOCChargeActivity
import com.teltara.bluelink.kotlin.util.UnitFormatter
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.chargeschedule.HR24
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.TargetSocHelper
import com.teltara.commonlib.mvvm.EXBaseViewModel
import java.io.Serializable

/**
 * Serves as the listener for the departure card, the climate view, the off-peak card and plain
 * view clicks, so all user input is handled in this class.
 */
class SDMChargeScheduleOSEVActivity : SDMBaseActivity(R.layout.activity_sdm_charge_schedule_osev), DepartureTimeCard.DepartureTimeListener, ClimateView.ClimateListener,
    OffPeakCard.OffPeakListener, View.OnClickListener {

    /**
     * Assigned in setupViewModelObservers. Every listener and result handler below reads it, so it
     * must be set before any of them fires. Most edits change `schedule.value` in place instead of
     * posting a new value.
     */
    private lateinit var chargeScheduleOSEVViewModel: SDMChargeScheduleOSEVViewModel
    /**
     * Wraps the departure layout section. It is created in onCreate and filled only by
     * updateScheduleViews.
     */
    private lateinit var mDepartureTimeViewModel: DepartureTimeCard
    /**
     * Wraps the climate layout section. Its `isClimateOn` value is passed to the view model when
     * the schedule is sent.
     */
    private lateinit var mClimateViewModel: ClimateView
    /**
     * Wraps the off-peak layout section. It reports toggles and row taps back through the
     * OffPeakListener methods.
     */
    private lateinit var mOffPeakViewModel: OffPeakCard

    /**
     * Gets the view model and gives it to the base class when it is an SDMBaseViewModel. The cast
     * that follows throws if getViewModel returns any other class.
     */
    override fun setupViewModelObservers() {
        val viewModel: EXBaseViewModel = getViewModel(SDMChargeScheduleOSEVViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        chargeScheduleOSEVViewModel = viewModel as SDMChargeScheduleOSEVViewModel
        // Each new schedule value redraws the departure, climate, off-peak and alert views.
        chargeScheduleOSEVViewModel.schedule.observe(this, Observer { schedule -> updateScheduleViews(schedule) })
        chargeScheduleOSEVViewModel.targetSocListLiveData.observe(this, Observer { list -> updateSocViews(list) })
        // A save result toasts, caches the current schedule in preferences under the current VIN
        // (which may be null), and returns the target SOC list to the caller with RESULT_OK before
        // finishing.
        chargeScheduleOSEVViewModel.saveResultLiveData.observe(this, Observer {
            val vin: String? = UserInfo.getInstance().vin

            Toast.makeText(this@SDMChargeScheduleOSEVActivity, "Submit Successfully", Toast.LENGTH_LONG).show()
            PreferenceProvider.getSharePreference().setChargeSchedule(vin, chargeScheduleOSEVViewModel.schedule.getValue())

            val intent = Intent()
            intent.putExtra("TargetSOCList", chargeScheduleOSEVViewModel.targetSocListLiveData.getValue() as Serializable?)
            this@SDMChargeScheduleOSEVActivity.setResult(Activity.RESULT_OK, intent)

            finish()
        })
        // Hides the whole charge-level section while the view model reports the target SOC as not
        // valid.
        chargeScheduleOSEVViewModel.targetSocValidLiveData.observe(this, Observer { valid ->
            val layout = findViewById<LinearLayout>(R.id.mChargeLayout)
            layout.setVisibility(if (valid) View.VISIBLE else View.GONE)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar back arrow goes through onBackPressed, so it gets the same unsaved-changes
        // check as the system back button.
        setupToolbar(R.drawable.ic_arrow_left_white, showLeftText = false, showBadge = false, onLeftClick = { onBackPressed() })
        setupTitle(getString(R.string.charge_schedule_osev_title), R.drawable.bl_aeev_off_peak_icon_header)

        mDepartureTimeViewModel = DepartureTimeCard(findViewById(R.id.osev_schedule_departure_layout), this)
        // The climate switch marks the schedule as not empty and writes 1 (on) or 0 (off) to
        // `airCtrl` on the base schedule and on schedule2 when it exists. When the LiveData holds
        // null, a new AEReservChargeInfoBase is built here and handed only to updateScheduleViews.
        mClimateViewModel = ClimateView(findViewById(R.id.osev_schedule_climate_layout),
                this,
                CompoundButton.OnCheckedChangeListener { _, isChecked ->
                    var schedule = chargeScheduleOSEVViewModel.schedule.value
                    if (schedule == null) {
                        schedule = AEReservChargeInfoBase()
                    }

                    schedule.mIsEmpty = false
                    schedule.airCtrl = if (isChecked) 1 else 0

                    if (schedule.schedule2 != null) {
                        schedule.schedule2!!.airCtrl = if (isChecked) 1 else 0
                    }

                    updateScheduleViews(schedule)
                })
        mOffPeakViewModel = OffPeakCard(findViewById(R.id.osev_schedule_offpeak_layout), this)

        // Stores 1 or 0 in `alarmTime`, but only when a schedule exists. It then redraws the alert
        // views. Those views set the switch with setCheckedImmediatelyNoEvent, so this listener is
        // not called again.
        findViewById<SwitchButton>(R.id.sbCompleteAlert).setOnCheckedChangeListener { _, isChecked ->
            chargeScheduleOSEVViewModel.schedule.value?.let { it.alarmTime = if (isChecked) 1 else 0 }
            updateAlarmViews(if (isChecked) 1 else 0)
        }

        // All five views are handled by onClick.
        findViewById<TextView>(R.id.osev_schedule_submit_txt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.settings_soc_ac_ll).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.settings_soc_dc_ll).setOnClickListener(this)
        findViewById<TextView>(R.id.settings_soc_title_txt).setOnClickListener(this)
        findViewById<View>(R.id.vCompleteAlertClickView).setOnClickListener(this)
    }

    /**
     * Opens the climate screen with request code 2. A null schedule is sent as a null extra.
     */
    override fun onDetailsRequested() {
        val intent = Intent(this@SDMChargeScheduleOSEVActivity, SDMOSEVClimateActivity::class.java)
        intent.putExtra("ScheduleBase", chargeScheduleOSEVViewModel.schedule.value as Parcelable?)
        startActivityForResult(intent, 2)
    }

    /**
     * Opens the departure screen with request code 1, passing the whole schedule.
     */
    override fun onTimeSettingClicked() {
        val intent = Intent(this@SDMChargeScheduleOSEVActivity, SDMOSEVDepartureActivity::class.java)
        intent.putExtra("ScheduleBase", chargeScheduleOSEVViewModel.schedule.value as Parcelable?)
        startActivityForResult(intent, 1)
    }

    /**
     * Turning off-peak on or off also enables or disables submit.
     */
    override fun onOffPeakEnabledChanged(enabled: Boolean) {
        setSubmitEnabled(enabled)
    }

    /**
     * Chooses the off-peak screen from the vehicle's `offPeakNum`. With 1, only the off-peak info
     * is passed. With 2, the whole schedule is passed as well. Any other value, or null anywhere
     * in the chain, returns without opening a screen. Both screens use request code 3.
     */
    override fun onOffPeakRowClicked() {
        val intent: Intent
        when (UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.offPeakNum) {
            1 -> {
                intent = Intent(this@SDMChargeScheduleOSEVActivity, SDMOSEVOffPeakActivity::class.java)
                intent.putExtra("OffPeak", chargeScheduleOSEVViewModel.schedule.value?.offpeakPowerInfo)
            }
            2 -> {
                intent = Intent(this@SDMChargeScheduleOSEVActivity, SDMAEOffPeakScheduleActivity::class.java)
                // With no schedule, the two-window screen opens with no extras at all.
                if (chargeScheduleOSEVViewModel.schedule.getValue() != null) {
                    intent.putExtra("ScheduleBase", chargeScheduleOSEVViewModel.schedule.getValue() as Parcelable?)
                    intent.putExtra("OffPeak", chargeScheduleOSEVViewModel.schedule.getValue()?.offpeakPowerInfo)
                }
            }
            else -> return
        }

        startActivityForResult(intent, 3)
    }

    /**
     * Sets the off-peak flag and creates an empty AEOffpeakPowerInfo first if none exists. With no
     * schedule this does nothing.
     */
    override fun onOffPeakTypeChanged(type: Int) {
        val schedule = chargeScheduleOSEVViewModel.schedule.value
        if (schedule != null) {
            if (schedule.offpeakPowerInfo == null) {
                schedule.offpeakPowerInfo = AEOffpeakPowerInfo()
            }

            schedule.offpeakPowerInfo?.offPeakPowerFlag = type;

            updateScheduleViews(schedule)
        }
    }

    /**
     * Results without RESULT_OK or without data are ignored, so cancelled child screens leave the
     * schedule unchanged. The codes are 1 departure, 2 climate, 3 off-peak, 4 and 5 AC and DC
     * target SOC, and 6 alert.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            1 -> {
                // `as?` turns a missing extra, or one of another type, into null, and that null is
                // passed on to copyFromDeparture.
                val reservation1 = data.getParcelableExtra<Parcelable>("DepartureChargeReservation1") as? AEChargeReservation
                val reservation2 = data.getParcelableExtra<Parcelable>("DepartureChargeReservation2") as? AEChargeReservation
                chargeScheduleOSEVViewModel.schedule.value?.let {
                    it.copyFromDeparture(reservation1, reservation2, true)
                    // When the departure copy leaves no air temperature, a default climate of "72"
                    // with unit 1 and defrost off is applied. In updateScheduleViews, unit 1 is
                    // shown with the ev_temp_unit_f label.
                    if (it.airTemp == null) it.copyFromClimate("72", 1, false)
                    updateScheduleViews(it)
                }
            }
            2 -> {
                val tempValue = data.getStringExtra("TempValue")
                // A missing unit defaults to 0, which updateScheduleViews labels with
                // ev_temp_unit_c.
                val unitValue = data.getIntExtra("UnitValue", 0)
                val isDefrostOn = data.getBooleanExtra("isDefrostON", false)
                chargeScheduleOSEVViewModel.schedule.value?.let {
                    it.copyFromClimate(tempValue, unitValue, isDefrostOn)
                    updateScheduleViews(it)
                }
            }
            3 -> {
                val offpeak = data.getParcelableExtra<Parcelable>("OffPeakPowerInfo") as? AEOffpeakPowerInfo
                chargeScheduleOSEVViewModel.schedule.value?.let {
                    // A missing extra sets `offpeakPowerInfo` to null. updateScheduleViews then
                    // skips the off-peak card entirely.
                    it.offpeakPowerInfo = offpeak
                    updateScheduleViews(it)
                }
            }
            4, 5 -> {
                // Both SOC screens return the list under the same key. The view model's
                // `targetSocListLiveData` observer then redraws the SOC views.
                val list = data.getParcelableArrayListExtra<TargetSOCItem?>("TargetSOCList")
                chargeScheduleOSEVViewModel.setTargetSOC(list)
            }
            6 -> {
                // A missing value defaults to 0, which turns the switch off and shows "tap to
                // set". The alert views are redrawn even when there is no schedule.
                val alarmTime = data.getIntExtra("alarmTime", 0)
                chargeScheduleOSEVViewModel.schedule.value?.let {
                    it.alarmTime = alarmTime
                }
                updateAlarmViews(alarmTime)
            }
        }
    }

    /**
     * Leaving always goes through the comparison of the current and loaded schedule JSON.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Each branch that opens a screen sets `launchIntent` and `requestCode` for the one
     * startActivityForResult at the end. Branches that only change the UI or show dialogs return
     * early.
     */
    override fun onClick(view: View) {
        val launchIntent: Intent
        val requestCode: Int
        when (view.id) {
            R.id.settings_soc_title_txt -> {
                val mSOCInfoTextView = findViewById<TextView>(R.id.mSOCInfoTextView)
                // Uses `isShown`, which is also false while a parent is hidden. In that case a tap
                // makes the text visible rather than hiding it.
                mSOCInfoTextView.visibility = if (mSOCInfoTextView.isShown) (View.GONE) else (View.VISIBLE)

                return
            }
            R.id.settings_soc_ac_ll -> {
                requestCode = 4
                // setIntent replaces the activity's own intent, and each `intent` below reads that
                // new object back. After this, getIntent returns the SOC launch intent.
                setIntent(Intent(this, SDMSOCChargeActivity::class.java))
                intent.putExtra("IsAC", true)
                intent.putExtra("TargetSOCList", chargeScheduleOSEVViewModel.targetSocListLiveData.value as Serializable?)
                // This ACValue is always replaced on the next lines, either by the text view's tag
                // or, when the tag is null, by the stored AC value for the VIN. updateSocViews
                // always sets a tag, so it is null only before the first SOC emission.
                intent.putExtra("ACValue", findViewById<TextView>(R.id.mSOCACTextView).tag?.toString())
                if (findViewById<TextView>(R.id.mSOCACTextView).tag == null)
                    intent.putExtra("ACValue", "" + PreferenceProvider.getSharePreference().getAESOCACValue(UserInfo.getInstance().vin))
                else intent.putExtra("ACValue", findViewById<TextView>(R.id.mSOCACTextView).tag.toString())
                launchIntent = intent
            }
            R.id.settings_soc_dc_ll -> {
                requestCode = 5
                setIntent(Intent(this, SDMSOCChargeActivity::class.java))
                intent.putExtra("IsAC", false)
                intent.putExtra("TargetSOCList", chargeScheduleOSEVViewModel.targetSocListLiveData.value as Serializable?)
                // Follows the same fallback as the AC branch, using the DC text view's tag or the
                // stored DC value.
                if (findViewById<TextView>(R.id.mSOCDCTextView).tag == null)
                    intent.putExtra("DCValue", "" + PreferenceProvider.getSharePreference().getAESOCDCValue(UserInfo.getInstance().vin))
                else intent.putExtra("DCValue", findViewById<TextView>(R.id.mSOCDCTextView).tag.toString())
                launchIntent = intent
            }
            R.id.osev_schedule_submit_txt -> {
                val schedule1 = chargeScheduleOSEVViewModel.schedule.value?.schedule1
                val schedule2 = chargeScheduleOSEVViewModel.schedule.value?.schedule2
                // Both departure schedules need a start time and at least one day before submitting
                if (schedule1?.startTime == null || schedule1.getDay()?.isEmpty() != false
                        || schedule2?.startTime == null || schedule2.getDay()?.isEmpty() != false) {
                    // The missing-time dialog uses a callback that does nothing, so it only
                    // informs the user.
                    Utils.showDialog(this@SDMChargeScheduleOSEVActivity, null, getString(R.string.ev_schedule_missing_time), getString(R.string.dialog_ok), null, ExitConfirmListener())
                } else {
                    Utils.showDialog(this@SDMChargeScheduleOSEVActivity, null, getString(R.string.ev_schedule_send_confirm), getString(R.string.ev_schedule_send), getString(R.string.dialog_cancel), object : DialogCallback {
                        override fun onConfirm() {
                            // When the schedule reports immediate charging, a second "both off"
                            // dialog must also be confirmed. Otherwise the request is sent
                            // straight away with the climate card's on state. A null schedule
                            // counts as false.
                            val updateRequired = chargeScheduleOSEVViewModel.schedule.value?.isImmediatelyCharge() ?: false
                            if (updateRequired) {
                                showSubmitConfirmation()
                            } else {
                                chargeScheduleOSEVViewModel.sendSetChargeReserRequest(mClimateViewModel.isClimateOn)
                            }
                        }

                        override fun onCancel() {}
                    })
                }
                return
            }
            // Opens the alert screen with request code 6 and the current alarm time, which may be
            // null.
            R.id.vCompleteAlertClickView -> {
                launchIntent = Intent(this, SDMChargeCompletionAlertActivity::class.java)
                launchIntent.putExtra("alarmTime", chargeScheduleOSEVViewModel.schedule.value?.alarmTime)
                requestCode = 6
            }
            else -> return
        }

        startActivityForResult(launchIntent, requestCode)
    }

    /**
     * A null schedule draws nothing. Start times are converted from 24-hour to 12-hour text
     * through HR24, and the day lists are passed to the card unchanged.
     */
    private fun updateScheduleViews(schedule: AEReservChargeInfoBase?) {
        schedule?.let { schedule ->
            val departureSchedule1: AEChargeReservation? = schedule.schedule1
            val departureSchedule2: AEChargeReservation? = schedule.schedule2
            var departureDays1: ArrayList<String>? = null
            var departureTime1: String? = null
            var departureDays2: ArrayList<String>? = null
            var departureTime2: String? = null

            if (departureSchedule1 != null) {
                departureDays1 = departureSchedule1.getDay()
                if (!TextUtils.isEmpty(departureSchedule1.startTime)) {
                    val time24 = HR24(departureSchedule1.startTime!!)
                    departureTime1 = "${time24.toHR12().toSimpleString()} ${time24.toHR12().aString}"
                }
            }

            if (departureSchedule2 != null) {
                departureDays2 = departureSchedule2.getDay()
                if (!TextUtils.isEmpty(departureSchedule2.startTime)) {
                    val time24 = HR24(departureSchedule2.startTime!!)
                    departureTime2 = "${time24.toHR12().toSimpleString()} ${time24.toHR12().aString}"
                }
            }
            mDepartureTimeViewModel.setDepartureTimes(departureDays1, departureTime1, departureDays2, departureTime2)

            // -1 means that no departure schedule has supplied climate settings yet. schedule1
            // always wins when present, because `airCtrl ?: 0` makes its value at least 0 unless
            // it stores a negative number. For example, with schedule1 null and schedule2.airCtrl
            // = 1, the card shows climate on.
            var airCtrl = -1
            var climateLabel: String? = null
            var isDefrost = false
            if (departureSchedule1 != null) {
                airCtrl = departureSchedule1.airCtrl ?: 0
                isDefrost = departureSchedule1.isDefrost == true
                // A unit of 0 gets the Celsius label and any other unit, including null, gets the
                // Fahrenheit label.
                climateLabel = String.format("%s%s",
                        departureSchedule1.airTemp?.value,
                        getString(if (departureSchedule1.airTemp?.unit == 0) R.string.ev_temp_unit_c else R.string.ev_temp_unit_f))
            }

            if (departureSchedule2 != null && airCtrl == -1) {
                airCtrl = departureSchedule2.airCtrl ?: 0
                isDefrost = departureSchedule2.isDefrost == true
                climateLabel = String.format("%s%s",
                        departureSchedule2.airTemp?.value,
                        getString(if (departureSchedule2.airTemp?.unit == 0) R.string.ev_temp_unit_c else R.string.ev_temp_unit_f))
            }
            // The climate card is on only when airCtrl > 0. Both -1 (no schedules) and 0 show it
            // as off. Windshield heating is always shown off.
            mClimateViewModel.update(context = this, hvacTempValue = climateLabel, defrostOn = isDefrost, windshieldHeatingOn = false, climateOn = airCtrl > 0)

            // With no off-peak info, the off-peak card is not updated.
            schedule.offpeakPowerInfo?.let { offPeakInfo ->
                mOffPeakViewModel.showOffPeakInfo(offPeakInfo)
            }

            updateAlarmViews(schedule.alarmTime)
        }
    }

    /**
     * A null alarm time hides the whole alert row. A value of 0 shows "tap to set" with the switch
     * off. Any other value shows its interval label with the switch on. The NoEvent setter keeps
     * the switch listener in onCreate from running again.
     */
    private fun updateAlarmViews(alarmTime: Int?) {
        alarmTime?.let { alarmTime ->
            findViewById<ConstraintLayout>(R.id.clChargeCompleteAlertView).visibility = View.VISIBLE
            if (alarmTime == 0) {
                findViewById<TextView>(R.id.tvTap2Set).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCompleteAlertTime).visibility = View.GONE
                findViewById<SwitchButton>(R.id.sbCompleteAlert).setCheckedImmediatelyNoEvent(false)
            } else {
                findViewById<TextView>(R.id.tvTap2Set).visibility = View.GONE
                findViewById<TextView>(R.id.tvCompleteAlertTime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvCompleteAlertTime).text =
                        UnitFormatter.INSTANCE.reminderIntervalLabel(alarmTime)
                findViewById<SwitchButton>(R.id.sbCompleteAlert).setCheckedImmediatelyNoEvent(true)
            }
        } ?: kotlin.run {
            findViewById<ConstraintLayout>(R.id.clChargeCompleteAlertView).visibility = View.GONE
        }
    }

    /**
     * The AC value comes from plug type 1 and the DC value from plug type 0. A null level shows
     * the "off" string, clears the selected state, and stores the saved preference value as a
     * string in the tag.
     */
    private fun updateSocViews(list: ArrayList<TargetSOCItem>?) {
        val acLevel = TargetSocHelper.getPlugType1Level(list)
        val dcLevel = TargetSocHelper.getPlugType0Level(list)

        findViewById<TextView>(R.id.mSOCACTextView).text = if (acLevel != null) "$acLevel%" else getString(R.string.valet_status_off)
        // The tag holds the level itself or a String fallback. onClick reads it with toString, so
        // either type works when opening the SOC screen.
        findViewById<TextView>(R.id.mSOCACTextView).tag = if (acLevel != null) acLevel else PreferenceProvider.getSharePreference().getAESOCACValue(UserInfo.getInstance().vin).toString()
        findViewById<TextView>(R.id.mSOCACTextView).isSelected = acLevel != null
        findViewById<TextView>(R.id.mSOCDCTextView).text = if (dcLevel != null) "$dcLevel%" else getString(R.string.valet_status_off)
        findViewById<TextView>(R.id.mSOCDCTextView).tag = if (dcLevel != null) dcLevel else PreferenceProvider.getSharePreference().getAESOCDCValue(UserInfo.getInstance().vin).toString()
        findViewById<TextView>(R.id.mSOCDCTextView).isSelected = dcLevel != null
    }

    /**
     * A disabled submit button is drawn at half opacity.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        val txtSubmit = findViewById<TextView>(R.id.osev_schedule_submit_txt)
        txtSubmit.isEnabled = enabled
        txtSubmit.alpha = if (enabled) 1.0f else .5f
    }

    /**
     * The schedule is serialised and compared with `scheduleJson`. Edits change the schedule in
     * place, so any changed field makes the strings differ and brings up the discard dialog.
     * TextUtils.equals treats two nulls as equal.
     */
    private fun confirmExit() {
        val gson = Gson()
        val jsonString = gson.toJson(chargeScheduleOSEVViewModel.schedule.value)
        if (TextUtils.equals(chargeScheduleOSEVViewModel.scheduleJson, jsonString)) {
            finish()
        } else {
            Utils.showDialog(this@SDMChargeScheduleOSEVActivity, null, getString(R.string.ev_schedule_discard_changes), getString(R.string.dialog_yes), getString(R.string.dialog_no),
                    object : DialogCallback {
                        override fun onConfirm() {
                            finish()
                        }

                        override fun onCancel() {}
                    })
        }
    }

    /**
     * Shown only when the schedule reports immediate charging. Confirming sends the same request
     * as the direct path in onClick.
     */
    private fun showSubmitConfirmation() {
        Utils.showDialog(this@SDMChargeScheduleOSEVActivity, null, getString(R.string.ev_schedule_both_off), getString(R.string.dialog_ok), getString(R.string.dialog_cancel),
            object : DialogCallback {
                override fun onConfirm() {
                    chargeScheduleOSEVViewModel.sendSetChargeReserRequest(mClimateViewModel.isClimateOn)
                }

                override fun onCancel() {}
            })
    }


    /**
     * Both callbacks are empty, so dialogs using this listener take no action on either button.
     */
    private class ExitConfirmListener : DialogCallback {
        override fun onConfirm() {}
        override fun onCancel() {}
    }
}
