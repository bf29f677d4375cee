/*
 * Screen that shows the running parking meter, with actions to save its note or to stop it. Both
 * action rows are RippleViews, and their ripple-complete callback goes to onComplete, which
 * chooses the action by view id. Save writes the note into the per-VIN timer from
 * ParkingTimerStore, stores it through PreferenceProvider and the store, then finishes. Reset asks
 * for confirmation first. It then cancels the alarm, notifies the wearable, clears the stored
 * notes and opens SDMParkingMeterActivity. An emission on the view model's registerLiveData also
 * closes the screen.
 */
package com.teltara.bluelink.kotlin.ui.parking

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.andexert.library.RippleView
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.databinding.ActivitySdmparkingMeterShowBinding
import com.teltara.bluelink.helper.ParkingTimerStore
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.ParkingAlarms
import com.teltara.bluelink.kotlin.wear.WearCommandSender

class SDMParkingMeterShowActivity : SDMBaseActivity(R.layout.activity_sdmparking_meter_show), RippleView.OnRippleCompleteListener {
    private lateinit var viewModel: SDMParkingMeterShowViewModel
    override fun setupViewModelObservers() {
        val vm = getViewModel(SDMParkingMeterShowViewModel::class.java)
        if (vm is SDMBaseViewModel) {
            setupBaseViewModel(vm)
        }
        viewModel = vm as SDMParkingMeterShowViewModel
        // Close this screen whenever the view model emits
        viewModel.registerLiveData.observe(this, Observer {
            finish()
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate. viewModel is lateinit, so setupViewModelObservers must
        // have set it already, or this read throws.
        DataBindingUtil.findBinding<ActivitySdmparkingMeterShowBinding>((findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))?.let {
            it.viewModel = viewModel
        }

        setupToolbar(
            leftIcon = R.drawable.ic_back,
            showLeftText = false,
            onLeftClick = { onBackPressed() }
        )
        setupTitle(
            title = getString(R.string.parking_meter_show_title),
            rightIcon = R.drawable.ic_edit)

        (findViewById<View>(R.id.ll_parking_meter_show_reset) as? RippleView)?.setOnRippleCompleteListener(this@SDMParkingMeterShowActivity)
        (findViewById<View>(R.id.ll_parking_meter_show_save) as? RippleView)?.setOnRippleCompleteListener(this@SDMParkingMeterShowActivity)
    }
    override fun onComplete(view: RippleView?) {

        // A null view gives a null id, which matches neither branch, so nothing happens.
        when (view?.id) {
            R.id.ll_parking_meter_show_reset -> {
                showDeleteDialog()
            }
            R.id.ll_parking_meter_show_save -> {
                // The timer is keyed by the current user's VIN. The same VIN keys both preference
                // writes and the store save below.
                val timer = ParkingTimerStore.getOrCreateParkingTimer((UserInfo.getInstance().vin))
                // This is the same blank check as the note screen. Whitespace-only text shows the
                // dialog, and nothing is written or closed.
                if (findViewById<EditText>(R.id.mNoteEdit).text.toString().trim { it <= ' ' } == "") {
                    Utils.showDialog(this@SDMParkingMeterShowActivity, null, "Please input notes.", getString(R.string.OK), null, null)
                } else {
                    // The notes are put on the timer before setParkingMeterObj, so the object that
                    // gets stored carries them.
                    timer.notes = findViewById<EditText>(R.id.mNoteEdit).text.toString()
                    PreferenceProvider.getSharePreference().setParkingMeterNotes(UserInfo.getInstance().vin, findViewById<EditText>(R.id.mNoteEdit).text.toString())
                    PreferenceProvider.getSharePreference().setParkingMeterObj((UserInfo.getInstance().vin), timer)
                    timer.notes = findViewById<EditText>(R.id.mNoteEdit).text.toString()
                    ParkingTimerStore.saveParkingTimer((UserInfo.getInstance().vin), timer)
                    finish()
                }
            }
        }
    }
    /**
     * Confirmation for stopping the meter. onConfirm does the full reset, and onCancel leaves
     * everything unchanged.
     */
    private fun showDeleteDialog() {
        Utils.showDialog(this, null, getString(R.string.alert_stop_parking_meter),
            getString(R.string.title_stop),
            getString(R.string.title_cancel),
            object : DialogCallback {
                override fun onCancel() {

                }
                override fun onConfirm() {
                    // The order is: cancel the local alarm, notify the wearable, drop the stored
                    // notes, then navigate away.
                    ParkingAlarms.cancelParkingTimer(this@SDMParkingMeterShowActivity)
                    WearCommandSender.sendResetParkingMeter()
                    PreferenceProvider.getSharePreference().removeParkingMeterNotes(UserInfo.getInstance().vin)
                    val startTimer = Intent(this@SDMParkingMeterShowActivity, SDMParkingMeterActivity::class.java)
                    // If an SDMParkingMeterActivity is already in the task, CLEAR_TOP removes the
                    // activities above it instead of stacking another copy.
                    startTimer.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivityForResult(startTimer, 1)
                    finish()

                }
            })
    }
}
