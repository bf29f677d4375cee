/*
 * A two-button AlertDialog that gates a surround-view image request behind the caller's confirm
 * callback.
 */
package com.teltara.bluelink.kotlin.ui.home.svm

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.teltara.bluelink.R

/**
 * Asked before the surround view cameras are woken up to take new images; onConfirm runs only when
 * the user goes on with the request.
 */
class RequestImagesWarningDialog(context: Context, private val onConfirm: () -> Unit) : AlertDialog(context) {

    init {
        setTitle(context.getString(R.string.surround_view_monitor))
        setMessage(context.getString(R.string.request_images_warning))
        // AlertDialog closes itself after a button click, so the positive button needs no dismiss
        // of its own.
        setButton(BUTTON_POSITIVE, context.getString(R.string.request_images)) { _, _ -> onConfirm() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel)) { _, _ -> dismiss() }
    }
}
