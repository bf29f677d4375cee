/*
 * Keeps an EV vehicle home card up to date by writing image, name, battery, plug-in, charging,
 * range and charge-schedule values into one UI item. onCreate loads the image and either fetches
 * status from the server or, when the status-check feature is off, shows a warning and resets the
 * card to placeholders. onResume repaints from the vehicle status cached in preferences.
 * fetchVehicleStatus loads and caches the status and then calls getChargeSchedule, which formats
 * the schedule one way for vehicles where VehicleStatusFormatter.isOsevVehicle() is true and
 * another way for the rest. Successful remote start/stop results flip the charge controls without
 * a refetch.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import com.dalsania.servermodule.model.VehicleImage
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.dalsania.servermodule.model.VehicleStatus
import com.dalsania.servermodule.model.response.VehicleStatusRes
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.ScheduleHelper
import com.teltara.bluelink.kotlin.model.entity.home.EVVehicleUIItem
import com.teltara.bluelink.kotlin.model.entity.home.RemoteTypeStatus
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.home.getFirstValidImageUrl
import com.teltara.bluelink.kotlin.util.UnitFormatter
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.chargeschedule.HR24
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.DiagnosticLogger
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import kotlinx.coroutines.launch

class SDMEVVehicleViewModel : SDMBaseVehicleViewModel() {

    /**
     * Shared state holder that every method below writes into; nothing here reads it back, so each
     * writer must set all the fields it owns.
     */
    val uiItem: EVVehicleUIItem = EVVehicleUIItem()

    /**
     * Set only by updateFromVehicleStatus and onRemoteStatusChanged, and only to true or false, so
     * it tracks whether the stop-charge button is showing.
     */
    var chargeStarted: Boolean? = false
        private set


    override fun onCreate() {
        super.onCreate()

        // Load vehicle image
        loadVehicleInfo()

        // Fetch remote status
        if(RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
            // false marks a background fetch: the remote-availability check is skipped, and an
            // error resets the card instead of keeping old values.
            fetchVehicleStatus(false)
        } else {
            triggerWarning()
            resetVehicleUi()
        }
    }

    override fun onResume() {
        super.onResume()

        updateVehicleName()
        // Repaints from the status cached for the current vin. A missing entry reaches
        // updateFromVehicleStatus as null, which falls back to battery 0 and range 0.0 with unit
        // -1.
        updateFromVehicleStatus(PreferenceProvider.getSharePreference().getAEVehicleStatus(UserInfo.getInstance().vin, null))
    }

    /**
     * Placeholder state for when status cannot be shown; its charging fields match the
     * not-charging case of updateFromVehicleStatus.
     */
    private fun resetVehicleUi() {
        uiItem.refreshText.set("")
        uiItem.electricity.set("--")
        uiItem.electricityValue.set(0)
        uiItem.pluginValue.set("Not Plugged In")
        uiItem.pluginChecked.set(false)
        uiItem.chargingChecked.set(false)
        uiItem.chargingText.set(getString(R.string.not_charging))
        uiItem.rangeUnit.set(UnitFormatter.INSTANCE.distanceUnitAbbreviation(3))
        uiItem.range.set("--")
        uiItem.startStopChargeIcon.set(R.drawable.button_ev)
        uiItem.startStopChargeText.set(getString(R.string.title_btn_start_charge))
    }

    private fun updateVehicleName() {
        val shortenerString: String? = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.series

        // With no series the series fallback below becomes a single space.
        val finalName: String = shortenerString ?: ""

        // Nickname, else model year, else the series
        val defaultVehicleName = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.nickName
            ?: UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.modelYear
            ?: (" " + finalName)

        uiItem.vehicleText.set(defaultVehicleName)

    }

    private fun loadVehicleInfo() {
        // Runs in viewModelScope, so the lookup is cancelled with the view model; the loading text
        // stays on until it finishes.
        viewModelScope.launch {
            uiItem.showLoadingText.set(true)

            val vehicleImage = getFirstValidImageUrl(SDMApplication.getInstance(), UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.imagesURLList?.map { VehicleImage(it, false) })

            // A null image gives a null URL; errorImage is set in every case, so the view has a
            // fallback drawable.
            uiItem.vehicleImg.set(vehicleImage?.url)
            uiItem.errorImage.set(R.drawable.bg_vehicle_error)
            uiItem.showLoadingText.set(false)
            // The disclaimer warning shows only when the flag is exactly true; a null image hides
            // it.
            uiItem.showWarning.set(vehicleImage?.isDisplayDisclaimer == true)
        }
    }

    /**
     * isRefresh true, as passed by a user request, keeps the current schedule text on error, while
     * false resets it. The error and response blocks are independent, so both can run for one
     * result.
     */
    internal suspend fun getChargeSchedule(isRefresh: Boolean) {

        // show loading
        showProgressDialog(null, getString(R.string.msg_getting_vehicle_data))

        val ev = HMARepositoryFactory.createOthersRepository()
        val chargeReservGetRes = ev.getEvChargeSchedule(UserInfo.getInstance(), false)

        val tokenError = chargeReservGetRes?.error
        // The nullable cast lets a null response through; a response of another type would throw
        // ClassCastException.
        val response: AEReservChargeInfoBase? = chargeReservGetRes?.response as AEReservChargeInfoBase?

        // handle interval server error
        if (tokenError != null) {

            // Errors with code -16 are not posted to the user but still lead to the reset below.
            if (tokenError.errorCode != -16) {
                postCommonError(tokenError)
            }

            if (!isRefresh) {
                resetChargeSchedule()
            }
        }

        if (response != null) {
            val modelAlias = VehicleStatusFormatter.isOsevVehicle()

            if (modelAlias) {

                // compareSchedules yields both an off-peak window and a regular reservation; when
                // both are present, the off-peak window is the one shown.
                val pair = ScheduleHelper.instance.compareSchedules(response)
                val result = pair.result
                val finalTimeUnit = pair.finalTimeUnit

                if (finalTimeUnit != null) {  // off peak time charging
                    val offPeakPowerFlag = response.offpeakPowerInfo?.offPeakPowerFlag
                    var departureTime: String = if (offPeakPowerFlag == null || offPeakPowerFlag != 0) getString(R.string.Common_On) else getString(R.string.Common_Off)

                    val start24Time = finalTimeUnit.startTime
                    val start = HR24(start24Time).toHR12().toString()
                    val end24Time = finalTimeUnit.endTime
                    val end = HR24(end24Time).toHR12().toString()

                    // Trace of the flag: null or 1 replaces the On text with the start-end window
                    // in 12-hour form; 0 keeps the Common_Off text; 2 shows the window with the
                    // Only prefix below.
                    departureTime = if (offPeakPowerFlag != null && offPeakPowerFlag == 0) departureTime else java.lang.String.format("%s-%s", start, end)

                    var prefix = "Off-Peak Charging Priority: "
                    if (offPeakPowerFlag != null && offPeakPowerFlag == 2) {
                        prefix = "Off-Peak Charging Only: "
                    }

                    // The icon is lit unless every schedule is off, whichever window is displayed.
                    uiItem.selectedChargingScheduleIcon.set(!response.isAllScheduleOFF())
                    uiItem.chargingScheduleText.set(prefix + departureTime)

                } else if (result != null) { // regular charging time
                    // The off-peak branch above does not touch chargeScheduleOnOffText, so that
                    // text keeps its previous value there.
                    uiItem.chargeScheduleOnOffText.set(if (result.isChargeSet == true) getString(R.string.Common_On) else getString(R.string.Common_Off))

                    val start24Time = result.startTime
                    val start = HR24(start24Time).toHR12().toString()
                    // An empty start time is passed when it is null.
                    val day = ScheduleHelper.instance.getNearestDayLabel(result.getDay(), result.startTime ?: "")
                    val nextDepart = java.lang.String.format("Next Departure: %s %s", day, start)
                    uiItem.selectedChargingScheduleIcon.set(!response.isAllScheduleOFF())
                    uiItem.chargingScheduleText.set(nextDepart)
                } else { // no reservation
                    uiItem.selectedChargingScheduleIcon.set(false)
                    uiItem.chargingScheduleText.set(getString(R.string.text_no_charge_schedule))
                }
            } else {
                // Only this branch caches the schedule per vin in preferences, and it does so
                // before the reservation is checked.
                val vin = UserInfo.getInstance().vin
                PreferenceProvider.getSharePreference().setChargeSchedule(vin, response)

                val reservation = ScheduleHelper.instance.getActiveReservation(response)
                if (reservation == null) {
                    uiItem.chargingScheduleText.set(getString(R.string.Common_No_Schedule))
                    uiItem.selectedChargingScheduleIcon.set(false)
                    uiItem.chargeScheduleOnOffText.set("")
                } else {

                    val start24Time = reservation.startTime
                    val start = HR24(start24Time).toHR12().toString()
                    val day = ScheduleHelper.instance.getNearestDayLabel(reservation.getDay(), reservation.startTime ?: "")
                    val nextDepart = java.lang.String.format("Next Departure: %s %s", day, start)
                    uiItem.chargingScheduleText.set(nextDepart)

                    // update icon
                    uiItem.selectedChargingScheduleIcon.set(!response.isAllScheduleOFF())

                    // update on/off button
                    uiItem.chargeScheduleOnOffText.set(if (reservation.isChargeSet == true) getString(R.string.Common_On) else getString(R.string.Common_Off))
                }
            }
        }

        // Reached on every path, including after an error, so the refresh trigger fires and the
        // dialog opened above is closed.
        triggerRefresh()

        // hide loading
        hideProgressDialog()
    }
    private fun resetChargeSchedule() {
        // Same values as the no-reservation case above; the empty on/off text hides that control.
        uiItem.selectedChargingScheduleIcon.set(false)
        uiItem.chargingScheduleText.set(getString(R.string.Common_No_Schedule))
        uiItem.chargeScheduleOnOffText.set("") // hide
    }

    /**
     * A user request first checks remote availability under its own dialog. When that check fails,
     * only the charge schedule is refreshed, with isRefresh true so errors keep the old text, and
     * the status fetch is skipped.
     */
    fun fetchVehicleStatus(isUserRequest: Boolean) {
        viewModelScope.launch {

            if (isUserRequest) {
                showProgressDialog()
                val monitorStatus = HMARepositoryFactory.checkRemoteAvailable()
                hideProgressDialog()
                if (!monitorStatus) {
                    showLoading()
                    if(RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_CHARGE_REFRESH)) {
                        getChargeSchedule(isUserRequest)
                    } else {
                        resetChargeSchedule() // make sure to reset setting
                    }
                    hideLoading()
                    return@launch
                }
            }

            // show loading
            if (isUserRequest) {
                // User requests get the request popup text; background loads get a generic wait
                // message.
                showProgressDialog(getString(R.string.Vehicle_Status_Request_Popup_Msg_Title),getString(R.string.Vehicle_Status_Request_Popup_Msg_body_1))
            } else {
                showProgressDialog(null, getString(R.string.REMOTE_COMMON_INFO_1252))
            }

            val ev = HMARepositoryFactory.createOthersRepository()
            // Diagnostic header built from the context and sent with the status request.
            val loggerHeader = DiagnosticLogger.buildLoggerHeader(context)
            val chargeReservGetRes = ev.getVehicleStatus(
                UserInfo.getInstance(),
                loggerHeader,
                isUserRequest
            )

            val error = chargeReservGetRes?.error
            val response: VehicleStatusRes? = chargeReservGetRes?.response as VehicleStatusRes?

            if (error != null) {
                postCommonError(error)

                // Only background fetches clear the card on error; a user request keeps the last
                // values.
                if (!isUserRequest) {
                    resetVehicleUi()
                }
            }

            if (response != null) {
                // The card is painted before caching. The status is stored under the user name
                // and, twice, under vin; setAEVehicleStatus stores the kind of value that onResume
                // reads back.
                updateFromVehicleStatus(response.vehicleStatus)

                PreferenceProvider.getSharePreference().setVehicleStatus(PreferenceProvider.getSharePreference().userName, response)
                PreferenceProvider.getSharePreference().setAEVehicleStatusRes(vin, response)
                PreferenceProvider.getSharePreference().setAEVehicleStatus(vin, response.vehicleStatus)
            }

            // Closed before getChargeSchedule, which opens its own progress dialog.
            hideProgressDialog()

            if(RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_CHARGE_REFRESH)) {
                getChargeSchedule(isUserRequest)
            } else {
                resetChargeSchedule() // make sure to reset setting
            }

            // Runs after the schedule fetch has finished, since getChargeSchedule suspends.
            triggerWarning()

        }
    }

    /**
     * Accepts null; every field falls back to a default, so a missing status still fills the whole
     * card.
     */
    private fun updateFromVehicleStatus(vehicleStatus: VehicleStatus?) {
        // Update time
        val timestamp = VehicleStatusFormatter.getTimestampMillis(vehicleStatus?.dateTime)

        val lastTimeStr = String.format(" %s", FeatureHelper.formatLastTime(timestamp))
        val lastUpdateStr = String.format(" %s", FeatureHelper.getLastUpdateText(timestamp))
        uiItem.refreshText.set(String.format("%s %s %s", getString(R.string.Common_Last), lastTimeStr, lastUpdateStr))

        // Update progress
        val batteryStatus = vehicleStatus?.evStatus?.batteryStatus ?: 0
        val batteryTint = getProgressTintColor(batteryStatus)
        uiItem.progressTint.set(ContextCompat.getColor(context, batteryTint))

        // Update plug-in and charging status
        val batteryCharge: Boolean = vehicleStatus?.evStatus?.batteryCharge ?: false
        val batteryPlugin = vehicleStatus?.evStatus?.batteryPlugin
        val pluginVolts: String = VehicleStatusFormatter.getUnitLabel(batteryPlugin)


        val pluggedStr = String.format("Plugged In %s", pluginVolts)
        // Plug-in state comes from the formatted label not being "0V", while charging below checks
        // the raw value, where null counts as plugged in. For example, batteryCharge true with
        // batteryPlugin null sets chargingChecked to true.
        uiItem.pluginValue.set(if (TextUtils.equals("0V", pluginVolts)) "Not Plugged In" else pluggedStr)
        uiItem.pluginChecked.set(!TextUtils.equals("0V", pluginVolts))
        uiItem.chargingChecked.set(batteryCharge && (batteryPlugin == null || batteryPlugin != 0))
        val remainingTime: String? = VehicleStatusFormatter.getRemainingChargeTime(vehicleStatus)
        // Checked in order: not charging when charge is false or the plug value is 0; otherwise
        // "<inprogress> 2h Left" when a remaining time exists, else "Charge Complete".
        uiItem.chargingText.set(when {
            !batteryCharge -> getString(R.string.not_charging)
            batteryPlugin != null && batteryPlugin == 0 -> getString(R.string.not_charging)
            remainingTime != null -> String.format("%s %s Left", getString(R.string.inprogress), remainingTime)
            else -> "Charge Complete"
        })

        // Update levels
        uiItem.electricity.set(batteryStatus.toString())
        // The bar is floored at 5 so a sliver stays visible, while the text keeps the real value:
        // battery 3 shows "3" with a bar of 5.
        uiItem.electricityValue.set(if (batteryStatus < 5) 5 else batteryStatus)
        uiItem.rangeUnit.set(UnitFormatter.INSTANCE.distanceUnitAbbreviation(3))
        // Range comes from the first drvDistance entry only; a null anywhere in the chain yields
        // Pair(0.0, -1), which is passed on to convertDistance.
        val (evModeRangeValue, evModeRangeUnit) = vehicleStatus
            ?.evStatus
            ?.drvDistance
            ?.getOrNull(0)
            ?.rangeByFuel
            ?.evModeRange
            ?.let { Pair(it.value, it.unit) } ?: Pair(0.0, -1)
        uiItem.range.set(UnitFormatter.INSTANCE.convertDistance(evModeRangeValue, evModeRangeUnit).toString())

        // Start/stop charge
        chargeStarted = batteryCharge && (batteryPlugin == null || batteryPlugin != 0)
        uiItem.startStopChargeIcon.set(if (batteryCharge && (batteryPlugin == null || batteryPlugin != 0)) R.drawable.button_active else R.drawable.button_ev)
        uiItem.startStopChargeText.set(getString(if (batteryCharge && (batteryPlugin == null || batteryPlugin != 0)) R.string.title_btn_stop_charge else R.string.title_btn_start_charge))

    }

    /**
     * isRefresh false, so an error here resets the schedule text.
     */
    fun requestChargeSchedule() {
        viewModelScope.launch {
            getChargeSchedule(false)
        }
    }

    /**
     * Only results whose status is "SUCCESS", compared ignoring case, change the card, and only
     * for start or stop charge. The charging text shows no remaining time until the next status
     * fetch repaints it.
     */
    fun onRemoteStatusChanged(status: RemoteTypeStatus?) {
        status?.let {
            if ("SUCCESS".equals(it.remoteStatus, ignoreCase = true)) {
                when {
                    status.action == EnumRemoteAction.MENU_ACTION_START_CHARGE -> {
                        chargeStarted = true
                        uiItem.startStopChargeText.set(getString(R.string.title_btn_stop_charge))
                        uiItem.startStopChargeIcon.set(R.drawable.button_active)
                        uiItem.chargingText.set(getString(R.string.inprogress))
                        uiItem.chargingChecked.set(true)
                    }
                    status.action == EnumRemoteAction.MENU_ACTION_STOP_CHARGE -> {
                        chargeStarted = false
                        uiItem.startStopChargeText.set(getString(R.string.title_btn_start_charge))
                        uiItem.startStopChargeIcon.set(R.drawable.button_ev)
                        uiItem.chargingText.set(getString(R.string.not_charging))
                        uiItem.chargingChecked.set(false)
                    }
                }
            }
        }
    }
}
