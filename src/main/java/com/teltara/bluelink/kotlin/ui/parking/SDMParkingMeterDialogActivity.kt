/*
 * Activity that hosts the parking-meter alert dialogs launched by the broadcast receiver. Its view
 * model turns intent extras into dialog items. Each emitted item replaces any visible dialog with
 * one built from its type and minute, and OK closes the dialog and finishes the activity. Window
 * touches are swallowed so only the dialog reacts.
 */
package com.teltara.bluelink.kotlin.ui.parking

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel

class SDMParkingMeterDialogActivity : SDMBaseActivity() {
    private var alertDialog: AlertDialog? = null
    private lateinit var viewModel: SDMParkingMeterDialogViewModel

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An alert delivered to an existing instance is handed to the view model, which can then
        // emit a replacement dialog.
        viewModel.loadAlertArgs(intent?.extras)
    }

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMParkingMeterDialogViewModel::class.java)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model
        viewModel.dialogItemLiveData.observe(this, Observer {
            // Dismissing first keeps alerts from stacking when a newer one arrives.
            if (alertDialog != null && alertDialog!!.isShowing) {
                alertDialog?.dismiss()
            }

            alertDialog = buildDialog(it.type, it.minute)
            alertDialog?.show()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setOnTouchListener(TouchBlocker)
    }

    override fun onDestroy() {
        // Dismissed before destruction so the dialog window does not outlive the activity.
        alertDialog?.dismiss()
        super.onDestroy()
    }

    // Consumes every touch on the window's decor view
    private object TouchBlocker : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Type 1 is the warning: minute 0 shows the expired text, otherwise the lead time is filled
     * in. Type 2 is expiry. Any other type yields a dialog with no message or button.
     */
    private fun buildDialog(type: Int, minute: Int): AlertDialog {
        val builder = AlertDialog.Builder(this)
        if (type == 1) {
            val listener = DialogInterface.OnClickListener { dialog, _ ->
                dialog.cancel()
                finish()
            }
            if (minute == 0) {
                builder.setMessage(resources.getString(R.string.parking_meter_expired))
                // Non-cancelable, so only OK can close the dialog and finish the activity.
                builder.setCancelable(false)
            }
            else {
                var msg: String = resources.getString(R.string.alert_parking_meter_expired)
                val minuttext = if (minute>1) " minutes" else " minute"
                // Replaces the literal "5 minutes" case-sensitively: minute 3 gives "3 minutes"
                // and minute 1 gives "1 minute". Text without that phrase is left unchanged.
                msg = msg.replace("5 minutes",minute.toString() + minuttext, false)

                builder.setTitle(R.string.leaveInminutes)
                builder.setCancelable(false)
                builder.setMessage(msg)
            }
            builder.setPositiveButton("OK", listener)
        }
        else if (type == 2) {
            builder.setMessage(resources.getString(R.string.parking_meter_expired))
            builder.setCancelable(false)
            val listener = DialogInterface.OnClickListener { dialog, which ->
                dialog.cancel()
                finish()
            }
            builder.setPositiveButton("OK", listener)
        }
        return builder.create()
    }
}
