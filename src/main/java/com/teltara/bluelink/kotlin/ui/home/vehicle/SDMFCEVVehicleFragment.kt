/*
 * Runs the fuel cell vehicle dashboard, linking its own view model with the shared home view
 * model. setupViewModelObservers binds the layout and wires several flows. Location updates drive
 * the nearest hydrogen station lookup. The refresh and warning triggers go back to the home model.
 * Badge counts shrink the vehicle image, and warning visibility toggles the mismatch text and
 * icon. onViewCreated adds layout listeners and makes the fragment the click handler for six
 * views. onClick routes each tap by view id.
 */
package com.teltara.bluelink.kotlin.ui.home.vehicle

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dalsania.servermodule.model.VehicleStatus
import com.teltara.bluelink.R
import com.teltara.bluelink.databinding.FragmentVehicleFcevBinding
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel
import com.teltara.bluelink.kotlin.ui.home.vehiclestatus.SDMVehicleStatusActivity
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapActivity
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.util.printLogTrace

class SDMFCEVVehicleFragment : SDMBaseFragment(R.layout.fragment_vehicle_fcev), View.OnClickListener {
    private lateinit var mHomeViewModel: SDMHomeViewModel
    /**
     * Both lateinit fields are set only in setupViewModelObservers. A click or callback that
     * arrives before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: SDMFCEVVehicleViewModel

    override fun setupViewModelObservers() {
        val vehicleViewModel = getViewModel(SDMFCEVVehicleViewModel::class.java, false)
        if (vehicleViewModel is SDMBaseViewModel) {
            this.setupBaseViewModel(vehicleViewModel)
        }
        // This unchecked cast throws if getViewModel returns any other type.
        this.mViewModel = vehicleViewModel as SDMFCEVVehicleViewModel
        val homeViewModel = getViewModel(SDMHomeViewModel::class.java, true)
        if (homeViewModel is SDMBaseViewModel) {
            this.setupBaseViewModel(homeViewModel)
        }
        this.mHomeViewModel = homeViewModel as SDMHomeViewModel

        // Binds to the root view that already exists, so both !! throw if this runs before the
        // view is created.
        val includeLayoutBinding = DataBindingUtil.bind<FragmentVehicleFcevBinding>(
            view!!
        )!!

        includeLayoutBinding.viewModel = this.mViewModel
        // Runs before the observe calls below, so it cannot remove the observers this method adds.
        this.mHomeViewModel.removeObservers(this)
        this.mHomeViewModel.locationLive.observe(this, object : Observer<Location?> {
            /**
             * Called when the data is changed.
             * @param location  The new data
             */
            override fun onChanged(location: Location?) {
                mViewModel.getNearestHStation(location)
            }
        })
        // Each emitted value switches remote actions on or off in the home model.
        this.mViewModel.getRefreshTrigger().observe(this, object : Observer<Boolean> {
            /**
             * Called when the data is changed.
             * @param action  The new data
             */
            override fun onChanged(action: Boolean) {
                mHomeViewModel.setRemoteActionEnabled(action)
            }
        })

        // Only true reaches the home model. False does nothing here and does not dismiss any
        // dialog.
        this.mViewModel.getWarningTrigger().observe(this, object : Observer<Boolean> {
            /**
             * Called when the data is changed.
             * @param show  The new data
             */
            override fun onChanged(show: Boolean) {
                if (show) {
                    mHomeViewModel.showDialog()
                }
            }
        })
        // Each count is subtracted from the image's current height. For example, a height of 300
        // and a value of 40 give 260, applied only if 260 is above the minimum height. Repeated
        // emissions subtract again, so the shrinking adds up.
        this.mHomeViewModel.badgeCountLive.observe(this, object : Observer<Int> {
            override fun onChanged(value: Int) {
                val ivVehicleImg = requireView().findViewById<ImageView>(R.id.ivVehicleImg)
                val imageViewHeight: Int = ivVehicleImg.getHeight()
                val correctHeight: Int = imageViewHeight - value

                if (correctHeight > ivVehicleImg.getMinimumHeight()) {
                    val layoutParams = ivVehicleImg.getLayoutParams()
                    layoutParams.height = ivVehicleImg.getHeight() - value
                    ivVehicleImg.setLayoutParams(layoutParams)
                }
            }
        })
        // Showing the text disables the warning icon and hiding it re-enables it, which undoes the
        // disable done in onClick.
        this.mHomeViewModel.warningMessageVisibleLive.observe(this, object : Observer<Boolean> {
            /**
             * Called when the data is changed.
             * @param visible The new data
             */
            override fun onChanged(visible: Boolean) {
                val tvImgNotMatch = requireView().findViewById<TextView>(R.id.tvImgNotMatch)
                tvImgNotMatch.setVisibility(if (visible) View.VISIBLE else View.GONE)
                val ivImgWarning = requireView().findViewById<ImageView>(R.id.ivImgWarning)
                ivImgWarning.setEnabled(!visible)
            }
        })
    }

    override fun onClick(view: View?) {
        // Only the eco contribution and vehicle status branches assign this. Every other branch
        // returns before startActivity.
        var intent: Intent?
        val id: Int? = view?.getId()
        // Each nested check falls through to the else branch of the first id that matches. A null
        // view or an id that does not match returns at the innermost check.
        if (id == null || id != R.id.btnRemoteStart) {
            if (id == null || id != R.id.btnVehicleStatus) {
                if (id == null || id != R.id.ivRefresh) {
                    if (id == null || id != R.id.ivEcoContribution) {
                        if (id == null || id != R.id.btnNearestFuelStation) {
                            if (id == null || id != R.id.ivImgWarning) {
                                return
                            }

                            // The icon is disabled at once and becomes enabled again only when
                            // warningMessageVisibleLive emits false.
                            val ivImgWarning = requireView().findViewById<ImageView>(R.id.ivImgWarning)
                            ivImgWarning.setEnabled(false)
                            this.mHomeViewModel.showWarningMessage()
                            return
                        } else {
                            if (Utils.checkNonConnectedVehicle(getActivity())) {
                                return
                            }

                            intent = Intent(getActivity(), SDMMapActivity::class.java)
                            intent.putExtra("H2SearchIn", true)
                            // With CLEAR_TOP, if a map activity already runs in the task, the
                            // activities above it are closed instead of a new instance being
                            // stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intent)
                            return
                        }
                    } else {
                        // Unlike the status and remote start buttons, this branch has no feature
                        // check. It falls through to startActivity at the end.
                        intent = Intent(getActivity(), SDMEcoContributionActivity::class.java)
                        val vehicleStatus: VehicleStatus? =
                            this.mViewModel.vehicleStatus
                        // A null status is still stored under the key, and putExtra accepts the
                        // null.
                        intent.putExtra("vehicleStatus", vehicleStatus)
                    }
                } else {
                    // The event is logged before the feature check, so every tap is counted even
                    // when no refresh follows.
                    AnalyticsTracker.logEvent("RefreshButtonDashboard")
                    if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE)) {
                        // When the feature is disabled the tap does nothing, and no access check
                        // runs as it does for the status button.
                        this.mViewModel.getVehicleStatus(true)
                    }
                    return
                }
            } else {
                if (!RemoteUtil.checkFeatureAccess(
                        getActivity(),
                        VehicleFeature.EnumFeature.REMOTE_VEHICLE_STATUS_CHECK_SERVICE
                    )
                ) {
                    return
                }
                intent = Intent(getActivity(), SDMVehicleStatusActivity::class.java)
            }
        } else {
            // Access is checked before the home model is touched. setInitialLoad runs before
            // setRemoteAction, and both happen only when access is granted.
            if (RemoteUtil.checkFeatureAccess(
                    requireActivity(),
                    VehicleFeature.EnumFeature.REMOTE_START
                )
            ) {
                this.mHomeViewModel.setInitialLoad(true)
                this.mHomeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_START)
            }
            return
        }
        startActivity(intent)
    }

    /**
     * Only calls super, so the observers registered with this fragment as owner are not removed
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clMainLayout = requireView().findViewById<ConstraintLayout>(R.id.clMainLayout)
        // This listener stays registered, so on every layout pass it sets the background's top
        // margin to half the image height. For example, an image height of 280 gives a margin of
        // 140. Exceptions are logged and that pass is skipped.
        clMainLayout.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        val vBackground = requireView().findViewById<View>(R.id.vBackground)
                        val layoutParams = vBackground.getLayoutParams() as ConstraintLayout.LayoutParams
                        val ivVehicleImg = requireView().findViewById<ImageView>(R.id.ivVehicleImg)
                        layoutParams.topMargin = ivVehicleImg.getHeight() / 2
                        vBackground.setLayoutParams(layoutParams)
                    } catch (e: Exception) {
                        e.printLogTrace(CommonLog.enabled)
                    }
                }
            })

        val ivVehicleImg = requireView().findViewById<ImageView>(R.id.ivVehicleImg)
        // On the first pass where the image is taller than its minimum height, this triggers one
        // refresh and removes itself. Passes with a smaller height keep it waiting.
        ivVehicleImg.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    try {
                        val height: Int = ivVehicleImg.getHeight()
                        if (height > ivVehicleImg.getMinimumHeight()) {
                            mViewModel.triggerRefresh()
                            ivVehicleImg.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        }
                    } catch (e: Exception) {
                        e.printLogTrace(CommonLog.enabled)
                    }
                }
            })

        val ivRefresh = requireView().findViewById<ImageView>(R.id.ivRefresh)
        // All six views share this fragment as their listener, and onClick tells them apart by
        // view id.
        ivRefresh.setOnClickListener(this)

        val btnVehicleStatus = requireView().findViewById<Button>(R.id.btnVehicleStatus)
        btnVehicleStatus.setOnClickListener(this)

        val btnRemoteStart = requireView().findViewById<Button>(R.id.btnRemoteStart)
        btnRemoteStart.setOnClickListener(this)

        val ivEcoContribution = requireView().findViewById<ImageView>(R.id.ivEcoContribution)
        ivEcoContribution.setOnClickListener(this)

        val btnNearestFuelStation = requireView().findViewById<ConstraintLayout>(R.id.btnNearestFuelStation)
        btnNearestFuelStation.setOnClickListener(this)

        val ivImgWarning = requireView().findViewById<ImageView>(R.id.ivImgWarning)
        ivImgWarning.setOnClickListener(this)
    }
}
