/*
 * Shows an electric vehicle's battery dashboard and turns taps on its buttons into remote actions,
 * charge-schedule screens or status refreshes. setupViewModelObservers needs the fragment's view
 * to exist already, because it binds the layout and its observers read ivVehicleImg. It links a
 * fragment-level view model with a home and a remote view model: refresh and warning triggers go
 * to the home model, and remote status changes come back to the local one. onViewCreated wires the
 * click listeners, plus layout listeners that place the background and fire the first refresh once
 * the vehicle image has grown past its minimum height. Schedule screens are started for a result,
 * and an OK result reloads the charge schedule.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.FragmentVehicleBatteryEvBinding
import com.teltara.bluelink.kotlin.model.entity.home.RemoteTypeStatus
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEScheduleActivity
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMChargeScheduleOSEVActivity
import com.teltara.bluelink.kotlin.ui.evschedule.phev.SDMPHEVChargeScheduleActivity
import com.teltara.bluelink.kotlin.ui.home.SDMHomeRemoteViewModel
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel
import com.teltara.bluelink.kotlin.ui.home.vehiclestatus.SDMVehicleStatusActivity
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.log.Logger
import com.teltara.commonlib.util.printLogTrace
import kotlinx.android.synthetic.main.fragment_vehicle_battery_ev.*

class SDMEVVehicleFragment : SDMBaseFragment(R.layout.fragment_vehicle_battery_ev), View.OnClickListener {

    // Backs the layout binding and holds the charge state that onClick reads; it is requested with
    // a false flag to getViewModel, unlike the other two.
    private lateinit var viewModel: SDMEVVehicleViewModel
    private lateinit var homeViewModel: SDMHomeViewModel
    private lateinit var remoteViewModel: SDMHomeRemoteViewModel

    override fun setupViewModelObservers() {
        // Each created view model is registered with the base fragment
        viewModel = getViewModel(SDMEVVehicleViewModel::class.java, false)
            .also { if (it is SDMBaseViewModel) setupBaseViewModel(it) } as SDMEVVehicleViewModel
        // The home and remote view models are both requested with the flag set to true.
        homeViewModel = getViewModel(SDMHomeViewModel::class.java, true)
            .also { if (it is SDMBaseViewModel) setupBaseViewModel(it) } as SDMHomeViewModel
        remoteViewModel = getViewModel(SDMHomeRemoteViewModel::class.java, true)
            .also { if (it is SDMBaseViewModel) setupBaseViewModel(it) } as SDMHomeRemoteViewModel
        // Called with this fragment as owner before any of its observers are added below;
        // homeViewModel gets the same call before its observers.
        remoteViewModel.removeObservers(this)

        // view!! throws if the view has not been created yet, and binding!! throws if the view is
        // not the root of a data-binding layout.
        val binding = DataBindingUtil.bind<FragmentVehicleBatteryEvBinding>(view!!)
        binding!!.viewModel = viewModel

        homeViewModel.removeObservers(this)

        // A refresh value enables or disables remote actions on the home model; a warning value of
        // false is ignored, and only true opens the dialog.
        viewModel.getRefreshTrigger().observe(
            this,
            Observer { b: Boolean -> homeViewModel.setRemoteActionEnabled(b) })
        viewModel.getWarningTrigger().observe(
            this, Observer { b: Boolean -> if (b) homeViewModel.showDialog() })

        // Shrinks the vehicle image by the badge count, in pixels, only when the result stays
        // above the image's minimum height. For example, height 400, minimum 200 and count 30 give
        // 370, which is set. Each emission subtracts from the current height, so repeated counts
        // add up. A null count throws on the !!.
        homeViewModel.badgeCountLive.observe(
            this,
            Observer { integer: Int? ->
                val cHeight = ivVehicleImg.height
                val minHeight = ivVehicleImg.minimumHeight
                val adjustment = cHeight - integer!!
                if (adjustment > minHeight) {
                    val params = ivVehicleImg.layoutParams
                    params.height = ivVehicleImg.height - integer
                    ivVehicleImg.layoutParams = params
                }
            })

        remoteViewModel.remoteTypeStatus.observe(this,
            Observer { status: RemoteTypeStatus? -> viewModel.onRemoteStatusChanged(status) })
        // While the warning message is visible the warning image is disabled; once the message is
        // hidden the image is enabled, so it can be tapped again. A null value throws.
        homeViewModel.warningMessageVisibleLive.observe(this, Observer { aBoolean: Boolean? ->
            requireView().findViewById<TextView>(R.id.tvImgNotMatch).visibility =
                if (aBoolean!!) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(R.id.ivImgWarning).isEnabled = !aBoolean
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled. REQUEST_CODE_AEV_SCHEDULE covers both the AE and the PHEV
        // schedule screens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_AEV_SCHEDULE || requestCode == REQUEST_CODE_OSEV_SCHEDULE) {
                viewModel.requestChargeSchedule()
            }
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // A null view gives a null id, which matches no branch, so nothing happens.
        when {
            id == R.id.btnStartCharge -> {
                val homeViewModel = homeViewModel
                // A null chargeStarted counts as not started, so the tap sends a start-charge
                // action.
                if (viewModel.chargeStarted == true) {
                    homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_STOP_CHARGE)
                }
                else {
                    AnalyticsTracker.logEvent("Start Charge")
                    homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_START_CHARGE)
                }
            }
            id == R.id.btnSchedule -> {
                AnalyticsTracker.logEvent("ChargeSchedulesDashboard")
                // Both the refresh and the set charge features are required; if either check
                // fails, the click ends here.
                if (!RemoteUtil.checkFeaturesAccess(
                                activity, VehicleFeature.EnumFeature.REMOTE_CHARGE_REFRESH,
                                VehicleFeature.EnumFeature.REMOTE_CHARGE_SET
                        )
                ) return

                // OSEV or recent EV models open the OSEV schedule screen with code 39. Other
                // models open the AE screen if their EV type is unset or blank, or the PHEV screen
                // otherwise, both with code 38.
                if (VehicleStatusFormatter.isOsevVehicle() || VehicleStatusFormatter.isRecentEvModel()) {
                    val intent = Intent(activity, SDMChargeScheduleOSEVActivity::class.java)
                    startActivityForResult(intent, REQUEST_CODE_OSEV_SCHEDULE)
                } else {
                    val intent =
                        if (VehicleStatusFormatter.isVehicleEvUnset()
                            || VehicleStatusFormatter.isVehicleEvBlank
                        )
                            Intent(activity, SDMAEScheduleActivity::class.java)
                        else
                            Intent(activity, SDMPHEVChargeScheduleActivity::class.java)

                    startActivityForResult(intent, REQUEST_CODE_AEV_SCHEDULE)
                }
            }
            // Disables the warning image on tap; the warning observer re-enables it when the
            // message becomes hidden.
            id == R.id.ivImgWarning -> {
                (requireView().findViewById<View>(R.id.ivImgWarning) as ImageView).isEnabled = false
                homeViewModel.showWarningMessage()
            }
            id == R.id.btnVehicleStatus -> {
                if (!RemoteUtil.checkFeatureAccess(
                        activity,
                        VehicleFeature.EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE
                    )
                )
                    return
                val intent = Intent(activity, SDMVehicleStatusActivity::class.java)
                startActivity(intent)
            }
            // requireActivity throws if the fragment is detached, whereas the other branches pass
            // the nullable activity.
            id == R.id.btnRemoteStart -> {
                // REMOTE_CLIMATE_CONTROL_START
                if (!RemoteUtil.checkFeatureAccess(
                        requireActivity(),
                        VehicleFeature.EnumFeature.REMOTE_CLIMATE_CONTROL_START
                    )
                )
                    return
                homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_CLIMATE_ON)
            }
            id == R.id.ivRefresh -> {
                // The tap is logged even when the feature check then blocks the refresh.
                AnalyticsTracker.logEvent("RefreshButtonDashboard")
                if (RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
                    viewModel.fetchVehicleStatus(true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the background's top margin to half the vehicle image's height, so the background
        // starts at the image's vertical middle (an image 400 tall gives a margin of 200). The
        // listener is never removed, so it runs on every layout pass. Any exception, such as
        // requireView throwing after the view is destroyed, is only logged.
        requireView().findViewById<ConstraintLayout>(R.id.clMainLayout)
            .viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        val layoutParams =
                            requireView().findViewById<View>(R.id.vBackground).layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topMargin = requireView().findViewById<ImageView>(R.id.ivVehicleImg).height / 2
                        requireView().findViewById<View>(R.id.vBackground).layoutParams = layoutParams
                    } catch (e: Exception) {
                        e.printLogTrace(Logger.enabled)
                    }
                }
            })
        requireView().findViewById<ImageView>(R.id.ivVehicleImg)
            .viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        // Waits until the image is taller than its minimum height, then triggers
                        // one refresh and removes itself. Before that point, the layout passes do
                        // nothing.
                        if (requireView().findViewById<ImageView>(R.id.ivVehicleImg).height > requireView().findViewById<ImageView>(R.id.ivVehicleImg).minimumHeight) {
                            viewModel.triggerRefresh()
                            requireView().findViewById<ImageView>(R.id.ivVehicleImg).viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    } catch (e: Exception) {
                        e.printLogTrace(Logger.enabled)
                    }
                }
            })
        // All six views send their clicks to onClick, which tells them apart by id.
        requireView().findViewById<ImageView>(R.id.ivRefresh).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivImgWarning).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnStartCharge).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnSchedule).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnRemoteStart).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnVehicleStatus).setOnClickListener(this)
    }

    // Tell apart the results of the two schedule launches in onActivityResult, where both lead to
    // the same reload.
    companion object {
        private const val REQUEST_CODE_AEV_SCHEDULE = 38
        private const val REQUEST_CODE_OSEV_SCHEDULE = 39
    }
}
