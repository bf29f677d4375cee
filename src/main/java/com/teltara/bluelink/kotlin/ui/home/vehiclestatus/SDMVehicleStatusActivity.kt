/*
 * Vehicle status screen with two tab fragments, status and power, in one container, toggled by two
 * radio buttons. Above them sit a dismissible error list built from the view model's vehicle
 * status, a last-refresh time row and an optional connectivity warning banner. Tabs are switched
 * with hide and show, not replace, so each fragment stays attached once added. currentFragment
 * records which tab is visible, and the refresh button uses it to choose which request to send.
 * onCreate sets the toolbar and status title, then runs setupViews before setupFragments.
 */
package com.teltara.bluelink.kotlin.ui.home.vehiclestatus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltara.bluelink.R
import com.teltara.bluelink.appstate.ConnectWarningReminder
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.home.history.SDMRemoteHistoryActivity
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.vehiclestatus.VehicleErrorItem
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.commonlib.alert.DialogHelper
import kotlinx.android.synthetic.main.activity_vehicle_status.*

class SDMVehicleStatusActivity : SDMBaseActivity(R.layout.activity_vehicle_status),
        VehicleStatusErrorAdapter.OnErrorClickListener, CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {
    private lateinit var viewModel: SDMVehicleStatusViewModel
    private lateinit var errorAdapter: VehicleStatusErrorAdapter

    // Compared by reference in switchFragment and onClick, so it must point at the same instance
    // that was added to the fragment manager.
    private var currentFragment: SDMBaseFragment? = null
    // Fresh instances are made when the activity is built. After recreation, setupFragments
    // replaces them with the tagged instances the fragment manager restored.
    private var statusFragment = SDMVehicleStatusFragment()
    private var powerFragment = SDMPowerFragment()
    private var errorItems = arrayListOf<VehicleErrorItem>()

    companion object {
        // Indexed by the number passed to switchFragment: 0 is "Status" and 1 is "Power". The tags
        // are also how the fragments are found again after recreation.
        private val tabTags = arrayOf("Status", "Power")
    }

    /**
     * setup views
     */
    private fun setupViews() {
        rvVehicleError.layoutManager = LinearLayoutManager(this)
        errorAdapter = VehicleStatusErrorAdapter()
        rvVehicleError.adapter = errorAdapter
        rvVehicleError.isNestedScrollingEnabled = false
        errorAdapter.setOnErrorClickListener(this)

        rbVehicleStatus.setOnCheckedChangeListener(this)
        rbVehiclePower.setOnCheckedChangeListener(this)
        ivRefresh.setOnClickListener(this)
        tvConnectWarning.setOnClickListener(this)
        // The banner shows only when tmuSleepMode equals "Yes", ignoring case, and the dismiss
        // period is over. A null sleep mode compares false, which hides the banner.
        tvConnectWarning.visibility =
            if ("Yes".equals(UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.tmuSleepMode, ignoreCase = true)
                && ConnectWarningReminder.INSTANCE.isConnectWarningDismissPeriodOver()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * setup default tab fragment
     */
    private fun setupFragments(savedInstanceState: Bundle?) {
        // On a fresh start only the status fragment is added. The power fragment is added lazily
        // the first time its tab is chosen.
        if (savedInstanceState == null) {
            currentFragment = statusFragment
            supportFragmentManager.beginTransaction()
                    .add(R.id.flVehicleFragmentContainer, statusFragment, tabTags[0])
                    .commit()
        } else {
            /* recover fragment */
            statusFragment = supportFragmentManager.findFragmentByTag(tabTags[0]) as SDMVehicleStatusFragment
            (supportFragmentManager.findFragmentByTag(tabTags[1]) as? SDMPowerFragment)?.let { powerFragment = it }
            // The "Status" lookup uses a hard cast and throws if no fragment has that tag. The
            // "Power" lookup is a soft cast, so the new instance is kept if power was never added.
            // Either way, status becomes the current tab.
            currentFragment = statusFragment
            supportFragmentManager.beginTransaction()
                    .show(statusFragment)
                    .commit()
        }
    }

    /**
     * switch tab fragment
     * @param fromFragment the previous fragment
     * @param toFragment the target fragment
     */
    private fun switchFragment(fromFragment: SDMBaseFragment, toFragment: SDMBaseFragment, index: Int) {
        // Selecting the tab already shown does nothing. The first switch to power adds it under
        // tag "Power", and later switches only show it.
        if (currentFragment != toFragment) {
            currentFragment = toFragment
            supportFragmentManager.beginTransaction().apply {
                hide(fromFragment)
                if (!toFragment.isAdded) {
                    // add fragment base on tag
                    add(R.id.flVehicleFragmentContainer, toFragment, tabTags.getOrNull(index))
                } else {
                    show(toFragment)
                }
            }.commit()
        }
    }

    /**
     * dismiss error item
     */
    override fun onItemClick(position: Int) {
        // Removes only the tapped entry. The next vehicleStatus emission rebuilds the whole list,
        // so the item can reappear.
        errorAdapter.remove(position)
        errorAdapter.notifyItemChanged(position)
    }

    override fun setupViewModelObservers() {
        // Base view model wiring runs only for SDMBaseViewModel instances. The cast below then
        // assumes the concrete status type.
        val vm = getViewModel(SDMVehicleStatusViewModel::class.java)
        if (vm is SDMBaseViewModel) {
            setupBaseViewModel(vm)
        }
        viewModel = vm as SDMVehicleStatusViewModel

        // A null time hides the row with INVISIBLE, so it keeps its space. A non-null time fills
        // in both time and date, each with a leading space.
        viewModel.powerConsumptionTime.observe(this, Observer {
            it?.let {
                llRefreshTime.visibility = View.VISIBLE
                tvUpdateTime.text = " %s".format(FeatureHelper.formatLastTime(it))
                tvUpdateDate.text = " %s".format(FeatureHelper.getLastUpdateText(it))
            } ?: kotlin.run {
                llRefreshTime.visibility = View.INVISIBLE
            }
        })
        // error list
        viewModel.vehicleStatus.observe(this, Observer {
            it?.let {
                // Each emission clears the list and rebuilds it, so the errors shown always
                // reflect the latest status.
                errorItems.clear()
                // A tire item is added when the all-tires lamp equals 1 or the four-tire value is
                // above 0. For example, all-tires 0 with four-tire 2 still adds it.
                it.tirePressureLamp?.let { tirePressureLamp ->
                    // Low tire pressure
                    if (tirePressureLamp.tirePressureWarningLampAll == 1 || tirePressureLamp.getTirePressureWarningLamp4Tires() > 0) {
                        val tireItem = VehicleErrorItem().apply {
                            iconRes = R.drawable.ic_regulation_tire_pressure
                            title = "LOW TIRE PRESSURE"
                        }
                        errorItems.add(tireItem)
                    }
                }
                // Low fuel
                if (it.isLowFuelLight) {
                    val fuelItem = VehicleErrorItem().apply {
                        iconRes = R.drawable.ic_fuel
                        title = "LOW FUEL"
                    }
                    errorItems.add(fuelItem)
                }
                // A null status skips this block, so the list keeps its previous contents.
                errorAdapter.replaceData(errorItems)
            }
        })
    }

    /**
     * handle tab toggle
     */
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        // Fires for both buttons on every change. Unchecked events return early, so one tap
        // switches only once. For example, tapping Power first unchecks Status, which returns,
        // then checks Power, which switches and sets the power title.
        val barTittle: String?
        val barColor = R.drawable.ic_green_back_arrow
        when (buttonView.id) {
            R.id.rbVehicleStatus -> {
                if (!checked) {
                    return
                }
                // Index 0 gives the "Status" tag, used only if the status fragment is not yet
                // added.
                switchFragment(powerFragment, statusFragment, 0)
                barTittle = getString(R.string.evhome_title_txt)
            }
            R.id.rbVehiclePower -> {
                if (!checked) {
                    return
                }
                switchFragment(statusFragment, powerFragment, 1)
                barTittle = getString(R.string.powerconsumption_title_txt)
            }
            else -> {
                return
            }
        }
        setupTitle(
            barTittle,
            barColor
        )
    }

    /**
     * handle refresh button and connectivity warning clicks
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivRefresh -> {
                // Refresh targets the visible tab: status when it is current, otherwise power
                // consumption.
                if (currentFragment == statusFragment) {
                    viewModel.sendVehicleStatusRequest(true)
                } else {
                    viewModel.sendGetPowerConsumptionRequest()
                }
            }
            R.id.tvConnectWarning -> {
                AnalyticsTracker.logEvent("VehicleConnectivityWarning")
                // Same "four" fallback as the warning screen, so both texts show the same day
                // count.
                val wakeUpDays = UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.remoteStartWakeupDays ?: "four"
                // The first callback opens the detailed warning screen. The second logs the
                // dismissal, hides the banner and tells ConnectWarningReminder, whose period check
                // setupViews uses to decide visibility.
                DialogHelper.showTextDialog(this, {
                    val intent = Intent(this, SDMVehicleConnectedWarningActivity::class.java)
                    startActivity(intent)
                }, {
                    AnalyticsTracker.logEvent("VehicleConnectivityWarningDismiss")
                    tvConnectWarning.visibility = View.GONE
                    ConnectWarningReminder.INSTANCE.dismissConnectWarningBanner()
                }, getString(R.string.connect_warning_message, wakeUpDays))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set up action bar: back button and title
        setupToolbar(
            R.drawable.ic_red_arrow_left,
            showRightButton = true,
            rightIcon = R.drawable.ic_btn_history,
            onLeftClick = { finish() },
            onRightClick = {
                if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.REMOTE_SERVICE_PACKAGE)) {
                    // History opens only when the remote service package access check passes.
                    val intent = Intent(this@SDMVehicleStatusActivity, SDMRemoteHistoryActivity::class.java)
                    startActivity(intent)
                }
            }
        )
        // Starts with the status title to match the default tab that setupFragments shows.
        setupTitle(
            getString(R.string.evhome_title_txt),
            R.drawable.ic_green_back_arrow
        )

        setupViews()
        setupFragments(savedInstanceState)
    }
}
