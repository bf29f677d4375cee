/*
 * Lets the user build a charge reservation from selected weekdays, a start and stop time on two
 * 12-hour wheels, a charge-to-full switch and off-peak power settings, and sends it through
 * SDMPHEVChargeScheduleViewModel. The view model's LiveData pushes the stored reservation back
 * into the wheels and day buttons, and the save, cancel and refresh buttons call back into it. The
 * selectedDays map is the shared state: the schedule observer rebuilds it, day taps toggle it, and
 * saving reads it. Off-peak info is kept in the view model; the off-peak card, the off-peak
 * screens and the save step all read and write that copy.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.phev

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.AEOffpeakPowerInfo
import com.dalsania.servermodule.model.ChargeReservation
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.component.OffPeakCard
import com.teltara.bluelink.databinding.ActivitySdmchargeScheduleBinding
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEOffPeakScheduleActivity
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMOSEVOffPeakActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.chargeschedule.HR12
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.common.WeekdayProvider
import caldenia.pickerview.OptionsPickerView
import java.util.Locale

/**
 * Serves as the click listener for the day buttons and the three action buttons, and as the
 * OffPeakCard listener.
 */
class SDMPHEVChargeScheduleActivity : SDMBaseActivity(R.layout.activity_sdmcharge_schedule),
    View.OnClickListener, OffPeakCard.OffPeakListener {


    /**
     * Rebuilt as a new object on each save confirmation and then handed to the view model.
     */
    private var chargeReservation: ChargeReservation? = null
    private lateinit var viewModel: SDMPHEVChargeScheduleViewModel
    /**
     * Keyed by the day's fullName uppercased with Locale.ENGLISH, so a day can be present only
     * once. As a HashMap it does not keep weekday order, so the day list sent on save follows hash
     * order.
     */
    private val selectedDays = HashMap<String, WeekdayProvider.Weekday>(7)
    /**
     * Assigned in initViews; the off-peak observer and callbacks dereference it, so they must not
     * fire before initViews has run.
     */
    private lateinit var offPeakPowerView: OffPeakCard


    override fun setupViewModelObservers() {
        val baseViewModel = getViewModel(SDMPHEVChargeScheduleViewModel::class.java)
        // Base wiring happens only for an SDMBaseViewModel, but the cast below assumes the
        // concrete type anyway.
        if (baseViewModel is SDMBaseViewModel) {
            setupBaseViewModel(baseViewModel)
        }
        viewModel = baseViewModel as SDMPHEVChargeScheduleViewModel

        // The observed items carry wheel option indices (hour, minute, period), so the wheels show
        // the stored reservation's times.
        viewModel.startTimeItem.observe(this, Observer {
            findViewById<OptionsPickerView>(R.id.opvStartChargeWheel).run {
                setSelectOptionsThree(it.option1, it.option2, it.option3)
            }
        })
        viewModel.endTimeItem.observe(this, Observer {
            findViewById<OptionsPickerView>(R.id.opvStopChargeWheel).run {
                setSelectOptionsThree(it.option1, it.option2, it.option3)
            }
        })

        // Clears every button first, then forces each returned day on. Passing true means a day
        // that is already selected stays selected instead of toggling off.
        viewModel.scheduleList.observe(this, Observer { days ->
            resetDayButtons()
            for (day in days) {
                updateDayButton(day, true)
            }
        })

        // Finishes without setting a result, whereas a successful save returns RESULT_OK.
        viewModel.cancelSuccess.observe(this, Observer { success ->
            finish()
        })
        viewModel.setSuccess.observe(this, Observer {
            setResult(RESULT_OK)
            finish()
        })
        viewModel.offpeakPowerInfoLive.observe(this, Observer { offPeakPowerInfo ->
            offPeakPowerView.showOffPeakInfo(offPeakPowerInfo)
        })
    }

    override fun onOffPeakTypeChanged(type: Int) {

        // Falls back to a fresh AEOffpeakPowerInfo when the view model has none. Otherwise the
        // object it returns is changed in place before being stored back.
        val offPeakPowerInfo = viewModel.getOffpeakPowerInfo() ?: AEOffpeakPowerInfo()
        offPeakPowerInfo.offPeakPowerFlag = type
        viewModel.setOffpeakPowerInfo(offPeakPowerInfo)
        offPeakPowerView.showOffPeakInfo(offPeakPowerInfo)
    }

    override fun onOffPeakEnabledChanged(enabled: Boolean) {}

    override fun onOffPeakRowClicked() {
        // A missing vehicle detail counts as 0. The value selects the screen: 1 opens
        // SDMOSEVOffPeakActivity, 2 opens SDMAEOffPeakScheduleActivity, and anything else returns
        // without launching.
        val offPeakNumber =
            UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.offPeakNum ?: 0
        lateinit var intent: Intent

        when (offPeakNumber) {
            1 -> {
                intent =
                    Intent(
                        this,
                        SDMOSEVOffPeakActivity::class.java
                    )
            }
            2 -> {
                intent = Intent(
                    this,
                    SDMAEOffPeakScheduleActivity::class.java
                )
            }
            else -> {
                return
            }
        }


        // The current info goes out under "OffPeak", and request code 1 is matched in
        // onActivityResult. The reply is read under a different key, "OffPeakPowerInfo".
        intent.putExtra("OffPeak", viewModel.getOffpeakPowerInfo())
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A cancelled result, a different request code or a missing extra leaves the off-peak info
        // and the card unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {
                intent?.getParcelableExtra<AEOffpeakPowerInfo?>("OffPeakPowerInfo")?.let {
                    viewModel.setOffpeakPowerInfo(it)
                    offPeakPowerView.showOffPeakInfo(it)
                }
            }

        }


    }


    /**
     * Turns the map into the uppercase name list for ChargeReservation.day, in the map's iteration
     * order; for example a map holding only Monday gives ["MONDAY"]. The !! cannot fail because
     * each key is read from the same map.
     */
    private fun toUppercaseDayNames(days: Map<String, WeekdayProvider.Weekday>): ArrayList<String> {
        val result = ArrayList<String>()
        for (key in days.keys) {
            val uppercaseDay = days[key]!!.fullName.toUpperCase(Locale.ENGLISH)
            result.add(uppercaseDay)
        }
        return result
    }

    private fun updateDayButton(day: WeekdayProvider.Weekday?, forceSelection: Boolean) {
        // Index 0 is Sunday through 6 for Saturday. A null day or any other index returns without
        // touching a button or the map.
        val buttonResId: Int = when (day?.index) {
            0 -> {
                R.id.tvSunday
            }
            1 -> {
                R.id.tvMonday
            }
            2 -> {
                R.id.tvTuesday
            }
            3 -> {
                R.id.tvWednesday
            }
            4 -> {
                R.id.tvThursday
            }
            5 -> {
                R.id.tvFriday
            }
            6 -> {
                R.id.tvSaturday
            }
            else -> {
                return
            }
        }

        val fullName = day!!.fullName.toUpperCase(Locale.ENGLISH)

        val view = findViewById<TextView>(buttonResId)
        // With forceSelection false a tap flips the state: tapping a selected Monday deselects it
        // and removes "MONDAY". With true the day is always selected.
        if (view.isSelected && !forceSelection) {
            view.isSelected = false
            view.setBackgroundColor(0)
            selectedDays.remove(fullName)
        } else {
            view.isSelected = true
            view.setBackgroundResource(R.drawable.long_radius_bg)
            selectedDays[fullName] = day
        }
    }

    /**
     * Clears both the map and the button visuals so that a new schedule list replaces the old
     * selection rather than adding to it.
     */
    private fun resetDayButtons() {
        selectedDays.clear()
        val viewIds = listOf(
            R.id.tvSunday,
            R.id.tvMonday,
            R.id.tvTuesday,
            R.id.tvWednesday,
            R.id.tvThursday,
            R.id.tvFriday,
            R.id.tvSaturday
        )

        viewIds.forEach { viewId ->
            val view = findViewById<TextView>(viewId)
            view.isSelected = false
            view.setBackgroundColor(0)
        }
    }

    /**
     * Checks run in order. With no selected day the result is an error. If charge-to-full is on,
     * the result is true without a time check, since the stop time is not sent. Otherwise the
     * start and stop times are compared in 24-hour form.
     */
    private fun shouldSaveSchedule(isOn: Boolean): Boolean {
        val errorMessage: Int

        if (selectedDays.isEmpty()) {
            errorMessage = R.string.phen_offpeak_no_day_selected
        } else {
            // If we are not charging to full we need to check for time scheduling
            if (isOn) return true

            val startTime =
                findViewById<OptionsPickerView>(R.id.opvStartChargeWheel).run {
                    HR12(getHour(this), getMinute(this), getPeriod(this))
                }

            val endTime =
                findViewById<OptionsPickerView>(R.id.opvStopChargeWheel).run {
                    HR12(getHour(this), getMinute(this), getPeriod(this))
                }
            // Only equal times are rejected. A start later than the stop, such as 10 PM to 6 AM,
            // passes this check.
            if (startTime.toHR24().compare(endTime.toHR24()) != 0) return true
            else errorMessage = R.string.evsch_err_same_time
        }

        // Shows a single-button dialog with no callback, and the caller skips the save.
        Utils.showDialog(
            this,
            null,
            getString(errorMessage),
            "OK",
            null,
            null
        )
        return false
    }


    /**
     * Day buttons set day and fall through to updateDayButton at the end, while every action
     * button returns early.
     */
    override fun onClick(v: View) {
        val day: WeekdayProvider.Weekday?
        when (v.id) {
            R.id.tvSunday -> {
                day = WeekdayProvider.instance.getDayByIndex(this, 0)
            }
            R.id.tvMonday -> {
                day = WeekdayProvider.instance.getDayByIndex(this, 1)
            }
            R.id.tvTuesday -> {
                day = WeekdayProvider.instance.getDayByIndex(this, 2)
            }
            R.id.tvWednesday -> {
                day = WeekdayProvider.instance.getDayByIndex(this, 3)
            }
            R.id.tvThursday -> {
                day = WeekdayProvider.instance.getDayByIndex(this, 4)
            }
            R.id.tvFriday -> {
                day = WeekdayProvider.instance.getDayByIndex(this, 5)
            }
            R.id.tvSaturday -> {
                day = WeekdayProvider.instance.getDayByIndex(this, 6)
            }
            R.id.btnRefresh -> {
                // Makes the same request with the same false argument that onCreate uses.
                viewModel.requestChargeReservation(false)
                return
            }
            R.id.btnCancel -> {
                // The request goes out only on confirm, and the cancelSuccess observer then closes
                // the screen.
                Utils.showDialog(
                    this,
                    null,
                    getString(R.string.str_phev_charge_reset),
                    getString(R.string.amount_charge),
                    getString(R.string.str_cancel),
                    object : DialogCallback {
                        override fun onCancel() {}
                        override fun onConfirm() {
                            viewModel.sendCancelReserRequest()
                        }
                    })
                return
            }
            R.id.btnSave -> {
                // The switch state is read once at click time and captured by the dialog callback,
                // but the wheels are read again when the user confirms.
                val isOn: Boolean = findViewById<SwitchButton>(R.id.sbChargeToFull).isChecked
                if (shouldSaveSchedule(isOn)) {
                    Utils.showDialog(
                        this,
                        null,
                        getString(R.string.str_are_you_sure),
                        getString(R.string.str_charge_reservation_set),
                        getString(R.string.str_cancel),
                        object : DialogCallback {
                            override fun onCancel() {}
                            override fun onConfirm() {
                                // Wheel positions are read at confirm time, so the times sent are
                                // the ones showing when the dialog is accepted.
                                chargeReservation = ChargeReservation()
                                chargeReservation?.day = toUppercaseDayNames(selectedDays)
                                val startTime =
                                    findViewById<OptionsPickerView>(R.id.opvStartChargeWheel).run {
                                        HR12(getHour(this), getMinute(this), getPeriod(this))
                                    }
                                val stopTime =
                                    findViewById<OptionsPickerView>(R.id.opvStopChargeWheel).run {
                                        HR12(getHour(this), getMinute(this), getPeriod(this))
                                    }

                                chargeReservation!!.startTime = startTime.toHR24().toString()

                                // When charging to full, endTime is never assigned and keeps the
                                // default that ChargeReservation gives it.
                                if (!isOn) {
                                    chargeReservation!!.endTime = stopTime.toHR24().toString()
                                }
                                chargeReservation!!.isChargeSet = true
                                chargeReservation!!.offpeakPowerInfo = viewModel.getOffpeakPowerInfo()

                                // The setSuccess observer reacts to this call by returning
                                // RESULT_OK and finishing.
                                viewModel.setChargeReservation(chargeReservation!!)
                            }
                        })
                }
                return
            }

            else -> return
        }
        updateDayButton(day, false)
    }

    private fun initViews() {
        offPeakPowerView = OffPeakCard(
            findViewById<View>(R.id.layoutOffPeak),
            this
        )

        // Hour and minute entries are later parsed with Integer.valueOf in getHour and getMinute,
        // so those arrays must hold plain numeric strings.
        val hours = Utils.toArrayList(listOf(*resources.getStringArray(R.array.hours12)))
        val minutes = Utils.toArrayList(listOf(*resources.getStringArray(R.array.minute)))
        val periods = Utils.toArrayList(listOf(*resources.getStringArray(R.array.timea_unit_array)))

        // The selected values are read from the wheels when saving
        findViewById<OptionsPickerView>(R.id.opvStartChargeWheel).run {
            // The selection callback is empty because the values are read on demand.
            setPickerThree(hours, minutes, periods) { _, _, _ -> }
            setSelectOptionsThree(0, 0, 0)
            // The hour and minute wheels wrap around, while the period wheel does not.
            setCyclicEach(true, true, false)
            setContainer(this@SDMPHEVChargeScheduleActivity.findViewById<ScrollView>(R.id.svMainContainer))
        }
        findViewById<OptionsPickerView>(R.id.opvStopChargeWheel).run {
            setPickerThree(hours, minutes, periods) { _, _, _ -> }
            // The stop wheel starts one hour entry after the start wheel, so the default times
            // differ and pass the same-time check.
            setSelectOptionsThree(1, 0, 0)
            setCyclicEach(true, true, false)
            setContainer(this@SDMPHEVChargeScheduleActivity.findViewById<ScrollView>(R.id.svMainContainer))
        }

        findViewById<TextView>(R.id.tvSunday).setOnClickListener(this)
        findViewById<TextView>(R.id.tvMonday).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTuesday).setOnClickListener(this)
        findViewById<TextView>(R.id.tvWednesday).setOnClickListener(this)
        findViewById<TextView>(R.id.tvThursday).setOnClickListener(this)
        findViewById<TextView>(R.id.tvFriday).setOnClickListener(this)
        findViewById<TextView>(R.id.tvSaturday).setOnClickListener(this)
        findViewById<Button>(R.id.btnCancel).setOnClickListener(this)
        findViewById<Button>(R.id.btnSave).setOnClickListener(this)
        findViewById<Button>(R.id.btnRefresh).setOnClickListener(this)

        findViewById<SwitchButton>(R.id.sbChargeToFull).setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // When checked, the stop-time container is hidden, the label turns red, and the
                // view scrolls to the top. Unchecked reverses this and scrolls to the bottom so
                // the stop wheel is in view.
                if (isChecked) {
                    findViewById<LinearLayout>(R.id.llStopChargeContainer).visibility = View.GONE
                    findViewById<TextView>(R.id.tvChargeToFull).setTextColor(
                        ContextCompat.getColor(
                            this@SDMPHEVChargeScheduleActivity,
                            R.color.graphRed
                        )
                    )
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            findViewById<ScrollView>(R.id.svMainContainer)
                                .fullScroll(ScrollView.FOCUS_UP)
                        }
                    })
                    return
                }
                findViewById<LinearLayout>(R.id.llStopChargeContainer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvChargeToFull).setTextColor(
                    ContextCompat.getColor(
                        this@SDMPHEVChargeScheduleActivity,
                        R.color.colorB2
                    )
                )
                runOnUiThread(object : Runnable {
                    override fun run() {
                        findViewById<ScrollView>(R.id.svMainContainer)
                            .fullScroll(ScrollView.FOCUS_DOWN)
                    }
                })
            }
        })
    }

    /**
     * currentItems holds the selected index per column: 0 for hour, 1 for minute, 2 for period. A
     * non-numeric entry makes Integer.valueOf throw NumberFormatException.
     */
    fun getHour(timePicker: OptionsPickerView): Int {
        return Integer.valueOf(timePicker.getOption1Item(timePicker.currentItems[0]))
    }

    fun getMinute(timePicker: OptionsPickerView): Int {
        return Integer.valueOf(timePicker.getOption2Item(timePicker.currentItems[1]))
    }

    /**
     * Returns the period text as shown, leaving its meaning to HR12.
     */
    fun getPeriod(timePicker: OptionsPickerView): String {
        return timePicker.getOption3Item(timePicker.currentItems[2])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is looked up from the first child of the content view, since the layout is
        // inflated from the id given to the base class. If no binding is found, the assignment is
        // skipped.
        val binding =
            DataBindingUtil.findBinding<ActivitySdmchargeScheduleBinding>(findViewById<ViewGroup>(
                android.R.id.content
            ).getChildAt(0))
        // Reads viewModel, which must already have been set by setupViewModelObservers.
        binding?.viewModel = viewModel
        setupToolbar(
            R.drawable.topnavicon,
            onLeftClick = { finish() }
        )
        val title = getString(R.string.charge_schedule_title)
        setupTitle(
            title,
            rightIcon = R.drawable.noticeclose_img_on
        )

        // Views, wheels and the off-peak card are created before the first request, so they exist
        // when its results are observed.
        initViews()
        viewModel.requestChargeReservation(false)
    }
}
