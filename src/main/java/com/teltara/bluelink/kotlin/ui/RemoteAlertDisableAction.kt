/*
 * Action that turns off the remote alert setting for the given name and remote action in shared
 * preferences, then dismisses the dialog and runs the callback if there is one.
 */
package com.teltara.bluelink.kotlin.ui

import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.commonlib.alert.simple.AlertDialog2

private class RemoteAlertDisableAction(private val name: String, private val action: EnumRemoteAction, private val dialog: AlertDialog2, private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        PreferenceProvider.getSharePreference().setShowRemoteAlertDialog(name, action, false)
        dialog.dismiss()
        callback?.let { it() }
    }
}
