/*
 * Lists the preconditions for the selected vehicle in a vertical RecyclerView, based on its remote
 * start wake-up days setting. The toolbar close button and the OK button both just close the
 * screen.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.model.UserInfo
import kotlinx.android.synthetic.main.activity_preconditions.*

class SDMPreconditionsActivity : SDMBaseActivity(R.layout.activity_preconditions)
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val rvAdapter = PreconditionAdapter(this)
        setupToolbar(R.drawable.btn_header_close,
            0,
            false,
            false,
            false,
            null,
            0,
            0,
            null,
            {finish()},
            null,
            null)

        rvPreconditions.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvPreconditions.adapter = rvAdapter

        // Falls back to "four" when there is no selected vehicle, no details or no wake-up days
        // value.
        val wakeupDays: String = UserInfo.instance.selectedVehicleDetail
            ?.vehicleDetails?.remoteStartWakeupDays ?: "four"
        rvAdapter.showPreconditions(wakeupDays)
        btnOK.setOnClickListener { finish() }
    }

    // Left empty because this screen reads UserInfo directly and observes no view model.
    override fun setupViewModelObservers()
    {
    }
}
