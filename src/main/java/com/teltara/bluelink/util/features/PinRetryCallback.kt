/*
 * Dialog callback that runs the optional retry lambda on confirm and ignores cancel; a null lambda
 * makes confirm do nothing.
 */
package com.teltara.bluelink.util.features

import com.teltara.bluelink.callback.DialogCallback

internal class PinRetryCallback(private val onRetry: (() -> Unit)?) : DialogCallback {

    override fun onConfirm() {
        onRetry?.invoke()
    }

    override fun onCancel() {
        // no-op
    }
}
