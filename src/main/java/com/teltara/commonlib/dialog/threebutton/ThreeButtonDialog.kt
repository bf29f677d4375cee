/*
 * Shows a non-cancelable full-window dialog with an icon, title, content and three button texts
 * kept in a ThreeButtonDialogUIItem. The constructor copies its arguments into that item, onCreate
 * binds it to an inflated layout and wires the buttons, and each click closes the dialog, then
 * calls the matching listener method.
 */
package com.teltara.commonlib.dialog.threebutton

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.teltara.commonlib.R
import com.teltara.commonlib.databinding.DialogThreeButtonBinding
import com.teltara.commonlib.model.dialog.ThreeButtonDialogUIItem

class ThreeButtonDialog(
    context: Context,
    icon: Int? = 0,
    title: String? = null,
    titleGravity: Int? = Gravity.CENTER_HORIZONTAL,
    content: String? = null,
    btn1: String? = null,
    btn2: String? = null,
    btn3: String? = null,
    var listener: OnDialogButtonClickListener?
) : Dialog(context, R.style.progressDialogTheme), View.OnClickListener {

    val ui = ThreeButtonDialogUIItem()

    init {
        // A null icon becomes 0 and a null gravity becomes CENTER_HORIZONTAL; the texts are stored
        // as given, nulls included.
        ui.icon.set(icon ?: 0)
        ui.title.set(title)
        ui.titleGravity.set(titleGravity ?: Gravity.CENTER_HORIZONTAL)
        ui.content.set(content)
        ui.btn1.set(btn1)
        ui.btn2.set(btn2)
        ui.btn3.set(btn3)
    }

    interface OnDialogButtonClickListener {
        fun onBtn1Click()
        fun onBtn2Click()
        fun onBtn3Click()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches do not close the dialog; the buttons do.
        setCancelable(false)
        val binding = DataBindingUtil.inflate<DialogThreeButtonBinding>(LayoutInflater.from(context), R.layout.dialog_three_button, null, false)
        setContentView(binding.root)

        binding.setItem(ui)

        // The window fills the screen and has a transparent background, so the layout itself draws
        // any visible frame.
        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        findViewById<Button>(R.id.btnButton1).setOnClickListener(this)
        findViewById<Button>(R.id.btnButton2).setOnClickListener(this)
        findViewById<Button>(R.id.btnButton3).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The dialog is dismissed before dispatch, so the listener runs with it already closed; a
        // click from any other view id still closes it, with no callback.
        dismiss()

        when (v?.id) {
            R.id.btnButton1 -> {
                listener?.onBtn1Click()
            }
            R.id.btnButton2 -> {
                listener?.onBtn2Click()
            }
            R.id.btnButton3 -> {
                listener?.onBtn3Click()
            }
        }
    }

}
