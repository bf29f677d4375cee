/*
 * Shows a dialog warning that the vehicle's side mirrors will open for a photo, and runs the
 * caller's confirmAction only when the confirm button is tapped. onCreate inflates the layout and
 * builds the message text. It marks the phrase "push notifications" as a bold, blue,
 * non-underlined link that opens the notification settings. It then wires the confirm and close
 * buttons. Both buttons dismiss the dialog, but only confirm invokes the action.
 */
package com.teltara.bluelink.kotlin.ui.home.svm

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.teltara.bluelink.R
import com.teltara.bluelink.util.common.PushSettingsLauncher

class MirrorPhotoDialog(
    activity: Context,
    val confirmAction: (() -> Unit)?
) : Dialog(activity, 2131952348) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_mirror_photo, null)

        val tvContent = view.findViewById<TextView>(R.id.tvContent)

        // Taps on a ClickableSpan reach its onClick only through LinkMovementMethod; without it
        // the settings link would look styled but do nothing.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        val str = StringBuilder()
            .append("The vehicles side mirrors will open to take a photo. Please confirm that your vehicle is not parked in a tight space where opening the mirrors could cause damage.\n\n")
            .append("This could take a few minutes. We’ll notify you when the images are ready.\n\n")
            .append("Please make sure ")
            .append("push notifications")
            .append(" are enabled.")
        val spannable = SpannableString(str)
        val pushStr = "push notifications"
        // indexOf returns the first match, and the phrase occurs once in the text built above. If
        // the appended phrase and pushStr ever stopped matching, this would be -1 and the setSpan
        // calls below would throw.
        val pushIndex = str.indexOf("push notifications")
        val settingsClickSpan = object : NoUnderlineClickableSpan() {
            override fun onClick(widget: View) {
                PushSettingsLauncher.openNotificationSettings(context)
            }
        }
        // Both spans cover the same range, from pushIndex up to pushIndex plus the phrase's 18
        // characters, so the clickable part and the bold part line up exactly.
        spannable.setSpan(settingsClickSpan, pushIndex, pushIndex + pushStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), pushIndex, pushIndex + pushStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tvContent.text = spannable

        view.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // The action runs before dismiss, while the dialog is still showing.
            confirmAction?.invoke()
            dismiss()
        }

        view.findViewById<AppCompatImageButton>(R.id.ibClose).setOnClickListener {
            dismiss()
        }

        setContentView(view)
    }

    /**
     * Replaces the default link styling with plain blue, unlinedtext; it stays abstract so each
     * use supplies its own onClick.
     */
    abstract class NoUnderlineClickableSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.BLUE
            ds.isUnderlineText = false
        }
    }
}
