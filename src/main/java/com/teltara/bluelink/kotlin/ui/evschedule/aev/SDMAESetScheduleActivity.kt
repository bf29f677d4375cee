/*
 * Lets the user edit one of two charge schedules passed in by the launching intent, then returns
 * both schedules as the activity result. onCreate reads the blank-vehicle flag, builds the
 * weekday, time and temperature helpers in initViews, and then populateViews fills them from the
 * reservation chosen by the ScheduleIndex extra. When the Done ripple completes, onComplete copies
 * the helper values back into that reservation and checks it against the other stored schedule
 * with overlapsSchedule2 or overlapsSchedule1. It then either shows a warning dialog or sets
 * RESULT_OK and finishes. The two arrow icons expand and collapse the time and temperature wheels
 * through two animator listeners keyed on each arrow's rotation.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.aev

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.andexert.library.RippleView
import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.AEChargeReservation
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.WeekdaySelector
import com.teltara.bluelink.helper.TimePickerHelper
import com.teltara.bluelink.helper.TemperatureSelector
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.model.chargeschedule.HR24
import com.teltara.bluelink.util.common.AnimationUtil
import com.teltara.bluelink.util.common.TextFormatter
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.InputValidator
import caldenia.pickerview.OptionsPickerView
import java.util.Locale

class SDMAESetScheduleActivity : SDMBaseActivity(R.layout.act_aev_set_schedule),
    TemperatureSelector.TemperatureSelectListener, RippleView.OnRippleCompleteListener, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * The stored schedules from the ScheduleBase extra, used only as the reference side of the
     * overlap checks and never written back.
     */
    private var chargeInfo: AEReservChargeInfoBase? = null
    /**
     * Editable copies of the two schedules; only the one matching scheduleIndex is changed, but
     * both are returned in the result intent.
     */
    private var reservation1: AEChargeReservation? = null
    private var reservation2: AEChargeReservation? = null
    private lateinit var weekdaysHelper: WeekdaySelector
    private lateinit var timePicker: TimePickerHelper
    private lateinit var temperaturePicker: TemperatureSelector
    /**
     * Set from the ScheduleIndex extra; only 1 and 2 load or save a reservation, so any other
     * value leaves the defaults from initViews and saves nothing.
     */
    private var scheduleIndex = 0
    /**
     * Read by initViews to hide the temperature and defrost sections, so it must be set before
     * initViews runs.
     */
    private var hideTempControls = false
    /**
     * The listeners are created once and reused on every toggle, so each arrow always drives the
     * same wheel container.
     */
    private val departureListener = DepartureAnimatorListener()
    private val tempListener = TempAnimatorListener()

    // Returns false when schedule 1 shares a day and the start time with the stored schedule 2.
    private fun overlapsSchedule2(): Boolean {
        // If any of chargeInfo, the edited days, schedule2 or its days is null, the chain is
        // skipped and the method returns true.
        chargeInfo?.let { scheme ->
            reservation1?.getDay()?.let { days ->
                scheme.schedule2?.let { schedule2 ->
                    if (schedule2.getDay() != null) {
                        days.forEach {
                            // A clash needs a shared day and an identical start string, e.g. days
                            // [1,3] against [3,5] with both at "0800" fails on day 3, while "0800"
                            // against "0830" passes.
                            if (schedule2.getDay()!!.contains(it) &&
                                TextUtils.equals(schedule2.startTime, reservation1?.startTime)) {
                                return false
                            }
                        }
                    }
                }
            }
        }
        // Reached when no day matched with an equal start time, or when any input was missing.
        return true
    }

    // Returns false when schedule 2 shares a day and the start time with the stored schedule 1.
    private fun overlapsSchedule1(): Boolean {
        chargeInfo?.let { scheme ->
            reservation2?.getDay()?.let { days ->
                scheme.schedule1?.let { schedule1 ->
                    if (schedule1.getDay() != null) {
                        days.forEach {
                            if (schedule1.getDay()!!.contains(it) &&
                                TextUtils.equals(schedule1.startTime, reservation2?.startTime)) {
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    private fun populateViews() {
        // Defaults to 0 when the extra is absent, which skips both loading branches below.
        scheduleIndex = intent.getIntExtra("ScheduleIndex", 0)
        // Locale.ENGLISH keeps the index in ASCII digits, e.g. index 2 gives the header string
        // followed by " 2".
        findViewById<TextView>(R.id.tvHeader).text =
            String.format(Locale.ENGLISH, "%s %d", getString(R.string.SETCHARGESCHEDULESELECTHEADER), scheduleIndex)
        // A safe cast is used, so a missing extra or one of another type leaves the field null
        // instead of throwing.
        chargeInfo = intent.getParcelableExtra<Parcelable>("ScheduleBase") as? AEReservChargeInfoBase
        reservation1 = intent.getParcelableExtra<Parcelable>("Schedule1") as? AEChargeReservation
        reservation2 = intent.getParcelableExtra<Parcelable>("Schedule2") as? AEChargeReservation
        var tempUnit = ""
        // Schedule 1 and schedule 2 are loaded by the same steps, each from its own reservation.
        if (scheduleIndex == 1) {
            reservation1?.let {
                weekdaysHelper.setSelectedDays(it.getDay())
                // A null start time is replaced by an empty string before it is passed to HR24.
                timePicker.setTimeFromString(HR24(it.startTime ?: "").toString())
                // The switch is on unless airCtrl is exactly 0, so a null airCtrl counts as on.
                findViewById<SwitchButton>(R.id.sbTemp).setCheckedImmediately((it.airCtrl == null || it.airCtrl != 0))
                findViewById<SwitchButton>(R.id.sbDefrost).setCheckedImmediately(it.isDefrost == true)
                val tempClass = it.airTemp
                // A missing unit falls back to 1, which the label below treats as Fahrenheit,
                // since only unit 0 picks Celsius.
                temperaturePicker.selectTemperature(tempClass?.unit ?: 1, tempClass?.value)
                val number = TextFormatter.toHiLoLabel(tempClass?.value)
                // HI and LO labels are shown without a unit suffix; e.g. a label "22" with unit 0
                // becomes "22" followed by the Celsius string.
                if ("HI" != number && "LO" != number) {
                    tempUnit = if (tempClass?.unit == 0)
                        getString(R.string.temperature_c) else getString(R.string.temperature_f)
                }
                findViewById<TextView>(R.id.tvTempValue).text = String.format("%s%s", number, tempUnit)
                // The arrow follows the same rule as sbTemp, hidden only when airCtrl is 0.
                findViewById<ImageView>(R.id.ivTempDown).visibility = if (it.airCtrl != 0) View.VISIBLE else View.INVISIBLE
            }
        } else if (scheduleIndex == 2) {
            reservation2?.let {
                weekdaysHelper.setSelectedDays(it.getDay())
                timePicker.setTimeFromString(HR24(it.startTime ?: "").toString())
                findViewById<SwitchButton>(R.id.sbTemp).setCheckedImmediately((it.airCtrl == null || it.airCtrl != 0))
                findViewById<SwitchButton>(R.id.sbDefrost).setCheckedImmediately(it.isDefrost == true)
                val tempClass = it.airTemp
                temperaturePicker.selectTemperature(tempClass?.unit ?: 1, tempClass?.value)
                val number = TextFormatter.toHiLoLabel(tempClass?.value)
                if ("HI" != number && "LO" != number) {
                    tempUnit = if (tempClass?.unit == 0)
                        getString(R.string.temperature_c) else getString(R.string.temperature_f)
                }
                findViewById<TextView>(R.id.tvTempValue).text = String.format("%s%s", number, tempUnit)
                findViewById<ImageView>(R.id.ivTempDown).visibility = if (it.airCtrl != 0) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    private fun initViews() {
        weekdaysHelper = WeekdaySelector(findViewById(R.id.layoutWeekday))
        val timePickerView = findViewById<OptionsPickerView>(R.id.opvDepartureWheels)
        timePicker = TimePickerHelper(this, timePickerView)
        timePicker.setScrollContainer(findViewById(R.id.svSetSchedule))
        // This default time stays on screen whenever populateViews loads no reservation.
        timePicker.setTimeFromString("0800")
        val temperatureView = findViewById<View>(R.id.layoutTempWheels)
        temperaturePicker = TemperatureSelector(this, temperatureView)
        temperaturePicker.setScrollContainer(findViewById(R.id.svSetSchedule))
        temperaturePicker.setListener(this)
        // It starts at 180 degrees; the departure listener keeps its wheels visible whenever the
        // arrow ends at a non-zero rotation.
        findViewById<ImageView>(R.id.ivDepartureDown).rotation = 180f
        findViewById<ImageView>(R.id.ivTempDown).visibility = View.INVISIBLE
        // Defrost stays disabled until sbTemp is switched on, through onCheckedChanged.
        findViewById<SwitchButton>(R.id.sbDefrost).isEnabled = false
        findViewById<RippleView>(R.id.rippleDone).setOnRippleCompleteListener(this)
        // Both the temperature block and the defrost block are hidden together when
        // hideTempControls is set.
        findViewById<View>(R.id.llTemperature).visibility = if (hideTempControls) View.GONE else View.VISIBLE
        findViewById<View>(R.id.clDefrost).visibility = if (hideTempControls) View.GONE else View.VISIBLE
        findViewById<View>(R.id.ivDepartureDown).setOnClickListener(this)
        findViewById<View>(R.id.ivTempDown).setOnClickListener(this)
        findViewById<SwitchButton>(R.id.sbDefrost).setOnCheckedChangeListener(this)
        findViewById<SwitchButton>(R.id.sbTemp).setOnCheckedChangeListener(this)
    }

    override fun onComplete(view: RippleView?) {
        when (view?.id) {
            R.id.rippleDone -> {
                // When validation fails, the reservations are left untouched and the screen stays
                // open.
                if (InputValidator.validateList(this, weekdaysHelper.selectedDays)) {
                    // Both are created if missing, so the result intent always carries two
                    // non-null reservations.
                    if (reservation1 == null) reservation1 = AEChargeReservation()
                    if (reservation2 == null) reservation2 = AEChargeReservation()
                    when (scheduleIndex) {
                        1 -> {
                            reservation1?.setDay(weekdaysHelper.selectedDays)
                            reservation1?.airCtrl = if (findViewById<CompoundButton>(R.id.sbTemp).isChecked) 1 else 0
                            reservation1?.isDefrost = findViewById<CompoundButton>(R.id.sbDefrost).isChecked
                            reservation1?.startTime = timePicker.formattedTime
                            reservation1?.airTemp?.unit = temperaturePicker.getTempUnitIndex()
                            reservation1?.airTemp?.value = temperaturePicker.getTempValue()
                            // The edited values are already stored in reservation1 before this
                            // check, so after the warning a second Done press checks the same
                            // values again.
                            if (!overlapsSchedule2()) {
                                Utils.showDialog(this, null, getString(R.string.SETSCHEDULEOVERLAPWARNNG),
                                    getString(R.string.OK), null, null)
                                return
                            }
                        }

                        2 -> {
                            reservation2?.setDay(weekdaysHelper.selectedDays)
                            reservation2?.airCtrl = if (findViewById<CompoundButton>(R.id.sbTemp).isChecked) 1 else 0
                            reservation2?.isDefrost = findViewById<CompoundButton>(R.id.sbDefrost).isChecked
                            reservation2?.startTime = timePicker.formattedTime
                            reservation2?.airTemp?.unit = temperaturePicker.getTempUnitIndex()
                            reservation2?.airTemp?.value = temperaturePicker.getTempValue()
                            if (!overlapsSchedule1()) {
                                Utils.showDialog(this, null, getString(R.string.SETSCHEDULEOVERLAPWARNNG),
                                    getString(R.string.OK), null, null)
                                return
                            }
                        }
                    }
                    // The result always carries both reservations, even though only the one at
                    // scheduleIndex was edited on this screen.
                    Intent().apply {
                        putExtra("ChargeReservation1", reservation1)
                        putExtra("ChargeReservation2", reservation2)
                    }.also {
                        setResult(Activity.RESULT_OK, it)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * A null temp leaves the label unchanged; HI and LO are matched without regard to case and
     * shown without the unit.
     */
    override fun onTemperatureSelected(unit: String?, temp: String?) {
        temp?.let {
            findViewById<TextView>(R.id.tvTempValue).text = String.format("%s%s",
                temp,
                if ("HI".equals(temp, true) || "LO".equals(temp, true)) "" else unit)
        }
    }

    /**
     * No observers are registered; the screen takes all its data from the launching intent.
     */
    override fun setupViewModelObservers() {
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.sbTemp -> {
                // Turning temperature control off also clears defrost, and the lines below disable
                // the defrost controls until it is turned back on.
                if (!isChecked) findViewById<SwitchButton>(R.id.sbDefrost).setCheckedImmediately(false)
                findViewById<TextView>(R.id.tvDefrostContent).isEnabled = isChecked
                findViewById<TextView>(R.id.tvDefrostTitleAndIcon).isEnabled = isChecked
                findViewById<SwitchButton>(R.id.sbDefrost).isEnabled = isChecked
                findViewById<TextView>(R.id.tvTempValue).isEnabled = isChecked
                findViewById<ImageView>(R.id.ivTempDown).visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
                // If the temperature wheels are open when control is switched off, the arrow is
                // rotated with tempListener so the same listener collapses them.
                if (!isChecked && findViewById<LinearLayout>(R.id.llTempWheels).isShown) {
                    AnimationUtil.toggleRotation(findViewById(R.id.ivTempDown), tempListener)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivDepartureDown -> AnimationUtil.toggleRotation(v, departureListener)
            R.id.ivTempDown -> AnimationUtil.toggleRotation(v, tempListener)
        }
    }

    private inner class DepartureAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            // At the start of the animation, a zero rotation means the wheels are about to open,
            // so they are made visible before the arrow turns.
            if (findViewById<ImageView>(R.id.ivDepartureDown).rotation == 0f) {
                findViewById<LinearLayout>(R.id.llDepartureWheels).visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(animator: Animator) {
            // At the end of the animation, the final rotation decides the state: 0 hides the
            // wheels and any other angle keeps them shown.
            findViewById<LinearLayout>(R.id.llDepartureWheels).visibility =
                if (findViewById<ImageView>(R.id.ivDepartureDown).rotation == 0f) View.GONE else View.VISIBLE
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}

    }

    private inner class TempAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
            if (findViewById<ImageView>(R.id.ivTempDown).rotation == 0f) {
                findViewById<LinearLayout>(R.id.llTempWheels).visibility = View.VISIBLE
            }
        }

        override fun onAnimationEnd(animator: Animator) {
            findViewById<LinearLayout>(R.id.llTempWheels).visibility =
                if (findViewById<ImageView>(R.id.ivTempDown).rotation == 0f) View.GONE else View.VISIBLE
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.toolbar_background, showRightButton = false,
            onLeftClick = { finish() })
        setupTitle(getString(R.string.edit_charge_schedule_title),
            icon = R.drawable.ic_close)
        // Must run before initViews, which reads this flag to hide the temperature and defrost
        // sections.
        hideTempControls = VehicleStatusFormatter.isVehicleEvBlank
        // initViews must come before populateViews, because populateViews uses the lateinit
        // helpers it creates.
        initViews()
        populateViews()
    }
}
