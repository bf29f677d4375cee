/*
 * Passes both confirm and cancel straight to onComplete on the optional callback, with no other
 * action.
 */
package com.teltara.bluelink.util.common

import com.teltara.bluelink.callback.CompletionCallback
import com.teltara.bluelink.callback.DialogCallback

class ReasonCompleteListener(private val callback: CompletionCallback?) : DialogCallback {
    override fun onConfirm() {
        callback?.onComplete()
    }

    override fun onCancel() {
        callback?.onComplete()
    }
}
