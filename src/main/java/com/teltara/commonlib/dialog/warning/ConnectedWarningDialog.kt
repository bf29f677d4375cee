/*
 * Shows a non-cancelable full-window warning with text from the caller and three controls. Each
 * control closes the dialog, and two of them then run an optional callback.
 */
package com.teltara.commonlib.dialog.warning

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.teltara.commonlib.R

class ConnectedWarningDialog(
    activity: Activity,
    private val viewDetail: (() -> Unit)? = null,
    private val dismiss: (() -> Unit)? = null,
    private val contentTxt: String
) : Dialog(
    activity,
    R.style.progressDialogTheme
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_connected_warning)
        // The window fills the screen and has a transparent background.
        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(false)

        findViewById<TextView>(R.id.tvContent).apply {
            text = contentTxt
        }
        // The close icon only closes the dialog and calls neither callback.
        findViewById<AppCompatImageButton>(R.id.ivClose).apply {
            setOnClickListener {
                dismiss()
            }
        }
        // Closes the dialog first, then runs the optional dismiss callback if one was given.
        findViewById<TextView>(R.id.tvDismiss).apply {
            setOnClickListener {
                dismiss()
                dismiss?.invoke()
            }
        }
        // The detail action follows the same order: it closes the dialog, then runs the optional
        // viewDetail callback.
        findViewById<TextView>(R.id.tvViewDetail).apply {
            setOnClickListener {
                dismiss()
                viewDetail?.invoke()
            }
        }
    }
}
