/*
 * Shows a two-column grid of action buttons over the screen and turns each tapped button into a
 * car-care screen, a remote vehicle command, or a map or web screen. The buttons come from
 * tabBarViewModel.tabButtons and are pushed into adapter. A child click passes the item's iconRes,
 * a drawable ID, to handleButtonClick, which picks a handler by which tabBarViewModel map holds
 * that ID. setupViewModelObservers must run before any click, because the handlers read its
 * lateinit view models. The close button, a content tap, a back press and every handled button all
 * navigate with action_to_home.
 */
package com.teltara.bluelink.kotlin.ui.tabbar

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.annotation.AnyRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.home.HomeActionButtonModel
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.carcare.SDMDiagnosticsStatusActivity
import com.teltara.bluelink.kotlin.ui.carcare.SDMMonthlyReportActivity
import com.teltara.bluelink.kotlin.ui.dealer.GetPreferDealerViewModel
import com.teltara.bluelink.kotlin.ui.home.SDMHomeViewModel
import com.teltara.bluelink.kotlin.ui.home.svm.SDMSVMDetailActivity
import com.teltara.bluelink.kotlin.ui.home.svm.SDMSVMSurroundMonitorActivity
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapActivity
import com.teltara.bluelink.kotlin.ui.menu.about.SDMBluetoothActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.util.NavUtils
import com.teltara.bluelink.kotlin.util.checkDealerSelection
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.bluelink.util.features.VehicleDocumentOpener
import com.teltara.commonlib.CommonLog
import org.jetbrains.anko.intentFor

/**
 * Implements View.OnClickListener itself, so the close button, the content layout and adapter item
 * clicks all share one onClick.
 */
class SDMTabBarFragment : SDMBaseFragment(R.layout.fragment_tab_bar), View.OnClickListener {
    private lateinit var homeViewModel: SDMHomeViewModel
    private lateinit var preferDealerViewModel: GetPreferDealerViewModel
    private lateinit var tabBarViewModel: SDMTabBarViewModel
    /**
     * Belongs to the fragment, not to a view, so it keeps its data across view recreation; each
     * tabButtons emission replaces its contents.
     */
    val adapter: SDMTabBarAdapter = SDMTabBarAdapter()

    // Consumes every touch so it does not reach the views underneath
    private object TouchConsumer : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Ignores which view was clicked: every caller is sent home.
     */
    override fun onClick(view: View) {
        NavUtils.navigate2(view, R.id.action_to_home)
    }

    override fun setupViewModelObservers() {
        // The dealer and home models are fetched with true and the tab bar model with false.
        // removeObservers is called for this fragment on the first two, and only tabBarViewModel
        // gets an observer here.
        preferDealerViewModel = getViewModel(GetPreferDealerViewModel::class.java, true).apply {
            setupBaseViewModel(this)
            removeObservers(this@SDMTabBarFragment)
        }
        homeViewModel = getViewModel(SDMHomeViewModel::class.java, true).apply {
            setupBaseViewModel(this)
            removeObservers(this@SDMTabBarFragment)
        }
        tabBarViewModel = getViewModel(SDMTabBarViewModel::class.java, false).apply {
            setupBaseViewModel(this)
            // Observed with the fragment itself as lifecycle owner, and each emission replaces the
            // whole list.
            tabButtons.observe(this@SDMTabBarFragment) { data: List<HomeActionButtonModel> ->
                adapter.replaceData(data)
            }
        }
    }

    /**
     * Does nothing while detached (activity is null) or when checkDealerSelection returns false;
     * only otherwise asks for dealer contact info.
     */
    private fun requestPreferDealer() {
        activity?.let {
            if (checkDealerSelection(it)) {
                preferDealerViewModel.loadDealerContactInfo()
            }
        }
    }

    /**
     * Three buttons act in place and return before an intent exists; the others build an intent,
     * and two of them do so only after RemoteUtil.checkFeatureAccess passes. Kotlin needs intent
     * assigned on every path reaching startActivity, so each branch assigns or returns. An ID held
     * by carCareMap but missing here launches nothing.
     */
    private fun launchFeatureActivity(@AnyRes buttonID: Int) {
        val intent: Intent
        when (buttonID) {
            // CarCare
            R.drawable.t_om_btn_car_care -> {
                AnalyticsTracker.logEvent("OMCarCare")
                // activity!! throws NullPointerException if the fragment is detached.
                VehicleDocumentOpener.openOmPdf(activity!!)
                return
            }
            R.drawable.t_dealer_service_offers_btn -> {
                AnalyticsTracker.logEvent("DealerServiceOffers")
                homeViewModel.showDealerServiceOffers()
                return
            }
            R.drawable.t_my_dealer_btn -> {
                requestPreferDealer()
                return
            }
            R.drawable.t_carcare_bt_btn -> {
                AnalyticsTracker.logEvent("BluetoothCarCare")
                intent = Intent(activity, SDMBluetoothActivity::class.java)
            }
            R.drawable.t_carcare_monthly_report_btn -> {
                if (!RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.MVR)) {
                    return
                }
                intent = Intent(activity, SDMMonthlyReportActivity::class.java)
            }
            R.drawable.t_carcare_diagnose_btn -> {
                if (!RemoteUtil.checkFeatureAccess(requireActivity(), VehicleFeature.EnumFeature.AUTOMATIC_DTC)) {
                    return
                }
                // With CLEAR_TOP, an existing diagnostics activity in the task is brought forward
                // and those above it are closed, instead of stacking a new one.
                intent = requireActivity().intentFor<SDMDiagnosticsStatusActivity>()
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            else -> return
        }
        startActivity(intent)
    }

    /**
     * Check order decides the handler when an ID sits in several maps: carCareMap beats
     * remoteActionsMap, which beats the five map-screen maps. Example: t_find_my_car, found only
     * in a maps map, goes to startFeatureIntent and opens the map with MyPOISearchIn.
     */
    private fun handleButtonClick(@AnyRes buttonId: Int) {
        when {
            tabBarViewModel.carCareMap.containsKey(buttonId) -> launchFeatureActivity(buttonId)
            tabBarViewModel.remoteActionsMap.containsKey(buttonId) -> sendRemoteCommand(buttonId)
            tabBarViewModel.mapsMap.containsKey(buttonId) ||
            tabBarViewModel.hMapsMap.containsKey(buttonId) ||
            tabBarViewModel.evMapsMap.containsKey(buttonId) ||
            tabBarViewModel.phevMapsMap.containsKey(buttonId) ||
            tabBarViewModel.guestMapsMap.containsKey(buttonId) -> startFeatureIntent(buttonId)
            else -> CommonLog.warn("SDMHomeDialogViewModel", "Invalid button clicked")
        }
        // Runs after every branch, including the invalid-button warning, so any child click also
        // sends the user home after the chosen activity is started.
        NavUtils.navigateTo(requireActivity(), com.teltara.bluelink.R.id.tabbarFragment, R.id.action_to_home, null)
    }

    /**
     * Map-screen branches need both Play Services and a connected vehicle; if either check fails
     * the method returns silently and nothing opens.
     */
    private fun startFeatureIntent(@AnyRes buttonID: Int) {
        val intent: Intent

        when (buttonID) {
            // Opens the body-shop web page only when both EV-blank flags are false; otherwise this
            // button acts exactly like t_charge_station.
            R.drawable.t_car_bodyshop_locator -> {
                if (!VehicleStatusFormatter.isVehicleEvBlank &&
                    !VehicleStatusFormatter.isSelectedVehicleEvBlank) {
                    AnalyticsTracker.logEvent("CollisionRepairCenter")
                    intent = requireContext().intentFor<SDMWebViewActivity>()
                        .putExtra("title", getString(R.string.home_body_shop_locator))
                        .putExtra("url", "https://www.autobodylocator.com/ExampleMotors")
                        .putExtra("show_bottombar", true)
                        .putExtra("icon", R.drawable.common_icon_toop_logo)
                } else {
                    if (MapUtils.checkPlayServices(activity) &&
                        !Utils.checkNonConnectedVehicle(activity)) {
                        intent = requireContext().intentFor<SDMMapActivity>()
                            .putExtra("ChargePOISearchIn", true)
                        // CLEAR_TOP reuses an existing map activity in the task rather than
                        // stacking another.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    } else {
                        return
                    }
                }
            }
            R.drawable.t_charge_station -> {
                if (MapUtils.checkPlayServices(activity) &&
                    !Utils.checkNonConnectedVehicle(activity)) {
                    intent = requireContext().intentFor<SDMMapActivity>()
                        .putExtra("ChargePOISearchIn", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    return
                }
            }
            R.drawable.t_find_my_car -> {
                if (MapUtils.checkPlayServices(activity) &&
                    !Utils.checkNonConnectedVehicle(activity)) {
                    intent = requireContext().intentFor<SDMMapActivity>()
                        .putExtra("MyPOISearchIn", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    return
                }
            }
            R.drawable.t_gas_station -> {
                if (MapUtils.checkPlayServices(activity) &&
                    !Utils.checkNonConnectedVehicle(activity)) {
                    intent = requireContext().intentFor<SDMMapActivity>()
                        .putExtra("GasPOISearchIn", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    return
                }
            }
            R.drawable.t_hydrogen_station -> {
                if (MapUtils.checkPlayServices(activity) &&
                    !Utils.checkNonConnectedVehicle(activity)) {
                    intent = requireContext().intentFor<SDMMapActivity>()
                        .putExtra("H2SearchIn", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    return
                }
            }
            R.drawable.t_poi_search -> {
                if (MapUtils.checkPlayServices(activity) &&
                    !Utils.checkNonConnectedVehicle(activity)) {
                    AnalyticsTracker.logEvent("POISearchDashboard")
                    intent = requireContext().intentFor<SDMMapActivity>()
                        .putExtra("POISearchIn", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    return
                }
            }
            R.drawable.t_find_dealer -> {
                if (MapUtils.checkPlayServices(activity) &&
                    !Utils.checkNonConnectedVehicle(activity)) {
                    intent = requireContext().intentFor<SDMMapActivity>()
                        .putExtra("DealerSearchIn", true)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    return
                }
            }
            // With a stored SVM detail response for tabBarViewModel.vin, opens the detail screen
            // with ForceRefresh; with none, opens the surround monitor.
            R.drawable.t_svm_entry -> {
                if (PreferenceProvider.getSharePreference().getSVMDetailResponse(
                        tabBarViewModel.vin) != null) {
                    intent = Intent(requireContext(), SDMSVMDetailActivity::class.java)
                    intent.putExtra("ForceRefresh", true)
                } else {
                    intent = Intent(requireContext(), SDMSVMSurroundMonitorActivity::class.java)
                }
            }
            R.drawable.t_geo_fence_entry -> {
                if (!RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.FIND_CAR_SERVICE)) {
                    return
                }
                // Unlike the POI branches, this one skips the Play Services and connection checks
                // and adds no CLEAR_TOP.
                intent = requireContext().intentFor<SDMMapActivity>()
                    .putExtra("CarFinder", true)
            }
            else -> return
        }

        startActivity(intent)
    }

    /**
     * showRefresh runs first for every ID, even when a feature check fails or no branch matches.
     * Climate start and stop pick engine start/stop or climate on/off from EV status, each behind
     * its own feature check; lock, lights, unlock and horn set their action with no check.
     */
    private fun sendRemoteCommand(@AnyRes buttonID: Int) {
        homeViewModel.showRefresh()

        when (buttonID) {
            R.drawable.t_remote_climate_button -> {
                // Example: when neither EV test is true, the REMOTE_START path also calls
                // setInitialLoad(false); otherwise climate on is sent instead.
                if (!VehicleStatusFormatter.isAnyEvStatus() &&
                    !VehicleStatusFormatter.isEvUnsetSelected()) {
                    if (RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.REMOTE_START)) {
                        homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_START)
                        homeViewModel.setInitialLoad(false)
                    }
                } else {
                    if (RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.REMOTE_CLIMATE_CONTROL_START)) {
                        homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_CLIMATE_ON)
                    }
                }
                return
            }
            R.drawable.t_remote_lock_button -> homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_DOOR_LOCK)
            R.drawable.t_remote_lights_button -> homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_FLASH)
            R.drawable.t_remote_unlock_button -> homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK)
            R.drawable.t_remote_horn_button -> homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_FLASH_HORN)
            R.drawable.t_remote_climate_stop_button -> {
                if (!VehicleStatusFormatter.isAnyEvStatus() &&
                    !VehicleStatusFormatter.isEvUnsetSelected()) {
                    if (RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.REMOTE_STOP)) {
                        homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_STOP)
                    }
                } else {
                    if (RemoteUtil.checkFeatureAccess(activity, VehicleFeature.EnumFeature.REMOTE_CLIMATE_CONTROL_STOP)) {
                        homeViewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_CLIMATE_OFF)
                    }
                }
                return
            }
        }
    }

    //<editor-fold desc="Implementation">
    fun setupAdapterListeners() {
        // Item clicks go home through onClick; only child clicks route a button.
        adapter.setOnItemClickListener { _, view, _ -> onClick(view) }
        adapter.setOnItemChildClickListener { _, _, position ->
            val data = adapter.getItem(position)
            // A null item yields -1, which routes only if some map holds -1; otherwise the warning
            // is logged.
            handleButtonClick(data?.iconRes ?: -1)
        }
    }

    fun setupViewListeners() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.actionButtonList)
        // The grid and adapter are attached on the first global layout. The listener removes
        // itself first, so it runs once. Example: five buttons lay out as three rows of two.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // requireView throws IllegalStateException if the view is gone when layout
                    // fires; the catch keeps that from leaving the callback.
                    try {
                        val recyclerView =
                            requireView().findViewById<RecyclerView>(R.id.actionButtonList)
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        requireView().findViewById<RecyclerView>(R.id.actionButtonList)
                            .layoutManager = GridLayoutManager(context, 2)
                        requireView().findViewById<RecyclerView>(R.id.actionButtonList)
                            .adapter = adapter
                    } catch (e: Exception) {
                    }
                }
            })

        // Every ACTION_DOWN on the list clicks the close button, which goes home. Returning false
        // leaves the touch unconsumed, so the list still receives it.
        requireView().findViewById<RecyclerView>(R.id.actionButtonList)
            .setOnTouchListener { _: View?, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    requireView().findViewById<AppCompatImageButton>(R.id.closeButton).callOnClick()
                }
                false
            }

        requireView().findViewById<AppCompatImageButton>(R.id.closeButton).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.contentLayout).setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches that reach the root stop here instead of passing to views beneath the overlay.
        view.setOnTouchListener(TouchConsumer)

        // Bound to this fragment's lifecycle, so this back handling applies only while the
        // fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            NavUtils.navigate2(view, R.id.action_to_home)
        }

        // Listeners are set before the adapter is attached, which happens later on the first
        // layout.
        setupAdapterListeners()
        setupViewListeners()
    }
    //</editor-fold>
}
