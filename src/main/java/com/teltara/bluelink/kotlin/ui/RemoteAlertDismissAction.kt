/*
 * Action that dismisses the dialog first, then runs the callback if one was passed.
 */
package com.teltara.bluelink.kotlin.ui

import com.teltara.commonlib.alert.simple.AlertDialog2

private class RemoteAlertDismissAction(private val dialog: AlertDialog2, private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        callback?.let { it() }
    }
}
