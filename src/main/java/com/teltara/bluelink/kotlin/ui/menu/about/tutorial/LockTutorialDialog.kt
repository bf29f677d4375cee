/*
 * Shows a full-screen popup with the remote start lock tutorial text, and it cannot be cancelled.
 * Its settings link opens SDMSettingsActivity from the owning activity and leaves the dialog open.
 * Only the close icon dismisses it.
 */
package com.teltara.bluelink.kotlin.ui.menu.about.tutorial

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.menu.settings.SDMSettingsActivity
import com.teltara.commonlib.font.FontHelper

@Suppress("DEPRECATION")
class LockTutorialDialog(val activity: Activity) : Dialog(activity, R.style.PopUpDialogNoAnimation) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do nothing, so the close icon is the dialog's own way out.
        setCancelable(false)
        setContentView(R.layout.dialog_remote_lock_tutorial)
        window?.apply {
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        findViewById<TextView>(R.id.textViewSettings).setOnClickListener {
            val intent = Intent(activity, SDMSettingsActivity::class.java)
            activity.startActivity(intent)
        }

        findViewById<ImageView>(R.id.imageViewClose).setOnClickListener {
            this@LockTutorialDialog.dismiss()
        }

        val description = findViewById<TextView>(R.id.textViewDescription)
        FontHelper.setAnnotatedText(activity, description, R.string.popup_tutorial_description)
        // The earlier block only changes the attribute object in place. Assigning attributes again
        // here, after the content is set, hands the sizes back to the window so they take effect.
        window?.apply {
            attributes.also {
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = it
            }
        }
    }
}
