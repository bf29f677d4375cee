/*
 * Dialog callback that, on confirm, dials the stored phone through Utils.dialWithHandFree; a null
 * phone or a cancel does nothing.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.util.common.Utils

/**
 * Dialog callback for handling dealer phone dialog actions.
 */
class PhoneDialogListener(private val phone: String?, private val activity: Activity) :
    DialogCallback {
    override fun onCancel() {}

    override fun onConfirm() {
        if (phone != null) {
            Utils.dialWithHandFree(activity, phone)
        }
    }
}
