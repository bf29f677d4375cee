/*
 * Dialog callback whose cancel action opens SDMForgetPinStep1Activity from the held context;
 * confirm does nothing. RemoteUtil.showRetryableError attaches it to its error dialog.
 */
package com.teltara.bluelink.util.features

import android.content.Context
import android.content.Intent
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.kotlin.ui.menu.settings.forgetpin.SDMForgetPinStep1Activity

internal class ForgetPinCallback(private val context: Context) : DialogCallback {

    override fun onConfirm() {
        // no-op
    }

    override fun onCancel() {
        val intent = Intent(context, SDMForgetPinStep1Activity::class.java)
        context.startActivity(intent)
    }
}
