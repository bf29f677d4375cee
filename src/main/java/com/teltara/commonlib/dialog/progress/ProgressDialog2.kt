/*
 * Shows a full-screen progress dialog. Its title and message are held in an observable map, and
 * onCreate binds that map to the inflated layout, so setTitle and setMessage still change the
 * shown text after the dialog is visible. The window background is made transparent so that only
 * the layout's own content shows.
 */
package com.teltara.commonlib.dialog.progress

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayMap
import com.teltara.commonlib.LayoutRes
import com.teltara.commonlib.StyleIds
import com.teltara.commonlib.databinding.DialogProgressBinding

class ProgressDialog2(activity: Activity, title: String? = null, message: String? = null) : Dialog(activity,
    StyleIds.styleFirst) {

    private var values: ObservableArrayMap<String, String?>

    init {
        View.generateViewId()
        values = ObservableArrayMap()
        values["title"] = title
        values["msg"] = message
    }

    /**
     * Returns the dialog itself so that setters can be chained before show.
     */
    fun setMessage(message: String?): ProgressDialog2 {
        values["msg"] = message
        return this
    }

    fun setTitle(title: String?): ProgressDialog2 {
        values["title"] = title
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<DialogProgressBinding>(context, LayoutRes.dialogProgress, null, false)
        setContentView(binding.root)
        binding.setItem(values)
        val layoutParams = window?.attributes
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        layoutParams?.height = -1
        layoutParams?.width = -1
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
