/*
 * Fills the PHEV card's observable fields from a vehicle status and a charge schedule. onCreate
 * starts the image load and, when the status-check feature is on, an automatic status request;
 * onResume first shows the status cached for the VIN. requestVehicleStatus saves each new response
 * to preferences and may chain getChargeSchedule in the same coroutine, and handleRemoteStatus
 * flips the charge state after a successful start or stop. All charge display passes through
 * updateFromVehicleStatus and setChargeActive, which keep chargeActive in step with the card.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import com.dalsania.servermodule.model.VehicleImage
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.VehicleStatus
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.helper.ScheduleHelper
import com.teltara.bluelink.kotlin.model.entity.home.PHEVVehicleUIItem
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

/**
 * The plug-in hybrid card: battery level, electric and combined range, plug and charge state and
 * the next charge schedule, bound by fragment_vehicle_phev. Works like SDMEVVehicleViewModel.
 */
class SDMPHEVVehicleViewModel : SDMBaseVehicleViewModel() {

    /**
     * One item for the view model's lifetime; every update sets its observable fields in place, so
     * the bound layout refreshes without a new item.
     */
    val vehicleUiItem: PHEVVehicleUIItem = PHEVVehicleUIItem()

    /**
     * Whether the car reports charging; the start/stop charge button sends stop when true.
     */
    var chargeActive: Boolean? = false
        /**
         * Only setChargeActive writes it, so it always matches the switch, button text and icon.
         */
        private set

    override fun onCreate() {
        super.onCreate()
        // The image load runs in its own coroutine, alongside the status request started next.
        loadVehicleImage()
        if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
            requestVehicleStatus(false)
        } else {
            triggerWarning()
        }
    }

    override fun onResume() {
        super.onResume()
        val details = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails
        // The label falls back from nickname to model year to a space plus the series; with all
        // three null it is a single space.
        vehicleUiItem.vehicleText.set(details?.nickName ?: details?.modelYear ?: (" " + (details?.series ?: "")))
        // Shows the status cached for this VIN before any network reply; with nothing cached the
        // null status fills the card with zeros and Not Plugged In.
        updateFromVehicleStatus(PreferenceProvider.getSharePreference().getAEVehicleStatus(UserInfo.getInstance().vin, null))
    }

    private fun loadVehicleImage() {
        viewModelScope.launch {
            vehicleUiItem.showLoadingText.set(true)
            // Each image URL becomes a VehicleImage with false as its second value; with no URL
            // list null is passed.
            val image = getFirstValidImageUrl(SDMApplication.getInstance(), UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.imagesURLList?.map { VehicleImage(it, false) })
            vehicleUiItem.vehicleImg.set(image?.url)
            vehicleUiItem.errorImage.set(R.drawable.bg_vehicle_error)
            vehicleUiItem.showLoadingText.set(false)
            // The disclaimer only shows when an image came back and it asks for one.
            vehicleUiItem.showWarning.set(image?.isDisplayDisclaimer == true)
        }
    }

    fun requestVehicleStatus(isUserRequest: Boolean) {
        viewModelScope.launch {
            // A user request first checks that remote commands are available, with an untitled
            // progress dialog, and sends nothing if they are not.
            if (isUserRequest) {
                showProgressDialog()
                val available = HMARepositoryFactory.checkRemoteAvailable()
                hideProgressDialog()
                if (!available) {
                    showLoading()
                    hideLoading()
                    return@launch
                }
                // User requests get a titled dialog, automatic ones only a message.
                showProgressDialog(getString(R.string.Vehicle_Status_Request_Popup_Msg_Title), getString(R.string.Vehicle_Status_Request_Popup_Msg_body_1))
            } else {
                showProgressDialog(null, getString(R.string.REMOTE_COMMON_INFO_1252))
            }
            // isUserRequest is also handed to the repository, so it decides how the status is
            // fetched.
            val result = HMARepositoryFactory.createOthersRepository().getVehicleStatus(
                UserInfo.getInstance(),
                DiagnosticLogger.buildLoggerHeader(context),
                isUserRequest
            )
            result?.error?.let { postCommonError(it) }
            // The response is stored three ways: the whole response under the user name and under
            // the VIN, and the status alone under the VIN, which onResume reads back.
            result?.response?.let {
                updateFromVehicleStatus(it.vehicleStatus)
                PreferenceProvider.getSharePreference().setVehicleStatus(PreferenceProvider.getSharePreference().userName, it)
                PreferenceProvider.getSharePreference().setAEVehicleStatusRes(vin, it)
                PreferenceProvider.getSharePreference().setAEVehicleStatus(vin, it.vehicleStatus)
            }
            // The dialog is closed before the schedule fetch, which opens its own.
            hideProgressDialog()
            if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_CHARGE_REFRESH)) {
                // getChargeSchedule suspends, so triggerWarning below only runs after the schedule
                // is shown.
                getChargeSchedule()
            }
            triggerWarning()
        }
    }

    /**
     * Entry point for callers outside a coroutine; it shares getChargeSchedule with the refresh
     * after a status request.
     */
    fun sendGetChargeScheduleRequest() {
        viewModelScope.launch { getChargeSchedule() }
    }

    private suspend fun getChargeSchedule() {
        showProgressDialog(null, getString(R.string.msg_getting_vehicle_data))
        val result = HMARepositoryFactory.createOthersRepository().getEvChargeSchedule(UserInfo.getInstance(), false)
        // Errors with code -16 are not posted, but the card still falls to No Schedule when no
        // reservation is found.
        result?.error?.let { if (it.errorCode != -16) postCommonError(it) }
        val response = result?.response
        val reservation = ScheduleHelper.instance.getActiveReservation(response)
        // A missing response and a response without an active reservation look the same; the
        // schedule is only cached when a reservation is active.
        if (response == null || reservation == null) {
            vehicleUiItem.selectedChargingScheduleIcon.set(false)
            vehicleUiItem.chargeScheduleText.set(getString(R.string.Common_No_Schedule))
            vehicleUiItem.chargeScheduleOnOffText.set("")
        } else {
            PreferenceProvider.getSharePreference().setChargeSchedule(vin, response)
            val start = HR24(reservation.startTime).toHR12().toString()
            // A missing start time gives the day helper an empty string.
            val day = ScheduleHelper.instance.getNearestDayLabel(reservation.getDay(), reservation.startTime ?: "")
            vehicleUiItem.chargeScheduleText.set(String.format("Next Departure: %s %s", day, start))
            // The icon shows whether any schedule is on, while the On/Off text follows only the
            // active reservation's isChargeSet, with null read as Off.
            vehicleUiItem.selectedChargingScheduleIcon.set(!response.isAllScheduleOFF())
            vehicleUiItem.chargeScheduleOnOffText.set(getString(if (reservation.isChargeSet == true) R.string.Common_On else R.string.Common_Off))
        }
        triggerRefresh()
        hideProgressDialog()
    }

    /**
     * Rebuilds the status part of the card; a null status gives 0 %, zero ranges and not charging.
     */
    private fun updateFromVehicleStatus(vehicleStatus: VehicleStatus?) {
        val timestamp = VehicleStatusFormatter.getTimestampMillis(vehicleStatus?.dateTime)
        vehicleUiItem.refreshText.set(String.format("%s  %s  %s", getString(R.string.Common_Last),
            FeatureHelper.formatLastTime(timestamp), FeatureHelper.getLastUpdateText(timestamp)))

        val batteryStatus = vehicleStatus?.evStatus?.batteryStatus ?: 0
        vehicleUiItem.progressTint.set(ContextCompat.getColor(context, getProgressTintColor(batteryStatus)))
        vehicleUiItem.electricity.set(batteryStatus.toString())
        // The bar never drops under 5 so a near-empty battery stays visible: 3 % shows the text 3
        // but a bar of 5, and 42 shows 42 for both.
        vehicleUiItem.electricityValue.set(if (batteryStatus < 5) 5 else batteryStatus)

        // Only the first drvDistance entry is read; a missing entry gives zero ranges.
        val rangeByFuel = vehicleStatus?.evStatus?.drvDistance?.getOrNull(0)?.rangeByFuel
        // The unit label is fixed and does not follow the units of the ranges read below.
        vehicleUiItem.unit.set(UnitFormatter.INSTANCE.distanceUnitAbbreviation(3))
        // A missing value converts as 0 and a missing unit is passed as -1.
        vehicleUiItem.electric.set(UnitFormatter.INSTANCE.convertDistance((rangeByFuel?.evModeRange?.value ?: 0).toDouble(), rangeByFuel?.evModeRange?.unit ?: -1).toString())
        vehicleUiItem.electricAndGas.set(UnitFormatter.INSTANCE.convertDistance((rangeByFuel?.totalAvailableRange?.value ?: 0).toDouble(), rangeByFuel?.totalAvailableRange?.unit ?: -1).toString())

        val batteryCharge = vehicleStatus?.evStatus?.batteryCharge ?: false
        val batteryPlugin = vehicleStatus?.evStatus?.batteryPlugin
        val pluginVolts = VehicleStatusFormatter.getUnitLabel(batteryPlugin)
        // Any label other than "0V" counts as plugged, so "120V" shows Plugged In 120V.
        val plugged = pluginVolts != "0V"
        vehicleUiItem.pluginChecked.set(plugged)
        vehicleUiItem.pluginValue.set(if (plugged) String.format("Plugged In %s", pluginVolts) else "Not Plugged In")
        // Charging needs batteryCharge true and a plug value that is unknown or non-zero: charge
        // true with plug 0 is not charging, with plug null it is.
        val charging = batteryCharge && (batteryPlugin == null || batteryPlugin != 0)
        val remainingTime = VehicleStatusFormatter.getRemainingChargeTime(vehicleStatus)
        // While charging, a known remaining time shows the in-progress text with it, and no
        // remaining time reads as Charge Complete.
        vehicleUiItem.chargingText.set(when {
            !charging -> getString(R.string.not_charging)
            remainingTime != null -> String.format("%s %s Left", getString(R.string.inprogress), remainingTime)
            else -> "Charge Complete"
        })
        setChargeActive(charging)
    }

    private fun setChargeActive(active: Boolean) {
        chargeActive = active
        vehicleUiItem.chargingChecked.set(active)
        vehicleUiItem.startStopChargeText.set(getString(if (active) R.string.title_btn_stop_charge else R.string.title_btn_start_charge))
        vehicleUiItem.startStopChargeIcon.set(if (active) R.drawable.button_active else R.drawable.ic_vehicle_control_charge_port)
    }

    /**
     * Only a case-insensitive SUCCESS for a start or stop charge action changes the card; the
     * status is not re-read, so the card shows the assumed state until the next update.
     */
    fun handleRemoteStatus(status: RemoteTypeStatus?) {
        if (status != null && "SUCCESS".equals(status.remoteStatus, ignoreCase = true)) {
            when (status.action) {
                EnumRemoteAction.MENU_ACTION_START_CHARGE -> {
                    setChargeActive(true)
                    // No remaining time is known here, so only the in-progress text is shown.
                    vehicleUiItem.chargingText.set(getString(R.string.inprogress))
                }
                EnumRemoteAction.MENU_ACTION_STOP_CHARGE -> {
                    setChargeActive(false)
                    vehicleUiItem.chargingText.set(getString(R.string.not_charging))
                }
                else -> {}
            }
        }
    }
}
