/*
 * On confirm it dials the support number and then calls onComplete. On cancel it calls onComplete
 * only, and a null listener is ignored.
 */
package com.teltara.bluelink.util.common

import android.app.Activity
import com.teltara.bluelink.callback.CompletionCallback
import com.teltara.bluelink.callback.DialogCallback

class FeatureCallListener(private val context: Activity,
                          private val listener: CompletionCallback?) : DialogCallback {
    override fun onConfirm() {
        Utils.dialWithHandFree(context, "18005550100")
        listener?.onComplete()
    }

    override fun onCancel() {
        listener?.onComplete()
    }
}
