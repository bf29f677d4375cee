/*
 * Full-screen dialog that cannot be cancelled, showing contentTxt and offering three click targets
 * that each dismiss it first. The close button only dismisses. The two content buttons then run
 * firstAction or secondAction, if that callback is non-null. The constructor takes secondAction
 * before firstAction, so positional callers must keep that order.
 */
package com.teltara.commonlib.alert.action

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.teltara.commonlib.IdRes2
import com.teltara.commonlib.LayoutRes
import com.teltara.commonlib.StyleIds

/**
 * Non-cancelable dialog showing a text, a close button and two action buttons.
 */
class ContentDialog(activity: Activity, private val secondAction: (() -> Unit)?, private val firstAction: (() -> Unit)?, private val contentTxt: String):
    Dialog(activity, StyleIds.styleFirst){


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.dialogContent)
        val layoutParams: WindowManager.LayoutParams? = this.window?.attributes
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // With cancel off, back press and outside taps do nothing, so the dialog closes only
        // through the listeners below or an explicit dismiss call.
        this.setCancelable(false)
        findViewById<TextView>(IdRes2.contentText).text = contentTxt

        findViewById<AppCompatImageButton>(IdRes2.closeButton).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(IdRes2.contentFirstButton).setOnClickListener {
            dismiss()
            firstAction?.invoke()
        }
        findViewById<TextView>(IdRes2.contentSecondButton).setOnClickListener {
            dismiss()
            secondAction?.invoke()
        }
    }
}
