/*
 * Dialog callback for the PIN-locked dialog: confirm hands the bad-PIN roadside number to
 * Utils.dialWithHandFree, and cancel only forwards to the caller's optional lambda.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.util.common.Utils

internal class PinConfirmCallback(
    private val onCancel: (() -> Unit)?,
    private val activity: Activity,
    private val onConfirm: (() -> Unit)?
) : DialogCallback {

    /**
     * The number is handed off before the caller's lambda runs, so a null lambda leaves only the
     * hand-off.
     */
    override fun onConfirm() {
        Utils.dialWithHandFree(activity, activity.resources.getString(R.string.phone_number_road_side_assit_bad_pin))
        onConfirm?.invoke()
    }

    override fun onCancel() {
        onCancel?.invoke()
    }
}
