/*
 * Turns a CommonError into a user-facing reaction. createErrorDialog branches on errorCode and
 * picks a title, message and button labels, taken from string resources or from the error's own
 * message. It pairs them with one of the private DialogCallback classes, which decides what each
 * button does. Most branches end in Utils.showDialog, but -19 builds an AlertDialog2 directly and
 * -5 skips the dialog entirely to restart sign-in. The caller's lambdas are stored in these
 * callbacks and run later from button handlers.
 */
package com.teltara.bluelink.util.common

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.dalsania.servermodule.model.response.CommonError
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.commonlib.alert.simple.AlertDialog2

object HttpErrorUtil {

    fun createErrorDialog(
        context: Activity,
        error: CommonError,
        positiveCallback: (() -> (Unit))? = null,
        negativeCallback: (() -> (Unit))? = null
    ): Dialog? {
        // A finishing activity gets no dialog and null is returned. Callers must therefore handle
        // a missing Dialog, which code -5 also produces.
        if (context.isFinishing) {
            return null
        }
        // Each branch assigns these once. Branches that show their own dialog return early, so
        // only the remaining branches reach the shared showDialog call at the end.
        val title: String?
        val message: String?
        val btnTextOk: String?
        val btnTextCancel: String?
        val callback: DialogCallback?
        if (error.errorCode == - 4) {
            title = context.getString(R.string.title_log_out)
            message = context.getString(R.string.message_log_out)
            btnTextOk = context.getString(R.string.ok)
            btnTextCancel = null
            callback = LogoutRedirectCallback(context)
        } else if (error.errorCode == - 5) {
            // Code -5 shows nothing. Sign-in opens with isTimeOut, the flags make it the root of a
            // fresh task so back cannot return to the cleared screens, and this activity finishes.
            val intent = Intent(context, SDMSignInActivity::class.java)
            intent.putExtra("isTimeOut", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
            context.finish()
            return null
        } else if (error.errorCode == -7 || error.errorCode == -17) {
            title = null
            message = error.errorMessage
            btnTextOk = context.getString(R.string.ok)
            btnTextCancel = null
            callback = ClearAllRedirectCallback(context)
        } else if (error.errorCode == -6) {
            title = null
            message = error.errorMessage
            btnTextOk = context.getString(R.string.ok)
            btnTextCancel = context.getString(R.string.reset_password)
            callback = ResetPasswordCallback(positiveCallback, context, negativeCallback)
        } else if (error.errorCode == -1) {
            title = context.getString(R.string.invalid_credentials)
            message = context.getString(R.string.please_check_again)
            btnTextOk = context.getString(R.string.close)
            btnTextCancel = null
            callback = ConfirmCallback(positiveCallback)
        } else if (error.errorCode == -2) {
            title = null
            message =
                context.getString(R.string.connection_is_unstable_contact_support_for_assistance)
            btnTextOk = context.getString(R.string.call_support)
            btnTextCancel = context.getString(R.string.close)
            callback = CallSupportCallback(context, positiveCallback)
        } else if (error.errorCode == -19) {
            // Code -19 does not use Utils.showDialog. Its OK handler dismisses the alert itself
            // before running positiveCallback, and the alert is returned to the caller.
            val alert = AlertDialog2(
                context, R.drawable.ic_alert_warning, null, context.getString(
                    R.string.there_was_an_error_adding_some_or_all_of_your_devices_from_bluelink
                ), context.getString(R.string.ok), null
            )
            alert.setOkCallback {
                alert.dismiss()
                positiveCallback?.let { it() }
            }
            alert.show()
            return alert
        } else if (error.errorCode == -20) {
            title = null
            message = error.errorMessage
            btnTextOk = context.getString(R.string.more_info)
            btnTextCancel = context.getString(R.string.cancel)
            callback = OwnersSiteCallback(context, positiveCallback, negativeCallback)
        } else {
            // Fallback for every other code. isHttpError() or code -3 gives a connection-failure
            // dialog, and anything else shows errorMessage.
            if (error.isHttpError() || error.errorCode == - 3) {
                title = context.getString(R.string.not_able_to_connect_to_service)
                message = context.getString (R.string.close)
                // These arguments sit one place later than in the final call. The dialog gets no
                // title, the not_able_to_connect string becomes the message and the close string
                // becomes the only button label, whatever the local variable names suggest.
                return Utils.showDialog (
                    context,
                    null, title,
                    message,
                    null,
                    HttpErrorCallback(positiveCallback)
                )
            } else {
                // Same shifted layout: errorMessage becomes the dialog message and the ok string
                // becomes its only button.
                title = error.errorMessage
                message = context.getString(R.string.ok)
                callback = ErrorMessageCallback(positiveCallback)
                return Utils.showDialog(context, null, title, message, null, callback)
            }
        }

        return Utils.showDialog(context, title, message, btnTextOk, btnTextCancel, callback)
    }

    /**
     * Used for -4. Confirm restarts sign-in in a fresh task with isLogout set and finishes the
     * current activity; cancel does nothing.
     */
    private class LogoutRedirectCallback(private val activity: Activity) : DialogCallback {
        override fun onConfirm() {
            val intent = Intent(activity, SDMSignInActivity::class.java)
            intent.putExtra("isLogout", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        }

        override fun onCancel() = Unit
    }

    /**
     * Same restart as LogoutRedirectCallback, with clearAllFields added; used for -7 and -17.
     */
    private class ClearAllRedirectCallback(private val activity: Activity) : DialogCallback {
        override fun onConfirm() {
            val intent = Intent(activity, SDMSignInActivity::class.java)
            intent.putExtra("isLogout", true)
            intent.putExtra("clearAllFields", true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
        }

        override fun onCancel() = Unit
    }

    private class ResetPasswordCallback(
        private val positiveCallback: (() -> Unit)?,
        private val activity: Activity,
        private val negativeCallback: (() -> Unit)?
    ) : DialogCallback {
        /**
         * Confirm only forwards to positiveCallback; the reset flow lives in onCancel.
         */
        override fun onConfirm() {
            positiveCallback?.let {
                it()
            }
        }

        /**
         * Opens the password reset page only if resolveActivity finds a handler, so a device
         * without one skips the launch instead of throwing. negativeCallback runs either way.
         */
        override fun onCancel() {
            val url = "https://www.automaker.example/MyAccount/LogIn/reset-password"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                activity.startActivity(intent)
            }
            negativeCallback?.let {
                it()
            }
        }
    }

    /**
     * Used for -1, where confirm just runs the caller's positiveCallback.
     */
    private class ConfirmCallback(private val positiveCallback: (() -> Unit)?) : DialogCallback {
        override fun onConfirm() {
            positiveCallback?.let {
                it()
            }
        }

        override fun onCancel() = Unit
    }

    private class CallSupportCallback(
        private val activity: Activity,
        private val positiveCallback: (() -> Unit)?
    ) : DialogCallback {
        /**
         * Dials the support line through Utils.dialWithHandFree, then runs positiveCallback.
         */
        override fun onConfirm() {
            Utils.dialWithHandFree(activity, "18005550100")
            positiveCallback?.let {
                it()
            }
        }

        override fun onCancel() = Unit
    }

    /**
     * Serves the connection-failure fallback and behaves the same as ErrorMessageCallback: confirm
     * forwards to positiveCallback.
     */
    private class HttpErrorCallback(private val positiveCallback: (() -> Unit)?) : DialogCallback {
        override fun onConfirm() {
            positiveCallback?.let {
                it()
            }
        }

        override fun onCancel() = Unit
    }

    /**
     * Serves the fallback for unrecognised codes that are not HTTP errors; confirm forwards to
     * positiveCallback.
     */
    private class ErrorMessageCallback(private val positiveCallback: (() -> Unit)?) : DialogCallback {
        override fun onConfirm() {
            positiveCallback?.let {
                it()
            }
        }

        override fun onCancel() = Unit
    }

    private class OwnersSiteCallback(
        private val activity: Activity,
        private val positiveCallback: (() -> Unit)? ,
        private val negativeCallback: (() -> Unit)?
    ) : DialogCallback {
        /**
         * Used for -20, with NEW_TASK set on the view intent. Unlike ResetPasswordCallback, a
         * missing browser is handled by catching ActivityNotFoundException rather than by checking
         * first.
         */
        override fun onConfirm() {
            val url = "https://owners.automaker.example"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app opens web links; positiveCallback still runs.
            }
            positiveCallback?.let { it() }
        }

        /**
         * Cancel only runs negativeCallback and opens nothing.
         */
        override fun onCancel() {
            negativeCallback?.let { it() }
        }
    }
}
