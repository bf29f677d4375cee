/*
 * Shows the dashboard for a plug-in hybrid vehicle. It binds the layout to a PHEV view model and
 * connects that model with the shared home and remote view models through LiveData observers.
 * Button taps pass a feature-access check and then either post a remote action to the home model
 * or open the schedule or status screens. Observers are added only after the view exists, because
 * the binding is made from the fragment's view. Once the vehicle image has laid out taller than
 * its minimum, a single refresh trigger is sent.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.FragmentVehiclePhevBinding
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.evschedule.aev.SDMAEScheduleActivity
import com.teltara.bluelink.kotlin.ui.evschedule.osev.SDMChargeScheduleOSEVActivity
import com.teltara.bluelink.kotlin.ui.evschedule.phev.SDMPHEVChargeScheduleActivity
import com.teltara.bluelink.kotlin.ui.home.SDMHomeRemoteViewModel
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel
import com.teltara.bluelink.kotlin.ui.home.vehiclestatus.SDMVehicleStatusActivity
import com.teltara.bluelink.model.feature.VehicleFeature.EnumFeature
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.util.printLogTrace
import com.teltara.commonlib.log.Logger

import kotlinx.android.synthetic.main.fragment_vehicle_phev.*

class SDMPHEVVehicleFragment : SDMBaseFragment(R.layout.fragment_vehicle_phev), View.OnClickListener {

    private lateinit var phevViewModel: SDMPHEVVehicleViewModel
    private lateinit var homeViewModel: SDMHomeViewModel
    private lateinit var remoteViewModel: SDMHomeRemoteViewModel

    override fun setupViewModelObservers() {
        // Each model is passed to setupBaseViewModel when it is an SDMBaseViewModel. The cast then
        // throws if getViewModel returned a different type.
        phevViewModel = getViewModel(SDMPHEVVehicleViewModel::class.java, false).also {
            if(it is SDMBaseViewModel) {
                setupBaseViewModel(it)
            }
        } as SDMPHEVVehicleViewModel

        homeViewModel = getViewModel(SDMHomeViewModel::class.java, true).also {
            if(it is SDMBaseViewModel) {
                setupBaseViewModel(it)
            }
        } as SDMHomeViewModel

        remoteViewModel = getViewModel(SDMHomeRemoteViewModel::class.java, true).also {
            if(it is SDMBaseViewModel) {
                setupBaseViewModel(it)
            }
        } as SDMHomeRemoteViewModel
        // Runs before this method observes the remote model's live data. Home model observers are
        // cleared the same way before any are added.
        remoteViewModel.removeObservers(this)

        // The view!! call requires this method to run while the fragment has a view. The second !!
        // throws if no binding can be made for that view.
        DataBindingUtil.bind<FragmentVehiclePhevBinding>(view!!)!!.let {
            it.viewModel = phevViewModel
        }

        homeViewModel.removeObservers(this)

        // The refresh trigger value is passed straight on as the home model's
        // remote-action-enabled flag.
        phevViewModel.getRefreshTrigger().observe(this, Observer {
            homeViewModel.setRemoteActionEnabled(it)
        })

        phevViewModel.getWarningTrigger().observe(this, Observer {
            if(it) {
                homeViewModel.showDialog()
            }
        })

        // Shrinks the vehicle image by the badge count, but only while the result stays above
        // minimumHeight. For example, height 300, minimum 200 and count 40 give 260, which is
        // applied. A count of 120 gives 180, which is not above 200, so the height stays the same.
        // Each emission subtracts from the current height.
        homeViewModel.badgeCountLive.observe(this, Observer {
            val diff = ivVehicleImg.height - it
            if(diff > ivVehicleImg.minimumHeight) {
                val layoutParams = ivVehicleImg.layoutParams
                layoutParams.height = ivVehicleImg.height - it
                ivVehicleImg.layoutParams = layoutParams
            }
        })

        remoteViewModel.remoteTypeStatus.observe(this, Observer {
            phevViewModel.handleRemoteStatus(it)
        })

        // While the message is showing, the warning icon is disabled so it cannot be tapped again.
        // Hiding the message enables the icon again.
        homeViewModel.warningMessageVisibleLive.observe(this, Observer {
            tvImgNotMatch.visibility = if(it) View.VISIBLE else View.GONE
            ivImgWarning.isEnabled = !it
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 38: PHEV/AE charge schedule, 39: OSEV charge schedule
        if(resultCode == Activity.RESULT_OK && (requestCode == 38 || requestCode == 39)) {
            phevViewModel.sendGetChargeScheduleRequest()
        }
    }

    override fun onClick(view: View?) {
        // A null view gives a null id, so no branch runs.
        when(view?.id) {
            R.id.ivImgWarning -> {
                ivImgWarning.isEnabled = false
                homeViewModel.showWarningMessage()
            }

            R.id.ivRefresh -> {
                AnalyticsTracker.logEvent("RefreshButtonDashboard")
                if(RemoteUtil.checkFeatureAccess(activity, EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
                    phevViewModel.requestVehicleStatus(true)
                }
            }

            R.id.btnRemoteStart -> {
                if(RemoteUtil.checkFeatureAccess(requireActivity(), EnumFeature.REMOTE_CLIMATE_CONTROL_START))  {
                    // Only the remote-start action also sets the initial-load flag on the home
                    // model.
                    homeViewModel.setInitialLoad(true)
                    homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_START)
                }
            }

            R.id.btnStartCharge -> {
                // A null chargeActive counts as not charging, so it leads to the start-charge
                // path.
                if(phevViewModel.chargeActive == true) {
                    if(RemoteUtil.checkFeatureAccess(requireActivity(), EnumFeature.REMOTE_CHARGE_STOP)) {
                        homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_STOP_CHARGE)
                    }
                }
                else {
                    if(RemoteUtil.checkFeatureAccess(requireActivity(), EnumFeature.REMOTE_CHARGE_START)) {
                        AnalyticsTracker.logEvent("Start Charge")
                        homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_START_CHARGE)
                    }
                }
            }

            R.id.btnSchedule -> {
                AnalyticsTracker.logEvent("ChargeSchedulesDashboard")
                // The refresh and set charge features are checked in a single call. The schedule
                // screen is then chosen in order. OSEV or recent EV models get the OSEV screen
                // with code 39. Models whose EV type is neither unset nor blank get the PHEV
                // screen with code 38. All others get the AE screen, also with code 38.
                if(RemoteUtil.checkFeaturesAccess(activity, EnumFeature.REMOTE_CHARGE_REFRESH, EnumFeature.REMOTE_CHARGE_SET)) {
                    if(VehicleStatusFormatter.isOsevVehicle() || VehicleStatusFormatter.isRecentEvModel()) {
                        startActivityForResult(Intent(activity, SDMChargeScheduleOSEVActivity::class.java), 39)
                    }
                    else if(!VehicleStatusFormatter.isVehicleEvUnset() && !VehicleStatusFormatter.isVehicleEvBlank) {
                        startActivityForResult(Intent(activity, SDMPHEVChargeScheduleActivity::class.java), 38)
                    }
                    else {
                        startActivityForResult(Intent(activity, SDMAEScheduleActivity::class.java), 38)
                    }
                }
            }

            R.id.btnVehicleStatus -> {
                if(RemoteUtil.checkFeatureAccess(activity, EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
                    startActivity(Intent(activity, SDMVehicleStatusActivity::class.java))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This listener is never removed, so on every layout pass the background's top margin is
        // set to half the image height. For example, an image 260 high gives a margin of 130, so
        // the background starts at the image's vertical middle.
        clMainLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // The cast throws if vBackground's layout params are not ConstraintLayout
                    // params. The exception is caught below and only logged.
                    val layoutParams = vBackground.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = ivVehicleImg.height / 2
                    vBackground.layoutParams = layoutParams
                } catch (e: Exception) {
                    e.printLogTrace(Logger.enabled)
                }
            }
        })

        ivVehicleImg.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    // Layout passes that leave the image at or below its minimum height are
                    // ignored. The first taller pass triggers the refresh and then removes this
                    // listener, so the trigger fires once per view.
                    if(ivVehicleImg.height > ivVehicleImg.minimumHeight) {
                        phevViewModel.triggerRefresh()
                        ivVehicleImg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                } catch (e: Exception) {
                    e.printLogTrace(Logger.enabled)
                }
            }
        })
        // This fragment is the single click listener for all six controls, and onClick tells them
        // apart by view id.
        ivRefresh.setOnClickListener(this)
        btnVehicleStatus.setOnClickListener(this)
        btnRemoteStart.setOnClickListener(this)
        btnSchedule.setOnClickListener(this)
        btnStartCharge.setOnClickListener(this)
        ivImgWarning.setOnClickListener(this)
    }
}
