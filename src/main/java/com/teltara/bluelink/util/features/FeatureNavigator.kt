/*
 * Helpers that classify enrolled vehicles, record the chosen vehicle and login, and open home
 * screens, dialogs, the store page and the download service. Vehicle data runs from
 * classifyVehicles or classifyVehicle, which set an EnrolledVehicleEnum on each vehicle from its
 * status fields. It then goes to saveSelectedVehicle or setCurrentVehicle, which write the VIN
 * into both the UserInfo singleton and the preference store. findConnectedVehicle reads that VIN
 * back, so it only finds a match after one of those two methods (or other code) has set
 * UserInfo.vin. The object keeps no state of its own: UserInfo, PreferenceProvider's preferences
 * and SDMApplication's fresh-launch flag are the shared state.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.EnrolledVehicleEnum
import com.dalsania.servermodule.model.VehicleDetails
import com.dalsania.servermodule.model.response.CovisintAuthRes
import com.dalsania.servermodule.model.response.VehicleResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.download.FileDownloaderService
import com.teltara.bluelink.kotlin.ui.home.guest.CCHomeActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.cc.headunit.CCVehicle
import com.teltara.bluelink.util.common.Utils
import com.teltara.commonlib.CommonLog
import java.util.Locale

/**
 * Holds no fields, so every method's effects land in UserInfo, the preference store or
 * SDMApplication.
 */
object FeatureNavigator {

    /**
     * Finds the connected vehicle whose VIN matches the current user's VIN.
     */
    fun findConnectedVehicle(vehicleDetails: ArrayList<EnrolledVehicleDetail>): EnrolledVehicleDetail? {
        // TextUtils.equals treats two nulls as equal, so a null selected VIN matches a connected
        // vehicle whose VIN is also null.
        val selectedVIN = UserInfo.getInstance().vin

        // Returns the first match in list order, so a later duplicate VIN is never returned; an
        // empty list gives null.
        for (details in vehicleDetails) {
            // The null check comes first so the !! on the next line never runs on a null
            // vehicleDetails.
            if (details.vehicleDetails != null &&
                TextUtils.equals(selectedVIN, details.vehicleDetails!!.vin) &&
                !details.isIsNonConnectedVehicle
            ) {
                return details
            }
        }

        return null
    }

    /**
     * Navigates to the CC home activity or the regular home activity.
     *
     * @param isService true to navigate to the CC home activity, false to navigate to the regular home activity
     */
    fun navigateToHome(context: Activity, isService: Boolean) {
        // Mark this as an in-app transition rather than a fresh launch
        setAppFlag(false)
        ParkingAlarms.restoreParkingAlarms(context)
        val returnIntent = Intent()
        // For example, isService = true opens CCHomeActivity; false opens whatever class
        // FeatureHelper.homeActivityClass gives.
        val cls = if (isService) CCHomeActivity::class.java else FeatureHelper.homeActivityClass
        returnIntent.setClass(context, cls)
        context.startActivity(returnIntent)
        // Finishing the caller takes it off the back stack, so Back from the home screen does not
        // return to it.
        context.finish()
    }

    fun saveLoginInfo(isRemember: Boolean, userName: String?, sso: CovisintAuthRes?) {
        // Auto-login is cleared on every call, while remember-me is only ever set to true here. A
        // false isRemember therefore leaves an earlier true in place.
        PreferenceProvider.getSharePreference().isAutoLogin = false

        if (isRemember) {
            PreferenceProvider.getSharePreference().isRememberMe = true
        }

        // A null userName throws here, after the two flags above are written but before UserInfo
        // is touched.
        PreferenceProvider.getSharePreference().userName = userName!!

        val userInfo = UserInfo.getInstance()
        userInfo.userName = userName

        // With a null sso both tokens become null, which overwrites any tokens UserInfo held
        // before.
        userInfo.refreshToken = sso?.refresh_token
        userInfo.authToken = sso?.access_token
    }

    /**
     * Classifies the given vehicle by its state.
     */
    fun classifyVehicle(vehicleResponse: EnrolledVehicleDetail): EnrolledVehicleDetail {
        // Checks run in a fixed order: non-connected, then stolen, pending, then generation and
        // brand. Example: svrStatus "Recovered", enrollmentStatus "Active", generation "2",
        // brandIndicator "G" gives VEHICLE_GENESIS even if deviceStatus is "DE-PROVISIONED",
        // because brand is tested first.
        return try {
            val vehicleDetail = vehicleResponse.vehicleDetails

            if (vehicleResponse.isIsNonConnectedVehicle) {
                vehicleResponse.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_NONCONNECTED
            } else {
                // A connected vehicle with null vehicleDetails throws here; the catch returns it
                // with its enum left as it was. A null svrStatus becomes "", which contains
                // neither keyword, so the vehicle is classed as stolen.
                val status = vehicleDetail!!.svrStatus ?: ""
                // Locale.ENGLISH keeps lowercasing independent of the device language. The match
                // is by substring, so for example "NONE_REPORTED" also counts as available.
                val availableVehicle = status.lowercase(Locale.ENGLISH).contains("recovered") ||
                        status.lowercase(Locale.ENGLISH).contains("none")

                when {
                    // Only generations "1" and "2" reach the brand checks; for example, generation
                    // "3" falls to VEHICLE_UNKNOWN.
                    !availableVehicle -> vehicleResponse.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_STOLEN
                    "PENDING".equals(vehicleDetail.enrollmentStatus, ignoreCase = true) ->
                        vehicleResponse.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_PENDING
                    "1".equals(vehicleDetail.vehicleGeneration, ignoreCase = true) ||
                            "2".equals(vehicleDetail.vehicleGeneration, ignoreCase = true) -> {
                        when {
                            "G".equals(vehicleDetail.brandIndicator, ignoreCase = true) ->
                                vehicleResponse.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_GENESIS
                            "DE-PROVISIONED".equals(vehicleDetail.deviceStatus, ignoreCase = true) ->
                                vehicleResponse.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED
                            else ->
                                vehicleResponse.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_DEFAULT
                        }
                    }
                    else -> vehicleResponse.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_UNKNOWN
                }
            }

            vehicleResponse
        } catch (e: Exception) {
            // Errors are only logged, and the same object is returned, so callers cannot tell from
            // the result that classification failed.
            CommonLog.error("RemoteHttpClient", e.message)
            vehicleResponse
        }
    }

    /**
     * Classifies each enrolled vehicle in the response and stores the user's login id.
     */
    fun classifyVehicles(response: VehicleResponse?): VehicleResponse? {
        try {
            // Applies the same rules as classifyVehicle, except that a null vehicleDetails is
            // classed as VEHICLE_NONCONNECTED here instead of throwing.
            response?.enrolledVehicleDetails?.let { vehicles ->
                for (enrolledVehicleDetails in vehicles) {
                    val vehicleDetail = enrolledVehicleDetails.vehicleDetails
                    val status = vehicleDetail?.svrStatus ?: ""

                    if (vehicleDetail != null && !enrolledVehicleDetails.isIsNonConnectedVehicle) {
                        val availableVehicle = status.lowercase(Locale.ENGLISH).contains("recovered") ||
                                status.lowercase(Locale.ENGLISH).contains("none")

                        when {
                            !availableVehicle -> enrolledVehicleDetails.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_STOLEN
                            "PENDING".equals(vehicleDetail.enrollmentStatus, ignoreCase = true) -> enrolledVehicleDetails.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_PENDING
                            "1".equals(vehicleDetail.vehicleGeneration, ignoreCase = true) ||
                                    "2".equals(vehicleDetail.vehicleGeneration, ignoreCase = true) -> {
                                when {
                                    "G".equals(vehicleDetail.brandIndicator, ignoreCase = true) -> enrolledVehicleDetails.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_GENESIS
                                    "DE-PROVISIONED".equals(vehicleDetail.deviceStatus, ignoreCase = true) -> enrolledVehicleDetails.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED
                                    else -> enrolledVehicleDetails.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_DEFAULT
                                }
                            }
                            else -> enrolledVehicleDetails.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_UNKNOWN
                        }
                    } else {
                        enrolledVehicleDetails.enrolledVehicleEnum = EnrolledVehicleEnum.VEHICLE_NONCONNECTED
                    }
                }
            }

            // loginId is stored only after the loop. A null response or user throws here and is
            // caught, but the enums already set on the vehicles remain.
            UserInfo.getInstance().loginId = response!!.user!!.loginId
            return response

        } catch (e: Exception) {
            CommonLog.error("RemoteHttpClient", e.message)
            // After an exception partway through the loop, vehicles after the failing one keep
            // their previous enum.
            return response
        }
    }

    /**
     * A null vehicleDetails throws before any state is written. Unlike setCurrentVehicle, this
     * stores no generation and does set isSaveSkip.
     */
    fun saveSelectedVehicle(enrolledVehicleDetails: EnrolledVehicleDetail) {
        val userInfo = UserInfo.getInstance()
        // The VIN goes into both UserInfo and preferences. findConnectedVehicle reads the UserInfo
        // copy.
        userInfo.vin = enrolledVehicleDetails.vehicleDetails!!.vin
        PreferenceProvider
                .getSharePreference()
                .currentVIN = enrolledVehicleDetails.vehicleDetails!!.vin
        userInfo.selectedVehicleDetail = enrolledVehicleDetails
        PreferenceProvider.getSharePreference().isSaveSkip = true

        // Year and model come from modelYear and series, the same pair startVehicleDownload sends
        // to the download service.
        val cCVehicle = CCVehicle()
        cCVehicle.year = enrolledVehicleDetails.vehicleDetails!!.modelYear
        cCVehicle.model = enrolledVehicleDetails.vehicleDetails!!.series
        PreferenceProvider.getSharePreference().ccVehicle = cCVehicle
    }

    fun setCurrentVehicle(detail: EnrolledVehicleDetail?) {
        val userInfo = UserInfo.getInstance()
        // A null detail or vehicleDetails throws before anything is saved, so no half-written
        // selection is left.
        userInfo.vin = detail!!.vehicleDetails!!.vin
        PreferenceProvider
                .getSharePreference()
                .currentVIN = detail.vehicleDetails!!.vin
        PreferenceProvider
                .getSharePreference()
                .currentGEN = detail.vehicleDetails!!.vehicleGeneration
        val cCVehicle = CCVehicle()
        cCVehicle.year = detail.vehicleDetails!!.modelYear
        cCVehicle.model = detail.vehicleDetails!!.series
        PreferenceProvider.getSharePreference().ccVehicle = cCVehicle
        // The selected detail is set last, after all the preference writes.
        userInfo.selectedVehicleDetail = detail
    }

    /**
     * Sets the application's fresh-launch flag.
     */
    fun setAppFlag(status: Boolean) {
        SDMApplication.getInstance().setFreshLaunch(status)
    }


    /**
     * Shows a one-button dialog whose click is reported to the given callback.
     */
    fun showConfirmDialog(context: Context, callback: DialogCallback?) {
        // Title and the fifth argument, which showCallSupportDialog uses for the second label, are
        // null here; the callback may be null too.
        Utils.showDialog(
                context,
                null,
            context.getString(R.string.ok_uppercase),
            context.getString(R.string.cancel_uppercase),
                null,
                callback)
    }
    
    
    fun openAppSettings(context: Context?) {
        // Runs the settings callback's confirm action directly, without showing a dialog first. A
        // null context throws.
        Utils.SettingsDialogCallback(context!!).onConfirm()
    }

    fun showErrorDialog(context: Context) {
        // No callback is passed, so this method attaches no action to either button.
        Utils.showDialog(
                context,
                null,
            context.getString(R.string.dashboard_button_settings),
            context.getString(R.string.cancel_uppercase),
                null,
                null)
    }

    fun showCallSupportDialog(context: Activity) {
        Utils.showDialog(
                context,
            context.getString(R.string.dashboard_button_dialog_dtc_support_phone),
            context.getString(R.string.dashboard_button_dialog_dtc_support_number),
            context.getString(R.string.cancel_button),
            context.getString(R.string.call_selection),
                DialCallback(context))
    }

    /**
     * Private class to handle GUI actions when dialing is expected.
     */
    private class DialCallback(private val activity: Activity) : DialogCallback {
        // The positive button reads "Cancel" and the negative one "Call" (see showCallSupportDialog).
        override fun onConfirm() { /* empty */ }

        override fun onCancel() {
            // Because the Call label sits in the negative slot, tapping Call ends up here and
            // dials the fixed support number through Utils.dialWithHandFree.
            Utils.dialWithHandFree(activity, "18005550100")
        }
    }

    /**
     * Opens the app store page for this Bluelink app.
     */
    fun openAppStore(context: Context?) {
        // A null context throws before Utils is reached.
        Utils.openAppOrMarket(context!!, "com.hmausa.bluelink")
    }

    fun showAlertDialog(context: Context) {
        Utils.showDialog(
                context,
                null,
            context.getString(R.string.feature_not_configured_feature),
            context.getString(R.string.cancel_uppercase),
                null,
                null)
    }

    /**
     * The vehicle is reported stolen (classifyVehicle): it can't be used, so the user stays on the
     * current screen.
     */
    fun showStolenVehicle(context: Activity) {
        showVehicleMessage(context, R.string.vehicle_stolen)
    }

    /**
     * The enrollment is still pending: same message the watch gets for it (VEHICLE_NO_ENROLLED).
     */
    fun showPendingVehicle(context: Activity) {
        // handleNoEnrolledVehicle shows this same not_enrolled message.
        showVehicleMessage(context, R.string.not_enrolled)
    }

    /**
     * The vehicle's generation is not one this app serves.
     */
    fun showUnknownVehicle(context: Activity) {
        showVehicleMessage(context, R.string.vehicle_unknown)
    }

    /**
     * The account has no vehicle at all.
     */
    fun handleNoEnrolledVehicle(context: Activity) {
        showVehicleMessage(context, R.string.not_enrolled)
    }

    /**
     * A de-provisioned vehicle can still be selected: Continue goes to the caller's onConfirm,
     * which selects it; Cancel to its onCancel.
     */
    fun showDeProvisionedVehicle(context: Activity, callback: DialogCallback?) {
        // A null callback is passed through as it is, so either button then triggers nothing from
        // this method.
        Utils.showDialog(
                context,
                null,
                context.getString(R.string.de_provisioned),
                context.getString(R.string.Continue),
                context.getString(R.string.Cancel),
                callback)
    }

    private fun showVehicleMessage(context: Activity, message: Int) {
        // Shared by the four message methods above. It shows one OK button and passes no callback,
        // so none of those messages leads to a follow-up action here.
        Utils.showDialog(context, null, context.getString(message), context.getString(R.string.mp_str_ok), null, null)
    }

    /**
     * Starts the file download service for the given vehicle's year and model.
     */
    fun startVehicleDownload(context: Context?, details: VehicleDetails?) {
        // A null details enqueues nothing, and context is only required to be non-null when
        // details is present.
        details?.let {
            val intent = Intent()
            intent.putExtra("Year", it.modelYear)
            intent.putExtra("Model", it.series)
            FileDownloaderService.enqueue(context!!, intent)
        }
    }
}
