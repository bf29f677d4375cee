/*
 * Shows the details of one valet session, taken from the launching Intent under "valetSession", in
 * read-only text views.
 */
package com.teltara.bluelink.kotlin.ui.home.valet

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.TextView
import com.dalsania.servermodule.model.ValetModeUIItem
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity

class SDMValetSessionActivity : SDMBaseActivity(R.layout.sdm_activity_valet_session) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(R.drawable.icon_back, onLeftClick = { finish() })
        setupTitle(getString(R.string.valet_session), R.drawable.sdm_selector_back)
        showSessionDetails()
    }

    private fun showSessionDetails() {
        if (intent != null) {
            // The safe cast gives null when the extra is missing or of another type, and then the
            // views are left unchanged.
            val data = intent.getParcelableExtra<Parcelable>("valetSession") as? ValetModeUIItem
            data?.let {
                // The end time is shown twice, in the header and in the body.
                findViewById<TextView>(R.id.tvTopSessionEnd).text = data?.endTime ?: ""
                findViewById<TextView>(R.id.tvSessionEnd).text = data?.endTime ?: ""
                findViewById<TextView>(R.id.tvSessionStart).text = data?.startTime ?: ""
                // A null or empty drive distance shows "0", as does top speed, while a missing
                // total session time shows an empty string.
                findViewById<TextView>(R.id.tvDriveDistance).text = if (!TextUtils.isEmpty(data?.data?.details?.driveDistance)) data?.data?.details?.driveDistance else "0"
                findViewById<TextView>(R.id.tvTotalSessionTime).text = data?.data?.details?.totalSessionTime ?: ""
                findViewById<TextView>(R.id.tvTopSpeed).text = if (!TextUtils.isEmpty(data?.data?.details?.topSpeed)) data?.data?.details?.topSpeed else "0"
            }
        }
    }

    /**
     * Left empty because the screen reads only the Intent.
     */
    override fun setupViewModelObservers() {

    }
}
