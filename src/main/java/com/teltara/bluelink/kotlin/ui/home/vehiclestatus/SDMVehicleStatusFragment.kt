/*
 * Renders the selected vehicle's last known status on one screen and lets the user expand detail
 * panels or open seat details. At view setup, a cached status stored in preferences is drawn at
 * once, a fresh request goes to the view model, and every later value from its vehicleStatus live
 * data is redrawn by updateVehicleStatus. Every redraw sets the text, icon and visibility of each
 * panel from one VehicleStatus, hiding a panel when its field is null. The flags and seat state
 * kept in fields are shared by the initial setup, each redraw and the click handler.
 * setupViewModelObservers must have assigned viewModel before initVehicleView runs.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Path
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.dalsania.servermodule.model.SeatHeaterVentState
import com.dalsania.servermodule.model.VehicleStatus
import com.teltara.bluelink.R
import com.teltara.bluelink.component.ShadeLinearLayout
import com.teltara.bluelink.component.svg.PathView
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.commonlib.alert.simple.AlertDialog2
import java.util.Locale

/**
 * Fragment that both draws vehicle status and handles taps on its panels through the single
 * onClick below.
 */
@Suppress("LocalVariableName")
class SDMVehicleStatusFragment : SDMBaseFragment(R.layout.fragment_vehicle_status), View.OnClickListener {

    /**
     * Assigned only in setupViewModelObservers, so reading it in initVehicleView or
     * updateVehicleStatus before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SDMVehicleStatusViewModel

    /**
     * Millisecond timestamp of the status last drawn. It is passed to the power consumption value
     * and to the seat status screen.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Set once in initVehicleView and read on every redraw, so the climate panel keeps showing N/A
     * for vehicles without the feature.
     */
    private var climateAvailable = false
    /**
     * Controls whether the steering wheel and side/back window heat rows can appear at all,
     * whatever the status values say.
     */
    private var heatFunctionAvailable = false
    /**
     * Kept from the last redraw so a tap on the seat panel can hand it to the seat status screen;
     * null blocks that tap.
     */
    private var seatHeaterVentState: SeatHeaterVentState? = null

    /**
     * Connects this fragment to the view model shared under the class, registers it with the base
     * class, and routes each emitted status to updateVehicleStatus.
     */
    override fun setupViewModelObservers() {
        val model = getViewModel(SDMVehicleStatusViewModel::class.java, true)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model as SDMVehicleStatusViewModel
        // Runs before observe, so that if it detaches observers this fragment added earlier, a
        // repeat call does not leave two observers each redrawing the screen.
        viewModel.removeObservers(this)
        viewModel.vehicleStatus.observe(this, Observer { vehicleStatus ->
            updateVehicleStatus(vehicleStatus)
        })
    }

    /**
     * The view hierarchy exists by now, which the many requireView lookups in initVehicleView
     * need.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initVehicleView()
    }


    /**
     * One-time setup. It hides the cover layout, requests fresh data, resolves feature flags from
     * the selected vehicle, draws the cached status and wires the click targets.
     */
    @Suppress("DEPRECATION")
    private fun initVehicleView() {
        val userName = PreferenceProvider.getSharePreference().userName
        requireView().findViewById<ShadeLinearLayout>(R.id.sllFullCover).let {
            it.visibility = View.GONE
        }
        // Fetches fresh status. The cached record drawn below fills the screen without waiting for
        // that result to reach the live data.
        viewModel.sendVehicleStatusRequest(false)
        // Climate counts as available unless fatcAvailable equals "N" in any case. If the vehicle
        // details or the field are null, the nullable equals gives false, so climateAvailable
        // becomes true.
        climateAvailable = !UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.fatcAvailable.equals("N", ignoreCase = true)
        if (!climateAvailable) {
            requireView().findViewById<ImageView>(R.id.ivVehicleClimateIcon).setImageResource(R.drawable.ic_vehicle_temp_off)
            requireView().findViewById<TextView>(R.id.tvVehicleClimate).text = "N/A"
        }
        // Loads the status saved for this user name. It is drawn only when both the record and its
        // vehicleStatus are non-null; otherwise the screen waits for live data.
        val vehicleStatusRecord = PreferenceProvider.getSharePreference().getVehicleStatus(userName)
        vehicleStatusRecord?.vehicleStatus?.let { updateVehicleStatus(it) }

        val vehicleDetails = UserInfo.instance.selectedVehicleDetail?.vehicleDetails
        requireView().findViewById<TextView>(R.id.tvVehicleEngineTitle).apply {
            // An evStatus of "E" in any case gives the title "Vehicle". Anything else, including a
            // null value, gives "Engine".
            text = if ("E".equals(vehicleDetails?.evStatus, true)) "Vehicle" else "Engine"
        }
        UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.apply {
            heatFunctionAvailable = hasHeatServiceFunction()
            requireView().findViewById<ImageView>(R.id.ivVehicleHeatIcon).apply {
                // The icon uses INVISIBLE so its space stays in the layout. The text row below
                // uses GONE and gives up its space.
                visibility = if(heatFunctionAvailable) View.VISIBLE else View.INVISIBLE
            }

            requireView().findViewById<LinearLayout>(R.id.llVehicleHeatText).apply {
                visibility = if(heatFunctionAvailable) View.VISIBLE else View.GONE
            }

        }


        // These five views are the only ones registered with this fragment, and each has a branch
        // in onClick.
        requireView().findViewById<LinearLayout>(R.id.llVehicleSeatStatus).setOnClickListener(this)
        requireView().findViewById<View>(R.id.vLightClickView).setOnClickListener(this)
        requireView().findViewById<View>(R.id.vSKBClickView).setOnClickListener(this)
        requireView().findViewById<View>(R.id.vFLClickView).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvVehicleDoor).setOnClickListener(this)

    }

    /**
     * Sets the seat text to on or off and enables it only when on. A null state or a state with no
     * heating seat shows off and disables the text.
     */
    private fun updateSeatStatus(seatHeaderVentState: SeatHeaterVentState?) {
        if (seatHeaderVentState == null) {
            requireView().findViewById<TextView>(R.id.tvVehicleSeat).apply {
                setText(R.string.seat_off)
                isEnabled = false
            }
            return
        }
        // A seat counts as heating when its value lies in 3..8 inclusive. For example, driver 2
        // and passenger 5 gives on, because 5 is in range. A null value counts as not heating.
        val on = seatHeaderVentState.drvSeatHeatState?.let { it in 3..8 } == true ||
                seatHeaderVentState.astSeatHeatState?.let { it in 3..8 } == true ||
                seatHeaderVentState.rlSeatHeatState?.let { it in 3..8 } == true ||
                seatHeaderVentState.rrSeatHeatState?.let { it in 3..8 } == true
        requireView().findViewById<TextView>(R.id.tvVehicleSeat).apply {
            if (on) {
                setText(R.string.seat_on)
                isEnabled = true
            }
            else {
                setText(R.string.seat_off)
                isEnabled = false
            }
        }
    }

    /**
     * Builds a diagonal from the view's top-left corner to its bottom-right corner and hands it to
     * the view's animator. close() adds the segment back to the start.
     */
    private fun animateSunroofLine() {
        val path = Path()
        path.apply {
            moveTo(0f, 0f)
            requireView().findViewById<PathView>(R.id.pvVehicleSunroofPathLine).also {
                // Uses the view's current measured size. If the view has not been laid out yet,
                // both are 0 and the path has zero length.
                lineTo(it.width.toFloat(), it.height.toFloat())
            }
            close()
        }
        // Runs after every status redraw, whether or not the sunroof views are visible.
        requireView().findViewById<PathView>(R.id.pvVehicleSunroofPathLine).apply {
            setPath(path)
            pathAnimator.apply {
                duration(0)
                delay(50)
                start()
            }
        }
    }

    /**
     * Redraws every panel from one status, which may be null. For most panels, a null field hides
     * the panel instead of showing a default value.
     */
    @SuppressLint("SetTextI18n")
    private fun updateVehicleStatus(vehicleStatus: VehicleStatus?) {
        val isEngineOn = vehicleStatus?.isEngine
        val isClimateOn = vehicleStatus?.isAirCtrlOn
        val isDoorLocked = vehicleStatus?.isDoorLock
        VehicleStatusFormatter.apply {
            // Stored before any panel is drawn so the power consumption update and the seat screen
            // extras use this status's time.
            lastUpdateTime = getTimestampMillis(vehicleStatus?.dateTime)
            // 车图片
            vehicleStatus?.doorOpen?.also {
                requireView().findViewById<ImageView>(R.id.ivVehicle).setImageResource(getDoorIconRes(it))
            } ?: run {
                requireView().findViewById<ImageView>(R.id.ivVehicle).setImageResource(R.drawable.ic_magic_kv_s)
            }
            // 尾门
            vehicleStatus?.trunkOpen?.also {
                // Only the exact lowercase string "true" means open. Any other non-null value
                // shows closed, and a null value hides the whole trunk row.
                if (TextUtils.equals("true", it)) {
                    requireView().findViewById<LinearLayout>(R.id.llVehicleTrunk).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvVehicleTrunk).setText(R.string.open)
                    requireView().findViewById<ImageView>(R.id.ivTrunk).visibility = View.VISIBLE
                }
                else {
                    requireView().findViewById<LinearLayout>(R.id.llVehicleTrunk).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvVehicleTrunk).setText(R.string.close)
                    requireView().findViewById<ImageView>(R.id.ivTrunk).visibility = View.INVISIBLE
                }
            } ?: run {
                requireView().findViewById<LinearLayout>(R.id.llVehicleTrunk).visibility = View.INVISIBLE
            }
            // 轮胎压力
            vehicleStatus?.tirePressureLamp?.also {
                // Each warning shows only when its lamp value is exactly 1. If tirePressureLamp is
                // null, all four warnings keep whatever visibility the previous redraw set.
                requireView().findViewById<ImageView>(R.id.ivFLWarning).visibility = if (it.tirePressureWarningLampFrontLeft == 1) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivFRWarning).visibility = if (it.tirePressureWarningLampFrontRight == 1) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivBLWarning).visibility = if (it.tirePressureWarningLampRearLeft == 1) View.VISIBLE else View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivBRWarning).visibility = if (it.tirePressureWarningLampRearRight == 1) View.VISIBLE else View.INVISIBLE
            }
            // 挡位
            vehicleStatus?.transCond?.also {
                // Both "1" and "true", in any case, select the park indicator. For example, "TRUE"
                // gives a selected icon and a leading space before the on string.
                val isPAcitve = "1".equals(it, ignoreCase = true) || "true".equals(it, ignoreCase = true)
                requireView().findViewById<ImageView>(R.id.ivVehicleParkStatusIcon).isSelected = isPAcitve
                requireView().findViewById<TextView>(R.id.tvVehicleParkStatus).text = " " + getString(if (isPAcitve) R.string.on else R.string.off)
                requireView().findViewById<ImageView>(R.id.ivVehicleParkStatusIcon).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvVehicleParkStatus).visibility = View.VISIBLE
            } ?: run {
                requireView().findViewById<ImageView>(R.id.ivVehicleParkStatusIcon).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tvVehicleParkStatus).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivVehicleParkStatusIcon).isSelected = false
                requireView().findViewById<TextView>(R.id.tvVehicleParkStatus).setText(R.string.off)
            }
            // 引擎
            requireView().findViewById<LinearLayout>(R.id.llVehicleHoodStatus).apply {
                // A null hoodOpen hides the row. The branch below still sets its icon and text to
                // closed.
                visibility = if (vehicleStatus?.hoodOpen == null) View.INVISIBLE else View.VISIBLE
            }
            // true为open close 反之,
            if (TextUtils.equals("true", vehicleStatus?.hoodOpen)) {
                requireView().findViewById<ImageView>(R.id.ivHood).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvVehicleHood).setText(R.string.open)
            }
            else {
                requireView().findViewById<ImageView>(R.id.ivHood).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tvVehicleHood).setText(R.string.close)
            }

            // A null isEngine compares unequal to true, so a missing value shows the engine as
            // off.
            requireView().findViewById<TextView>(R.id.tvVehicleEngine).setText(if (isEngineOn==true) R.string.on else R.string.off)
            requireView().findViewById<ImageView>(R.id.ivVehicleEngineIcon).setImageResource(if (isEngineOn==true) R.drawable.ic_vehicle_engine_on else R.drawable.ic_vehicle_engine_off)

            // 空调
            if (!climateAvailable) {
                // Reapplied on each redraw because an unavailable climate must always override
                // whatever the status reports.
                requireView().findViewById<ImageView>(R.id.ivVehicleClimateIcon).setImageResource(R.drawable.ic_vehicle_temp_off)
                requireView().findViewById<TextView>(R.id.tvVehicleClimate).text = "N/A"
            }
            else {
                requireView().findViewById<ImageView>(R.id.ivVehicleClimateIcon).setImageResource(if (isClimateOn==true) R.drawable.ic_vehicle_temp_on else R.drawable.ic_vehicle_temp_off)
                // When climate is on but airTemp is null or its value is empty, the text stays at
                // the on string and the icon stays temp_on.
                if (isClimateOn==true) {
                    requireView().findViewById<TextView>(R.id.tvVehicleClimate).setText(R.string.on)
                    vehicleStatus?.airTemp?.let {
                        val temp = it.value
                        if (!TextUtils.isEmpty(temp)) {
                            // Locale.ENGLISH keeps the uppercase result the same on every device
                            // locale, so the "LO" and "HI" comparisons below still match.
                            val tempValue = temp?.uppercase(Locale.ENGLISH)
                            // A null unit is passed as 0. The suffix step below appends nothing
                            // for a null unit or any unit other than 0 or 1.
                            val displayTemp = convertTimeOption(tempValue, it.unit ?: 0)

                            if (!displayTemp.isNullOrEmpty()) {
                                val temperature = StringBuilder(displayTemp)
                                // unit 0 is Celsius, 1 is Fahrenheit
                                if (it.unit == 0) {
                                    temperature.append(resources.getString(R.string.temperature_c))
                                }
                                else if (it.unit == 1) {
                                    temperature.append(resources.getString(R.string.temperature_f))
                                }
                                // The match uses displayTemp without its unit suffix. "62", "LO"
                                // or "17" shows "LO", and "82", "HI" or "27" shows "HI". For
                                // example, "22" with unit 0 shows "22" followed by the
                                // temperature_c string.
                                when(displayTemp) {
                                    "62", "LO", "17" -> requireView().findViewById<TextView>(R.id.tvVehicleClimate).text = "LO"
                                    "82", "HI", "27" -> requireView().findViewById<TextView>(R.id.tvVehicleClimate).text = "HI"
                                    else -> requireView().findViewById<TextView>(R.id.tvVehicleClimate).text = temperature
                                }
                                requireView().findViewById<ImageView>(R.id.ivVehicleClimateIcon).setImageResource(getTempIconRes(displayTemp, it.unit))
                            }
                        }
                    }
                }
                else {
                    requireView().findViewById<TextView>(R.id.tvVehicleClimate).setText(R.string.off)
                }
            }

            // 车门
            requireView().findViewById<TextView>(R.id.tvVehicleDoor).text = if (isDoorLocked==true) "Locked" else "Unlocked"
            // A null isDoorLock shows Unlocked and the unlock icon, because only exactly true
            // counts as locked.
            requireView().findViewById<ImageView>(R.id.ivVehicleDoorIcon).setImageResource(if (isDoorLocked==true) R.drawable.ic_vehicle_door_lock else R.drawable.ic_vehicle_door_unlock)
            val doorOpenText = getDoorOpenText(vehicleStatus?.doorOpen)
            requireView().findViewById<TextView>(R.id.tvVehicleDoorDetail).text = doorOpenText

            // Defrost
            requireView().findViewById<ImageView>(R.id.ivVehicleFrontDefrostIcon).visibility = View.VISIBLE
            // Defrost is always shown. A null isDefrost gives the off state.
            requireView().findViewById<ImageView>(R.id.ivVehicleFrontDefrostIcon).isSelected = vehicleStatus?.isDefrost==true
            requireView().findViewById<TextView>(R.id.tvVehicleFrontDefrost).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvVehicleFrontDefrost).isSelected = vehicleStatus?.isDefrost==true
            requireView().findViewById<TextView>(R.id.tvVehicleFrontDefrost).setText(if (vehicleStatus?.isDefrost==true) R.string.frontdefrost_on else R.string.frontdefrost_off)
            // 加热
            val isHeatingOn = vehicleStatus?.steerWheelHeat!=0 || vehicleStatus?.sideBackWindowHeat!=0
            requireView().findViewById<ImageView>(R.id.ivVehicleHeatIcon).isSelected = isHeatingOn
            requireView().findViewById<TextView>(R.id.tvVehicleHeat).apply {
                isSelected = isHeatingOn
                text = " " + getString(if (isHeatingOn) R.string.on else R.string.off)
            }
            requireView().findViewById<TextView>(R.id.tvVehicleSteerWheel).apply {
                // Each heat row is removed with GONE when its value is 0 or when the vehicle lacks
                // the heat function.
                visibility = if(vehicleStatus?.steerWheelHeat==0 || !heatFunctionAvailable) View.GONE else View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.tvVehicleSideBackWin).apply {
                visibility = if(vehicleStatus?.sideBackWindowHeat==0 || !heatFunctionAvailable) View.GONE else View.VISIBLE
            }
            // 座椅
            seatHeaterVentState = vehicleStatus?.seatHeaterVentState
            requireView().findViewById<LinearLayout>(R.id.llVehicleSeatStatus).visibility = if(UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.hasSeatFunction()==true) View.VISIBLE else View.GONE
            updateSeatStatus(seatHeaterVentState)
            // Only a positive timestamp is published, so a status without a usable time never
            // overwrites an earlier value.
            if (lastUpdateTime > 0) {
                viewModel.powerConsumptionTime.value = lastUpdateTime
            }
            // 天窗
            vehicleStatus?.isSunroofOpen?.also {
                requireView().findViewById<TextView>(R.id.tVehicleSunroof).setText(if (it) R.string.open else R.string.close)
                requireView().findViewById<ImageView>(R.id.ivVehicleSunroofIcon).setImageResource(if (it) R.drawable.ic_sunrood_open else R.drawable.ic_sunrood_close)
                requireView().findViewById<ImageView>(R.id.ivVehicleSunroofIcon).visibility=View.VISIBLE
                requireView().findViewById<PathView>(R.id.pvVehicleSunroofPathLine).visibility =View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvVehicleSunroofTitle).visibility =View.VISIBLE
                requireView().findViewById<View>(R.id.vVehicleSunroofLine).visibility =View.VISIBLE
                requireView().findViewById<TextView>(R.id.tVehicleSunroof).visibility =View.VISIBLE
            } ?: run {
                requireView().findViewById<ImageView>(R.id.ivVehicleSunroofIcon).visibility=View.INVISIBLE
                requireView().findViewById<PathView>(R.id.pvVehicleSunroofPathLine).visibility =View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tvVehicleSunroofTitle).visibility =View.INVISIBLE
                requireView().findViewById<View>(R.id.vVehicleSunroofLine).visibility =View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tVehicleSunroof).visibility =View.INVISIBLE
            }
            animateSunroofLine()
            // 车窗
            requireView().findViewById<LinearLayout>(R.id.llVehicleWindow).let { layout ->
                vehicleStatus?.windowOpen?.also {
                    val windowOpenText = getWindowOpenText(it)
                    val tvWindowOpen = requireView().findViewById<TextView>(R.id.tvVehicleWindow)
                    val tvWindowOpenDetail = requireView().findViewById<TextView>(R.id.tvVehicleWindowDetail)
                    // A non-empty description means some window is open. An empty one shows closed
                    // and clears the detail, so stale text cannot linger while hidden.
                    if (!TextUtils.isEmpty(windowOpenText)) {
                        tvWindowOpen.setText(R.string.open)
                        tvWindowOpenDetail.text = windowOpenText
                        tvWindowOpenDetail.visibility = View.VISIBLE
                    }
                    else {
                        tvWindowOpen.setText(R.string.close)
                        tvWindowOpenDetail.text = ""
                        tvWindowOpenDetail.visibility = View.INVISIBLE
                    }
                    layout.visibility = View.VISIBLE
                } ?: run {
                    layout.visibility = View.INVISIBLE
                }
            }
            // 全车提醒
            val alert_warning = getLampWarningText(vehicleStatus)
            val clLightLayout = requireView().findViewById<ConstraintLayout>(R.id.clLightLayout)
            // A null warning text removes the whole light layout. Any non-null text, even an empty
            // one, shows it.
            if (alert_warning != null) {
                clLightLayout.visibility = View.VISIBLE
                val tvLightStatus = requireView().findViewById<TextView>(R.id.tvLightStatus)
                tvLightStatus.text = alert_warning
            } else {
                clLightLayout.visibility = View.GONE
            }
            val boEngineOil = vehicleStatus?.isEngineOilStatus
            val boBreakOil = vehicleStatus?.isBreakOilStatus
            val boWasher = vehicleStatus?. isWasherFluidStatus
            val boSKB = vehicleStatus?. isSmartKeyBatteryWarning
            // Each fluid flag is a nullable Boolean. true shows LOW, false shows OK, and null
            // removes that row with GONE.
            if (boEngineOil != null) {
                requireView().findViewById<TextView>(R.id.tvOilStatus).text = if (boEngineOil) "LOW" else "OK"
                requireView().findViewById<LinearLayout>(R.id.llFluidLevelOil).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llFluidLevelOil).visibility = View.GONE
            }
            if (boBreakOil != null) {
                requireView().findViewById<TextView>(R.id.tvBrakeStatus).text = if (boBreakOil) "LOW" else "OK"
                requireView().findViewById<LinearLayout>(R.id.llFluidLevelABS).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llFluidLevelABS).visibility = View.GONE
            }
            if (boWasher != null) {
                requireView().findViewById<TextView>(R.id.tvWasherStatus).text = if (boWasher) "LOW" else "OK"
                requireView().findViewById<LinearLayout>(R.id.llWasher).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llWasher).visibility = View.GONE
            }
            // The fluid section disappears only when all three flags are null. One known value
            // keeps it visible.
            if (boEngineOil == null && boBreakOil == null && boWasher == null) {
                requireView().findViewById<ConstraintLayout>(R.id.clFluidLevel).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clFluidLevel).visibility = View.VISIBLE
            }
            if (boSKB != null) {
                // The leading space separates the value from the label next to it in the layout.
                requireView().findViewById<TextView>(R.id.tvSmartKeyStatus).text = if (boSKB) " LOW" else " OK"
                requireView().findViewById<ConstraintLayout>(R.id.clFluidSmartKey).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clFluidSmartKey).visibility = View.GONE
            }
            // 燃料
            vehicleStatus?.fuelLevel?.also {
                // Clamps the level into 0..100 for the progress bar. For example, 120 gives 100,
                // -5 gives 0, and 57 gives "57%".
                val fuelPer = when {
                    it < 0 -> 0
                    it > 100 -> 100
                    else -> it
                }
                requireView().findViewById<ProgressBar>(R.id.pbFuelGauge).progress = fuelPer
                requireView().findViewById<ConstraintLayout>(R.id.clFuelLevel).visibility = View.VISIBLE
                // Locale.ENGLISH keeps Western digits in the percentage, and "%%" writes a literal
                // percent sign.
                requireView().findViewById<TextView>(R.id.tvFuelGaugePercent).text = String.format(Locale.ENGLISH, "%d%%", fuelPer)
            } ?: run {
                requireView().findViewById<ConstraintLayout>(R.id.clFuelLevel).visibility = View.GONE
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        // The three expandable panels share one toggle rule. Each uses its arrow's rotation as the
        // only state. A rotation of exactly 0f hides the content and turns the arrow to 180f. Any
        // other rotation shows the content and resets the arrow to 0f. An arrow that starts at 0f
        // therefore hides its panel on the first tap.
        when (v?.id) {
            R.id.vSKBClickView -> requireView().findViewById<Group>(R.id.groupSKB).let {
                // Visibility is read from the rotation before the next line changes it. Swapping
                // these two lines would reverse every toggle.
                it.visibility = if (requireView().findViewById<ImageView>(R.id.ivSmartKeyArrow).rotation != 0f) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.ivSmartKeyArrow).rotation = if (requireView().findViewById<ImageView>(R.id.ivSmartKeyArrow).rotation == 0f) 180f else 0f
            }

            R.id.vFLClickView -> requireView().findViewById<LinearLayout>(R.id.llFLContent).let {
                it.visibility = if (requireView().findViewById<ImageView>(R.id.ivFuelLevelArrow).rotation != 0f) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.ivFuelLevelArrow).rotation = if (requireView().findViewById<ImageView>(R.id.ivFuelLevelArrow).rotation == 0f) 180f else 0f
            }

            R.id.vLightClickView -> requireView().findViewById<TextView>(R.id.tvLightStatus).let {
                it.visibility = if (requireView().findViewById<ImageView>(R.id.ivLightArrow).rotation != 0f) View.VISIBLE else View.GONE
                requireView().findViewById<ImageView>(R.id.ivLightArrow).rotation = if (requireView().findViewById<ImageView>(R.id.ivLightArrow).rotation == 0f) 180f else 0f
            }

            R.id.tvVehicleDoor -> {
                // Shows an explanation dialog with an image, the how-to text and a single OK
                // button that only dismisses it.
                val dialog = AlertDialog2(requireActivity(), R.drawable.img_app_lock_vehicle, null, getString(R.string.description_how_to), getString(R.string.ok), null)
                dialog.setOkCallback { dialog.dismiss() }
                dialog.show()
            }
            R.id.llVehicleSeatStatus -> {
                // Does nothing until a status with seat data has been drawn. The receiving
                // activity must read the same "LastUpdateTime" and "SeatHeaterVentState" keys.
                seatHeaterVentState?.let {
                    // Status activity intent
                    val intent = Intent(activity, SDMSeatStatusActivity::class.java).apply {
                        putExtra("LastUpdateTime", lastUpdateTime)
                        // For this putExtra overload to compile, SeatHeaterVentState must be
                        // Parcelable or Serializable.
                        putExtra("SeatHeaterVentState", seatHeaterVentState)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
