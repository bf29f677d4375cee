/*
 * Replaces the ProgressDialog's content in onCreate with the dialog_loading layout, keeping a
 * reference to its message text and wiring its cancel button to this object. updateMessage changes
 * that text, and a cancel click dismisses the dialog and then notifies the optional
 * CancelListener.
 */
package com.teltara.bluelink.component

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.teltara.bluelink.R

/**
 * Progress dialog showing a message and a cancel button.
 */
class TimerDialog : ProgressDialog, View.OnClickListener {
    private var messageView: TextView? = null
    private var cancelListener: CancelListener? = null

    interface CancelListener {
        fun onCancel()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    fun updateMessage(charSequence: CharSequence?) {
        // Before onCreate has run, messageView is null, so the message is dropped.
        messageView?.text = charSequence
    }

    fun setCancelListener(cancelListener: CancelListener?) {
        this.cancelListener = cancelListener
    }

    override fun onClick(view: View) {
        // Dismissal happens before the callback, so the listener runs with the dialog already
        // closing.
        dismiss()
        cancelListener?.onCancel()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Any exception while setting the layout or finding views is caught, which can leave
        // messageView null and the cancel button unwired.
        try {
            setContentView(R.layout.dialog_loading)
            messageView = findViewById(R.id.TextView)
            findViewById<View>(R.id.ButtonCancel).setOnClickListener(this)
        } catch (e: Exception) {
        }
    }
}
