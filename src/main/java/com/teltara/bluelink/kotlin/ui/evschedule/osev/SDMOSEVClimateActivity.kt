/*
 * Shows a remote-climate editor for an off-peak schedule, fills it from the AEReservChargeInfoBase
 * passed in the "ScheduleBase" extra, and hands the edited values back to the caller. onCreate
 * builds the RemoteStartView before loading the schedule into it, because loadSchedule writes into
 * that view. Pressing done returns the heat flag, the wheel text and the wheel value as RESULT_OK
 * extras, then closes the screen.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.osev

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ScrollView
import com.dalsania.servermodule.model.AEReservChargeInfoBase
import com.teltara.bluelink.R
import com.teltara.bluelink.component.RemoteStartView
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity

class SDMOSEVClimateActivity : SDMBaseActivity(R.layout.activity_sdmosev_climate) {
    private lateinit var mScheduleClimateEdit: RemoteStartView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(
            R.drawable.ic_arrow_left_white,
            onLeftClick = { onBackPressed() }
        )
        
        val titleString = getString(R.string.osev_schedule_climate_title)
        setupTitle(
            titleString,
            R.drawable.bl_aeev_off_peak_icon_header)

        // Must stay before loadSchedule, because mScheduleClimateEdit is lateinit and loadSchedule
        // writes into it; swapping these two calls throws on first access.
        setupClimateView()
        loadSchedule()
    }

    override fun setupViewModelObservers() {
    }

    private fun setupClimateView(){
        val remoteStartScrollView = findViewById<ScrollView>(R.id.remoteStartScrollView)
        val remoteStartClimate = findViewById<View>(R.id.osev_climate_layout)
        mScheduleClimateEdit = RemoteStartView(
            this,
            remoteStartClimate,
            remoteStartScrollView
        )

        val doneButton = findViewById<View>(R.id.departure_done)
        doneButton.setOnClickListener {
            // Results go back under the keys "isDefrostON", "TempValue" and "UnitValue", so the
            // caller has to read exactly these names.
            val resultIntent = Intent()
            resultIntent.putExtra("isDefrostON", mScheduleClimateEdit.isHeatOn)
            resultIntent.putExtra("TempValue", mScheduleClimateEdit.wheelText)
            resultIntent.putExtra("UnitValue", mScheduleClimateEdit.wheelValue)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun loadSchedule(){
        val inputBase = intent.getParcelableExtra<Parcelable>("ScheduleBase")
        // A missing extra, or one of another type, gives null here. Both schedules are then null,
        // so the view gets the defaults below: unit 0, no temperature and defrost off.
        val reservInfo = inputBase as? AEReservChargeInfoBase

        val schedule1 = reservInfo?.schedule1
        val schedule2 = reservInfo?.schedule2

        // Schedule 2 is only used when schedule 1 gives no air control value
        var airCtrl = -1
        var defrost = false
        var unit = 0
        var tempValue: String? = null

        if (schedule1 != null) {
            // A schedule1 without airCtrl becomes 0, not -1, so its values are kept.
            airCtrl = schedule1.airCtrl ?: 0
            defrost = schedule1.isDefrost == true
            unit = schedule1.airTemp?.unit ?: 0
            tempValue = schedule1.airTemp?.value
        }
        
        // Since schedule1's airCtrl defaults to 0, schedule2 overrides only when schedule1 is null
        // or reports airCtrl of exactly -1. schedule2's own airCtrl is never read.
        if (schedule2 != null && airCtrl == -1) {
             defrost = schedule2.isDefrost == true
             unit = schedule2.airTemp?.unit ?: 0
             tempValue = schedule2.airTemp?.value
        }
        
        mScheduleClimateEdit.setValues(unit, tempValue, defrost)
    }
}
