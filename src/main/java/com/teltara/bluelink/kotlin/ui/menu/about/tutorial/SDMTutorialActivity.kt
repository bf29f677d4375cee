/*
 * Hosts the tutorial menu. onCreate shows the remote start lock entry only when the selected
 * vehicle reports that capability. onTutorialClick handles taps on the tutorial images by id, logs
 * an analytics event and opens the matching popup. The preset popup's Go callback sends the user
 * to SDMHomeActivity in a fresh task with a RemoteType extra. It picks remote start or climate
 * start from the vehicle type, and each is gated on feature access.
 */
package com.teltara.bluelink.kotlin.ui.menu.about.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.teltara.bluelink.R
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.home.SDMHomeActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature.EnumFeature
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.RemoteUtil

class SDMTutorialActivity:SDMBaseActivity(R.layout.activity_tutorial) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The back icon sits on the right, and tapping it just finishes this activity.
        setupToolbar(
            leftIcon = 0,
            showRightButton = true,
            rightIcon = R.drawable.ic_back,
            onRightClick = { finish() },
        )

        val tvRemoteLockStart = findViewById<TextView>(R.id.tvRemoteLockStart)

        // Any null along the chain, such as no selected vehicle, counts as not capable and hides
        // the entry.
        tvRemoteLockStart.visibility =
        if (UserInfo.getInstance().selectedVehicleDetail
                ?.vehicleDetails
                ?.additionalVehicleDetails
                ?.getRemoteStartLockCapable() == true
        ) View.VISIBLE
        else View.GONE

    }

    override fun setupViewModelObservers() {
    }

    fun onTutorialClick(view: View?) {
        // A null view or an unmatched id does nothing.
        when (view?.id) {
            R.id.ivTutorialRemoteLockStart -> {
                AnalyticsTracker.logEvent("RemoteStartLockTutorial")
                val lockTutorialDialog= LockTutorialDialog(this)
                lockTutorialDialog.show()
            }

            R.id.ivTutorialRemoteStart -> {
                AnalyticsTracker.logEvent("RemoteStartPresetTutorial")
                val remoteTutorialDialog= PresetTutorialDialog(this) {
                    // Remote start is offered only when neither EV check holds, and climate start
                    // is used otherwise. If RemoteUtil denies access, nothing is started and the
                    // dialog still closes.
                    if (!VehicleStatusFormatter.isVehicleEvUnset() && !VehicleStatusFormatter.isOsevVehicle()) {
                        if (RemoteUtil.checkFeatureAccess(
                                this, EnumFeature.REMOTE_START
                            )
                        ) {

                            val intent = Intent(this, SDMHomeActivity::class.java).apply {
                                // These flags clear the existing task so the home activity starts
                                // as the new root. The RemoteType extra carries which remote flow
                                // was chosen.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            intent.putExtra("RemoteType", "RemoteStart")
                            startActivity(intent)
                        }
                    } else {
                        if (RemoteUtil.checkFeatureAccess(
                                this,
                                EnumFeature.REMOTE_CLIMATE_CONTROL_START
                            )
                        ) {

                            val intent = Intent(this, SDMHomeActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            intent.putExtra("RemoteType", "ClimateStart")
                            startActivity(intent)

                        }
                    }
                }
                remoteTutorialDialog.show()
            }

        }
    }
}
