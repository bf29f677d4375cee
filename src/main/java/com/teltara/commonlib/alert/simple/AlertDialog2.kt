/*
 * Data-bound alert dialog. The constructor values are copied into an AlertDialogUIItem, and
 * onCreate inflates DialogAlertBinding, stretches the window and gives the item to the binding.
 * setOkCallback and setCancelCallback store callbacks in the item's bt1Action and bt2Action and
 * return this, so they can be chained. The constructor callback is wired only to the binding's
 * imageView.
 */
package com.teltara.commonlib.alert.simple

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import com.teltara.commonlib.LayoutRes
import com.teltara.commonlib.StyleIds
import com.teltara.commonlib.databinding.DialogAlertBinding
import com.teltara.commonlib.model.dialog.AlertDialogUIItem

class AlertDialog2(activity: Context, @DrawableRes icon: Int?, title: String?, description: String?,
                   bt1Str: String?, bt2Str: String?, val callback: (() -> Unit)? = null) : Dialog(activity, StyleIds.styleFirst) {

     /**
      * Declared above the init block so that it already exists when init fills it; Kotlin runs
      * property initializers and init blocks in source order.
      */
     private val uiItem = AlertDialogUIItem()

    fun setOkCallback(callback: (() -> Unit)?): AlertDialog2 {
        uiItem.bt1Action.set(callback)
        return this
    }


    fun setCancelCallback(callback: (() -> Unit)?): AlertDialog2 {
        uiItem.bt2Action.set(callback)
        return this
    }

    /**
     * Null arguments become 0 for the icon and empty strings for the texts, so none of these item
     * values is set to null.
     */
    init {
        uiItem.imgId.set(icon ?: 0)
        uiItem.title.set(title ?: "")
        uiItem.description.set(description ?: "")
        uiItem.bt1Str.set(bt1Str ?: "")
        uiItem.bt2Str.set(bt2Str ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        val binding: DialogAlertBinding = DataBindingUtil.inflate(inflater, LayoutRes.dialogAlert, null, false)
        setContentView(binding.root)
        binding.setItem(uiItem)
        val layoutParams: WindowManager.LayoutParams? = this.window?.attributes
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // A click on the image dismisses the dialog first, then runs callback if one was given.
        binding.imageView.setOnClickListener {
            dismiss()
            callback?.invoke()
        }
    }

}
