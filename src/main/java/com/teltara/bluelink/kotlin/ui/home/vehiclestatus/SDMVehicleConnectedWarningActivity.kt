/*
 * Shows a fixed vehicle connectivity warning as a vertical list of three text items. The first
 * item has the selected vehicle's remote-start wake-up days filled in. Both the back arrow and the
 * OK button simply close the screen.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.home.settings.PreconditionAdapter
import com.teltara.bluelink.model.UserInfo
import kotlinx.android.synthetic.main.activity_vehicle_connect_error_warning.*

class SDMVehicleConnectedWarningActivity : SDMBaseActivity(R.layout.activity_vehicle_connect_error_warning)  {
    override fun setupViewModelObservers() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set up action bar: back button and title
        setupToolbar(
            R.drawable.ic_red_arrow_left,
            onLeftClick = { finish() }
        )
        // set up warning content list
        rvContentList.layoutManager = LinearLayoutManager(this)
        val adapter = PreconditionAdapter(this)
        rvContentList.adapter = adapter
        val stringList = arrayListOf<String>()
        // Falls back to the literal "four" when no vehicle is selected, or when its details or the
        // wake-up field are null, so the first format argument is never null.
        val wakeUpDays = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.remoteStartWakeupDays ?: "four"

        stringList.add(getString(R.string.vehicle_connectivity_warning_content1, wakeUpDays))
        stringList.add(getString(R.string.vehicle_connectivity_warning_content2))
        stringList.add(getString(R.string.vehicle_connectivity_warning_content3))

        // The strings reach the adapter in the order they were added, so content1 is always shown
        // first.
        adapter.replaceData(stringList)
        // set button click listener
        btnOK.setOnClickListener {
            finish()
        }
    }
}
