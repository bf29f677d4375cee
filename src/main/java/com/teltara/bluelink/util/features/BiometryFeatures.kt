/*
 * Decides when to show biometric prompts and the "enable biometry" dialogs, using flags on the
 * shared UserInfo.instance, a few preference values, and the device checks that BiometryUtil
 * reports. Public entry points check those conditions and then either open a BiometryUtil prompt
 * or show a dialog through Utils, each dialog bound to one of the nested callback classes. The
 * callbacks carry the user's answer onward: they update UserInfo flags, open system security
 * settings, start a biometric prompt, or relaunch the PIN screen through FeatureHelper. One-time
 * flags such as isFirstShowBiometryDialog and the various hasShow… flags are the state shared
 * across calls, so their values decide which dialog, if any, a later call shows.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.callback.BiometryDialogCallback
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.SDMSetupTouchPINActivity
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils
import java.security.Signature

/**
 * Biometric verification feature controller.
 * Handles prompting, enabling/disabling, and enrollment checks.
 */
object BiometryFeatures {

    // -- Dialog helpers -------------------------------------------------------

    fun openSecuritySettings(activity: Activity) {
        // ACTION_SECURITY_SETTINGS opens the system security screen, launched on top of the given
        // activity; every dialog's confirm button ends up here.
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        activity.startActivity(intent)
    }

    fun showEnableBiometryDialog(activity: Activity) {
        // Nothing is shown once isFirstShowBiometryDialog is false, so after the user answers once
        // with the disable choice this method shows nothing.
        val isFirstShow = UserInfo.instance.isFirstShowBiometryDialog
        if (isFirstShow) {
            Utils.showDialog(
                activity,
                "Biometric verification disabled",
                "To enable biometric verification in the app, please first enable it in your device’s settings.",
                activity.getString(R.string.dialog_settings),
                activity.getString(R.string.dialog_disable),
                DisableBiometryCallback(activity)
            )
        }
    }

    /**
     * Unlike the other disabled dialogs, this one has a third, neutral "Use PIN" button and always
     * shows; the first-show check is made by the caller.
     */
    private fun showBiometryDisabledError(activity: Activity, callback: BiometryDialogCallback) {
        Utils.showBiometryDialog(
            activity,
            "Biometric verification disabled",
            "To enable biometric verification in the app, please first enable it in your device’s settings.",
            activity.getString(R.string.dialog_settings),
            activity.getString(R.string.dialog_disable),
            "Use PIN",
            callback
        )
    }

    /**
     * Only shows while isFirstShowBiometryDialog is true; otherwise the given callback is never
     * called.
     */
    private fun showDisabledDialogIfFirst(activity: Activity, callback: DialogCallback?) {
        if (UserInfo.instance.isFirstShowBiometryDialog) {
            Utils.showDialog(
                activity,
                "Biometric verification disabled",
                "To enable biometric verification in the app, please first enable it in your device’s settings.",
                activity.getString(R.string.dialog_settings),
                activity.getString(R.string.dialog_disable),
                callback
            )
        }
    }

    /**
     * Shows the "disabled" dialog on first show, otherwise the "not yet activated" dialog.
     */
    fun showBiometryUnavailableDialog(activity: Activity) {
        if (UserInfo.instance.isFirstShowBiometryDialog) {
            Utils.showDialog(
                activity,
                "Biometric verification disabled",
                "To enable biometric verification in the app, please first enable it in your device’s settings.",
                activity.getString(R.string.dialog_settings),
                activity.getString(R.string.dialog_disable),
                DisableBiometryAlertCallback(activity)
            )
        } else {
            // Reached once the first-show flag has been cleared; here cancelling changes no state.
            Utils.showDialog(
                activity,
                "Biometric Verification is not yet activated",
                "Please configure Biometric Verification in settings preference",
                activity.getString(R.string.dialog_settings),
                activity.getString(R.string.dialog_cancel),
                OpenSecuritySettingsCallback(activity)
            )
        }
    }

    // -- Enrollment / availability --------------------------------------------

    /**
     * Checks if Biometry enrolled.
     */
    fun hasBiometryEnrolled(context: Context?): Boolean {
        // Passes the context to BiometryUtil.isBiometryAvailable; a null context makes the !!
        // throw NullPointerException rather than returning false.
        return BiometryUtil.isBiometryAvailable(context!!)
    }

    /**
     * Check if the device supports biometric authentication.
     */
    @JvmStatic
    fun isBiometryAvailable(context: Context?): Boolean {
        // Passes the context to BiometryUtil.isBiometricSupported; a null context throws
        // NullPointerException here too.
        return BiometryUtil.isBiometricSupported(context!!)
    }

    // -- Biometric prompts ----------------------------------------------------

    /**
     * Show the PIN TouchID enablement prompt after login.
     * Only shown if login biometric is already enabled but PIN biometric is not.
     */
    fun promptPinTouchId(activity: FragmentActivity, callback: BiometryUtil.BiometryCallback?) {
        // All four must hold. For example, login biometry on, PIN biometry off, the PIN alert not
        // yet shown and demo mode off lets the call continue; if any one of these fails, nothing
        // is shown.
        if (!UserInfo.instance.isEnablePINTouchID
            && UserInfo.instance.isEnableLoginTouchID
            && !UserInfo.instance.hasShowPINTouchIDAlert
            && !PreferenceProvider.getSharePreference().isDemoMode
        ) {
            // Both device checks use the application context, not the passed activity.
            if (isBiometryAvailable(SDMApplication.getAppContext())) {
                if (hasBiometryEnrolled(SDMApplication.getAppContext())) {
                    Utils.showDialog(
                        activity,
                        null,
                        "Biometric Verification has been enabled for Login. Do you want to enable for PIN?",
                        activity.getString(R.string.dialog_yes),
                        activity.getString(R.string.dialog_not_now),
                        PinTouchIdPromptCallback(activity, callback)
                    )
                } else {
                    // Device support is present but the enrollment check failed; this shows the
                    // settings dialog only if the first-show flag is still set.
                    showEnableBiometryDialog(activity)
                }
            }
        }
    }

    /**
     * Show the "lock phone" retry prompt, then re-launch PIN fragment.
     */
    fun showRetryPromptFragment(fragment: Fragment, pinValue: String?, requestCode: Int, resultCode: Int) {
        // The confirm button is labelled "Use PIN" and relaunches the PIN screen with the same
        // pinValue, requestCode and resultCode through RetryFragmentCallback.
        Utils.showDialog(
            fragment.context,
            null,
            "Please lock your phone and unlock it again to enable Biometric Verification",
            "Use PIN",
            fragment.getString(R.string.cancel),
            RetryFragmentCallback(fragment, pinValue, requestCode, resultCode)
        )
    }

    /**
     * Show the "lock phone" retry prompt, then re-launch PIN activity.
     */
    fun showRetryPromptActivity(activity: Activity, pinValue: String?, requestCode: Int, resultCode: Int) {
        Utils.showDialog(
            activity,
            null,
            "Please lock your phone and unlock it again to enable Biometric Verification",
            "Use PIN",
            activity.getString(R.string.cancel),
            RetryActivityCallback(activity, pinValue, requestCode, resultCode)
        )
    }

    /**
     * Prompt biometric authentication with a PIN fallback dialog.
     */
    fun authenticateOrFallback(activity: FragmentActivity, callback: BiometryUtil.BiometryCallback?, fallback: DialogCallback?) {
        // Enrollment is checked with the activity itself here, while the other authenticate
        // methods use the application context.
        if (hasBiometryEnrolled(activity)) {
            val cancel = activity.getString(R.string.cancel)
            // callback must be non-null when enrolled, or the !! throws.
            BiometryUtil.showPrompt(activity, "Biometric Verification for “MyHyundai”", "", cancel, callback!!)
        } else {
            // When not enrolled and the first-show flag is already cleared, no dialog appears, and
            // neither callback nor fallback is called.
            showDisabledDialogIfFirst(activity, fallback)
        }
    }

    /**
     * Prompt biometric authentication with no fallback - just show enable dialog if unavailable.
     */
    fun authenticateWithBiometry(activity: FragmentActivity, callback: BiometryUtil.BiometryCallback?) {
        if (hasBiometryEnrolled(SDMApplication.getAppContext())) {
            val ok = activity.getString(R.string.cancel)
            BiometryUtil.showPrompt(activity, "Biometric Verification for “MyHyundai”", "", ok, callback!!)
        } else {
            // No callback method is called in this branch, so a caller waiting on callback gets no
            // result when biometry is not enrolled.
            showEnableBiometryDialog(activity)
        }
    }

    /**
     * Prompt biometric authentication with error callback for when biometry is disabled.
     */
    fun authenticateWithErrorCallback(activity: FragmentActivity, callback: BiometryUtil.BiometryCallback?, errorCallback: BiometryDialogCallback) {
        if (hasBiometryEnrolled(SDMApplication.getAppContext())) {
            val ok = activity.getString(R.string.cancel)
            BiometryUtil.showPrompt(activity, "Biometric Verification for “MyHyundai”", "", ok, callback!!)
        } else {
            // On the first failure, the user gets the three-button dialog; on every later one,
            // biometry is turned off silently.
            if (UserInfo.instance.isFirstShowBiometryDialog) {
                showBiometryDisabledError(activity, errorCallback)
            } else {
                // Turns off both login and PIN biometry and drops the stored PIN token, the same
                // reset that DisableBiometryCallback.onCancel performs.
                UserInfo.instance.isEnablePINTouchID = false
                UserInfo.instance.isEnableLoginTouchID = false
                UserInfo.instance.pinAuthToken = null
                // Runs after the state is cleared, so onNeutral ("Use PIN") sees both biometry settings
                // already off.
                errorCallback.onNeutral()
            }
        }
    }

    /**
     * Show a one-time prompt to enable biometric verification for Login and PIN
     * when "Remember Me" is on, otherwise a one-time prompt for Remote Actions.
     */
    fun maybeOfferLoginPinBiometry(activity: FragmentActivity) {
        // Branch choice, for example: remember-me on, login off, PIN off, not yet offered gives
        // the Login-and-PIN offer. With login already on and PIN off, this branch fails and the
        // Remote Actions branch below is tried instead.
        if (hasBiometryEnrolled(activity)
            && PreferenceProvider.getSharePreference().isRememberMe
            && !UserInfo.instance.hasShowBiometricForLoginAndPIN
            && !UserInfo.instance.isEnableLoginTouchID
            && !UserInfo.instance.isEnablePINTouchID
            && !PreferenceProvider.getSharePreference().isDemoMode
        ) {
            // Device support is checked only after enrollment, so an enrolled but unsupported
            // device gets no dialog and the one-time flag stays unset.
            if (isBiometryAvailable(activity)) {
                Utils.showDialog(
                    activity,
                    null,
                    "Would you like to enable biometric verification for Login and PIN?",
                    activity.getString(R.string.dialog_yes),
                    activity.getString(R.string.dialog_not_now),
                    LoginPinSetupCallback(activity)
                )
                // The flag is set as soon as the dialog is shown, whatever the user answers,
                // because LoginPinSetupCallback never touches it; the offer therefore appears at
                // most once.
                UserInfo.instance.hasShowBiometricForLoginAndPIN = true
            }
        } else if (hasBiometryEnrolled(activity)
            && !UserInfo.instance.hasShowRemotePINTouchIDAlert
            && UserInfo.instance.isEnableLoginTouchID
            && !UserInfo.instance.isEnablePINTouchID
            && !PreferenceProvider.getSharePreference().isDemoMode
        ) {
            // Same device-support guard as the first branch.
            if (isBiometryAvailable(activity)) {
                Utils.showDialog(
                    activity,
                    null,
                    "Would you like to turn on Biometric Verification for future Remote Actions",
                    activity.getString(R.string.dialog_yes),
                    activity.getString(R.string.dialog_not_now),
                    RemotePinSetupCallback(activity)
                )
                // Marks the Remote Actions offer as shown regardless of the answer, like the
                // Login-and-PIN flag above.
                UserInfo.instance.hasShowRemotePINTouchIDAlert = true
            }
        }
    }

    // -- Callback implementations ---------------------------------------------

    class DisableBiometryCallback internal constructor(private val activity: Activity) : DialogCallback {
        override fun onCancel() {
            // Clearing isFirstShowBiometryDialog changes what later calls do:
            // showEnableBiometryDialog and showDisabledDialogIfFirst stop showing, and
            // showBiometryUnavailableDialog moves to its second dialog. It also disables both
            // biometry settings and drops the PIN token.
            UserInfo.instance.isFirstShowBiometryDialog = false
            UserInfo.instance.isEnablePINTouchID = false
            UserInfo.instance.isEnableLoginTouchID = false
            UserInfo.instance.pinAuthToken = null
        }

        override fun onConfirm() {
            openSecuritySettings(activity)
        }
    }

    /**
     * Its onCancel and onConfirm perform the same steps as DisableBiometryCallback; it is bound to
     * the first dialog of showBiometryUnavailableDialog.
     */
    class DisableBiometryAlertCallback internal constructor(private val activity: Activity) : DialogCallback {
        override fun onCancel() {
            UserInfo.instance.isFirstShowBiometryDialog = false
            UserInfo.instance.isEnablePINTouchID = false
            UserInfo.instance.isEnableLoginTouchID = false
            UserInfo.instance.pinAuthToken = null
        }

        override fun onConfirm() {
            openSecuritySettings(activity)
        }
    }

    /**
     * Only the confirm button does anything; cancelling leaves all flags unchanged, so this dialog
     * can appear again.
     */
    class OpenSecuritySettingsCallback internal constructor(private val activity: Activity) : DialogCallback {
        override fun onCancel() {}
        override fun onConfirm() {
            openSecuritySettings(activity)
        }
    }

    class PinTouchIdPromptCallback internal constructor(
        private val activity: FragmentActivity,
        private val callback: BiometryUtil.BiometryCallback?
    ) : DialogCallback {
        /**
         * Reports failure to the caller first, then marks the alert as shown so promptPinTouchId
         * will not offer it again.
         */
        override fun onCancel() {
            callback?.onFailure()
            UserInfo.instance.hasShowPINTouchIDAlert = true
        }

        override fun onConfirm() {
            val cancel = activity.getString(R.string.cancel)
            // Unlike onCancel, this needs a non-null callback; a null one makes the !! throw
            // before the shown flag is set.
            BiometryUtil.showPrompt(activity, "Biometric Verification for “MyHyundai”", "", cancel, callback!!)
            // The flag is set once the prompt has been requested, before the prompt's result
            // reaches the callback, so a failed prompt still counts as shown.
            UserInfo.instance.hasShowPINTouchIDAlert = true
        }
    }

    /**
     * Holds the PIN launch arguments until the retry dialog is confirmed; cancelling does nothing.
     */
    class RetryFragmentCallback internal constructor(
        private val fragment: Fragment,
        private val pinValue: String?,
        private val requestCode: Int,
        private val resultCode: Int
    ) : DialogCallback {
        override fun onCancel() {}
        override fun onConfirm() {
            // Passes the stored values through unchanged to FeatureHelper.startPinFromFragment.
            FeatureHelper.startPinFromFragment(fragment, pinValue, requestCode, resultCode)
        }
    }

    /**
     * Same as RetryFragmentCallback, but starts the PIN screen from an activity through
     * FeatureHelper.startPinActivity.
     */
    class RetryActivityCallback internal constructor(
        private val activity: Activity,
        private val pinValue: String?,
        private val requestCode: Int,
        private val resultCode: Int
    ) : DialogCallback {
        override fun onCancel() {}
        override fun onConfirm() {
            FeatureHelper.startPinActivity(activity, pinValue, requestCode, resultCode)
        }
    }

    class LoginPinSetupCallback internal constructor(private val activity: FragmentActivity) : DialogCallback {
        override fun onCancel() {}
        override fun onConfirm() {
            // Goes through authenticateWithBiometry, so if enrollment has been lost since the
            // offer, the user sees the enable dialog instead of a prompt.
            authenticateWithBiometry(activity, object : BiometryUtil.BiometryCallback {
                override fun onSuccess(signature: Signature?) {
                    // The setup screen opens only after a successful biometric check; the
                    // signature is not used.
                    activity.startActivity(Intent(activity, SDMSetupTouchPINActivity::class.java))
                }
                // Failure and lockout end the flow quietly, with no retry or message.
                override fun onFailure() {}
                override fun onLockout() {}
            })
        }
    }

    /**
     * Behaves the same as LoginPinSetupCallback: a successful prompt opens
     * SDMSetupTouchPINActivity, and failure or lockout does nothing.
     */
    class RemotePinSetupCallback internal constructor(private val activity: FragmentActivity) : DialogCallback {
        override fun onCancel() {}
        override fun onConfirm() {
            authenticateWithBiometry(activity, object : BiometryUtil.BiometryCallback {
                override fun onSuccess(signature: Signature?) {
                    activity.startActivity(Intent(activity, SDMSetupTouchPINActivity::class.java))
                }
                override fun onFailure() {}
                override fun onLockout() {}
            })
        }
    }
}
