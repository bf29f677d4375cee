/*
 * Supplies the three button actions of the biometry-style error dialog. Confirm dials the support
 * number, the neutral button opens SDMWebViewActivity with a title, a fixed page address and a
 * link icon as extras, and cancel does nothing. No action reports completion to a caller.
 */
package com.teltara.bluelink.util.common

import android.app.Activity
import android.content.Intent
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.BiometryDialogCallback
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity

class ErrorDialogActions(private val context: Activity) : BiometryDialogCallback {
    override fun onNeutral() {
        val intent = Intent(context, SDMWebViewActivity::class.java)
        intent.putExtra("title", context.resources.getString(R.string.connected_car_support))
        intent.putExtra("url", "https://www.carmaker.example/services/")
        intent.putExtra("icon", R.drawable.ic_link)
        context.startActivity(intent)
    }

    override fun onCancel() {}
    override fun onConfirm() {
        Utils.dialWithHandFree(context, "18005550100")
    }
}
