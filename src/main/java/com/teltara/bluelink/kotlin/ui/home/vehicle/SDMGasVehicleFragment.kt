/*
 * Shows the gas-vehicle dashboard and routes its buttons to remote actions on a shared home view
 * model. setupViewModelObservers fetches the home view model and this screen's own gas view model,
 * puts both on the data binding, and links the gas model's refresh and warning triggers to
 * home-model calls. onViewCreated sizes the background from the vehicle image through layout
 * listeners and sends the five clickable views to onClick. Each remote action in onClick runs only
 * after RemoteUtil.checkFeatureAccess approves it for that feature. Both view-model fields are
 * lateinit, so setupViewModelObservers must have run before a click or the image-height listener
 * uses them.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.FragmentVehicleGasBinding
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel
import com.teltara.bluelink.kotlin.ui.home.vehiclestatus.SDMVehicleStatusActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature.EnumFeature
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.CommonLog.Logger
import com.teltara.commonlib.util.printLogTrace

class SDMGasVehicleFragment: SDMBaseFragment(R.layout.fragment_vehicle_gas),View.OnClickListener {

    private lateinit var vehicleViewModel : SDMGasVehicleViewModel
    private lateinit var homeViewModel : SDMHomeViewModel

    override fun setupViewModelObservers() {
        // The home model is requested with true and the gas model with false; each is also passed
        // to setupBaseViewModel when it is an SDMBaseViewModel.
        val vm = getViewModel(SDMHomeViewModel::class.java, true)
        if(vm is SDMBaseViewModel) setupBaseViewModel(vm)
        homeViewModel = vm as SDMHomeViewModel

        val vm2 = getViewModel(SDMGasVehicleViewModel::class.java, false)
        if(vm2 is SDMBaseViewModel) setupBaseViewModel(vm2)
        vehicleViewModel = vm2 as SDMGasVehicleViewModel

        // Each bind call sets one of the two layout variables on the same root view: first the gas
        // model, then the home model.
        val binding2 = DataBindingUtil.bind<FragmentVehicleGasBinding>(requireView())
        binding2!!.gasVehicleViewModel = vehicleViewModel
        val binding3 = DataBindingUtil.bind<FragmentVehicleGasBinding>(requireView())
        binding3!!.homeViewModel = homeViewModel

        homeViewModel.removeObservers(this)
        // The refresh trigger's Boolean goes straight to setRemoteActionEnabled, so true enables
        // the remote actions and false disables them.
        vehicleViewModel.getRefreshTrigger().observe(this, Observer{
            homeViewModel.setRemoteActionEnabled(it)
        })

        // Only a true value opens the dialog; false is ignored.
        vehicleViewModel.getWarningTrigger().observe(this, Observer{
            if(it) homeViewModel.showDialog()
        })

        // While the warning text is visible, the warning icon is disabled so it can't be tapped
        // again. When the text hides, the icon is enabled again.
        homeViewModel.warningMessageVisibleLive.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tvImgNotMatch).visibility = if (it) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(R.id.ivImgWarning).isEnabled = !it
        })

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onClick(v: View?) {
        // A null view ends the handler without doing anything.
        val id = v?.id ?: return
        when (id) {
            R.id.ivRefresh -> {
                AnalyticsTracker.logEvent("RefreshButtonDashboard")
                if (RemoteUtil.checkFeatureAccess(activity, EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
                    // Only a refresh tap calls requestVehicleStatus, and only after the
                    // status-check feature is approved.
                    vehicleViewModel.requestVehicleStatus(true)
                }
            }

            R.id.btnVehicleStatus -> {
                // If any link in the chain is null, generation "2" is used, so a vehicle with no
                // detail is not treated as first generation.
                val vehicleGeneration = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration ?: "2"

                //1세대 차량은 진단 서비스를 열지 않는다.
                if(!TextUtils.equals("1",vehicleGeneration)) {

                    if (RemoteUtil.checkFeatureAccess(activity, EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
                        val intent = Intent(
                            activity,
                            SDMVehicleStatusActivity::class.java
                        )
                        startActivity(intent)
                    }
                }
            }

            R.id.btnRemoteStart -> {
                if (RemoteUtil.checkFeatureAccess(requireActivity(), EnumFeature.REMOTE_START)) {
                    // Only the start action sets the initial-load flag, and it is set before the
                    // remote action is chosen.
                    homeViewModel.setInitialLoad(true)
                    homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_START)
                }
            }

            R.id.btnRemoteLock -> {
                if (RemoteUtil.checkFeatureAccess(requireActivity(), EnumFeature.DOOR_LOCK)) {
                    homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_DOOR_LOCK)
                }
            }

            R.id.ivImgWarning -> {
                // The icon is disabled here at once, before the home model updates the visibility
                // observed above.
                requireView().findViewById<ImageView>(R.id.ivImgWarning).isEnabled = false
                homeViewModel.showWarningMessage()
            }
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ConstraintLayout>(R.id.clMainLayout).let { clMainLayout ->
            clMainLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try{
                        // The background's top margin is half the vehicle image height, using
                        // integer division: a 300 px image gives 150, and 301 px also gives 150,
                        // so the background starts at the image's middle. This listener is never
                        // removed, so the margin is recomputed on every layout pass.
                        val marginLayoutParams = requireView().findViewById<View>(R.id.vBackground).layoutParams as ConstraintLayout.LayoutParams
                        marginLayoutParams.topMargin = requireView().findViewById<ImageView>(R.id.ivVehicleImg).height.div(2)
                        requireView().findViewById<View>(R.id.vBackground).layoutParams = marginLayoutParams
                    }catch (e: Exception){
                        e.printLogTrace(Logger.enabled)
                    }
                }
            })
        }

        requireView().findViewById<ImageView>(R.id.ivVehicleImg).let { ivVehicleImg ->
            ivVehicleImg.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    //이미지가 최소 높이보다 커지면 한 번만 갱신하고 리스너를 해제한다.
                    try{
                        // Until the image is taller than its minimumHeight, this listener stays
                        // registered and runs its check on every layout pass.
                        if (requireView().findViewById<ImageView>(R.id.ivVehicleImg).height > ivVehicleImg.minimumHeight) {
                            vehicleViewModel.triggerRefresh()
                            requireView().findViewById<ImageView>(R.id.ivVehicleImg).let { v ->
                                v.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    }catch (e: Exception){
                        e.printLogTrace(Logger.enabled)
                    }

                }
            })
        }

        // All five views share this fragment as listener, and onClick tells them apart by view id.
        requireView().findViewById<ImageView>(R.id.ivRefresh).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnVehicleStatus).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnRemoteStart).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnRemoteLock).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivImgWarning).setOnClickListener(this)

    }


}
