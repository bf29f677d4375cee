/*
 * Shows the account's enrolled vehicles in a pager and routes a tapped vehicle by its status,
 * either to an information screen or to a feature request through SDMSelectVehicleViewModel. The
 * view model's live data drives the next step: vehicle details start a download, a skip result
 * goes home, and a terms flag opens a terms dialog. The lateinit view model is set in
 * setupViewModelObservers, which must run before any tap arrives. A skip button takes the user
 * into the guest flow, and going back returns to sign-in as a logout.
 */
package com.teltara.bluelink.kotlin.ui.auth.selectvehicle

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dalsania.servermodule.model.EnrolledVehicleDetail
import com.dalsania.servermodule.model.EnrolledVehicleEnum
import com.dalsania.servermodule.model.VehicleDetails
import com.dalsania.servermodule.model.response.VehicleResponse
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.callback.OnVehicleSelectedListener
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.kotlin.ui.auth.guestvehicle.CCSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.home.guest.CCHomeActivity
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.FeatureNavigator
import com.teltara.bluelink.util.features.TermsUtils

class SDMDemoSelectVehicleActivity : SDMBaseActivity(R.layout.activity_demo_select_vehicle), OnVehicleSelectedListener {
    private lateinit var vehicleViewModel: SDMSelectVehicleViewModel
    /**
     * Kept so that onDestroy can dismiss the terms dialog if it is still showing.
     */
    private var dialog: Dialog? = null
    /**
     * The vehicle comes from the cached response, not from the pager, so position must index that
     * same list. Stolen, Genesis, pending and unknown vehicles only get a screen and stop here;
     * the other cases send a feature request.
     */
    override fun onVehicleSelected(position: Int) {
        // Resets the skip flag that the skip button's remembered path sets.
        PreferenceProvider.getSharePreference().isSaveSkip = false
        val vehicleResponse: VehicleResponse? = PreferenceProvider.getSharePreference().vehicleResponse
        val enrolledVehicleList = vehicleResponse?.enrolledVehicleDetails
        val selectedVehicle = enrolledVehicleList?.get(position)
        val tncFlag: String? = vehicleResponse?.user?.tncFlag
        // An empty terms flag from the server counts as accepted
        val tncAccepted = "" == tncFlag
        when (selectedVehicle?.enrolledVehicleEnum) {
            EnrolledVehicleEnum.VEHICLE_STOLEN -> {
                FeatureNavigator.showStolenVehicle(this@SDMDemoSelectVehicleActivity)
                return
            }
            EnrolledVehicleEnum.VEHICLE_GENESIS -> {
                Utils.promptGenesisApp(this@SDMDemoSelectVehicleActivity)
                return
            }
            EnrolledVehicleEnum.VEHICLE_PENDING -> {
                FeatureNavigator.showPendingVehicle(this@SDMDemoSelectVehicleActivity)
                return
            }
            EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED -> {
                // Captured for the confirm callback, which can run after this method has returned.
                val enrolledVehicle: EnrolledVehicleDetail? = selectedVehicle
                FeatureNavigator.showDeProvisionedVehicle(this@SDMDemoSelectVehicleActivity, object : DialogCallback {
                    override fun onCancel() {
                    }

                    override fun onConfirm() {
                        // The vehicle becomes current only on confirmation, and the request goes
                        // out with the second flag false.
                        UserInfo.getInstance().vin = enrolledVehicle?.vehicleDetails?.vin
                        UserInfo.getInstance().selectedVehicleDetail = enrolledVehicle
                        vehicleViewModel.sendFeatureRequest(enrolledVehicle?.vehicleDetails, false, tncAccepted)
                    }
                })
                return
            }
            EnrolledVehicleEnum.VEHICLE_UNKNOWN -> {
                FeatureNavigator.showUnknownVehicle(this@SDMDemoSelectVehicleActivity)
                return
            }
            EnrolledVehicleEnum.VEHICLE_NONCONNECTED -> {
                // Saved through saveSelectedVehicle rather than made current, unlike the default
                // path below.
                FeatureNavigator.saveSelectedVehicle(selectedVehicle)
                vehicleViewModel.sendFeatureRequest(selectedVehicle?.vehicleDetails, selectedVehicle?.isIsNonConnectedVehicle == true, tncAccepted)
                return
            }
            else -> {
            }
        }
        // Reached for the remaining statuses, and also when the response or list is missing, in
        // which case the vehicle passed on is null.
        FeatureNavigator.setCurrentVehicle(selectedVehicle)
        vehicleViewModel.sendFeatureRequest(selectedVehicle?.vehicleDetails, selectedVehicle?.isIsNonConnectedVehicle == true, tncAccepted)
    }

    /**
     * Cancel opens the terms screen with request code 101; confirm records the older terms as
     * accepted and goes home with the skip flag false.
     */
    private val dialogListener: DialogCallback = object : DialogCallback {
        override fun onCancel() {
            TermsUtils.openTermsActivity(this@SDMDemoSelectVehicleActivity, false, 101)
        }

        override fun onConfirm() {
            TermsUtils.markOldTermsAccepted(this@SDMDemoSelectVehicleActivity)
            FeatureNavigator.navigateToHome(this@SDMDemoSelectVehicleActivity, false)
        }
    }

    private fun showSelectionDialog() {
        dialog = TermsUtils.createTermsDialog(this@SDMDemoSelectVehicleActivity, dialogListener)
    }

    override fun setupViewModelObservers() {
        // setupBaseViewModel runs only when the instance is an SDMBaseViewModel, and the cast
        // below expects the select-vehicle view model.
        val viewModel = getViewModel(SDMSelectVehicleViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        vehicleViewModel = viewModel as SDMSelectVehicleViewModel
        vehicleViewModel.getVehicleDetailsLiveData().observe(this@SDMDemoSelectVehicleActivity, Observer<VehicleDetails?> { vehicleDetails -> FeatureNavigator.startVehicleDownload(this@SDMDemoSelectVehicleActivity, vehicleDetails) })
        vehicleViewModel.getSaveSkipLiveData().observe(this@SDMDemoSelectVehicleActivity, Observer<Boolean> { skipped -> FeatureNavigator.navigateToHome(this@SDMDemoSelectVehicleActivity, skipped) })
        vehicleViewModel.getTncLiveData().observe(this@SDMDemoSelectVehicleActivity, Observer<Boolean> { shouldShow ->
            if (shouldShow) {
                showSelectionDialog()
            }
        })
        // Each emission builds a new pager adapter, so the pager shows the latest list and taps
        // come back to this activity.
        vehicleViewModel.getVehiclesLiveData().observe(this@SDMDemoSelectVehicleActivity, Observer<ArrayList<EnrolledVehicleDetail>?> { vehicles ->
            val adapter = VehiclePagerAdapter(this@SDMDemoSelectVehicleActivity)
            adapter.setListener(this@SDMDemoSelectVehicleActivity)
            adapter.setVehicles(vehicles)
            val vp: ViewPager = findViewById(R.id.vehiclePager)
            vp.setAdapter(adapter)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return from the terms screen with any result code reopens the dialog, so the user is
        // asked again until they confirm.
        if (requestCode == 101) {
            showSelectionDialog()
        }
    }

    override fun onBackPressed() {
        val launchIntent = Intent(this@SDMDemoSelectVehicleActivity, SDMSignInActivity::class.java)
        // These flags clear the task so this screen cannot be reached again with back, and the
        // extra marks the move as a logout.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        launchIntent.putExtra("isLogout", true)
        startActivity(launchIntent)
        finish()
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar's left button takes the same path as back and so also logs out.
        setupToolbar(R.drawable.ic_demo_logo,
                onLeftClick = { onBackPressed() })
        val skipVehicleBtn: ImageView = findViewById(R.id.demo_skip_selectvec_btn)
        skipVehicleBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val launchScreenIntent: Intent
                // Without the remember flag, the user first picks a guest vehicle and the extra
                // asks for a cleared list; with the flag, the skip is saved and the guest home
                // opens directly.
                if (!PreferenceProvider.getSharePreference().isRememberSkip) {
                    AnalyticsTracker.logEvent("demoGuest")
                    launchScreenIntent = Intent(this@SDMDemoSelectVehicleActivity, CCSelectVehicleActivity::class.java)
                    launchScreenIntent.putExtra("IsClear", true)
                } else {
                    PreferenceProvider.getSharePreference().isSaveSkip = true
                    launchScreenIntent = Intent(this@SDMDemoSelectVehicleActivity, CCHomeActivity::class.java)
                }
                startActivity(launchScreenIntent)
                // Set on both paths, right after the next screen is started.
                UserInfo.getInstance().vin = "GUEST"
            }
        })
    }

    override fun onDestroy() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only when the activity is first shown.
        WearCommandSender.sendGetEnrollment("2", null)
    }
}
