package com.teltara.bluelink.kotlin.ui.auth.selectvehicle

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.dalsania.servermodule.model.EnrolledVehicleEnum
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.callback.VehicleSelectListener
import com.teltara.bluelink.databinding.ActivitySdmSelectVehicleBinding
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.features.FeatureNavigator
import com.teltara.bluelink.util.features.TermsUtils

class SDMSelectVehicleActivity :
    SDMBaseActivity(R.layout.activity_sdm_select_vehicle),
    VehicleSelectListener {

    private lateinit var viewModel: SDMSelectVehicleViewModel
    private var dialog: Dialog? = null
    private var fromLogin = false

    // ---------- dialog listener ----------
    private val dialogListener = object : DialogCallback {
        override fun onOpenTerms() {
            TermsUtils.openTermsActivity(this@SDMSelectVehicleActivity, false, 1)
        }

        override fun onTermsAccepted() {
            TermsUtils.markOldTermsAccepted(this@SDMSelectVehicleActivity)
            FeatureNavigator.handleSaveSkip(this@SDMSelectVehicleActivity, false)
            viewModel.sendTNCAcceptRequest()
        }
    }

    // ---------- lifecycle ----------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // data-binding
        DataBindingUtil.findBinding<ActivitySdmSelectVehicleBinding>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            ?.viewModel = viewModel

        setupNavigation(
            backIcon = 2131231433,
            showRightIcon = false,
            showRightText = false,
            onLeftClick = { onBackPressed() }
        )
        setupTitle(
            title = getString(R.string.select_vehicle_title_txt),
            icon = 2131231009,
            showIcon = true
        )

        fromLogin = intent.getBooleanExtra("FromLogin", false)
    }

    override fun onResume() {
        super.onResume()
        WearCommandSender.sendGetEnrollment(
            "2", null
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        fromLogin = intent?.getBooleanExtra("FromLogin", false) ?: false
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    // ---------- vehicle click ----------
    override fun onVehicleSelected(position: Int) {
        val response = PreferenceProvider.getSharePreference().vehicleResponse
        val detail = response?.enrolledVehicleDetails?.get(position)
        val isEmpty = "" == response?.user?.tncFlag

        when (detail?.enrolledVehicleEnum) {
            EnrolledVehicleEnum.VEHICLE_STOLEN ->
                FeatureNavigator.openStolenVehicle(this)

            EnrolledVehicleEnum.VEHICLE_GENESIS ->
                FeatureNavigator.openGenesisVehicle(this)

            EnrolledVehicleEnum.VEHICLE_PENDING ->
                FeatureNavigator.openPendingVehicle(this)

            EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED ->
                FeatureNavigator.openDeProvisionedVehicle(
                    this,
                    object : DialogCallback {
                        override fun onOpenTerms() = Unit
                        override fun onTermsAccepted() {
                            UserInfo.getInstance().apply {
                                vin = detail.vehicleDetails?.vin
                                selectedVehicleDetail = detail
                            }
                            viewModel.sendFeatureRequest(detail.vehicleDetails, detail.isIsNonConnectedVehicle, isEmpty)                        }
                    }
                )

            EnrolledVehicleEnum.VEHICLE_UNKNOWN ->
                FeatureNavigator.openUnknownVehicle(this)

            EnrolledVehicleEnum.VEHICLE_NONCONNECTED -> {
                FeatureNavigator.openNonConnectedVehicle(detail)
                viewModel
                    .sendFeatureRequest(detail.vehicleDetails, detail.isIsNonConnectedVehicle, isEmpty)
            }

            else -> {
                FeatureNavigator.showVehicleDetail(detail)
                viewModel
                    .sendFeatureRequest(detail?.vehicleDetails, detail?.isIsNonConnectedVehicle == true, isEmpty)
            }
        }
    }

    // ---------- view model ----------
    override fun observeViewModel() {
        val model = provideViewModel(this, SDMSelectVehicleViewModel::class.java)
        if (model is SDMBaseViewModel) bindBaseViewModel(model)
        viewModel = (model as SDMSelectVehicleViewModel).apply {
            getVehicleDetailsLiveData().observe(this@SDMSelectVehicleActivity) {
                FeatureNavigator.handleVehicleDetails(this@SDMSelectVehicleActivity, it)
            }
            getSaveSkipLiveData().observe(this@SDMSelectVehicleActivity) {
                FeatureNavigator.handleSaveSkip(this@SDMSelectVehicleActivity, it)
            }
            getTncLiveData().observe(this@SDMSelectVehicleActivity) {
                if (it) showEnrollDialog()
            }
            getVehiclesLiveData().observe(this@SDMSelectVehicleActivity) { list ->
                val adapter = VehiclePagerAdapter(this@SDMSelectVehicleActivity).apply {
                    setListener(this@SDMSelectVehicleActivity)
                    setVehicles(list)
                }
                findViewById<ViewPager>(R.id.vehiclePager).adapter = adapter
            }
        }
    }

    // ---------- helpers ----------
    private fun showEnrollDialog() {
        dialog = TermsUtils.createTermsDialog(this, dialogListener)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // request code used when opening the terms screen
        if (requestCode == 1) showEnrollDialog()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (fromLogin) exitFlow() else super.onBackPressed()
    }
}
