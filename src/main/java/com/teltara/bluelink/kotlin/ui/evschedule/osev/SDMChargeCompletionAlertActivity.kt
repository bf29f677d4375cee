/*
 * Lets the user pick a charge completion alert time from a non-cyclic picker and returns it to the
 * caller. The incoming "alarmTime" extra is clamped to at least 1 and preselects picker index
 * alarmTime - 1. Each selection stores index + 1 back into alarmTime. The save button returns that
 * value under the same "alarmTime" key with RESULT_OK and finishes.
 */
package com.teltara.bluelink.kotlin.ui.evschedule.osev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.util.common.Utils
import pickerview.options.a_2
import kotlinx.android.synthetic.main.sdm_charge_completion_alert_activity.*

class SDMChargeCompletionAlertActivity : SDMBaseActivity(R.layout.sdm_charge_completion_alert_activity) {

    private var alarmTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(
            leftIcon = R.drawable.ic_back,
            showLeftText = false,
            onLeftClick = { onBackPressed() }
        )
        var title = getString(R.string.charge_completion_alert)
        setupTitle(title = title, rightIcon = R.drawable.abs_ic_save)

        setupViews()
    }

    override fun setupViewModelObservers() {

    }

    private fun setupViews() {
        val timeList = Utils.toArrayList(listOf(*resources.getStringArray(R.array.charge_completion_alert_time_array)))
        alarmTime = intent?.getIntExtra("alarmTime", 0)?: 0
        // A missing extra reads as 0, and any value below 1 becomes 1, so the preselected index is
        // never negative; for example 0 becomes 1, which selects index 0.
        alarmTime = if(alarmTime < 1) 1 else alarmTime

        // Picker index is zero-based, the alarm time starts at 1
        opvTime.setPicker(timeList, object : a_2.d_2 {
            override fun a(options1: Int, option2: Int, options3: Int) {
                alarmTime = options1+1
            }
        })
        opvTime.setSelectOptions(alarmTime - 1)
        opvTime.setCyclic(false)

        // Only this button sets a result; leaving through the back icon returns no alarmTime to
        // the caller.
        btnSave.setOnClickListener {
            val intent = Intent()
            intent.putExtra("alarmTime", alarmTime)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
