/*
 * Activity with an empty layout that shows an app-update prompt built from the "Type" and
 * "ErrorMsg" intent extras, then finishes. "FATAL" shows a dialog whose only button opens the
 * store and keeps the activity alive. "WARN" shows a cancelable prompt only when DateUtil2 says
 * one is due; either button finishes, and cancel records the time. Any other case, or a missing
 * extra, finishes at once. Only the FATAL dialog is held in alertDialog, so onResume re-shows it
 * and onDestroy dismisses it.
 */
package com.teltara.bluelink.kotlin.ui.auth

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.util.common.DateUtil2
import com.teltara.bluelink.util.common.Utils

class SDMGCMUpdateDialogActivity: SDMBaseActivity() {
    private var alertDialog: AlertDialog? = null

    override fun setupViewModelObservers() {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdm_activity_none_layout)
        val type = intent.getStringExtra("Type")
        val errorMessage = intent.getStringExtra("ErrorMsg")
        // Both extras must be non-empty; otherwise there is nothing to show and the activity
        // closes right away.
        if (!type.isNullOrEmpty() && !errorMessage.isNullOrEmpty()) {
            showUpdateDialog(type, errorMessage)
        } else finish()
    }

    override fun onDestroy() {
        alertDialog?.run {
            // Dismissing before the activity goes away avoids leaving the dialog attached to a
            // destroyed window.
            dismiss()
            alertDialog = null
        }
        super.onDestroy()

    }


    override fun onResume() {
        super.onResume()
        alertDialog?.apply {
            // Brings the FATAL dialog back when the user returns, for example from the store,
            // since its confirm button does not finish the activity.
            if (!isShowing) show()
        }

    }
    private fun showUpdateDialog(type: String, message: String) {

        // Records whether a dialog was shown; if not, the check at the end finishes the activity
        // so no blank screen stays open.
        var mDisplayDialog = false
        if (!TextUtils.isEmpty(type)) {
            when (type) {
                "FATAL" -> {
                    val now = getString(R.string.update_mandatory_btn)
                    // The confirm button only opens the store and the cancel callback is empty, so
                    // the user cannot get past this prompt into the app.
                    alertDialog = Utils.showDialog(this, null, message, now, null, object : DialogCallback {
                        override fun onConfirm() {
                            openAppStore()
                        }
                        override fun onCancel() {}

                    })
                    mDisplayDialog = true
                }
                "WARN" ->                     // Checking user time to show AppUpdatePrompt
                    if (DateUtil2.isUpdatePromptDue()) {
                        val now = getString(R.string.update_non_mandatory_now_btn)
                        val cancel = getString(R.string.update_non_mandatory_cancel_btn)
                        // This dialog is not kept in alertDialog, so onResume and onDestroy never
                        // touch it; each button finishes the activity itself.
                        Utils.showCancelableDialog(this, null, message, now, cancel,
                            object : DialogCallback {
                                override fun onConfirm() {
                                    openAppStore()
                                    finish()
                                }

                                override fun onCancel() {
                                    // Saves the dismissal time in epoch milliseconds under
                                    // lastPromptUpdateAppTime.
                                    PreferenceProvider.getSharePreference().lastPromptUpdateAppTime = System.currentTimeMillis()
                                    finish()
                                }
                            }
                        )
                        mDisplayDialog = true
                    }
            }
        }
        // Reached with the flag false for unknown types, or for "WARN" when no prompt is due.
        if (!mDisplayDialog) finish()
    }

    private fun openAppStore() {
        val appPackageName = packageName // getPackageName() from Context or Activity object
        // Tries the market: scheme first; if no app handles it, ActivityNotFoundException sends
        // the user to the Play Store web page instead.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (exception: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=$appPackageName"
                    )
                )
            )
        }
    }


}
