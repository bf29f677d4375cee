/*
 * Confirming dials the support number through Utils.dialWithHandFree and then reports completion.
 * Cancelling only reports completion, and a null listener is skipped in both cases.
 */
package com.teltara.bluelink.util.common

import android.app.Activity
import com.teltara.bluelink.callback.CompletionCallback
import com.teltara.bluelink.callback.DialogCallback

class DeviceErrorCallListener(private val context: Activity,
                              private val listener: CompletionCallback?) : DialogCallback {
    override fun onConfirm() {
        Utils.dialWithHandFree(context, "18005550100")
        listener?.onComplete()

    }

    override fun onCancel() {
        listener?.onComplete()
    }
}
