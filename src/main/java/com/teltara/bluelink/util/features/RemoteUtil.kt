/*
 * Helpers for remote vehicle commands that keep no state of their own and read shared singletons:
 * the feature holder in PreferenceProvider's preferences, the selected vehicle and credentials in
 * UserInfo, and ErrorRateLimiter5Sync. Feature checks gate actions and can explain a refusal in a
 * dialog, demo mode records offline history, and the builders turn a preset, an EngineStatus or
 * defaults into requests stamped with the current user and vehicle. PIN helpers count failed
 * responses and switch from a retry dialog to a locked dialog once the limiter refuses.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import android.content.Context
import com.dalsania.servermodule.model.AEUnit
import com.dalsania.servermodule.model.PresettingItem
import com.dalsania.servermodule.model.RequestUnit
import com.dalsania.servermodule.model.SeatHeaterVentCMD
import com.dalsania.servermodule.model.request.AEClimateStartRequest
import com.dalsania.servermodule.model.request.RemoteStartRequest
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.RemoteResponse
import com.dalsania.servermodule.model.response.VehicleLocationRes
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.ErrorRateLimiter5Sync
import com.teltara.bluelink.helper.OfflineDataHelper
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.remote.EngineStatus
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.common.Utils

object RemoteUtil {

    /**
     * Returns the server's message only for error codes -13, -12, -11, -10 and -9; any other code,
     * or a null error, yields null. showRetryableError tests the same set, so both must change
     * together.
     */
    fun getRetryErrorMessage(e: CommonError?): String? {
        return if (e != null) {
            val errorCode = e.errorCode
            val errorMessage = e.errorMessage
            if (errorCode == -13 || errorCode == -9 || errorCode == -10 || errorCode == -11 || errorCode == -12) {
                errorMessage
            } else null
        } else null
    }

    /**
     * Shows the server message for the same code set, with ForgetPinCallback opening the
     * forgot-PIN screen on cancel. Returns true only when the dialog was shown: code -10 shows it
     * and returns true, code -1 returns false with no UI.
     */
    fun showRetryableError(context: Context, e: CommonError?): Boolean {
        if (e != null) {
            val errorCode = e.errorCode
            val errorMessage = e.errorMessage
            if (errorCode == -13 || errorCode == -9 || errorCode == -10 || errorCode == -11 || errorCode == -12) {
                Utils.showDialog(context, null, errorMessage,
                    context.getString(R.string.close),
                    context.getString(R.string.remote_forgot_pin),
                    ForgetPinCallback(context))
                return true
            }
        }
        return false
    }

    /**
     * True only when the holder exists and has an enabled entry for the feature. A present holder
     * with a missing or disabled entry shows the feature dialog with the selected vehicle's device
     * status and that entry, which may be null; with no holder it returns false silently. feature
     * must be non-null when a holder exists, and activity and the selected vehicle must be
     * non-null when the dialog shows, or the !! operators throw.
     */
    fun checkFeatureAccess(activity: Activity?, feature: VehicleFeature.EnumFeature?): Boolean {
        var featureStatus = false
        val featureHolder = PreferenceProvider.getSharePreference().featureHolder
        if (featureHolder != null) {
            featureStatus = featureHolder.getFeature(feature!!) != null
                    && featureHolder.getFeature(feature)!!.isEnable
        }
        if (!featureStatus && featureHolder != null) {
            val deviceStatus = UserInfo.getInstance().selectedVehicleDetail!!
                .vehicleDetails?.deviceStatus
            FeatureUtil.showFeatureDialog(activity!!, deviceStatus, featureHolder.getFeature(feature!!))
        }
        return featureStatus
    }

    /**
     * Checks features in order and stops at the first missing or disabled one, showing a dialog
     * for it alone. Example: A enabled, B disabled, C anything gives one dialog for B, C is never
     * looked up, and the result is false. An empty list returns true; a missing holder returns
     * false with no dialog.
     */
    fun checkFeaturesAccess(activity: Activity?, vararg features: VehicleFeature.EnumFeature?): Boolean {
        var allEnabled = true
        val featureHolder = PreferenceProvider.getSharePreference().featureHolder

        for (feature in features) {
            allEnabled = allEnabled && featureHolder != null
                    && featureHolder.getFeature(feature!!) != null
                    && featureHolder.getFeature(feature)!!.isEnable

            if (!allEnabled && featureHolder != null) {
                val deviceStatus = UserInfo.getInstance().selectedVehicleDetail!!
                    .vehicleDetails?.deviceStatus
                FeatureUtil.showFeatureDialog(activity!!, deviceStatus, featureHolder.getFeature(feature!!))
                break
            }
        }
        return allEnabled
    }

    /**
     * Same test as checkFeatureAccess without a dialog; a missing holder or entry gives false.
     */
    fun isFeatureEnabled(feature: VehicleFeature.EnumFeature?): Boolean {
        val featureHolder = PreferenceProvider.getSharePreference().featureHolder
        if (featureHolder == null || featureHolder.getFeature(feature!!) == null) {
            return false
        }
        return featureHolder.getFeature(feature!!)!!.isEnable
    }

    /**
     * Case-insensitive match, so yes or Yes also count and a null indicator gives false; throws if
     * no vehicle or vehicle details are selected.
     */
    fun isWaypointEnabled(): Boolean {
        val vehicleDetails = UserInfo.getInstance().selectedVehicleDetail!!.vehicleDetails!!
        return "YES".equals(vehicleDetails.waypointInd, ignoreCase = true)
    }

    /**
     * Does nothing outside demo mode. In demo mode each listed action maps to one history type;
     * any other action, or null, still calls saveServiceHistory with a null type.
     */
    fun handleDemoRemoteAction(action: EnumRemoteAction?) {
        if (PreferenceProvider.getSharePreference().isDemoMode) {
            var type: OfflineDataHelper.RemoteServiceDataType? = null
            if (action != null) {
                when (action) {
                    EnumRemoteAction.MENU_ACTION_START ->
                        type = OfflineDataHelper.RemoteServiceDataType.START
                    EnumRemoteAction.MENU_ACTION_STOP ->
                        type = OfflineDataHelper.RemoteServiceDataType.STOP
                    EnumRemoteAction.MENU_ACTION_FLASH_HORN ->
                        type = OfflineDataHelper.RemoteServiceDataType.HORN_AND_LIGHT
                    EnumRemoteAction.MENU_ACTION_FLASH ->
                        type = OfflineDataHelper.RemoteServiceDataType.LIGHTS_ONLY
                    EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK ->
                        type = OfflineDataHelper.RemoteServiceDataType.UNLOCK
                    EnumRemoteAction.MENU_ACTION_DOOR_LOCK ->
                        type = OfflineDataHelper.RemoteServiceDataType.LOCK
                    EnumRemoteAction.MENU_ACTION_TRUNK_OPEN ->
                        type = OfflineDataHelper.RemoteServiceDataType.TRUNK_OPEN
                    EnumRemoteAction.MENU_ACTION_TRUNK_CLOSE ->
                        type = OfflineDataHelper.RemoteServiceDataType.TRUNK_CLOSE
                    EnumRemoteAction.MENU_ACTION_SUNROOF_OPEN ->
                        type = OfflineDataHelper.RemoteServiceDataType.SUNROOF_OPEN
                    EnumRemoteAction.MENU_ACTION_SUNROOF_CLOSE ->
                        type = OfflineDataHelper.RemoteServiceDataType.SUNROOF_CLOSE
                    EnumRemoteAction.MENU_ACTION_WINDOWS_OPEN ->
                        type = OfflineDataHelper.RemoteServiceDataType.WINDOW_OPEN
                    else -> {}
                }
            }
            OfflineDataHelper.saveServiceHistory(type)
        }
    }

    /**
     * Air control is always 1 and the preset temperature value is copied as is. Unit, defrost and
     * heating each follow a case-insensitive match on one preset string; a null temperature or
     * heating section never matches, giving unit 0, defrost false and heating 0.
     */
    fun buildClimateStartRequest(presetItem: PresettingItem): AEClimateStartRequest {
        val request = AEClimateStartRequest()
        val temp = AEUnit()
        temp.value = presetItem.temperaturePreference?.temperatureValue
        temp.unit =
            if ("".equals(presetItem.temperaturePreference?.tempartureUom, ignoreCase = true)) {
                1
            } else {
                0
            }

        request.airCtrl = 1
        request.airTemp = temp
        request.defrost =
            "".equals(presetItem.temperaturePreference?.frontDefroster, ignoreCase = true)
        request.heating1 =
            if ("".equals(presetItem.heatingSettings?.combinedSettings, ignoreCase = true)) {
                1
            } else {
                0
            }
        return request
    }

    /**
     * Builds a remote start request from a preset, then stamps user name, VIN, ims and consent
     * from the vehicle selected in UserInfo at call time, so one preset can yield different
     * requests per vehicle.
     */
    fun buildRemoteStartRequestFromPreset(presettingItem: PresettingItem): RemoteStartRequest {
        val request = RemoteStartRequest()
        request.airCtrl =
            if ("".equals(presettingItem.temperaturePreference?.tempSetting, ignoreCase = true)) {
                1
            } else {
                0
            }

        val temp = RequestUnit()
        if ("".equals(presettingItem.temperaturePreference?.tempartureUom, ignoreCase = true)) {
            temp.unit = 0
        } else if ("".equals(presettingItem.temperaturePreference?.tempartureUom, ignoreCase = true)) {
            temp.unit = 1
        }
        temp.value = presettingItem.temperaturePreference?.temperatureValue
        request.airTemp = temp

        // Seat location IDs 1 to 4 each fill one seat command field; null or other IDs are skipped
        // and a repeated ID keeps the last entry's value. The command object is attached even when
        // no configs exist.
        val seatHeaterCmd = SeatHeaterVentCMD()
        presettingItem.seatConfigurations?.seatConfigs?.let { configs ->
            for (item in configs) {
                val locationId = item.seatLocationID ?: continue
                when (locationId) {
                    "1" -> seatHeaterCmd.drvSeatOptCmd = item.presetValue
                    "2" -> seatHeaterCmd.astSeatOptCmd = item.presetValue
                    "3" -> seatHeaterCmd.rlSeatOptCmd = item.presetValue
                    "4" -> seatHeaterCmd.rrSeatOptCmd = item.presetValue
                }
            }
        }
        request.setSeatHeaterVentInfo(seatHeaterCmd)

        // ims is sent only when the selected vehicle reports a driver preset; otherwise the field
        // stays unset.
        val vehicleDetails = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails
        if (vehicleDetails != null && vehicleDetails.hasDriverPreset()) {
            request.ims = presettingItem.imsSettings
        }

        request.defrost =
            "".equals(presettingItem.temperaturePreference?.frontDefroster, ignoreCase = true)
        // A null engine duration becomes 0.
        request.igniOnDuration = presettingItem.engineDuration?.toInt() ?: 0

        // The first matching branch wins: the steering-wheel and rear-window/mirror pair picks 4,
        // 3 or 2, else the combined setting picks 1, else 0, which is also the result when
        // heatingSettings is null.
        var heat = 0
        if ("".equals(presettingItem.heatingSettings?.steerwheelheat, ignoreCase = true)
            && "".equals(presettingItem.heatingSettings?.rearWindowSideMirror, ignoreCase = true)) {
            heat = 4
        } else if ("".equals(presettingItem.heatingSettings?.steerwheelheat, ignoreCase = true)
            && "OFF".equals(presettingItem.heatingSettings?.rearWindowSideMirror, ignoreCase = true)) {
            heat = 3
        } else if ("OFF".equals(presettingItem.heatingSettings?.steerwheelheat, ignoreCase = true)
            && "".equals(presettingItem.heatingSettings?.rearWindowSideMirror, ignoreCase = true)) {
            heat = 2
        } else if ("".equals(presettingItem.heatingSettings?.combinedSettings, ignoreCase = true)) {
            heat = 1
        }
        request.heating1 = heat

        request.username = UserInfo.getInstance().userName
        request.vin = UserInfo.getInstance().vin

        // Consent is Yes only when the additional details are present and report both remote start
        // lock capability and consent; otherwise it keeps its initial value.
        var consent = ""
        val addDetails = UserInfo.getInstance().selectedVehicleDetail
            ?.vehicleDetails?.additionalVehicleDetails
        if (addDetails != null
            && addDetails.getRemoteStartLockCapable()
            && addDetails.getRemoteLockStartConsent()) {
            consent = "Yes"
        }
        request.consent = consent

        return request
    }

    /**
     * Copies EngineStatus fields directly rather than matching preset strings; ims and consent
     * follow the same selected-vehicle rules as the preset builder.
     */
    fun buildRemoteStartRequestFromStatus(engineStatus: EngineStatus): RemoteStartRequest {
        val userInfo = UserInfo.getInstance()
        val request = RemoteStartRequest()
        request.airCtrl = if (engineStatus.isAirControlChecked) 1 else 0

        val temp = RequestUnit()
        // A null unit leaves the request with no airTemp at all.
        if (engineStatus.temperatureUnit != null) {
            when (engineStatus.temperatureUnit) {
                "" -> temp.unit = 0
                "" -> temp.unit = 1
            }
            temp.value = engineStatus.temperatureNum
            request.airTemp = temp
        }

        val vehicleDetails = userInfo.selectedVehicleDetail?.vehicleDetails
        if (vehicleDetails != null && vehicleDetails.hasDriverPreset()) {
            request.ims = engineStatus.ims
        }

        request.setSeatHeaterVentInfo(engineStatus.seatHeaterVentCMD)
        request.defrost = engineStatus.isDefrosStatus
        request.igniOnDuration = engineStatus.engineDurationNum
        request.heating1 = engineStatus.isHeatServiceStatus
        request.username = userInfo.userName
        request.vin = userInfo.vin

        var consent = ""
        val addDetails = userInfo.selectedVehicleDetail
            ?.vehicleDetails?.additionalVehicleDetails
        if (addDetails != null
            && addDetails.getRemoteStartLockCapable()
            && addDetails.getRemoteLockStartConsent()) {
            consent = "Yes"
        }
        request.consent = consent

        return request
    }

    /**
     * Fills an EngineStatus with air on, duration 10, defrost off and temperature 72, then reuses
     * buildRemoteStartRequestFromStatus, so user, VIN, ims and consent still come from UserInfo
     * and airTemp is always attached.
     */
    fun buildDefaultRemoteStartRequest(): RemoteStartRequest {
        val status = EngineStatus()
        status.isAirControlChecked = true
        status.engineDurationNum = 10
        status.isDefrosStatus = false
        status.engineDurationUnit = "MIN"
        status.temperatureNum = "72"
        status.temperatureUnit = ""
        return buildRemoteStartRequestFromStatus(status)
    }

    /**
     * Built directly with defrost off, air control 1, unit 1, value 72 and picker index 10; no
     * heating flag is set and UserInfo is not read.
     */
    fun buildDefaultClimateStartRequest(): AEClimateStartRequest {
        val request = AEClimateStartRequest()
        request.defrost = false
        request.airCtrl = 1

        val temp = AEUnit()
        temp.unit = 1
        request.pickerIndex = 10
        temp.value = "72"
        request.airTemp = temp
        return request
    }

    /**
     * 3 to 5 give VENT, 6 to 8 give HEAT, and anything else, including null or 0, gives an empty
     * string.
     */
    fun getSeatModeForLevel(s: String?): String {
        return when (s) {
            "3", "4", "5" -> "VENT"
            "6", "7", "8" -> "HEAT"
            else -> ""
        }
    }

    // --- Dialog methods ---

    fun showCallRoadSideDialog(context: Activity) {
        // RoadSideCallback logs an analytics event and hands off the roadside number on cancel;
        // confirm does nothing.
        Utils.showDialog(context,
            context.resources.getString(R.string.remote_roadside_assistance),
            context.resources.getString(R.string.remote_roadside_assistance_message),
            context.resources.getString(R.string.close),
            context.resources.getString(R.string.call),
            RoadSideCallback(context))
    }

    /**
     * A single OK label and no callback are passed.
     */
    fun showGenericErrorDialog(context: Context) {
        Utils.showDialog(context,
            null,
            context.getString(R.string.error_processing_request),
            null,
            context.getString(R.string.ok),
            null)
    }

    fun showConfirmDialog(
        context: Activity,
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ): androidx.appcompat.app.AlertDialog {
        // Returns the dialog from Utils.showDialog. Through PinConfirmCallback, confirm hands off
        // the bad-PIN roadside number before running onConfirm, and cancel only runs onCancel.
        return Utils.showDialog(context,
            context.resources.getString(R.string.pin_locked),
            context.resources.getString(R.string.call_roadside_assistance_to_reset_pin),
            context.resources.getString(R.string.call),
            context.resources.getString(R.string.callse),
            PinConfirmCallback(onCancel, context, onConfirm))
    }

    fun showPinErrorDialog(
        context: Context,
        invalidAttemptMessage: String?,
        onRetry: (() -> Unit)? = null
    ): androidx.appcompat.app.AlertDialog {
        // Falls back to pin_error_message when the server sent no attempt message; confirming runs
        // onRetry through PinRetryCallback.
        val message = invalidAttemptMessage
            ?: context.getString(R.string.pin_error_message)
        return Utils.showDialog(context,
            null,
            message,
            context.resources.getString(R.string.ok),
            null,
            PinRetryCallback(onRetry))
    }

    fun showPinResponseError(
        context: Activity,
        response: RemoteResponse?,
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        // Any non-null isBlueLinkServicePinValid counts as an error whatever its value; a null
        // response or field resets the limiter and shows nothing. The error is recorded before
        // isAllowed is asked, so the current failure counts. While allowed, the retry dialog's
        // confirm runs the caller's onConfirm; once refused, the locked dialog forwards both
        // lambdas.
        val invalidAttemptMessage = response?.invalidAttemptMessage
        val isBlueLinkServicePinValid = response?.isBlueLinkServicePinValid != null

        if (isBlueLinkServicePinValid) {
            ErrorRateLimiter5Sync.getInstance().recordError()
            if (ErrorRateLimiter5Sync.getInstance().isAllowed()) {
                showPinErrorDialog(context, invalidAttemptMessage) {
                    onConfirm?.invoke()
                }
            } else {
                showConfirmDialog(context, {
                    onCancel?.invoke()
                }, {
                    onConfirm?.invoke()
                })
            }
        } else {
            ErrorRateLimiter5Sync.getInstance().reset()
        }
    }

    /**
     * Same limiter flow as showPinResponseError for a location response, but with no caller
     * lambdas, so the dialogs run only their callbacks' own actions.
     */
    fun handleLocationPinResponse(context: Activity, res: VehicleLocationRes?) {
        val isBlueLinkServicePinValid = res != null && res.isBlueLinkServicePinValid != null
        val invalidAttemptMessage = res?.invalidAttemptMessage

        if (isBlueLinkServicePinValid) {
            ErrorRateLimiter5Sync.getInstance().recordError()
            if (ErrorRateLimiter5Sync.getInstance().isAllowed()) {
                showPinErrorDialog(context, invalidAttemptMessage)
            } else {
                showConfirmDialog(context)
            }
        } else {
            ErrorRateLimiter5Sync.getInstance().reset()
        }
    }
}
