/*
 * Shows a full-screen progress dialog whose title and message sit in an ObservableArrayMap bound
 * to the dialog_progress layout. The constructor and setters write the same two keys, so a change
 * made after binding reaches the layout through the map's change notifications.
 */
package com.teltara.commonlib.dialog.progress

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayMap
import com.teltara.commonlib.R
import com.teltara.commonlib.databinding.DialogProgressBinding

class ProgressDialog (
    activity: Activity,
    title: String? = null,
    msg: String? = null
) : Dialog(activity, R.style.progressDialogTheme) {

    companion object {
        const val TITLE = "title"
        const val MESSAGE = "msg"
    }

    private val blurViewId = View.generateViewId()

    /**
     * Keyed by TITLE and MESSAGE; a null title or msg is stored as a null value.
     */
    var ui = ObservableArrayMap<String, String>()

    init {
        ui[TITLE] = title
        ui[MESSAGE] = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: DialogProgressBinding = DataBindingUtil.inflate(LayoutInflater.from(
            context
        ), R.layout.dialog_progress, null, false)
        setContentView(binding.root)
        binding.setItem(ui)

        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Returns the dialog itself so calls chain, e.g. setTitle(a).setMsg(b).
     */
    fun setTitle(title: String?) = apply {
        ui[TITLE] = title
    }

    fun setMsg(msg: String?) = apply {
        ui[MESSAGE] = msg
    }

}
