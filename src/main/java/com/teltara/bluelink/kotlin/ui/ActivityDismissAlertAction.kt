/*
 * Function object that dismisses the given AlertDialog2 when it is invoked.
 */
package com.teltara.bluelink.kotlin.ui

import com.teltara.commonlib.alert.simple.AlertDialog2

private class ActivityDismissAlertAction(val dialog: AlertDialog2) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
