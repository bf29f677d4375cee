/*
 * Builds a full-screen alert from an AlertDialogUIItem that the dialog_alert layout reads through
 * data binding. The constructor seeds the item, onCreate inflates and binds the layout, and the
 * chained setters write into the same item.
 */
package com.teltara.commonlib.dialog.alert

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.teltara.commonlib.R
import com.teltara.commonlib.databinding.DialogAlertBinding
import com.teltara.commonlib.model.dialog.AlertDialogUIItem

class AlertDialog (
    activity: Context,
    imgId: Int?,
    title: String?,
    description: String?,
    btStr1: String?,
    btStr2: String?,
    val closeClick: (() -> Unit)? = null
) : Dialog(activity, R.style.progressDialogTheme) {

    val ui = AlertDialogUIItem()

    init {
        // Null inputs become 0 or an empty string, so the item starts with no null values.
        ui.imgId.set(imgId ?: 0)
        ui.title.set(title ?: "")
        ui.description.set(description ?: "")
        ui.bt1Str.set(btStr1 ?: "")
        ui.bt2Str.set(btStr2 ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: DialogAlertBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_alert, null, false)
        setContentView(binding.root)
        binding.setItem(ui)

        // Stretch the window to the full screen and clear its background so only the layout's own
        // drawing shows.
        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The image view acts as the close control: the dialog is dismissed first, then closeClick
        // runs if one was given.
        binding.imageView.setOnClickListener {
            dismiss()
            closeClick?.invoke()
        }
    }

    fun setTitle(title: String?) = apply {
        ui.title.set(title)
    }

    fun setBtn1Action(bt1Action: (() -> Unit)?) = apply {
        ui.bt1Action.set(bt1Action)
    }

    fun setBtn2Action(bt2Action: (() -> Unit)?) = apply {
        ui.bt2Action.set(bt2Action)
    }

    fun setDescription(description: String?) = apply {
        ui.description.set(description)
    }

    fun setButton1String(str: String?) = apply {
        ui.bt1Str.set(str)
    }

}
