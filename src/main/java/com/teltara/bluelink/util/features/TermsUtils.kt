/*
 * Decides whether the terms screen must be shown, opens it and records acceptance in shared
 * preferences. isTermsUpdateRequired and markOldTermsAccepted read the same stored TermsAccept and
 * version code, so after a mark the check returns false until the app's version code rises. Both
 * need a selected vehicle whenever they reach the vehicle lookup.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.menu.about.SDMTermsActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.termconditions.TermsAccept
import com.teltara.bluelink.util.common.Utils

object TermsUtils {

    fun isTermsUpdateRequired(context: Context): Boolean {
        var needTermsUpdate: Boolean
        val tc = PreferenceProvider.getSharePreference().tc
        // No stored TermsAccept means the terms were never accepted.
        if (tc == null) {
            needTermsUpdate = true
        } else {
            UserInfo.getInstance().selectedVehicleDetail!!.run {
                // Generations 1 and 2 both require the update until isOldAccept is set; any other
                // generation never does on this path.
                needTermsUpdate = if ("1".equals(vehicleDetails!!.vehicleGeneration, true)) {
                    !tc.isOldAccept
                } else if ("2".equals(vehicleDetails!!
                        .vehicleGeneration, true)) {
                    !tc.isOldAccept
                } else false
            }
        }
        val lastAppVersion: Int = PreferenceProvider.getSharePreference().versionCode
        val currentAppVersion = context.applicationContext.let(Utils::getVersionCode)
        // A newer build overrides the stored flag: stored 40 and current 41 returns true even when
        // the terms were accepted.
        return if (currentAppVersion > lastAppVersion) true else needTermsUpdate
    }

    fun openTermsActivity(context: Activity, isFromSupport: Boolean, requestCode: Int) {
        val termsActivityIntent = Intent(context, SDMTermsActivity::class.java)
        termsActivityIntent.putExtra("fromSupport", isFromSupport)
        context.startActivityForResult(termsActivityIntent, requestCode)
        // Must run right after startActivityForResult to apply these animations to that
        // transition.
        context.overridePendingTransition(R.anim.stay_still, R.anim.slide_down_to_topx)
    }

    fun markOldTermsAccepted(context: Context) {
        // A missing record is created so the flag and version code can be saved together.
        val tc = PreferenceProvider.getSharePreference().tc ?: TermsAccept()
        UserInfo.getInstance().selectedVehicleDetail!!.run {
            if ("1".equals(vehicleDetails!!.vehicleGeneration, true)) {
                tc.isOldAccept = true
            } else if ("2".equals(vehicleDetails!!.vehicleGeneration, true)) {
                tc.isOldAccept = true
            }
        }
        val currentAppVersion = context.applicationContext.let(Utils::getVersionCode)
        PreferenceProvider.getSharePreference().tc = tc
        PreferenceProvider.getSharePreference().versionCode = currentAppVersion
    }

    fun createTermsDialog(context: Context, callback: DialogCallback?) =
            Utils.showDialog(context, context.getString(R.string.dialog_terms_title),
                    context.getString(R.string.dialog_terms_msg), context.getString(R.string.dialog_terms_pos),
                    context.getString(R.string.dialog_terms_neg), callback)
}
