/*
 * Callback for RemoteUtil.showCallRoadSideDialog; only cancel acts, and confirm is left empty.
 */
package com.teltara.bluelink.util.features

import android.app.Activity
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils

internal class RoadSideCallback(private val activity: Activity) : DialogCallback {

    override fun onConfirm() {
        // no-op
    }

    override fun onCancel() {
        // The CallRoadSide analytics event is logged first, then the roadside number string goes
        // to Utils.dialWithHandFree.
        AnalyticsTracker.logEvent("CallRoadSide")
        Utils.dialWithHandFree(activity, activity.resources.getString(R.string.phone_number_road_side_assit))
    }
}
