/*
 * Shows a full-screen rate prompt from the dialog_rate layout; each wired button dismisses the
 * dialog before running its callback, and the close button only dismisses.
 */
package com.teltara.commonlib.dialog.rate

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.teltara.commonlib.R

/**
 * The callbacks are read once, when onCreate wires the buttons, so assigning one after the dialog
 * is first created does not change click handling.
 */
class RateDialog (
    activity: Activity,
    var onNowButtonClick: (() -> Unit)? = null,
    var onLaterButtonClick: (() -> Unit)? = null,
    var onNoButtonClick: (() -> Unit)? = null,
    var onReportButtonClick: (() -> Unit)? = null
) : Dialog(activity, R.style.progressDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rate)

        // Same full-screen, transparent-window setup as AlertDialog and ProgressDialog.
        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Buttons only get a listener when a callback is set
        onNowButtonClick?.let { onNowButtonClick ->
            findViewById<View>(R.id.nowButton).setOnClickListener {
                // Dismiss runs before the callback, so the dialog is already closing when the
                // callback starts; the three buttons below keep the same order.
                dismiss()
                onNowButtonClick.invoke()
            }
        }
        onLaterButtonClick?.let { onLaterButtonClick ->
            findViewById<View>(R.id.laterButton).setOnClickListener {
                dismiss()
                onLaterButtonClick.invoke()
            }
        }
        onNoButtonClick?.let { onNoButtonClick ->
            findViewById<View>(R.id.noButton).setOnClickListener {
                dismiss()
                onNoButtonClick.invoke()
            }
        }
        onReportButtonClick?.let { onReportButtonClick ->
            findViewById<View>(R.id.reportButton).setOnClickListener {
                dismiss()
                onReportButtonClick.invoke()
            }
        }
        // The close button is always wired and only dismisses, with no callback.
        findViewById<View>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
    }
}
