/*
 * Reads the vehicle and feature data held in PreferenceProvider and UserInfo to answer feature
 * questions and to pick the dialog shown when a feature can't be used. buildFeatureHolder turns a
 * server FeatureResponse into a VehicleFeatureHolder, and getFeature, hasFeatureId and
 * isFeatureEnabled query the holder kept in shared preferences. The three dialog builders share
 * one decision order: an ENROLLED-FAILURE device status wins, a missing feature gets a generic
 * call-support dialog, and otherwise the feature's reason code picks the message and action. They
 * differ in whether the enable flag is checked and in which DialogCallback handles the buttons, so
 * whether a completion listener is called depends on the path taken.
 */
package com.teltara.bluelink.util.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.dalsania.servermodule.model.response.FeatureResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.CompletionCallback
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.feature.VehicleFeature.EnumFeature
import com.teltara.bluelink.model.feature.VehicleFeature.ReasonCode
import com.teltara.bluelink.model.feature.VehicleFeatureHolder
import com.teltara.commonlib.alert.simple.AlertDialog2

object FeatureUtil {
    /**
     * Returns the generic feature error text unless the cached vehicle response lists the current
     * VIN with a device status of ENROLLED-FAILURE. In that case it returns the device-status
     * text.
     */
    fun getStatusMessage(context: Context): String {
        var msg = context.getString(R.string.feature_error_msg)
        val res = PreferenceProvider.getSharePreference().vehicleResponse
        if (res != null) {
            val vin = UserInfo.getInstance().vin
            // A null VIN and an empty VIN both skip the search, because isEmpty() == false is true
            // only for a non-null, non-empty string.
            if (vin?.isEmpty() == false) {
                // The loop does not stop at the first match. msg is only ever switched to the
                // failure text, so a later entry for the same VIN cannot switch it back.
                for (detail in res.enrolledVehicleDetails) {
                    val vd = detail.vehicleDetails
                    if (vd?.vin == vin) {
                        // The status is trimmed of everything at or below ' ' and compared
                        // ignoring case, so " enrolled-failure " also matches. A null status makes
                        // the comparison false.
                        if (detail.vehicleDetails?.deviceStatus?.trim { it <= ' ' }
                                .equals("ENROLLED-FAILURE", ignoreCase = true)) {
                            msg = context.getString(R.string.feature_device_status_error_msg)
                        }
                    }
                }
            }
        }
        return msg
    }

    /**
     * Returns null when either the enum or the stored feature holder is null. Otherwise it returns
     * whatever the holder maps the enum to, which may also be null.
     */
    fun getFeature(featureEnum: EnumFeature?): VehicleFeature? {
        var feature: VehicleFeature? = null
        val vehicleFeatures = PreferenceProvider.getSharePreference().featureHolder
        if (featureEnum != null && vehicleFeatures != null) {
            feature = vehicleFeatures.getFeature(featureEnum)
        }
        return feature
    }

    /**
     * True only when a feature holder is stored and it has an entry for this id, whether or not
     * that feature is enabled.
     */
    fun hasFeatureId(featureId: Int): Boolean {
        val holder = PreferenceProvider.getSharePreference().featureHolder ?: return false
        val feature = holder.getFeatureFromId(featureId)
        return feature != null
    }

    /**
     * Like hasFeatureId, but it also requires the entry's isEnable flag. No holder or no entry
     * both give false.
     */
    fun isFeatureEnabled(featureId: Int): Boolean {
        val holder = PreferenceProvider.getSharePreference().featureHolder ?: return false
        val feature = holder.getFeatureFromId(featureId)
        return feature != null && feature.isEnable
    }

    /**
     * Requires a selected vehicle in UserInfo, since the !! throws NullPointerException otherwise.
     * Returns true if any role on that vehicle is named Secondary Driver, compared ignoring case.
     * A null role list gives false.
     */
    fun isSecondaryDriver(): Boolean {
        val vehicle = UserInfo.getInstance().selectedVehicleDetail!!
        val list = vehicle.roleDetails
        if (list != null) {
            for (detail in list) {
                if ("Secondary Driver".equals(detail.roleName, ignoreCase = true)) return true
            }
        }
        return false
    }

    /**
     * Returns a new holder, which is empty when the response is null, its details are null or the
     * details list is empty.
     */
    fun buildFeatureHolder(featureResponse: FeatureResponse?): VehicleFeatureHolder {
        val holder = VehicleFeatureHolder()
        val details = featureResponse?.featureDetails ?: return holder

        if (details.isEmpty()) return holder

        for (i in 0 until details.size) {
            val featureDetail = details[i]
            // Entries with a null id are skipped, and ids that EnumFeature.factory maps to
            // UNDEFINED are dropped, so only recognized features reach the holder. For example,
            // three entries where one id is null and one is unrecognized produce a holder with one
            // feature.
            val featureInteger = featureDetail.featureId ?: continue
            val featureEnum = EnumFeature.factory(Integer.valueOf(featureInteger))
            if (featureEnum === EnumFeature.UNDEFINED) continue
            val reasonCode = VehicleFeature.ReasonCode.factory(featureDetail.reasonCode)
            // A recognized feature must carry a featureStatus. If it is null, the !! throws
            // NullPointerException and ends the whole build. VehicleFeature.getStatus turns the
            // status into the enable flag.
            val statusCode = featureDetail.featureStatus!!
            val isEnable = VehicleFeature.getStatus(statusCode)
            val feature = VehicleFeature(featureEnum, reasonCode, isEnable)
            holder.add(feature)
        }
        return holder
    }

    //Quick Dialog Access Function
    fun showFeatureDialogFor(context: Activity, featureEnum: EnumFeature?): Dialog? {
        // A null enum is treated as the device-level enrollment failure and gets that dialog
        // directly, without looking up any feature.
        if (featureEnum == null) {
            return createEnrolledFailureDialog(context)
        }
        // If the stored holder has no entry for this enum, or there is no holder, nothing is shown
        // and null is returned.
        val feature = getFeature(featureEnum) ?: return null
        // Reading the device status requires a selected vehicle that has vehicle details; if
        // either is null, this line throws. The null listener passed below means the resulting
        // dialog never reports completion.
        val vehicle = UserInfo.getInstance().selectedVehicleDetail!!
        val status = vehicle.vehicleDetails!!.deviceStatus
        return showFeatureStatusDialog(context, status, feature, null)
    }

    /**
     * Builds the dialog used for an ENROLLED-FAILURE device, with all buttons handled by
     * ErrorDialogActions: call support on confirm, close on cancel, and a neutral button that
     * opens the package information page. The neutral label is fixed English text rather than a
     * string resource.
     */
    private fun createEnrolledFailureDialog(context: Activity): Dialog {
        val title = context.getString(R.string.error_not_activated_title)
        val body = context.getString(R.string.feature_device_status_error_msg)
        val neutralBtn = "View Package Information"

        return Utils.showBiometryDialog(
            context, title, body,
            context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
            neutralBtn,
            ErrorDialogActions(context)
        )
    }

    @JvmStatic
    fun showFeatureDialog(context: Activity,
                          deviceStatus: String?,
                          feature: VehicleFeature?): Dialog? {
        var dialog: Dialog? = null
        // Exact, case-sensitive match with no trimming, unlike getStatusMessage. A null status
        // simply does not match.
        if ("ENROLLED-FAILURE" == deviceStatus) {
            dialog = createEnrolledFailureDialog(context)
        } else {
            // With no feature to inspect, a generic message with a call-support button is shown.
            // Its cancel action does nothing.
            if (feature == null) {   //default contact Dialog
                return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                    context.getString(R.string.feature_error_msg),
                    context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
                    object : DialogCallback {
                        override fun onConfirm() {
                            Utils.dialWithHandFree(context, "18005550100")
                        }

                        override fun onCancel() {}
                    }
                )
            }
            val reason = feature.reasonCode
            // Only a disabled feature gets a reason-specific dialog; an enabled one falls through
            // to return null.
            if (!feature.isEnable) {
                when (reason) {
                    // The three vehicle-level reasons share one alert. Its OK button opens the
                    // self-enrollment page in SDMWebViewActivity and then dismisses the alert.
                    ReasonCode.INVALID_VEHICLE, ReasonCode.INVALID_VIN, ReasonCode.VEHICLE_NOT_SUPPORTED -> {
                        val invalidDialog = AlertDialog2(context,
                            R.drawable.img_alert, null,
                            context.getString(R.string.error_invalid_vehicle),
                            context.getString(R.string.btn_ok),
                            null)
                        //Ok button dismiss the dialog
                        invalidDialog.setOkCallback {
                            val intent = Intent(context, SDMWebViewActivity::class.java)
                            intent.putExtra("title", context.resources.getString(R.string.connected_car_support))
                            intent.putExtra("url", "https://owners.carmaker.example/us/en/page/self-enroll.html")
                            intent.putExtra("icon", R.drawable.ic_link)
                            context.startActivity(intent)
                            invalidDialog.dismiss()
                        }
                        // Assigned rather than returned, so it is shown after the when block.
                        dialog = invalidDialog
                    }
                    // Offers the subscription-management page as the primary button; dismissing
                    // does nothing.
                    ReasonCode.NOT_SUBSCRIBED -> {
                        val title = context.getString(R.string.error_not_activated_title)
                        val body = context.getString(R.string.error_not_subscribed)
                        val primaryBtn = context.getString(R.string.bluelink_features_subscription)
                        val defaultBtn = context.getString(R.string.btn_dismiss)

                        return Utils.showDialog(context, title, body, primaryBtn, defaultBtn,
                            object : DialogCallback {
                                override fun onConfirm() {
                                    val intent = Intent(context, SDMWebViewActivity::class.java)
                                    intent.putExtra("title", context.resources.getString(R.string.bluelink_features_subscription))
                                    intent.putExtra("url", "https://owners.carmaker.example/content/owners/us/en/page/manage-subscription.html")
                                    intent.putExtra("icon", R.drawable.ic_link)
                                    context.startActivity(intent)
                                }

                                override fun onCancel() {}
                            }
                        )
                    }
                    // NOT_ACTIVATED and NOT_ENROLLED use the same call-support layout and differ
                    // only in the body text.
                    ReasonCode.NOT_ACTIVATED -> {
                        return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                            context.getString(R.string.error_not_activated),
                            context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
                            object : DialogCallback {
                                override fun onConfirm() {
                                    Utils.dialWithHandFree(context, "18005550100")
                                }

                                override fun onCancel() {}
                            }
                        )
                    }
                    ReasonCode.NOT_ENROLLED -> {
                        return  Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                            context.getString(R.string.error_not_enrolled),
                            context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
                            object : DialogCallback {
                                override fun onConfirm() {
                                    Utils.dialWithHandFree(context, "18005550100")
                                }

                                override fun onCancel() {}
                            }
                        )
                    }
                    else -> {
                        // Any other reason: secondary drivers get a close-only dialog, since no
                        // primary button label and no callback are passed, and everyone else falls
                        // through to the self-enroll alert below. isSecondaryDriver needs a
                        // selected vehicle.
                        if (isSecondaryDriver()){
                            val status = feature.feature
                            // Picks the message by feature: MVR, SCHEDULE_APPOINTMENTS and
                            // AUTOMATIC_DTC share one text, and every other feature gets the
                            // second text. For example, a secondary driver on AUTOMATIC_DTC sees
                            // the first text.
                            val apStatus = (status == EnumFeature.MVR
                                            || status == EnumFeature.SCHEDULE_APPOINTMENTS
                                            || status == EnumFeature.AUTOMATIC_DTC)
                            val message = if (apStatus) context.getString(R.string.feature_gen1_off_2nd_driver_msg)
                                     else context.getString(R.string.feature_gen1_off_2nd_driver_other_msg)
                            return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                                message, null, context.getString(R.string.btn_close), null)
                        }
                        // Same OK action as the invalid-vehicle alert, but with a different body
                        // text.
                        val contactDialog = AlertDialog2(context,
                            R.drawable.img_alert, null,context.getString(R.string.feature_gen1_off_others_msg),
                            context.getString(R.string.btn_ok), null)
                        contactDialog.setOkCallback {
                            val intent = Intent(context, SDMWebViewActivity::class.java)
                            intent.putExtra("title", context.resources.getString(R.string.connected_car_support))
                            intent.putExtra("url", "https://owners.carmaker.example/us/en/page/self-enroll.html")
                            intent.putExtra("icon", R.drawable.ic_link)
                            context.startActivity(intent)
                            contactDialog.dismiss()
                        }
                        dialog = contactDialog
                    }
                }
                (dialog as AlertDialog2).show()
                // Only the two branches that build an AlertDialog2 reach the cast above, because
                // every other branch returns early. So the cast holds, and the alert is shown
                // before it is returned.
                return dialog
            }
        }
        // Reached for an ENROLLED-FAILURE device, which returns the biometry dialog, or for an
        // enabled feature, which returns null.
        return dialog
    }

    /**
     * Same decision order and texts as showFeatureDialog, but each Utils.showDialog path gets a
     * DialogCallback that calls listener.onComplete after either button. The ENROLLED-FAILURE
     * dialog and the two AlertDialog2 alerts are not wired to the listener, so it is not called
     * from those paths.
     */
    fun showFeatureDialogWithCallback(context: Activity,
                                      deviceStatus: String?,
                                      feature: VehicleFeature?,
                                      listener: CompletionCallback?): Dialog? {
        var dialog: Dialog? = null
        if ("ENROLLED-FAILURE" == deviceStatus) {
            dialog = createEnrolledFailureDialog(context)
        } else {
            // The generic dialog uses DeviceErrorCallListener: call support and then complete, or
            // just complete.
            if (feature == null) {   //default contact Dialog
                return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                    context.getString(R.string.feature_error_msg),
                    context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
                    DeviceErrorCallListener(context, listener))
            }
            val reason = feature.reasonCode
            // As in showFeatureDialog, an enabled feature returns null unless the device status
            // has already chosen a dialog.
            if (!feature.isEnable) {
                when (reason) {
                    ReasonCode.INVALID_VEHICLE, ReasonCode.INVALID_VIN, ReasonCode.VEHICLE_NOT_SUPPORTED -> {
                        val invalidDialog = AlertDialog2(context,
                            R.drawable.img_alert, null,
                            context.getString(R.string.error_invalid_vehicle),
                            context.getString(R.string.btn_ok),
                            null)
                        invalidDialog.setOkCallback {
                            val intent = Intent(context, SDMWebViewActivity::class.java)
                            intent.putExtra("title", context.resources.getString(R.string.connected_car_support))
                            intent.putExtra("url", "https://owners.carmaker.example/us/en/page/self-enroll.html")
                            intent.putExtra("icon", R.drawable.ic_link)
                            context.startActivity(intent)
                            invalidDialog.dismiss()
                        }
                        dialog = invalidDialog
                    }
                    // SubscriptionPageCallListener opens the subscription page and then completes.
                    // ServiceCallListener and EnrollCallListener below dial support before
                    // completing.
                    ReasonCode.NOT_SUBSCRIBED -> {
                        return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                            context.getString(R.string.error_not_subscribed),
                            context.getString(R.string.bluelink_features_subscription), context.getString(R.string.btn_dismiss),
                            SubscriptionPageCallListener(context, listener)
                        )
                    }
                    ReasonCode.NOT_ACTIVATED -> {
                        return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                            context.getString(R.string.error_not_activated),
                            context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
                            ServiceCallListener(context, listener)
                        )
                    }
                    ReasonCode.NOT_ENROLLED -> {
                        return  Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                            context.getString(R.string.error_not_enrolled),
                            context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
                            EnrollCallListener(context, listener)
                        )
                    }
                    else -> {
                        // The secondary-driver dialog has only a close button.
                        // ReasonCompleteListener completes on either callback, so the listener is
                        // still told when the dialog closes.
                        if (isSecondaryDriver()){
                            val status = feature.feature
                            val apStatus = (status == EnumFeature.MVR
                                    || status == EnumFeature.SCHEDULE_APPOINTMENTS
                                    || status == EnumFeature.AUTOMATIC_DTC)
                            val message = if (apStatus) context.getString(R.string.feature_gen1_off_2nd_driver_msg)
                                        else context.getString(R.string.feature_gen1_off_2nd_driver_other_msg)
                            return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                                message, null, context.getString(R.string.btn_close),
                                ReasonCompleteListener(listener))
                        }
                        // Its OK callback opens the self-enroll page and dismisses the alert, but
                        // it does not call listener.
                        val contactDialog = AlertDialog2(context,
                            R.drawable.img_alert, null,context.getString(R.string.feature_gen1_off_others_msg),
                            context.getString(R.string.btn_ok), null)
                        contactDialog.setOkCallback {
                            val intent = Intent(context, SDMWebViewActivity::class.java)
                            intent.putExtra("title", context.resources.getString(R.string.connected_car_support))
                            intent.putExtra("url", "https://owners.carmaker.example/us/en/page/self-enroll.html")
                            intent.putExtra("icon", R.drawable.ic_link)
                            context.startActivity(intent)
                            contactDialog.dismiss()
                        }
                        dialog = contactDialog
                    }
                }
                (dialog as AlertDialog2).show()
                // As before, only the AlertDialog2 branches reach the cast and the show call
                // above.
                return dialog
            }
        }
        return dialog
    }

    /**
     * Only showFeatureDialogFor calls this. Unlike the two public builders, it never checks
     * feature.isEnable, so the reason code alone decides the dialog, even for an enabled feature.
     */
    private fun showFeatureStatusDialog(context: Activity,
                                        deviceStatus: String?,
                                        feature: VehicleFeature?,
                                        listener: CompletionCallback?): Dialog? {
        var dialog: Dialog? = null
        if ("ENROLLED-FAILURE" == deviceStatus) {
            dialog = createEnrolledFailureDialog(context)
        } else {
            // The generic dialog here uses ErrorDialogCallListener, which dials support on confirm
            // and completes on either button.
            if (feature == null) {   //default contact Dialog
                return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                    context.getString(R.string.feature_error_msg),
                    context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
                    ErrorDialogCallListener(context, listener))
            }
            val reason = feature.reasonCode
            when (reason) {
                ReasonCode.INVALID_VEHICLE, ReasonCode.INVALID_VIN, ReasonCode.VEHICLE_NOT_SUPPORTED -> {
                    val invalidDialog = AlertDialog2(context,
                        R.drawable.img_alert, null,
                        context.getString(R.string.error_invalid_vehicle),
                        context.getString(R.string.btn_ok),
                        null)
                    invalidDialog.setOkCallback {
                        val intent = Intent(context, SDMWebViewActivity::class.java)
                        intent.putExtra("title", context.resources.getString(R.string.connected_car_support))
                        intent.putExtra("url", "https://owners.carmaker.example/us/en/page/self-enroll.html")
                        intent.putExtra("icon", R.drawable.ic_link)
                        context.startActivity(intent)
                        invalidDialog.dismiss()
                    }
                    dialog = invalidDialog
                }
                // The listener choice mirrors showFeatureDialogWithCallback but uses different
                // classes: FeatureCallListener for NOT_ACTIVATED and DriverCallListener for
                // NOT_ENROLLED, each dialing support before completing.
                ReasonCode.NOT_SUBSCRIBED -> {
                    return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                        context.getString(R.string.error_not_subscribed),
                        context.getString(R.string.bluelink_features_subscription), context.getString(R.string.btn_dismiss),
                        SubscriptionPageCallListener(context, listener)
                    )
                }
                ReasonCode.NOT_ACTIVATED -> {
                    return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                        context.getString(R.string.error_not_activated),
                        context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
                        FeatureCallListener(context, listener)
                    )
                }
                ReasonCode.NOT_ENROLLED -> {
                    return  Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                        context.getString(R.string.error_not_enrolled),
                        context.getString(R.string.btn_call_support), context.getString(R.string.btn_close),
                        DriverCallListener(context, listener)
                    )
                }
                else -> {
                    // FeatureCompleteAction completes on either button of the close-only
                    // secondary-driver dialog.
                    if (isSecondaryDriver()){
                        val status = feature.feature
                        val apStatus = (status == EnumFeature.MVR
                                || status == EnumFeature.SCHEDULE_APPOINTMENTS
                                || status == EnumFeature.AUTOMATIC_DTC)
                        val message = if (apStatus) context.getString(R.string.feature_gen1_off_2nd_driver_msg)
                                    else context.getString(R.string.feature_gen1_off_2nd_driver_other_msg)
                        return Utils.showDialog(context, context.getString(R.string.error_not_activated_title),
                            message, null, context.getString(R.string.btn_close),
                            FeatureCompleteAction(listener))
                    }
                    val contactDialog = AlertDialog2(context,
                        R.drawable.img_alert, null,context.getString(R.string.feature_gen1_off_others_msg),
                        context.getString(R.string.btn_ok), null)
                    contactDialog.setOkCallback {
                        val intent = Intent(context, SDMWebViewActivity::class.java)
                        intent.putExtra("title", context.resources.getString(R.string.connected_car_support))
                        intent.putExtra("url", "https://owners.carmaker.example/us/en/page/self-enroll.html")
                        intent.putExtra("icon", R.drawable.ic_link)
                        context.startActivity(intent)
                        contactDialog.dismiss()
                    }
                    dialog = contactDialog
                }
            }
            (dialog as AlertDialog2).show()
            // Every branch that does not return assigns an AlertDialog2, so the cast above holds
            // and the alert is shown before it is returned.
            return dialog
        }
        // Only the ENROLLED-FAILURE path reaches here, returning the dialog from
        // createEnrolledFailureDialog.
        return dialog
    }
}
