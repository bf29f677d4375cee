/*
 * Shows the signed-in user's enrolled vehicles in a pager and routes a tapped vehicle by its
 * enrollment state. Stolen, Genesis, pending and unknown vehicles get a notice, a de-provisioned
 * one asks for confirmation first, and the rest go to SDMSelectVehicleViewModel for a feature
 * request. The activity observes four LiveData streams from that view model, which build the
 * pager, start the vehicle download, go home or raise the terms dialog. Declining the terms opens
 * the terms screen with request code 1, and its result brings the dialog back. Pressing back after
 * arriving from login signs the user out to the sign-in screen.
 */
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
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.FeatureNavigator
import com.teltara.bluelink.util.features.TermsUtils

class SDMSelectVehicleActivity :
    SDMBaseActivity(R.layout.activity_sdm_select_vehicle),
    VehicleSelectListener {

    /**
     * Assigned in setupViewModelObservers, and every other use, including the binding in onCreate,
     * needs that to have run first or the lateinit access throws.
     */
    private lateinit var viewModel: SDMSelectVehicleViewModel
    /**
     * Latest terms dialog, kept so onDestroy can dismiss it.
     */
    private var dialog: Dialog? = null
    /**
     * True when the screen was opened with the FromLogin extra, and decides whether back signs
     * out.
     */
    private var fromLogin = false

    // ---------- dialog listener ----------
    private val dialogListener = object : DialogCallback {
        // Declining opens the terms screen with request code 1, which onActivityResult matches to
        // show the dialog again.
        override fun onCancel() {
            TermsUtils.openTermsActivity(this@SDMSelectVehicleActivity, false, 1)
        }

        // Acceptance is recorded locally and home is opened before the server call, which runs in
        // the view model's scope and whose result is not checked here.
        override fun onConfirm() {
            TermsUtils.markOldTermsAccepted(this@SDMSelectVehicleActivity)
            FeatureNavigator.navigateToHome(this@SDMSelectVehicleActivity, false)
            viewModel.sendTNCAcceptRequest()
        }
    }

    // ---------- lifecycle ----------
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding lookup below reads viewModel, so setupViewModelObservers must have assigned
        // it by the time super.onCreate returns.
        super.onCreate(savedInstanceState)

        // data-binding
        DataBindingUtil.findBinding<ActivitySdmSelectVehicleBinding>(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            ?.viewModel = viewModel

        setupToolbar(
            leftIcon = R.drawable.ic_arrow_left_white,
            onLeftClick = { onBackPressed() }
        )
        setupTitle(
            title = getString(R.string.select_vehicle_title_txt),
            icon = R.drawable.bl_login_icon_header_selectveh
        )

        // A missing extra defaults to false, so back falls through to normal navigation.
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
        // setIntent keeps getIntent in step with the newest intent, and a null intent resets
        // fromLogin to false.
        setIntent(intent)
        fromLogin = intent?.getBooleanExtra("FromLogin", false) ?: false
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so a dialog that is still showing does not outlive the
        // activity window.
        dialog?.dismiss()
        super.onDestroy()
    }

    // ---------- vehicle click ----------
    override fun onVehicleSelected(position: Int) {
        // position indexes the list cached in preferences, so the pager must be built from that
        // same list, as the view model does.
        val response = PreferenceProvider.getSharePreference().vehicleResponse
        val detail = response?.enrolledVehicleDetails?.get(position)
        // True only when the user's tncFlag is the empty string; a null response or user gives
        // false, since null never equals "".
        val isEmpty = "" == response?.user?.tncFlag

        // A null detail, from a null list or a null enum value, falls to the else branch.
        when (detail?.enrolledVehicleEnum) {
            EnrolledVehicleEnum.VEHICLE_STOLEN ->
                FeatureNavigator.showStolenVehicle(this)

            EnrolledVehicleEnum.VEHICLE_GENESIS ->
                Utils.promptGenesisApp(this)

            EnrolledVehicleEnum.VEHICLE_PENDING ->
                FeatureNavigator.showPendingVehicle(this)

            EnrolledVehicleEnum.VEHICLE_DE_PROVISIONED ->
                FeatureNavigator.showDeProvisionedVehicle(
                    this,
                    object : DialogCallback {
                        override fun onCancel() = Unit
                        // UserInfo must hold the VIN and detail before the request, because
                        // sendFeatureRequest fetches features for the UserInfo singleton and
                        // stores its VIN.
                        override fun onConfirm() {
                            UserInfo.getInstance().apply {
                                vin = detail.vehicleDetails?.vin
                                selectedVehicleDetail = detail
                            }
                            viewModel.sendFeatureRequest(detail.vehicleDetails, detail.isIsNonConnectedVehicle, isEmpty)                        }
                    }
                )

            EnrolledVehicleEnum.VEHICLE_UNKNOWN ->
                FeatureNavigator.showUnknownVehicle(this)

            EnrolledVehicleEnum.VEHICLE_NONCONNECTED -> {
                FeatureNavigator.saveSelectedVehicle(detail)
                viewModel
                    .sendFeatureRequest(detail.vehicleDetails, detail.isIsNonConnectedVehicle, isEmpty)
            }

            else -> {
                // detail may be null here, so its fields are read with safe calls, and == true
                // turns a null flag into false; a null detail still sends a request with null
                // vehicle details.
                FeatureNavigator.setCurrentVehicle(detail)
                viewModel
                    .sendFeatureRequest(detail?.vehicleDetails, detail?.isIsNonConnectedVehicle == true, isEmpty)
            }
        }
    }

    // ---------- view model ----------
    override fun setupViewModelObservers() {
        // Base view model wiring runs before the cast, and the cast throws if getViewModel returns
        // another type.
        val model = getViewModel(SDMSelectVehicleViewModel::class.java)
        if (model is SDMBaseViewModel) setupBaseViewModel(model)
        viewModel = (model as SDMSelectVehicleViewModel).apply {
            getVehicleDetailsLiveData().observe(this@SDMSelectVehicleActivity) {
                // Fires as soon as sendFeatureRequest posts the chosen details, before the
                // features call returns.
                FeatureNavigator.startVehicleDownload(this@SDMSelectVehicleActivity, it)
            }
            getSaveSkipLiveData().observe(this@SDMSelectVehicleActivity) {
                // The Boolean is the isSaveSkip preference, which is true after choosing a
                // non-connected vehicle.
                FeatureNavigator.navigateToHome(this@SDMSelectVehicleActivity, it)
            }
            getTncLiveData().observe(this@SDMSelectVehicleActivity) {
                // A false value, such as the default set in onCreate, shows nothing.
                if (it) showEnrollDialog()
            }
            // Each emission builds a new adapter with this activity as click listener and replaces
            // the previous one.
            getVehiclesLiveData().observe(this@SDMSelectVehicleActivity) { list ->
                val adapter = VehiclePagerAdapter(this@SDMSelectVehicleActivity).apply {
                    setListener(this@SDMSelectVehicleActivity)
                    setVehicles(list)
                }
                findViewById<ViewPager>(R.id.page_selected_vehicle).adapter = adapter
            }
        }
    }

    // ---------- helpers ----------
    private fun showEnrollDialog() {
        // Replaces the stored reference, so onDestroy dismisses only the latest dialog.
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
        // Only an entry from login signs out; otherwise back behaves normally.
        if (fromLogin) exitFlow() else super.onBackPressed()
    }

    // Leaving the selection that follows sign-in signs out and returns to sign-in.
    private fun exitFlow() {
        val intent = Intent(this, SDMSignInActivity::class.java)
        intent.putExtra("isLogout", true)
        // CLEAR_TASK together with NEW_TASK empties the task, so sign-in becomes its only activity
        // and back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
