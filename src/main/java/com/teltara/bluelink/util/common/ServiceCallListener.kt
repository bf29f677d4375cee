/*
 * Confirm places a hands-free call to the support number and then completes. Cancel completes
 * without calling, and a null completion callback is skipped.
 */
package com.teltara.bluelink.util.common

import android.app.Activity
import com.teltara.bluelink.callback.CompletionCallback
import com.teltara.bluelink.callback.DialogCallback

class ServiceCallListener(private val context: Activity,
                          private val completion: CompletionCallback?) : DialogCallback {
    override fun onConfirm() {
        Utils.dialWithHandFree(context, "18005550100")
        completion?.onComplete()
    }

    override fun onCancel() {
        completion?.onComplete()
    }
}
