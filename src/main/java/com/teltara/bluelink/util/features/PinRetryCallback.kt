package com.teltara.bluelink.util.features

import com.teltara.bluelink.callback.DialogCallback

internal class PinRetryCallback(private val onRetry: (() -> Unit)?) : DialogCallback {

    override fun onPositive() {
        onRetry?.invoke()
    }

    override fun onNegative() {
        // no-op
    }
}
