/*
 * Shows a full-window prompt with close, enable and not-now controls, and its text comes from a
 * string resource passed through FontsUtil. Each control closes the dialog and then runs its own
 * optional callback, so a caller that passes no callback gets a plain dismissal.
 */
package com.teltara.commonlib.dialog.warning

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Button
import android.widget.TextView
import com.teltara.commonlib.R
import com.teltara.commonlib.font.FontsUtil

class LockStartTipsDialog(
    val activity: Activity,
    private val closeClick: (() -> Unit)? = null,
    private val enableClick: (() -> Unit)? = null,
    private val notNowClick: (() -> Unit)? = null
) : Dialog(
    activity,
    R.style.progressDialogTheme
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lock_start_tips)
        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // This call receives the activity, the text view and the string resource id rather than a
        // plain string.
        FontsUtil.setCustomText(
            activity,
            findViewById<TextView>(R.id.tvTipsContent),
            R.string.enable_lock_start_tips_content
        )

        findViewById<ImageView>(R.id.ivClose).apply {
            setOnClickListener {
                dismiss()
                closeClick?.invoke()
            }
        }
        findViewById<Button>(R.id.btnEnable).apply {
            setOnClickListener {
                dismiss()
                enableClick?.invoke()
            }
        }

        findViewById<TextView>(R.id.tvNotNow).apply {
            setOnClickListener {
                dismiss()
                notNowClick?.invoke()
            }
        }
        // This is set at the end of onCreate; after it, back press and outside touches no longer
        // close the dialog, which leaves the three controls.
        setCancelable(false)
    }
}
