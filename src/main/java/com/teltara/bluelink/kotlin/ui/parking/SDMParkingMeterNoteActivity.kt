/*
 * Screen for entering a parking meter note and handing it back to the caller. The view model is
 * obtained in setupViewModelObservers and attached to the data binding in onCreate. Tapping the
 * save row checks the note field and shows a dialog if it is blank. Otherwise it passes the text
 * to the view model, returns it as the "notes" extra with RESULT_OK and finishes.
 */
package com.teltara.bluelink.kotlin.ui.parking

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.ActivitySdmparkingMeterNotesBinding
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.util.common.Utils

class SDMParkingMeterNoteActivity : SDMBaseActivity(R.layout.activity_sdmparking_meter_notes) {
    private lateinit var viewModel: SDMParkingMeterNoteViewModel
    override fun setupViewModelObservers() {
        val vm = getViewModel(SDMParkingMeterNoteViewModel::class.java)
        if (vm is SDMBaseViewModel) {
            setupBaseViewModel(vm)
        }
        // The cast has no check; it sets the lateinit field that onCreate and the click handler
        // read later.
        viewModel = vm as SDMParkingMeterNoteViewModel
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This finds the binding on the content view's first child. viewModel is lateinit, so
        // setupViewModelObservers must already have set it, or this read throws.
        DataBindingUtil.findBinding<ActivitySdmparkingMeterNotesBinding>((findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))?.let {
            it.viewModel = viewModel
        }

        setupToolbar(
            leftIcon = R.drawable.ic_back,
            showLeftText = false,
            onLeftClick = { onBackPressed() }
        )
        setupTitle(
            title = getString(R.string.parking_meter_note_title),
            rightIcon = R.drawable.ic_done)

        val parkingList = findViewById<LinearLayout>(R.id.ll_parking_meter_save)
        parkingList.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                findViewById<EditText>(R.id.mNoteEdit).clearFocus()
                // The predicate trims every char up to and including space, so input such as "
                // \n" becomes empty and shows the dialog instead of saving.
                if (findViewById<EditText>(R.id.mNoteEdit).text.toString().trim { it <= ' ' } == "") {
                    Utils.showDialog(this@SDMParkingMeterNoteActivity, null, "Please input notes.", getString(R.string.OK), null, null)
                } else {
                    val returnIntent = Intent()
                    // The text that is saved and returned is the original, untrimmed value.
                    val notes = findViewById<EditText>(R.id.mNoteEdit).text.toString()
                    viewModel.saveNotes(notes)
                    returnIntent.putExtra("notes", notes)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }
            }
        })
    }
}
