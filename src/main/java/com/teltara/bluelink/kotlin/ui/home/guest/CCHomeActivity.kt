/*
 * Runs the guest home screen, where a guest reaches vehicle guides, dealer search, map search and
 * roadside help. Input arrives from four places: the slide-out drawer menu, a floating radial menu
 * layered over the layout, the place-search field and the fixed home buttons. Most of these lead
 * to SDMMapActivity, and a boolean extra tells the map which search to open. CCHomeViewModel
 * supplies the drawer items and vehicle notices, and GetPreferDealerViewModel returns dealer
 * contact data that opens the dealer contact. Because dealer requests go through
 * preferDealerViewModel, setupViewModelObservers must assign it before any Schedule Service action
 * can run.
 */
package com.teltara.bluelink.kotlin.ui.home.guest

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltara.bluelink.R
import com.teltara.bluelink.component.MenuLinearItemDecoration
import com.teltara.bluelink.component.SDMFloatMenuLayout
import com.teltara.bluelink.databinding.ActivitySdmCcHomeBinding
import com.teltara.bluelink.helper.FloatMenu
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.auth.SDMSignInActivity
import com.teltara.bluelink.kotlin.ui.auth.guestvehicle.CCSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMDemoSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.carcare.SDMDiagnosticsStatusActivity
import com.teltara.bluelink.kotlin.ui.carcare.SDMMonthlyReportActivity
import com.teltara.bluelink.kotlin.ui.dealer.GetPreferDealerViewModel
import com.teltara.bluelink.kotlin.ui.home.hasActiveParkingTimer
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapActivity
import com.teltara.bluelink.kotlin.ui.menu.about.SDMAboutSupportActivity
import com.teltara.bluelink.kotlin.ui.menu.about.SDMBluetoothActivity
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.SDMAlertSettingActivity
import com.teltara.bluelink.kotlin.ui.menu.profile.main.SDMProfileActivity
import com.teltara.bluelink.kotlin.ui.menu.settings.SDMSettingsActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterActivity
import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterShowActivity
import com.teltara.bluelink.kotlin.ui.placeauto.PlaceAutoCompleteAdapter
import com.teltara.bluelink.kotlin.util.checkDealerSelection
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.map.AutoCompletePlace
import com.teltara.bluelink.model.menu.SlideMenuItem
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.FeatureNavigator
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.bluelink.util.features.VehicleDocumentOpener
import com.teltara.bluelink.util.features.WebLinkLauncher
import com.teltara.bluelink.util.features.WidgetUpdater
import com.teltara.commonlib.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_sdm_cc_home.*
import org.jetbrains.anko.intentFor

/**
 * Acts as the drawer listener and the shared click listener for every home button, so one onClick
 * dispatches on view id.
 */
class CCHomeActivity : SDMBaseActivity(R.layout.activity_sdm_cc_home), DrawerLayout.DrawerListener, View.OnClickListener {

    /**
     * Assigned in setupViewModelObservers and read by requestPreferredDealer. Being lateinit,
     * reading it before assignment throws.
     */
    private lateinit var preferDealerViewModel: GetPreferDealerViewModel
    private lateinit var cCHomeViewModel: CCHomeViewModel
    /**
     * Created in setupFloatMenu during onCreate and read by onBackPressed to find and close an
     * open side of the radial menu.
     */
    private lateinit var floatMenuLayout: SDMFloatMenuLayout
    /**
     * Built in setupHomeViews. The IME search handler reads its current count and first
     * suggestion, so whatever filter result it holds at that moment decides the search.
     */
    private lateinit var autoCompleteAdapter: PlaceAutoCompleteAdapter

    /**
     * Maps left radial-menu tags to screens. Schedule Service starts the async dealer lookup
     * instead of an activity, and unknown or null tags do nothing.
     */
    private val leftClickListener: FloatMenu.ItemClickListener = object : FloatMenu.ItemClickListener {
        override fun onItemClick(tag: String?) {
            var intent: Intent? = null
            when (tag) {
                "Guides_tag" -> intent = Intent(this@CCHomeActivity, SDMAboutSupportActivity::class.java)
                "ScheduleService_tag" -> {
                    requestPreferredDealer()
                    return
                }
                "Bluetooth_tag" -> intent = Intent(this@CCHomeActivity, SDMBluetoothActivity::class.java)
                else -> return
            }
            startActivity(intent)
        }
    }

    /**
     * Handles the right radial menu. Each of the three search tags needs Play Services and a
     * connected vehicle (checkNonConnectedVehicle returning false). The tags differ only in the
     * boolean extra key the map screen receives.
     */
    private var rightClickListener: FloatMenu.ItemClickListener = object : FloatMenu.ItemClickListener {
        override fun onItemClick(tag: String?) {
            var intent: Intent? = null
            when (tag) {
                "Poi_search_tag" -> {
                    if (!MapUtils.checkPlayServices(this@CCHomeActivity))
                        return
                    if (Utils.checkNonConnectedVehicle(this@CCHomeActivity))
                        return

                    intent = Intent(this@CCHomeActivity, SDMMapActivity::class.java)
                    intent.putExtra("POISearchIn", true)
                }
                "Gas_search_tag" -> {
                    if (!MapUtils.checkPlayServices(this@CCHomeActivity))
                        return
                    if (Utils.checkNonConnectedVehicle(this@CCHomeActivity))
                        return

                    intent = Intent(this@CCHomeActivity, SDMMapActivity::class.java)
                    intent.putExtra("GasPOISearchIn", true)
                }
                "Dealer_search_tag" -> {
                    if (!MapUtils.checkPlayServices(this@CCHomeActivity))
                        return
                    if (Utils.checkNonConnectedVehicle(this@CCHomeActivity))
                        return

                    intent = Intent(this@CCHomeActivity, SDMMapActivity::class.java)
                    intent.putExtra("DealerSearchIn", true)
                }
                else -> return
            }
            // With CLEAR_TOP, an SDMMapActivity already in the task is brought forward, and the
            // activities above it are removed rather than stacked again.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * Runs when a suggestion from the autocomplete dropdown is picked. It empties and unfocuses
     * the field, then opens the map on that place using its id, source and description.
     */
    private val placeItemClickListener: AdapterView.OnItemClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(av: AdapterView<*>, view: View?, position: Int, id: Long) {
            Utils.hideKeyboard(this@CCHomeActivity)
            this@CCHomeActivity.tvSearchText.clearFocus()
            tvSearchText.setText("")
            tvSearchText.clearFocus()
            val itemAt = av.getItemAtPosition(position)
            val place = itemAt as AutoCompletePlace

            // This check runs after the field has already been cleared, so a failed Play Services
            // check still discards the typed text.
            if (!com.teltara.bluelink.util.common.MapUtils.checkPlayServices(this@CCHomeActivity))
                return

            val intent = Intent(this@CCHomeActivity, SDMMapActivity::class.java)
            intent.putExtra("POIInputSearchIn", true)
            intent.putExtra("POIPlaceId", place.place_id)
            intent.putExtra("POISrc", place.src)
            intent.putExtra("POIInput", place.description)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }

    }


    /**
     * Inflates the radial menu, lets FeatureHelper fill both sides, and attaches the two tag
     * listeners. It then adds the menu to ccHomeLayout at full size, so it covers the home views
     * added before it.
     */
    private fun setupFloatMenu() {

        val v = View.inflate(this, R.layout.popup_floatbutton, null)
        floatMenuLayout = v.findViewById<View>(R.id.bottom_tab_layout_rl) as SDMFloatMenuLayout
        floatMenuLayout.setMidImageState(R.drawable.radial_guest_btn, true)
        FeatureHelper.setupLeftFloatMenu(floatMenuLayout)
        FeatureHelper.setupRightFloatMenu(floatMenuLayout)
        floatMenuLayout.setLeftClickItemsListener(leftClickListener)
        floatMenuLayout.setRightClickItemsListener(rightClickListener)

        val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )

        ccHomeLayout.addView(v, layoutParams)

    }

    /**
     * Runs on every menuItems emission, building a fresh adapter for the drawer list each time. A
     * tap closes the drawer before handling the item, and a null item at that position is ignored.
     */
    private fun populateMenu(menuItems: ArrayList<SlideMenuItem>) {
        val adapter = HomeMenuAdapter()

        adapter.setOnItemClickListener { _, _, position ->
            drawerLayout.closeDrawer(Gravity.START)
            // The item is cast to a nullable type, so a missing entry is skipped quietly instead
            // of throwing.
            val menuItem = adapter.getItem(position) as SlideMenuItem?
            if (null != menuItem) {
                handleMenuItem(menuItem)
            }
        }

        menuList.run {
            layoutManager = LinearLayoutManager(this@CCHomeActivity)
            addItemDecoration(
                    MenuLinearItemDecoration(
                            adapter.itemCount,
                            this@CCHomeActivity.resources.getDimension(R.dimen.sdm_size_20).toInt(),
                            0
                    )
            )
            this.adapter = adapter
        }
        // The data is set after the adapter is attached, so the list shows the new items right
        // away.
        adapter.replaceData(menuItems)

    }

    /**
     * Wires the background image, drawer listener, autocomplete adapter, button click routing,
     * keyboard search action and clear-button visibility. It must run after the layout is inflated
     * and before the float menu is added.
     */
    private fun setupHomeViews() {
        val logo = this.ccHomeBaseImageView
        GlideImageLoader.loadResource(this, R.drawable.startup_home_background, logo)
        drawerLayout.addDrawerListener(this)
        autoCompleteAdapter = PlaceAutoCompleteAdapter(this@CCHomeActivity)
        autoCompleteAdapter.filterEnabled = true
        this.tvSearchText.setAdapter(autoCompleteAdapter)
        this.tvSearchText.onItemClickListener = placeItemClickListener
        drawerLayout.setOnClickListener(this)
        this.ivSearchClean.setOnClickListener(this)
        this.ccMenuIcon.setOnClickListener(this)
        this.ivSearch.setOnClickListener(this)
        this.cc_home_qrg_btn.setOnClickListener(this)
        this.cc_home_owners_btn.setOnClickListener(this)
        this.cc_home_locator_btn.setOnClickListener(this)
        this.cc_home_call_btn.setOnClickListener(this)
        this.cc_home_bluelink_btn.setOnClickListener(this)
        this.cc_home_schedule_btn.setOnClickListener(this)
        this.cc_home_set_ll.setOnClickListener(this)

        // Handles the keyboard's search key. The text is read before the field is cleared. If the
        // adapter holds suggestions, the first one is opened as a place. Otherwise the typed text
        // is sent as keywords, for example "coffee" with no suggestions becomes POIKeywords
        // "coffee". Empty text with no suggestions does nothing.
        this.tvSearchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchText = this@CCHomeActivity.tvSearchText.text.toString()
                    Utils.hideKeyboard(this@CCHomeActivity)
                    this@CCHomeActivity.tvSearchText.clearFocus()
                    this@CCHomeActivity.tvSearchText.setText("")

                    if (MapUtils.checkPlayServices(this@CCHomeActivity)) {
                        // The count is read after the field is emptied, so it reflects whatever
                        // suggestions the adapter still holds at this moment.
                        val count = autoCompleteAdapter.count
                        if (count > 0) {
                            val place = autoCompleteAdapter.getItem(0) as AutoCompletePlace
                            val intent = Intent(this@CCHomeActivity, SDMMapActivity::class.java)
                            intent.putExtra("POIInputSearchIn", true)
                            intent.putExtra("POIPlaceId", place.place_id)
                            intent.putExtra("POISrc", place.src)
                            intent.putExtra("POIInput", place.description)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent)
                        } else {
                            if (TextUtils.isEmpty(searchText)) {
                                return false
                            }
                            val intent = Intent(this@CCHomeActivity, SDMMapActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.putExtra("POISearchIn", true)
                            intent.putExtra("POIKeywords", searchText)
                            startActivity(intent)
                        }
                    }
                }
                // Returns false on every path, so the editor action is never reported as consumed.
                return false
            }

        })
        this@CCHomeActivity.tvSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows the clear (x) button only while the field has text, and hides it with GONE
            // when the field is empty.
            override fun afterTextChanged(s: Editable?) {
                ivSearchClean.visibility = when (TextUtils.isEmpty(this@CCHomeActivity.tvSearchText.getText())) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
            }
        })
    }

    /**
     * Dispatches a drawer item by exact, case-sensitive name match. Each branch either returns
     * early (a failed gate, or an action with no screen) or sets intent for the single
     * startActivity at the end. The result is true only for Call Roadside and Logout. Callers in
     * this class ignore the result.
     */
    private fun handleMenuItem(menuItem: SlideMenuItem): Boolean {
        var intent: Intent? = null

        // Skip-mode and demo-mode flags are read once per call and drive the Home, Switch Vehicle,
        // Settings and Alert Settings branches.
        val isSavedSkip = PreferenceProvider.getSharePreference().isSaveSkip
        val isDemo = PreferenceProvider.getSharePreference().isDemoMode

        val homeClass = FeatureHelper.homeActivityClass

        if (TextUtils.equals("Home", menuItem.name)) {

            // Home reopens this activity when skip is saved, and otherwise opens the class
            // FeatureHelper.homeActivityClass returns. Both cases clear the back stack above the
            // target.
            intent = Intent(this@CCHomeActivity, if (isSavedSkip) CCHomeActivity::class.java else homeClass)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK

        } else if (TextUtils.equals("Profile", menuItem.name)) {

            intent = Intent(this@CCHomeActivity, SDMProfileActivity::class.java);
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        } else if (TextUtils.equals("POI Search", menuItem.name)) {

            if (MapUtils.checkPlayServices(this)) {
                intent = Intent(this@CCHomeActivity, SDMMapActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("POISearchIn", true)
            } else {
                return false
            }

        } else if (TextUtils.equals("Diagnostic Report", menuItem.name)) {

            // RemoteUtil.checkFeatureAccess takes the context and decides whether the diagnostics
            // screen may open. A false result stops here with nothing started.
            if (!RemoteUtil.checkFeatureAccess(this@CCHomeActivity, VehicleFeature.EnumFeature.AUTOMATIC_DTC)) {
                return false
            }
            intent = Intent(this@CCHomeActivity, SDMDiagnosticsStatusActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        } else if (TextUtils.equals("MVR", menuItem.name)) {

            if (!RemoteUtil.checkFeatureAccess(this@CCHomeActivity, VehicleFeature.EnumFeature.MVR)) {
                return false
            }
            intent = Intent(this@CCHomeActivity, SDMMonthlyReportActivity::class.java)

        } else if (TextUtils.equals("Schedule Service", menuItem.name)) {

            // Dealer scheduling is asynchronous: the result arrives later through the contact-info
            // observer, so no intent is built here.
            requestPreferredDealer()

            return false

        } else if (TextUtils.equals("Dealer Locator", menuItem.name)) {

            if (MapUtils.checkPlayServices(this)) {
                if (Utils.checkNonConnectedVehicle(this)) {
                    return false
                }
                intent = Intent(this@CCHomeActivity, SDMMapActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("DealerSearchIn", true)
            } else {
                return false
            }

        } else if (TextUtils.equals("About Bluelink", menuItem.name) || TextUtils.equals("About & Support", menuItem.name)) {

            intent = Intent(this@CCHomeActivity, SDMAboutSupportActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        } else if (TextUtils.equals("Call Roadside", menuItem.name)) {

            RemoteUtil.showCallRoadSideDialog(this)
            return true

        } else if (TextUtils.equals("Switch Vehicle", menuItem.name)) {

            // The selected VIN is cleared before the target screen is chosen. The demo branch then
            // reads selectedVehicleDetail from UserInfo to tell non-connected vehicles apart.
            UserInfo.getInstance().clearSelectVin();

            if (isDemo) {

                val vehicleDetail = UserInfo.getInstance().selectedVehicleDetail

                // In demo mode a non-connected vehicle opens the regular selector. Otherwise the
                // guest selector is used when skip is saved, and the demo selector when it is not.
                // Outside demo mode the regular selector is always used.
                if (vehicleDetail?.isIsNonConnectedVehicle == true)
                {
                    intent = Intent(this, SDMSelectVehicleActivity::class.java)
                }
                else
                {
                    intent = Intent(this, if (isSavedSkip) CCSelectVehicleActivity::class.java else SDMDemoSelectVehicleActivity::class.java)
                }
                AnalyticsTracker.logEvent("SwitchVehicle")

            } else {
                AnalyticsTracker.logEvent("SwitchVehicle");
                intent = Intent(this, SDMSelectVehicleActivity::class.java)
            }

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        } else if (TextUtils.equals("Logout", menuItem.name)) {

            logout()
            return true

        } else if (TextUtils.equals("Settings", menuItem.name)) {

            // Settings is refused in demo mode with a generic error dialog.
            if (isDemo) {
                RemoteUtil.showGenericErrorDialog(this)
                return false
            }

            intent = Intent(this@CCHomeActivity, SDMSettingsActivity::class.java)

        } else if (TextUtils.equals("Guides", menuItem.name)) {

            intent = Intent(this@CCHomeActivity, SDMAboutSupportActivity::class.java)

        } else if (TextUtils.equals("Alert Settings", menuItem.name)) {

            if (isDemo) {
                RemoteUtil.showGenericErrorDialog(this)
                return false
            }

            // Alert Settings opens if at least one of the four alert features is enabled. For
            // example, with only curfew enabled the condition is false and the screen opens. With
            // none enabled, a feature dialog is shown instead.
            if (!RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.SPEED_SETTINGS_ALERT) &&
                !RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.CURFEW_ALERT_SETTINGS) &&
                !RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.VALET_ALERT_SETTINGS) &&
                !RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.GEOFENCE_SETTINGS_ALERT)) {

                // The dialog is built from the speed-alert feature entry and the selected
                // vehicle's device status, and either may be null.
                val featureHolder = PreferenceProvider.getSharePreference().featureHolder
                val vehicleDetail = UserInfo.getInstance().selectedVehicleDetail
                val odl = vehicleDetail?.vehicleDetails?.deviceStatus
                val newFeature = featureHolder?.getFeature(VehicleFeature.EnumFeature.SPEED_SETTINGS_ALERT)

                FeatureUtil.showFeatureDialog(this, odl, newFeature)

                return false
            }
            intent = Intent(this@CCHomeActivity, SDMAlertSettingActivity::class.java)

        } else if (TextUtils.equals("Accessories", menuItem.name)) {

            AnalyticsTracker.logEvent("Accessories");

            // Opens the accessories store in the shared web view, with a title, icon and
            // bottom-bar flag passed as extras.
            intent = Intent(this@CCHomeActivity, SDMWebViewActivity::class.java);
            intent.putExtra("title", getString(R.string.sdm_settings_menu_title_accessories));
            intent.putExtra("url", "http://www.shop.example/");
            intent.putExtra("icon", R.drawable.settings_accessories);
            intent.putExtra("show_bottombar", true);

        } else {
            // A name matching no branch is ignored.
            return false
        }

        startActivity(intent)

        return false
    }

    /**
     * Shared by the left float menu, the drawer and the schedule button. The contact request is
     * made only when checkDealerSelection approves. The response is then handled by the
     * contact-info observer registered in setupViewModelObservers.
     */
    private fun requestPreferredDealer() {
        if (checkDealerSelection(this)) {
            this.preferDealerViewModel.loadDealerContactInfo()
        }
    }

    // The guest's sign-out: back to sign-in in a cleared task, as the other screens log out.
    private fun logout() {
        AnalyticsTracker.logEvent("Logout")
        FeatureNavigator.setAppFlag(true)
        startActivity(Intent(this, SDMSignInActivity::class.java).apply {
            // The isLogout extra tells the sign-in screen it was reached through logout.
            putExtra("isLogout", true)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        // This activity finishes right after the sign-in screen starts, so back navigation cannot
        // return to it.
        finish()
    }

    /**
     * Gets both view models and passes each to setupBaseViewModel only if it is an
     * SDMBaseViewModel. It then casts them to their concrete types and registers three observers:
     * dealer contact, vehicle notices and drawer items.
     */
    override fun setupViewModelObservers() {
        val viewModel = getViewModel(GetPreferDealerViewModel::class.java)
        if (viewModel is SDMBaseViewModel) {
            setupBaseViewModel(viewModel)
        }
        this.preferDealerViewModel = viewModel as GetPreferDealerViewModel

        // Every contact-info emission opens the dealer contact for that response.
        this.preferDealerViewModel.getContactInfoLiveData().observe(this, Observer { contactInfoResponse ->
            WebLinkLauncher.openDealerContact(this, contactInfoResponse)
        })

        val homeViewModel = getViewModel(CCHomeViewModel::class.java)
        if (homeViewModel is SDMBaseViewModel) {
            setupBaseViewModel(homeViewModel)
        }
        this.cCHomeViewModel = homeViewModel as CCHomeViewModel
        // A vehicle message appears as an alert. Confirming it builds a synthetic "Switch Vehicle"
        // item and sends it through handleMenuItem, so it follows the same selector logic as the
        // drawer entry.
        cCHomeViewModel.vehicleInfo.observe(this@CCHomeActivity, object : Observer<String> {
            override fun onChanged(message: String) {
                this@CCHomeActivity.showAlertDialog(this@CCHomeActivity, null, null, message!!, getString(R.string.ok), onConfirm = {

                    AnalyticsTracker.logEvent("SwitchVehicle")

                    val menuItem = SlideMenuItem()
                    menuItem.name = "Switch Vehicle"
                    handleMenuItem(menuItem)

                })
            }
        })

        // Each new list rebuilds the drawer through populateMenu.
        cCHomeViewModel.menuItems.observe(this@CCHomeActivity, object : Observer<ArrayList<SlideMenuItem>> {
            override fun onChanged(menuItems: ArrayList<SlideMenuItem>) {
                populateMenu(menuItems!!)
            }
        })


    }

    /**
     * Back closes the innermost open layer first: the drawer, then the left radial menu, then the
     * right one. Only when none is open does it move the app to the background, and it does not
     * call super, so back never finishes this screen.
     */
    override fun onBackPressed() {
        when {
            this.drawerLayout.isDrawerVisible(Gravity.START) -> {
                this.drawerLayout!!.closeDrawer(Gravity.START)
                return
            }
            floatMenuLayout.isLeftOpened -> {
                floatMenuLayout.toggleLeftMenu()
                return
            }
            floatMenuLayout.isRightOpened -> {
                floatMenuLayout.toggleRightMenu()
                return
            }
            else -> FeatureHelper.sendToBackground(this)
        }

    }

    /**
     * Branches either act and return, or set intent so the shared startActivity at the bottom
     * launches it. Ids with no matching branch fall through with a null intent, so nothing starts.
     */
    override fun onClick(v: View) {

        var intent: Intent? = null

        when (v.id) {
            R.id.drawerLayout -> {
                this.drawerLayout.closeDrawer(Gravity.START)
            }
            R.id.tvSearchClick -> {
                Utils.hideKeyboard(this)
                this.tvSearchText.clearFocus()
            }
            R.id.ivSearchClean -> this.tvSearchText.setText("")
            R.id.cc_home_qrg_btn -> VehicleDocumentOpener.openQrgPdf(this)
            R.id.cc_home_owners_btn -> VehicleDocumentOpener.openOmPdf(this)
            // The dealer locator needs Play Services and a connected vehicle, the same gates used
            // by the radial menu's dealer search.
            R.id.cc_home_locator_btn -> {
                if (!MapUtils.checkPlayServices(this))
                    return
                if (Utils.checkNonConnectedVehicle(this)) {
                    return
                }
                // Replaces the activity's own intent and then starts it
                setIntent(Intent(this, SDMMapActivity::class.java))
                getIntent().flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                getIntent().putExtra("DealerSearchIn", true)
                intent = getIntent()
            }
            R.id.cc_home_call_btn -> {
                RemoteUtil.showCallRoadSideDialog(this)
                return
            }
            // Opens CCSkipBlueLinkActivity through the shared startActivity at the end of this
            // method.
            R.id.cc_home_bluelink_btn -> intent = Intent(this, CCSkipBlueLinkActivity::class.java)
            R.id.cc_home_schedule_btn -> {
                requestPreferredDealer()
                return
            }
            // The keyboard is always hidden and focus moved. A keyword map search starts only when
            // the field has text, Play Services is available and the vehicle is connected. For
            // example, "fuel" with all three true opens the map with POIKeywords "fuel".
            R.id.ivSearch -> {
                Utils.hideKeyboard(this)
                this.ivSearch.requestFocus()
                this.tvSearchText.clearFocus()
                if (!TextUtils.isEmpty(this.tvSearchText!!.getText()) && com.teltara.bluelink.util.common.MapUtils.checkPlayServices(this) && !Utils.checkNonConnectedVehicle(this)) {
                    setIntent(Intent(this, SDMMapActivity::class.java))
                    getIntent().flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    getIntent().putExtra("POISearchIn", true)
                    getIntent().putExtra("POIKeywords", this@CCHomeActivity.tvSearchText.text.toString())
                    intent = getIntent()
                }
            }
            // The parking register flag is reset before navigating. The target depends on
            // hasActiveParkingTimer: the show screen if a timer is running, otherwise the setup
            // screen, started for a result.
            R.id.cc_home_set_ll -> {
                AnalyticsTracker.logEvent("ParkingMeter")
                PreferenceProvider.getSharePreference().parkingMeterRegister = false

                startActivityForResult((if (!hasActiveParkingTimer()) intentFor<SDMParkingMeterActivity>() else intentFor<SDMParkingMeterShowActivity>()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 17)
            }
        }

        if (null != intent) {
            this.startActivity(intent)
        }
    }

    /**
     * After super.onCreate, this binds the view model to the layout's data binding, if one exists
     * on the content view's first child. It then sets up the toolbar so its left icon opens the
     * drawer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is looked up on the first child of the content frame, and setViewModel is
        // skipped when none is found.
        val viewDataBinding = DataBindingUtil.findBinding<ActivitySdmCcHomeBinding>((findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        if (viewDataBinding != null) {
            viewDataBinding.setViewModel(cCHomeViewModel)
        }
        this@CCHomeActivity.setupToolbar(R.drawable.sdm_menu_ic, showRightButton = false, rightIcon = 0, onLeftClick = {
            this.drawerLayout.openDrawer(GravityCompat.START)
        })
        // setupHomeViews runs before setupFloatMenu, so the float menu layer ends up on top.
        setupHomeViews()
        setupFloatMenu()
        // Tells all home-screen widgets to refresh whenever this screen is created.
        WidgetUpdater.sendUpdateAllBroadcast(this);

    }

    /**
     * The empty drawer callbacks exist only to satisfy DrawerListener. Only onDrawerOpened does
     * any work.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

    }

    /**
     * Hides the keyboard and takes focus off the search field, so no editing or dropdown continues
     * behind the open drawer.
     */
    override fun onDrawerOpened(drawerView: View) {
        Utils.hideKeyboard(this)
        this@CCHomeActivity.tvSearchText.clearFocus()
    }

    override fun onDrawerClosed(drawerView: View) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }
}
