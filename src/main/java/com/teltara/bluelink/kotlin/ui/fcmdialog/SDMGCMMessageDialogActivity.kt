/*
 * Shows a push-notification message as a modal dialog in an otherwise empty activity, and turns
 * the notification's action into what the buttons do. Both onCreate and onNewIntent build the
 * dialog through createDialog, which reads the message, the action name and an optional JSON
 * payload from the intent extras. Button handlers finish the activity, open another screen, place
 * a call, start navigation or, for alarm lamps, ask for a PIN or biometry and send a lamp-off
 * request through the view model. Results from the view model arrive through the observers set up
 * in setupViewModelObservers, and each of them calls finish or passes it as a dialog callback.
 */
package com.teltara.bluelink.kotlin.ui.fcmdialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.dalsania.servermodule.model.request.AlarmLampRequest
import com.dalsania.servermodule.model.response.CommonError
import com.dalsania.servermodule.model.response.ContactInfoResponse
import com.dalsania.servermodule.model.response.RemoteResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.appstate.ActivityTracker
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.base.RemoteAlertDialogModel
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.svm.SDMSVMDetailActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.kotlin.util.callPhone
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.gcm.GCMOptional
import com.teltara.bluelink.util.common.HttpErrorUtil
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.bluelink.util.features.WebLinkLauncher
import com.teltara.commonlib.alert.simple.AlertDialog2
import java.security.Signature

/**
 * Has no layout of its own: the dialog stored in alertDialog is the whole visible UI, and the
 * fields below carry state from building the dialog to the later clicks and activity results.
 */
class SDMGCMMessageDialogActivity : SDMBaseActivity() {

    /**
     * Assigned only in setupViewModelObservers; the dialog callbacks and onActivityResult read it
     * when a click or a result arrives.
     */
    private lateinit var viewModel: SDMGCMMessageDialogViewModel

    /**
     * Stays uninitialized if createDialog throws in onCreate, which is why onDestroy and
     * onNewIntent check isInitialized first.
     */
    private lateinit var alertDialog: Dialog
    /**
     * The parsed payload is read only later, inside button callbacks, for the call-center number,
     * the vehicle location and the lamp states.
     */
    private var gcmOptional: GCMOptional? = null
    /**
     * Set only in the AlarmLamp branch; each lamp that is on gets 0, and a lamp that is not
     * mentioned keeps AlarmLampRequest's default.
     */
    private var alarmLampRequest: AlarmLampRequest? = null
    /**
     * Action name sent along with alarmLampRequest, for example "HazardLightOFF"; it stays null
     * unless one of the three lamp cases matched.
     */
    private var pendingAction: String? = null

    /**
     * Known actions get their own buttons and return early; any other action falls through to a
     * single OK button at the end.
     */
    private fun createDialog(extras: Bundle?): Dialog {
        // A missing key gives the empty default, but null extras give null because of the safe
        // call.
        val gcmMessage: String? = extras?.getString("gcm_msg", "")
        val gcmAction: String? = extras?.getString("gcm_action", "")
        val gcmOptionalString: String? = extras?.getString("gcm_optional_string", null)
        // Parsing errors are only printed, so a malformed payload leaves gcmOptional as it was.
        if (!TextUtils.isEmpty(gcmOptionalString)) {
            try {
                gcmOptional = Gson().fromJson(gcmOptionalString, GCMOptional::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val builder = AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
        builder.setMessage(gcmMessage)
        // Back presses and outside taps do not close the dialog, so the user leaves it only
        // through a button.
        builder.setCancelable(false)
        when (gcmAction) {
            "DoorsUnlocked" -> {
                builder.setNegativeButton(R.string.alert_cancel) { dialog, _ ->
                    dialog.cancel()
                    finish()
                }
                builder.setPositiveButton(R.string.alert_view) { dialog, _ ->
                    dialog.cancel()
                    val lockIntent = Intent()
                    // The home screen class comes from FeatureHelper, and the "GCM_TAG" extra
                    // carries the action name to it.
                    lockIntent.setClass(this@SDMGCMMessageDialogActivity, FeatureHelper.homeActivityClass)
                    lockIntent.putExtra("GCM_TAG", "DoorsUnlocked")
                    startActivity(lockIntent)
                    finish()
                }
                return builder.create()
            }
            "BatteryDischarge" -> {
                builder.setNegativeButton(R.string.alert_cancel) { dialog, _ ->
                    dialog.cancel()
                    finish()
                }
                builder.setPositiveButton(R.string.alert_call) { dialog, _ ->
                    dialog.cancel()
                    // With no payload or no number, nothing is dialed and the activity just
                    // finishes.
                    val callCenterNumber: String? = gcmOptional?.custom?.call_center_contact
                    if (callCenterNumber != null) {
                        // The last two lambdas are what callPhone can use to start an intent or to
                        // show the settings dialog from this activity.
                        callPhone(
                            this@SDMGCMMessageDialogActivity,
                            callCenterNumber,
                            { this.startActivity(it) },
                            { Utils.showSettingsDialog(this) }
                        )
                    }
                    finish()
                }
                return builder.create()
            }
            "SVM" -> {
                builder.setNegativeButton(R.string.alert_cancel) { dialog, _ ->
                    dialog.cancel()
                    finish()
                }
                builder.setPositiveButton(R.string.alert_view) { dialog, _ ->
                    dialog.cancel()
                    val svmIntent = Intent()
                    svmIntent.setClass(this@SDMGCMMessageDialogActivity, SDMSVMDetailActivity::class.java)
                    svmIntent.putExtra("PushTag", "SVM")
                    startActivity(svmIntent)
                    finish()
                }
                return builder.create()
            }
            "LastMileGuidance" -> {
                builder.setNegativeButton(R.string.alert_cancel) { dialog, _ ->
                    dialog.cancel()
                    finish()
                }
                builder.setPositiveButton(R.string.alert_view) { dialog, _ ->
                    dialog.cancel()
                    // Expects "lat,lng". For "37.5, 127.25" the split gives two parts, trim strips
                    // the space, and the URI becomes
                    // google.navigation:q=37.500000,127.250000&mode=w.
                    val lastMileLocation: String? = gcmOptional?.custom?.vehicleLoc
                    val arr: List<String>? = lastMileLocation?.split(",")
                    // If there are not exactly two parts, or a number fails to parse, navigation
                    // is skipped and the activity only finishes.
                    if (arr != null && arr.size == 2) {
                        try {
                            val lat: Double = arr[0].trim { it <= ' ' }.toDouble()
                            val lng: Double = arr[1].trim { it <= ' ' }.toDouble()
                            // Locale.ENGLISH keeps a dot as the decimal separator, so the
                            // coordinates stay readable in locales that use a comma.
                            val uri = Uri.parse(String.format(java.util.Locale.ENGLISH, "google.navigation:q=%f,%f&mode=w", lat, lng))
                            val lmGIntent = Intent(Intent.ACTION_VIEW, uri)
                            // Setting the package sends the intent only to the Google Maps app; if
                            // that app is missing, startActivity throws and the catch swallows the
                            // exception.
                            lmGIntent.setPackage("com.google.android.apps.maps")
                            startActivity(lmGIntent)
                            finish()
                        } catch (ex: java.lang.Exception) {
                            // do nothing
                        }
                    }
                    finish()
                }
                return builder.create()
            }
            "AlarmLamp" -> {
                alarmLampRequest = AlarmLampRequest()
                val hmaLamp: String? = gcmOptional?.custom?.hazard_lamp
                val vtLamp: String? = gcmOptional?.custom?.tail_lamp
                var titleStr: String? = null
                var contentStr: String? = null
                var pinStr: String? = null
                // Only the three on/off combinations set a title, text, PIN prompt and pending
                // action. Case is ignored, so "ON" matches too.
                when {
                    "on".equals(hmaLamp, true) && "on".equals(vtLamp, true) -> { // Both Hazard, Tail are ON
                        titleStr = getString(R.string.alert_turn_on_hm_tl_title)
                        contentStr = getString(R.string.alert_turn_on_hm_tl_desc)
                        alarmLampRequest?.hazard = 0
                        alarmLampRequest?.tailLamp = 0
                        pendingAction = "HazardAndTailLightsOFF"
                        pinStr = getString(R.string.alert_turn_on_hm_tl_pin)
                    }
                    "on".equals(hmaLamp, true) && "off".equals(vtLamp, true) -> { // Hazard ON, Tail OFF
                        titleStr = getString(R.string.alert_on_hm_title)
                        contentStr = getString(R.string.alert_on_hm_desc)
                        alarmLampRequest?.hazard = 0
                        pendingAction = "HazardLightOFF"
                        pinStr = getString(R.string.alert_on_hm_pin)
                    }
                    "off".equals(hmaLamp, true) && "on".equals(vtLamp, true) -> {  // Hazard OFF, Tail ON
                        titleStr = getString(R.string.alert_on_vt_title)
                        contentStr = getString(R.string.alert_on_vt_desc)
                        alarmLampRequest?.tailLamp = 0
                        pendingAction = "TailLightOFF"
                        pinStr = getString(R.string.alert_on_vt_pin)
                    }
                    else -> { // any other combination
                        // Any other pair, including a missing payload, finishes the activity, and
                        // titleStr, contentStr and pinStr stay null for the dialog built below.
                        finish()
                    }
                }
                val dialog = AlertDialog2(
                    this,
                    R.drawable.iconmonstr_navigation_1,
                    titleStr,
                    contentStr,
                    getString(R.string.alert_maintenance_btn_yes_2),
                    null
                ) {
                    finish()
                }
                dialog.setOkCallback {
                    dialog.dismiss()
                    // Prompts with pinStr and biometry. Request code 273 is the one
                    // onActivityResult checks when a PIN screen returns.
                    FeatureHelper.startPinWithBiometry(this@SDMGCMMessageDialogActivity, pinStr, R.drawable.touch_id, 273, object : BiometryUtil.BiometryCallback {
                        override fun onSuccess(signature: Signature?) {
                            // On biometric success the request is sent without a PIN code; a null
                            // request falls back to a fresh AlarmLampRequest.
                            viewModel.sendRemoteAlarmLampRequest(request = alarmLampRequest ?: AlarmLampRequest(), action = pendingAction)
                        }

                        override fun onFailure() {
                        }

                        // A locked-out sensor opens the retry prompt with the same code 273, so
                        // its result also arrives in onActivityResult.
                        override fun onLockout() {
                            BiometryFeatures.showRetryPromptActivity(
                                this@SDMGCMMessageDialogActivity,
                                getString(R.string.touch_id_sign_in_fail),
                                R.drawable.touch_id,
                                273
                            )
                        }
                    })
                }
                dialog.setCancelCallback {
                    dialog.dismiss()
                    finish()
                }
                return dialog
            }
        }

        // Fallback for every other action, including "Maintenance"; the label is a literal string,
        // not a resource.
        builder.setPositiveButton("OK") { dialog, _ ->
            dialog.cancel()
            // Maintenance does not finish here; the activity stays open until an observer handles
            // the view model's result and finishes it.
            if (TextUtils.equals(gcmAction, "Maintenance")) {
                viewModel.scheduleService()
            } else {
                finish()
            }
        }
        return builder.create()
    }

    /**
     * Receives results from the PIN or retry screens started with code 273.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK finishes the activity, whatever the request code; an OK result
        // with another code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            val pinCode: String? = data?.getStringExtra("PinResult")
            if (requestCode == 273) {
                // Sends the same request and pending action as the biometry path, this time with
                // the PIN from the "PinResult" extra.
                viewModel.sendRemoteAlarmLampRequest(pinCode, alarmLampRequest ?: AlarmLampRequest(), pendingAction)
            }
        } else {
            finish()
        }
    }

    override fun setupViewModelObservers() {
        val sdmBaseViewModel = getViewModel(SDMGCMMessageDialogViewModel::class.java)
        // The base setup runs only for an SDMBaseViewModel, and the cast below throws if the type
        // is not SDMGCMMessageDialogViewModel.
        if (sdmBaseViewModel is SDMBaseViewModel) {
            setupBaseViewModel(sdmBaseViewModel)
        }
        viewModel = sdmBaseViewModel as SDMGCMMessageDialogViewModel

        // When the contact response is null, the dealer preferred for the current user's VIN is
        // opened instead.
        viewModel.data.observe(this, Observer<ContactInfoResponse?> {
            WebLinkLauncher.openDealerContact(
                this,
                it ?: PreferenceProvider.getSharePreference().getPreferredDealer(UserInfo.getInstance().vin))
            finish()
        })
        viewModel.success.observe(this, Observer<Boolean?> { finish() })
        // Remote responses, alert models and HTTP errors are shown as dialogs whose two callbacks
        // both finish the activity.
        viewModel.remoteResponse.observe(this, Observer<RemoteResponse?> {
            RemoteUtil.showPinResponseError(
                this,
                it,
                { finish() },
                { finish() })
        })
        viewModel.alertDialogModel.observe(this, Observer<RemoteAlertDialogModel> {
            showRemoteAlertDialog(
                this,
                it.imgId,
                it.title,
                it.description,
                it.btStr1,
                it.btStr2,
                it.vin,
                it.action,
                { finish() },
                { finish() })
        })
        viewModel.error.observe(this, Observer<CommonError> {
            HttpErrorUtil.createErrorDialog(this, it, { finish() }, { finish() })
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty View as content keeps the activity blank, so only the dialog shows.
        setContentView(View(this))
        // Failures while building or showing the dialog are swallowed, which leaves alertDialog
        // uninitialized and the blank activity open.
        try {
            alertDialog = createDialog(intent.extras)
            alertDialog.show()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving its window.
        if (::alertDialog.isInitialized) alertDialog.dismiss()
        super.onDestroy()
    }

    /**
     * A new notification for the running activity replaces the dialog. Unlike onCreate, this path
     * has no try, so a failure here propagates.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (::alertDialog.isInitialized && alertDialog.isShowing) {
            alertDialog.dismiss()
        }
        // Rebuilding from the new extras overwrites gcmOptional only when the new intent carries a
        // payload.
        alertDialog = createDialog(intent.extras)
        alertDialog.show()
    }

    override fun onPause() {
        super.onPause()
        // Marks the app as in the foreground in ActivityTracker each time this activity pauses,
        // for example when a button starts another screen.
        ActivityTracker.setAppForeground(true)
    }
}
