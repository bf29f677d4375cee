/*
 * Shows a full-screen popup that pages through five remote tutorial descriptions with a ViewPager
 * and a circle indicator, and it cannot be cancelled. The optional callback runs only when the Go
 * text is tapped, just before the dialog closes. The close icon dismisses without running it.
 * RemotePresetViewPagerAdapter builds the page content from the string list assembled in onCreate.
 */
package com.teltara.bluelink.kotlin.ui.menu.about.tutorial

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.teltara.bluelink.R
import me.relex.circleindicator.CircleIndicator

class PresetTutorialDialog(
    private val activity: Activity,
    private val callback: (() -> Unit)? = null
) : Dialog(activity, R.style.PopUpDialogNoAnimation) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(R.layout.dialog_remote_tutorial)
        window?.apply {
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The order of these strings sets each page index. The adapter picks the image to show by
        // that same index, so adding or reordering entries must match its position cases.
        val items = ArrayList<String>()
        items.add(activity.getString(R.string.popup_remote_tutorial_register_description))
        items.add(activity.getString(R.string.popup_remote_tutorial_select_description))
        items.add(activity.getString(R.string.popup_remote_tutorial_action_description))
        items.add(activity.getString(R.string.popup_remote_tutorial_status_description))
        items.add(activity.getString(R.string.popup_remote_tutorial_alert_description))
        val adapter = RemotePresetViewPagerAdapter(activity, items)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val circleIndicator = findViewById<CircleIndicator>(R.id.circleIndicator)
        findViewById<TextView>(R.id.textViewGo).setOnClickListener {
            callback?.invoke()
            this@PresetTutorialDialog.dismiss()
        }
        findViewById<ImageView>(R.id.imageViewClose).setOnClickListener {
            this@PresetTutorialDialog.dismiss()
        }

        viewPager.adapter = adapter
        // The adapter is assigned before the indicator is bound, since the indicator takes its
        // dots from the pager's adapter.
        circleIndicator.setViewPager(viewPager)

        window?.apply {
            attributes.also {
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = it
            }
        }
    }
}
