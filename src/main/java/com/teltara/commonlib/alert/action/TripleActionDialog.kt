/*
 * Full-screen dialog that cannot be cancelled, with a message and three click targets. Each target
 * dismisses the dialog and then runs one optional callback. The message comes from a string
 * resource passed through FontHelper.setAnnotatedText, which is why the activity is kept as a
 * property. The close image runs firstAction, the second button runs secondAction and the third
 * text view runs thirdAction. A null callback leaves just the dismiss.
 */
package com.teltara.commonlib.alert.action

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.teltara.commonlib.IdRes2
import com.teltara.commonlib.LayoutRes
import com.teltara.commonlib.StringIds
import com.teltara.commonlib.StyleIds
import com.teltara.commonlib.font.FontHelper

/**
 * Non-cancelable dialog with a message and three actions; the close button runs the first one.
 */
class TripleActionDialog(private val activity: Activity, private val firstAction: (() -> Unit)?, private val secondAction: (() -> Unit)?, private val thirdAction: (() -> Unit)?): Dialog(activity,
    StyleIds.styleFirst) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.dialogTripleAction)
        val layoutParams: WindowManager.LayoutParams? = this.window?.attributes
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val tripleTipText = findViewById<TextView>(IdRes2.tripleMessage)
        FontHelper.setAnnotatedText(activity, tripleTipText, StringIds.stringThird)
        findViewById<ImageView>(IdRes2.closeButton).setOnClickListener {
            dismiss()
            firstAction?.invoke()
        }
        findViewById<Button>(IdRes2.tripleSecondButton).setOnClickListener {
            dismiss()
            secondAction?.invoke()
        }
        findViewById<TextView>(IdRes2.tripleThirdButton).setOnClickListener {
            dismiss()
            thirdAction?.invoke()
        }
        // Turning cancel off means back press and outside taps are ignored, so closing goes
        // through the three listeners above or an explicit dismiss call.
        this.setCancelable(false)
    }
}
