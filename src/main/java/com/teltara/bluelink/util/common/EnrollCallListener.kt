/*
 * Dials the support line on confirm, then signals completion. Cancel only signals completion, so
 * the caller's callback runs once for whichever button is pressed.
 */
package com.teltara.bluelink.util.common

import android.app.Activity
import com.teltara.bluelink.callback.CompletionCallback
import com.teltara.bluelink.callback.DialogCallback

class EnrollCallListener(private val context: Activity,
                         private val callback: CompletionCallback?) : DialogCallback {
    override fun onConfirm() {
        Utils.dialWithHandFree(context, "18005550100")
        callback?.onComplete()
    }

    override fun onCancel() {
        callback?.onComplete()
    }
}
