package com.teltara.bluelink.util.features

import android.app.Activity
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils

internal class RoadSideCallback(private val activity: Activity) : DialogCallback {

    override fun onPositive() {
        // no-op
    }

    override fun onNegative() {
        AnalyticsTracker.logEvent("CallRoadSide")
        Utils.dialPhone(activity, activity.resources.getString(R.string.phone_number_road_side_assit))
    }
}
