/*
 * Holds app-wide helpers for zip code checks, placing a phone call once the call permission is
 * granted, and gating dealer features behind demo mode and a saved preferred dealer. It also
 * schedules a one-off message-count refresh. The only shared state is the top-level WorkManager,
 * which is created when any function here is first used.
 */
package com.teltara.bluelink.kotlin.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.home.messagecenter.RefreshMessageCountWorker
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapActivity
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.WebLinkLauncher
import com.teltara.commonlib.permissions.requestCallPhone
import java.util.regex.Pattern

/**
 * Initialized with this file's top-level state, so SDMApplication.getInstance() must already
 * return the application when the first function here is called.
 */
private val workManager = WorkManager.getInstance(SDMApplication.getInstance())

/**
 * Checks whether [str] consists of exactly five digits.
 */
fun isValidZipCode(str: String): Boolean = Pattern.compile("^\\d{5}$").matcher(str).matches()

/**
 * Used to make phone call using [onIntent]
 * @param activity - FragmentActivity
 * @param number - String : Number to be called
 * @param onIntent - Intent callback for making call
 * @param onDenied - Callback for permission not granted
 */
fun callPhone(
    activity: FragmentActivity,
    number: String,
    onIntent: ((Intent) -> Unit)?,
    onDenied: (() -> Unit)?
) {
    // All three denial outcomes go to onDenied. The call intent is built only after the permission
    // is granted and is handed to onIntent rather than started here.
    activity.requestCallPhone(
        QuickPermissionsOptions(
            rationaleMethod = { onDenied?.invoke() },
            permanentDeniedMethod = { onDenied?.invoke() },
            permissionsDeniedMethod = { onDenied?.invoke() }),
        {
            // For example, number 5551234 gives the URI tel:5551234.
            onIntent?.invoke(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
        })
}

/**
 * Used to check dealer
 * @param activity - Activity
 * @return boolean
 */
fun checkDealerSelection(activity: Activity): Boolean {
    // Returns true only when neither demo mode nor the saved-skip flag is set; both other branches
    // show UI and return false.
    if (PreferenceProvider.getSharePreference().isDemoMode) {
        Utils.showDialog(
            activity,
            null,
            activity.getString(R.string.app_FeatureUnavailableDemo),
            activity.getString(R.string.settings_OK),
            null,
            null
        )
        return false
    } else if (PreferenceProvider.getSharePreference().isSaveSkip) {
        // With the skip flag saved, a stored preferred dealer opens its contact directly; without
        // one, the user is asked to search for a dealer.
        val preferredDealer = PreferenceProvider.getSharePreference().getSkipPreferDealer()
        if (preferredDealer == null) {
            Utils.showDialog(
                activity,
                activity.getString(R.string.app_PreferredDealerTitle),
                activity.getString(R.string.app_PreferredDealerMessage),
                activity.getString(R.string.app_SearchDealer),
                activity.getString(R.string.app_Cancel),
                object : DialogCallback {
                    override fun onCancel() {
                    }

                    // Opens the map only if the Play Services check passes and the vehicle check
                    // returns false; otherwise confirming does nothing further.
                    override fun onConfirm() {
                        val isCheckPlayService = MapUtils.checkPlayServices(activity)
                        if (isCheckPlayService) {
                            val checkNonConnectedVehicle =
                                Utils.checkNonConnectedVehicle(activity)
                            if (!checkNonConnectedVehicle) {
                                val intent = Intent(activity, SDMMapActivity::class.java)
                                intent.putExtra("DealerSearchIn", true)
                                // CLEAR_TOP removes any screens stacked above an existing
                                // SDMMapActivity instead of adding another copy.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            )
        } else {
            WebLinkLauncher
                .openDealerContact(activity, preferredDealer)
        }
        // Returns false even after opening the dealer contact, because the dealer action was
        // handled here.
        return false
    }
    return true
}

/**
 * This call initiates the "RefreshMessageCountWorker"
 * to refresh the message count.
 */
fun enqueueRefreshMessageCount() {
    // The tag also serves as the unique work name; with REPLACE, a pending refresh is cancelled
    // and replaced, so repeated calls keep only the newest request.
    val work = OneTimeWorkRequestBuilder<RefreshMessageCountWorker>()
        .addTag("REFRESH_MESSAGE_COUNT_TAG")
        .build()
    workManager.enqueueUniqueWork(
        "REFRESH_MESSAGE_COUNT_TAG",
        ExistingWorkPolicy.REPLACE,
        work
    )
}
