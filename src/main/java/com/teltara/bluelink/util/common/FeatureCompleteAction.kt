/*
 * Either button just calls onComplete on the optional listener, so a dialog without a real action
 * still reports that it closed.
 */
package com.teltara.bluelink.util.common

import com.teltara.bluelink.callback.CompletionCallback
import com.teltara.bluelink.callback.DialogCallback

class FeatureCompleteAction(private val listener: CompletionCallback?) : DialogCallback {
    override fun onConfirm() {
        listener?.onComplete()
    }

    override fun onCancel() {
        listener?.onComplete()
    }
}
