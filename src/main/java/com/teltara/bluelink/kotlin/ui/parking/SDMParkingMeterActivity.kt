/*
 * Screen for setting a parking meter. One hour/minute picker sets the meter duration and a second
 * sets the alert lead time; three ripple buttons clear, save or edit notes. viewModel is lateinit
 * and is only assigned in setupViewModelObservers, so onCreate's binding and the picker callbacks
 * rely on that having run. Saving validates the pickers, schedules alarms, messages the wearable
 * and finishes with an isSaved result. Notes round-trip through the note screen under request code
 * 1 and are written into the stored ParkingTimer for the current VIN.
 */
package com.teltara.bluelink.kotlin.ui.parking

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.andexert.library.RippleView
import com.evernote.android.state.State
import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.ActivitySdmparkingMeterBinding
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.parkingmeter.ParkingTimer
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.ParkingAlarms
import com.teltara.commonlib.log.Logger

import caldenia.pickerview.OptionsPickerView

class SDMParkingMeterActivity : SDMBaseActivity(R.layout.activity_sdmparking_meter), RippleView.OnRippleCompleteListener {

    /**
     * Holds the notes across recreation through the state saver below, until save hands them to
     * startParkingTimer.
     */
    @State
    var mNotesString: String? = null

    private lateinit var viewModel: SDMParkingMeterViewModel

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMParkingMeterViewModel::class.java)
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is the notes screen opened from onComplete. Any other result leaves the
        // stored notes untouched.
        if (resultCode == RESULT_OK && requestCode == 1) {
            mNotesString = data?.getStringExtra("notes")
            val currentVIN: String? = UserInfo.instance.vin
            // An empty ParkingTimer is created when none is stored, so notes can be kept before
            // any meter is started.
            val parkingTimer: ParkingTimer = PreferenceProvider.getSharePreference().getParkingMeterObj(currentVIN)
                    ?: ParkingTimer()

            parkingTimer.notes = mNotesString
            PreferenceProvider.getSharePreference().setParkingMeterObj(currentVIN, parkingTimer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the content's first child has no data binding, the view model is simply not bound.
        val binding: ActivitySdmparkingMeterBinding? = DataBindingUtil.findBinding((findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        if (binding != null) {
            binding.viewModel = viewModel
        }
        (this@SDMParkingMeterActivity as SDMBaseActivity).setupToolbar(R.drawable.backbutton, showLeftText = false, showBadge = false, onLeftClick = { onBackPressed() })
        val pageTitle = getString(R.string.parking_meter_title)
        (this@SDMParkingMeterActivity as SDMBaseActivity).setupTitle(pageTitle, R.drawable.arrow_alert)
        initPickers()
    }

    private fun initPickers() {

        (findViewById<View>(R.id.parkingmeter_clear_ripple) as? RippleView)?.setOnRippleCompleteListener(this)
        (findViewById<View>(R.id.parkingmeter_save_ripple) as? RippleView)?.setOnRippleCompleteListener(this)
        (findViewById<View>(R.id.parkingmeter_notes_ripple) as? RippleView)?.setOnRippleCompleteListener(this)



        // Each option's index equals its value (hours 0–23, minutes 0–59), so currentItems can be
        // read directly as hours and minutes.
        val firstOption = ArrayList<String>()
        for (i in 0..23) {
            firstOption.add(i.toString())
        }

        val secondOption = ArrayList<String>()
        for (i in 0..59) {
            secondOption.add(i.toString())
        }

        (findViewById<OptionsPickerView>(R.id.meterTimePicker)).setPickerTwo(firstOption, secondOption) { first: Int, second: Int, _: Int ->
            viewModel.showMeter(first, second)
        }

        (findViewById<OptionsPickerView>(R.id.alertTimePicker)).setPickerTwo(firstOption, secondOption) { first: Int, second: Int, _: Int ->
            viewModel.showAlert(first, second)
        }
    }

    override fun onComplete(view: RippleView?) {
        when (view?.id) {
            R.id.parkingmeter_clear_ripple -> {

                // Resets the view model and pickers to 0:0 to match the stored state deleted
                // below.
                viewModel.showMeter(0,0)
                viewModel.showAlert(0,0)

                (findViewById<OptionsPickerView>(R.id.meterTimePicker)).setSelectOptionsTwo(0,0)
                (findViewById<OptionsPickerView>(R.id.alertTimePicker)).setSelectOptionsTwo(0,0)

                // Dropped so a later save does not reuse notes from the cleared meter.
                mNotesString = null

                val currentVIN: String? = UserInfo.instance.vin
                PreferenceProvider.getSharePreference().removeParkingMeterObj(currentVIN)
                PreferenceProvider.getSharePreference().removeParkingMeterNotes(currentVIN)

                // Cancels pending alarms so no receiver broadcasts fire for the cleared meter.
                ParkingAlarms.cancelParkingTimer(this)
                WearCommandSender.sendResetParkingMeter()
            }
            R.id.parkingmeter_save_ripple -> {
                val meterHour : Int = (findViewById<OptionsPickerView>(R.id.meterTimePicker)).currentItems[0]
                val meterMin : Int = (findViewById<OptionsPickerView>(R.id.meterTimePicker)).currentItems[1]
                val alarmMeterHour : Int = (findViewById<OptionsPickerView>(R.id.alertTimePicker)).currentItems[0]
                val alarmMeterMin : Int = (findViewById<OptionsPickerView>(R.id.alertTimePicker)).currentItems[1]

                Logger.debug("Paking Meter","metertHour: ${meterHour} metertMin:${meterMin} alerHour:${alarmMeterHour} alerMin:${alarmMeterMin}")
                // The meter must be nonzero and the alert strictly shorter than it. For a 1:30
                // meter (5400 s) with a 0:15 alert (900 s), 4500 > 0 and the save proceeds; a 1:30
                // alert gives 0 and is rejected.
                val isMeterTimeChanged : Boolean = (meterHour * 3600L + meterMin * 60L) != 0L
                val isAlarmMeterTimeChanged : Boolean = (meterHour * 3600L + meterMin * 60L - alarmMeterHour * 3600L - alarmMeterMin * 60L) > 0L

                if (!isMeterTimeChanged) {
                    Utils.showDialog(this, null, getString(R.string.remindDeadTime), "OK", null, null)
                    // Returning keeps the screen open so the pickers can be adjusted.
                    return;
                }

                if (!isAlarmMeterTimeChanged) {
                    Utils.showDialog(this, null, getString(R.string.remindAlarmTime), "OK", null, null)
                    return;
                }

                // Passes the current notes, which may be null if never edited.
                ParkingAlarms.startParkingTimer(this, meterHour, meterMin, alarmMeterHour, alarmMeterMin, mNotesString)
                WearCommandSender.sendGetParkingMeter()
                val intent = Intent().apply {
                    putExtra("isSaved", true)
                }
                // isSaved tells the calling screen that a meter was started.
                setResult(RESULT_OK, intent)
                finish()
            }
            R.id.parkingmeter_notes_ripple -> {
                // Prefers the persisted notes so the editor opens with saved text. With nothing
                // stored, the in-memory value is sent.
                val parkingMeterObj = PreferenceProvider.getSharePreference().getParkingMeterObj(UserInfo.instance.vin)

                if (parkingMeterObj != null) {
                    mNotesString = parkingMeterObj.notes
                }

                val intent = Intent(this, SDMParkingMeterNoteActivity::class.java).apply {
                    putExtra("notes", mNotesString)
                }
                startActivityForResult(intent, 1)
            }
        }
    }
}
