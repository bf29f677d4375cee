/*
 * Lets the user pick a speed limit for a speed alert and save it. onCreate builds the toolbar, the
 * title and the picker popup. Choosing a picker row writes a bare number into tvSpeedValue, and an
 * alert loaded by the ViewModel preselects a row. The save button hands the text of tvSpeedValue
 * to the ViewModel, and a save result from the ViewModel opens the update dialog.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting.speed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dalsania.servermodule.model.response.SpeedAlertGetResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.component.picker.SpeedPickerPopup
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.CurfewAlertHelper
import pickerview.options.a_2

class SDMAlertSpeedActivity : SDMBaseActivity(R.layout.activity_alert_speed) {

    private lateinit var mViewModel: SDMAlertSpeedViewModel
    private lateinit var mSpeedPopWindow: SpeedPickerPopup

    private fun setupSpeedPicker() {
        // The rows of tempSpeedMph carry a " mph" suffix that is stripped before display, so a row
        // "40 mph" shows as "40".
        val speedValStrArray = resources.getStringArray(R.array.tempSpeedMph)
        
        // 创建SpeedPickerPopup
        mSpeedPopWindow = SpeedPickerPopup(this, speedValStrArray, object : a_2.d_2 {
            // Only the first index is used, and the text view receives the bare number that the
            // save button later sends.
            override fun a(newValue: Int, option2: Int, option3: Int) {
                val speedStr = speedValStrArray[newValue]
                findViewById<TextView>(R.id.tvSpeedValue).text = speedStr.replace(" mph", "").trim()
            }
        })
        
        // 初始化选择状态
        mSpeedPopWindow.setSelectedIndex(0)
        // The picker and the text start on row 0, so they agree before any saved alert arrives.
        findViewById<TextView>(R.id.tvSpeedValue).text = speedValStrArray[0].replace(" mph", "").trim()
    }

    override fun setupViewModelObservers() {
        val viewModel = getViewModel(SDMAlertSpeedViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        mViewModel = viewModel as SDMAlertSpeedViewModel

        // The saved limit is looked up in tempSpeed, not tempSpeedMph, and the found index selects
        // both the picker row and the shown text. An unmatched limit (-1) leaves the current
        // value. This observer relies on mSpeedPopWindow having been set by setupSpeedPicker.
        mViewModel.speedAlertLiveData.observe(this, Observer<SpeedAlertGetResponse> { speedAlertGetResponse ->
            val speedValStrArray = resources.getStringArray(R.array.tempSpeed)
            val valIndex = Utils.indexOfValue(speedValStrArray, speedAlertGetResponse.speedLimit)
            if (valIndex != -1) {
                mSpeedPopWindow.setSelectedIndex(valIndex)
                val speedValue = speedValStrArray[valIndex]
                findViewById<TextView>(R.id.tvSpeedValue).text = speedValue
            }
        })

        // The Boolean is not read, so any emission shows the update dialog.
        mViewModel.saveResultLiveData.observe(this, Observer<Boolean> {
            CurfewAlertHelper.showUpdateDialog(this)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(
            leftIcon = R.drawable.icon_arrow_back,
            onLeftClick = { finish() }
        )
        setupTitle(
            title = getString(R.string.speed_alert_subtitle),
            icon = R.drawable.info_transparent,
            rightIcon = R.drawable.icon_arrow_black,
            onRightClick = {
                // Toggles the explanatory note below the title
                val view = findViewById<TextView>(R.id.tvAlertNote)
                view.visibility = if (view.isShown) View.GONE else View.VISIBLE
            }
        )

        setupSpeedPicker()
    }

    fun onSpeedClick(view: View?) {
        when (view?.id) {
            R.id.rlSpeed -> mSpeedPopWindow.showPopupWindow()
            R.id.btnSetDriveSpeed -> {
                // Trimming with this predicate drops spaces and control characters from both ends
                // of the unit string.
                val speedUnit = getString(R.string.speed_mph).trim { it <= ' ' }
                // The shown text is sent as it is, and the ViewModel parses it with toLong, so it
                // has to hold only digits.
                val speedVal = findViewById<TextView>(R.id.tvSpeedValue).text.toString()
                mViewModel.sendSetVehicleSpeedSettings(speedUnit, speedVal)
            }
        }
    }
}
