/*
 * Runs the home screen: a header toolbar, a side drawer, a place search box, the vehicle panel and
 * bottom navigation, and it turns view-model events into remote vehicle commands, dialogs and
 * launches of other screens. setupViewModelObservers wires LiveData from five view models to
 * handlers. A remote action first passes a feature-access check, then sends a request directly,
 * asks for PIN or biometry, or opens a settings screen whose result returns through
 * onActivityResult, keyed by the companion request codes. A drawer tap only records a
 * DrawerMenuActions code in selectedMenuAction and closes the drawer, and onDrawerClosed then
 * performs the recorded action. Intents read in onCreate and onNewIntent become remote actions on
 * SDMHomeViewModel, and both main view models save and restore their state through the activity's
 * Bundle.
 */
package com.teltara.bluelink.kotlin.ui.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.dalsania.servermodule.model.AdditionalVehicleDetails
import com.teltara.bluelink.R
import com.teltara.bluelink.callback.DialogCallback
import com.teltara.bluelink.config.AppConfig
import com.teltara.bluelink.appstate.ConnectWarningReminder
import com.teltara.bluelink.appstate.ProfileUpdateReminder
import com.teltara.bluelink.databinding.ActivitySdmhomeBinding
import com.teltara.bluelink.helper.CountDownHelper
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseFragment
import com.teltara.bluelink.kotlin.ui.auth.guestvehicle.CCSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMDemoSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.auth.selectvehicle.SDMSelectVehicleActivity
import com.teltara.bluelink.kotlin.ui.clearcache.ClearDailyImageViewModel
import com.teltara.bluelink.kotlin.ui.dealer.GetPreferDealerViewModel
import com.teltara.bluelink.kotlin.ui.home.messagecenter.SDMMessageCenterActivity
import com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity
import com.teltara.bluelink.kotlin.ui.home.settings.SDMAEClimateSettingActivity
import com.teltara.bluelink.kotlin.ui.home.settings.SDMRemoteStartPresettingActivity
import com.teltara.bluelink.kotlin.ui.home.valet.SDMValetModeActivity
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMCancelledVehicleFragment
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMEVVehicleFragment
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMFCEVVehicleFragment
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMGasVehicleFragment
import com.teltara.bluelink.kotlin.ui.home.vehicle.SDMPHEVVehicleFragment
import com.teltara.bluelink.kotlin.ui.home.vehiclestatus.SDMVehicleConnectedWarningActivity
import com.teltara.bluelink.kotlin.ui.map.main.SDMMapActivity
import com.teltara.bluelink.kotlin.ui.menu.about.SDMAboutSupportActivity
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.SDMAlertSettingActivity
import com.teltara.bluelink.kotlin.ui.menu.profile.main.SDMProfileActivity
import com.teltara.bluelink.kotlin.ui.menu.settings.SDMSettingsActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterActivity
import com.teltara.bluelink.kotlin.ui.parking.SDMParkingMeterShowActivity
import com.teltara.bluelink.kotlin.ui.placeauto.PlaceAutoCompleteAdapter
import com.teltara.bluelink.kotlin.ui.sso.GetSSOTokenViewModel
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.kotlin.util.checkDealerSelection
import com.teltara.bluelink.kotlin.wear.WearCommandSender
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.model.map.AutoCompletePlace
import com.teltara.bluelink.model.remote.EnumRemoteAction
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.FeatureUtil
import com.teltara.bluelink.util.common.MapUtils
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.common.VehicleStatusFormatter
import com.teltara.bluelink.util.features.BiometryFeatures
import com.teltara.bluelink.util.features.FeatureHelper
import com.teltara.bluelink.util.features.RemoteUtil
import com.teltara.bluelink.util.features.WebLinkLauncher
import com.teltara.bluelink.util.features.WidgetUpdater
import com.teltara.commonlib.alert.DialogHelper
import com.teltara.commonlib.alert.threebutton.ThreeButtonDialog2
import com.teltara.commonlib.bottomnavigationview.BottomNavigationLayout
import com.teltara.commonlib.imagepicker.cropper.CropImage
import com.teltara.commonlib.imagepicker.cropper.CropImageView
import com.teltara.commonlib.CommonLog
import com.teltara.commonlib.permissions.requestCalendar
import com.teltara.commonlib.permissions.requestLocation
import com.teltara.commonlib.picker.ImagePicker
import com.teltara.commonlib.util.openBrowser
import com.teltara.commonlib.util.printLogTrace
import com.teltara.commonlib.util.replaceFragment
import com.teltara.commonlib.util.showCustomDialog
import org.jetbrains.anko.intentFor
import statusbar.helper.StatusBarHelper
import java.security.Signature

/**
 * The activity is its own drawer listener, its own IME action listener for the search box, and the
 * click listener for the header, the search icons, the remote-status close icon, the
 * connected-warning banner and the valet button, so one onClick switches on the view id.
 */
class SDMHomeActivity : SDMBaseActivity(R.layout.activity_sdmhome), DrawerLayout.DrawerListener,
    TextView.OnEditorActionListener, View.OnClickListener {


    /**
     * Assigned only in setupViewModelObservers. The data binding in onCreate, the intent handlers
     * and every observer read it, so all of them must run after that assignment, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SDMHomeViewModel
    /**
     * Sends every remote command and the valet close request, and holds the remote-status banner
     * state. The same lateinit rule as viewModel applies.
     */
    private lateinit var remoteViewModel: SDMHomeRemoteViewModel
    /**
     * Its ssoBodyWithUrl result opens the subscription web page with a POST body. Only the
     * MANAGE_SUB drawer action starts a request.
     */
    private lateinit var ssoViewModel: GetSSOTokenViewModel
    /**
     * Loads the dealer contact only after the preferred-dealer drawer item is chosen and
     * checkDealerSelection passes, and each result opens that contact.
     */
    private lateinit var preferredDealerViewModel: GetPreferDealerViewModel
    /**
     * Taken from the vFragmentContainer host in initBottomNavigation. navigateToHomeFragment fails
     * until that call has run.
     */
    private lateinit var navController: NavController
    /**
     * Supplies the search box suggestions. onEditorAction treats its first item as the search
     * target whenever it holds any.
     */
    private lateinit var autoCompleteAdapter: PlaceAutoCompleteAdapter
    /**
     * The activity-scoped ViewModel delegate. clearDailyImageViewModel reads it through a getter,
     * so the instance is created on its first access, in initViews.
     */
    private val viewModelLazy = viewModels<ClearDailyImageViewModel>()
    /**
     * Holds the DrawerMenuActions code of the last tapped drawer item. 0 means none and matches no
     * branch of onDrawerClosed, and onDrawerOpened resets it to 0 each time the drawer opens.
     */
    private var selectedMenuAction = 0
    private val clearDailyImageViewModel: ClearDailyImageViewModel get() = viewModelLazy.value
    /**
     * One picker is shared by onMenuItemClick, onActivityResult and onRequestPermissionsResult, so
     * results reach the same instance that started the pick.
     */
    private val imagePicker = ImagePicker()


    /**
     * Called when SDMHomeViewModel emits on navigateBackLive. action_to_home is an action of the
     * graph hosted in vFragmentContainer.
     */
    private fun navigateToHomeFragment() {
        navController.navigate(R.id.action_to_home)
    }

    /**
     * Chooses one vehicle panel from the enrollment and powertrain state of the selected vehicle
     * and puts it into vVehicleLayout, replacing any earlier panel.
     */
    private fun showVehicleFragment() {
        // The status is compared with CANCELLED ignoring case. A null status or a missing vehicle
        // gives false, so those vehicles fall through to the powertrain checks.
        val fragment: SDMBaseFragment = if (UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.enrollmentStatus
                .equals("CANCELLED", true)
        ) {
            SDMCancelledVehicleFragment()
        } else {
            val statusFormatter = VehicleStatusFormatter
            // The first true check wins. A vehicle that matches both the first and the second
            // check gets the PHEV panel. The gas panel is chosen when isEvUnsetSelected is false,
            // and the FCEV panel only when every earlier check fails.
            when {
                statusFormatter.isVehicleEvBlank || statusFormatter.isSelectedVehicleEvBlank -> SDMPHEVVehicleFragment()
                statusFormatter.isVehicleEvUnset() || statusFormatter.isOsevVehicle() -> SDMEVVehicleFragment()
                !statusFormatter.isEvUnsetSelected() -> SDMGasVehicleFragment()
                else -> SDMFCEVVehicleFragment()
            }
        }

        replaceFragment(R.id.vVehicleLayout, fragment)
    }

    /**
     * Binds the bottom bar to the nav graph, gives each of the three top destinations its icon,
     * and sets when the drawer may be swiped open.
     */
    private fun initBottomNavigation() {
        navController = Navigation.findNavController(this, R.id.vFragmentContainer)
        findViewById<BottomNavigationLayout>(R.id.bnvBottomMenu).also {
            it.setNavController(navController)
            // Keys are destination ids and values are drawable ids. SparseIntArray.append falls
            // back to put when a key is not the largest so far, so the order of these calls does
            // not change the map.
            val map = SparseIntArray().apply {
                append(R.id.homeFragment, R.drawable.nav_menu_home_icon)
                append(R.id.vehicleFragment, R.drawable.nav_menu_vehicle_icon)
                append(R.id.moreFragment, R.drawable.nav_menu_more_icon)
            }
            it.setIconDrawables(map)
        }

        // Runs on every destination change. The drawer unlocks only on a destination whose label
        // is exactly Empty. A null label is treated as an empty string and so locks the drawer
        // closed.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            findViewById<DrawerLayout>(R.id.dlMainLayout)
                .setDrawerLockMode(if ((destination.label ?: "") == "Empty") DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * Sets up the drawer, the search box, the image picker and two layout-pass adjustments, then
     * registers this activity as the click listener of eight views that onClick handles.
     */
    private fun initViews() {

        findViewById<DrawerLayout>(R.id.dlMainLayout).apply {
            setScrimColor(getColor(R.color.colorCorderDesign))
            // Drawer opening and closing reach onDrawerOpened and onDrawerClosed, which drive the
            // deferred menu actions.
            addDrawerListener(this@SDMHomeActivity)
        }

        findViewById<TextView>(R.id.tvVin).apply {
            // Lets the user select and copy the VIN text.
            setTextIsSelectable(true)
        }

        autoCompleteAdapter = PlaceAutoCompleteAdapter(this).apply {
            filterEnabled = true
        }

        findViewById<AutoCompleteTextView>(R.id.tvSearchText).apply {
            setAdapter(autoCompleteAdapter)
            // Choosing a suggestion opens the map on that place through placeItemClickListener.
            onItemClickListener = placeItemClickListener
        }

        imagePicker.apply {
            setTitle("Choose image")
            // With cropping enabled, the onCropResult and onCropSuccess callbacks in
            // onMenuItemClick shape the photo and deliver it.
            setCropEnabled(true)
        }


        findViewById<ConstraintLayout>(R.id.homeBaseLayout).apply {
            // Waits for the first layout pass so the status-bar height can be measured.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the height and padding are added once
                    // and do not grow again on later layout passes.
                    this@SDMHomeActivity.findViewById<ConstraintLayout>(R.id.homeBaseLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // the toolbar and the menu header grow by the status bar height
                    val statusBarHeight = Utils.getVisibleFrameTop(this@SDMHomeActivity)
                    this@SDMHomeActivity.findViewById<Toolbar>(R.id.headerToolbar).apply {
                        val layoutParams = this.layoutParams
                        // The height grows by the same amount as the top padding, so the content
                        // keeps its room. For example, a 56 px toolbar under a 24 px status bar
                        // becomes 80 px tall, with 24 px more top padding.
                        layoutParams.height += statusBarHeight
                        this.setPadding(
                                paddingLeft,
                                statusBarHeight + paddingTop,
                                paddingRight,
                                paddingBottom
                        )

                        // Reassigning layoutParams makes the toolbar request a layout with the new
                        // height.
                        this.layoutParams = layoutParams
                    }
                    // The drawer header gets the same extra top padding, so its content sits below
                    // the status bar.
                    this@SDMHomeActivity.findViewById<ConstraintLayout>(R.id.clMenuTop).apply {
                        this.setPadding(
                                paddingLeft,
                                statusBarHeight + paddingTop,
                                paddingRight,
                                paddingBottom
                        )
                    }
                }
            })
        }

        // Runs on every creation of the activity, and it is the first access of
        // clearDailyImageViewModel.
        clearDailyImageViewModel.scheduleDailyClear()

        findViewById<NestedScrollView>(R.id.svScrollView).apply {

            // This listener is never removed, so it runs after every layout pass.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Subtracts the vVehicleLayout height from the svHomeScrollView height. When
                    // the vehicle panel is taller, the overflow goes to setBadgeCount: a 750 px
                    // panel in a 600 px scroll view passes 150. When the panel is shorter or
                    // equal, nothing is called.
                    val heightDelta = this@SDMHomeActivity.findViewById<NestedScrollView>(R.id.svHomeScrollView).height - this@SDMHomeActivity.findViewById<FragmentContainerView>(R.id.vVehicleLayout).height
                    if (heightDelta < 0) {
                        viewModel.setBadgeCount(
                            this@SDMHomeActivity.findViewById<FragmentContainerView>(R.id.vVehicleLayout).height - this@SDMHomeActivity.findViewById<NestedScrollView>(R.id.svHomeScrollView).height)
                    }
                }
            })
        }

        // The keyboard's search key reaches onEditorAction.
        findViewById<AutoCompleteTextView>(R.id.tvSearchText).setOnEditorActionListener(this)

        findViewById<AutoCompleteTextView>(R.id.tvSearchText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the box holds text.
                findViewById<ImageView>(R.id.ivSearchClean).visibility = if (TextUtils.isEmpty(findViewById<AutoCompleteTextView>(R.id.tvSearchText).text)) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // These eight clicks all land in onClick. For the three container views, it only dismisses
        // the keyboard and drops focus from the search box.
        findViewById<ConstraintLayout>(R.id.homeBaseLayout).setOnClickListener(this)

        findViewById<FragmentContainerView>(R.id.vVehicleLayout).setOnClickListener(this)

        findViewById<Toolbar>(R.id.headerToolbar).setOnClickListener(this)

        findViewById<ImageView>(R.id.ivSearchClean).setOnClickListener(this)

        findViewById<ImageView>(R.id.ivSearch).setOnClickListener(this)

        findViewById<ImageView>(R.id.ivCloseRemoteStatus).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.clConnectedWarning).setOnClickListener(this)

        findViewById<Button>(R.id.btnCloseValetMode).setOnClickListener(this)
    }

    /**
     * Creates the view models through getViewModel and observes them with this activity as the
     * lifecycle owner, so LiveData stops calling the handlers once the activity is destroyed. This
     * is also where every lateinit view-model field is assigned.
     */
    override fun setupViewModelObservers() {

        preferredDealerViewModel = getViewModel(GetPreferDealerViewModel::class.java).also {
            // Each emitted contact info opens that dealer's contact through WebLinkLauncher.
            it.getContactInfoLiveData().observe(this, Observer { contactInfo ->
                WebLinkLauncher.openDealerContact(this, contactInfo)
            })
        }

        ssoViewModel = getViewModel(GetSSOTokenViewModel::class.java).also {
            // Logs the event, then opens the web view with the SSO body as PostData and the bottom
            // bar shown.
            it.ssoBodyWithUrl.observe(this, Observer { bodyWithUrl ->
                AnalyticsTracker.logEvent("SSOManageSubscription")
                startActivity(Intent(this, SDMWebViewActivity::class.java).apply {
                    putExtra("PostData", bodyWithUrl.ssoWebBody)
                    putExtra("url", bodyWithUrl.url)
                    putExtra("title", getString(R.string.manage_subscription))
                    putExtra("show_bottombar", true)
                })
            })
        }

        remoteViewModel = getViewModel(SDMHomeRemoteViewModel::class.java).also {

            // Each time a remote request starts loading, the user may be offered a login PIN or
            // biometry. A false value does nothing.
            it.loadingState.observe(this, Observer { isLoading ->
                if (isLoading) {
                    BiometryFeatures.maybeOfferLoginPinBiometry(this)
                }
            })

            // A null response is skipped, and any other goes to RemoteUtil for a PIN-related error
            // dialog.
            it.remoteResponse.observe(this, Observer { response ->
                response?.let { remoteResponse -> RemoteUtil.showPinResponseError(this, remoteResponse) }
            })

            // Every field of the emitted alert, including the vin and the action, is passed
            // through to showRemoteAlertDialog.
            it.alertDialog.observe(this, Observer { remoteAlertDialog ->
                showRemoteAlertDialog(
                        this, remoteAlertDialog.imgId, remoteAlertDialog.title, remoteAlertDialog.description, remoteAlertDialog.btStr1, remoteAlertDialog.btStr2, remoteAlertDialog.vin, remoteAlertDialog.action
                )
            })

            // Turning valet mode on asks for an in-app review. A false value does nothing here.
            it.valetEnabled.observe(this, Observer { valetEnabled ->
                if (valetEnabled)
                    requestInAppReview(this)
            })
        }

        this.viewModel = getViewModel(SDMHomeViewModel::class.java).also {

            // When the view model reports that a PIN is needed, the touch PIN setup starts. A
            // false value does nothing.
            it.dialogVisibleLive.observe(this, Observer { needPin ->
                if (needPin)
                    startTouchPinSetup(this)
            })

            it.navigateBackLive.observe(this, Observer {
                navigateToHomeFragment()
            })

            // Dispatches remote actions. Every action except the two climate actions must first
            // pass RemoteUtil.checkFeatureAccess for its own feature. The climate actions open
            // their settings screens directly, and a null or unknown action does nothing.
            it.remoteActionLiveData.observe(this, Observer { action ->
                if (action != null) {
                    when (action) {
                        EnumRemoteAction.MENU_ACTION_START -> {
                            if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.REMOTE_START)) {
                                // First-generation vehicles confirm with PIN or biometry and then
                                // send the engine start. Every other generation opens the
                                // presetting screen in engine mode, and its OK result reaches
                                // onActivityResult under FEATURE_REQUEST_CODE.
                                if ("1" == UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration) {
                                    FeatureHelper.startPinWithBiometry(
                                        this,
                                        getString(R.string.remote_start_title_txt),
                                        R.drawable.remote_icon,
                                        FEATURE_REQUEST_CODE,
                                        object : BiometryUtil.BiometryCallback {
                                            override fun onSuccess(signature: Signature?) {
                                                // After a biometric success, the request goes out
                                                // with a null PIN and with the view model's
                                                // initial-load flag.
                                                remoteViewModel.sendEngineStartRequest(null, viewModel.isInitialLoad())
                                            }

                                            // A biometric lockout opens a retry prompt under
                                            // FEATURE_REQUEST_CODE, so its result also returns
                                            // through onActivityResult and sends the current
                                            // remote action.
                                            override fun onLockout() {
                                                BiometryFeatures.showRetryPromptActivity(
                                                    this@SDMHomeActivity,
                                                    getString(R.string.remote_start_title_txt),
                                                    R.drawable.remote_icon,
                                                    FEATURE_REQUEST_CODE
                                                )
                                            }

                                            // A failed attempt sends nothing.
                                            override fun onFailure() {
                                            }
                                        }
                                    )
                                } else {
                                    startActivityForResult(
                                        intentFor<SDMRemoteStartPresettingActivity>().putExtra("isClimate", false),
                                        FEATURE_REQUEST_CODE
                                    )
                                }
                            }
                        }

                        EnumRemoteAction.MENU_ACTION_FLASH -> {
                            if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.LIGHTS_ONLY)) {
                                // Flash only, door lock, remote stop and both charge actions need
                                // no PIN, so each is sent at once after its feature check.
                                remoteViewModel.sendRemoteRequest(EnumRemoteAction.MENU_ACTION_FLASH)
                            }
                        }

                        EnumRemoteAction.MENU_ACTION_FLASH_HORN -> {
                            if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.HORN_AND_LIGHTS)) {
                                // Horn and lights need PIN or biometry. PendingBiometryCallback
                                // turns a success into an onActivityResult call, which sends
                                // remoteActionLiveData.value, so that value must still be this
                                // action when the user confirms.
                                FeatureHelper.startPinWithBiometry(
                                    this,
                                    getString(R.string.remote_hornlights_title_txt),
                                    R.drawable.remote_icon,
                                    FEATURE_REQUEST_CODE,
                                    PendingBiometryCallback(getString(R.string.remote_hornlights_title_txt), R.drawable.remote_icon, FEATURE_REQUEST_CODE)
                                )
                            }
                        }

                        EnumRemoteAction.MENU_ACTION_DOOR_UNLOCK -> {
                            if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.DOOR_UNLOCK)) {
                                // Door unlock takes the same PIN or biometry path as horn and
                                // lights.
                                FeatureHelper.startPinWithBiometry(
                                    this,
                                    getString(R.string.remote_unlock_title_txt),
                                    R.drawable.remote_icon,
                                    FEATURE_REQUEST_CODE,
                                    PendingBiometryCallback(getString(R.string.remote_unlock_title_txt), R.drawable.remote_icon, FEATURE_REQUEST_CODE)
                                )
                            }
                        }

                        EnumRemoteAction.MENU_ACTION_DOOR_LOCK -> {
                            if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.DOOR_LOCK)) {
                                remoteViewModel.sendRemoteRequest(EnumRemoteAction.MENU_ACTION_DOOR_LOCK)
                            }
                        }

                        EnumRemoteAction.MENU_ACTION_STOP -> {
                            if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.REMOTE_STOP)) {
                                remoteViewModel.sendRemoteRequest(EnumRemoteAction.MENU_ACTION_STOP)
                            }
                        }

                        EnumRemoteAction.MENU_ACTION_START_CHARGE -> {
                            if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.REMOTE_CHARGE_START)) {
                                remoteViewModel.sendRemoteRequest(EnumRemoteAction.MENU_ACTION_START_CHARGE)
                            }
                        }

                        EnumRemoteAction.MENU_ACTION_STOP_CHARGE -> {
                            if (RemoteUtil.checkFeatureAccess(this, VehicleFeature.EnumFeature.REMOTE_CHARGE_STOP)) {
                                remoteViewModel.sendRemoteRequest(EnumRemoteAction.MENU_ACTION_STOP_CHARGE)
                            }
                        }

                        EnumRemoteAction.MENU_ACTION_CLIMATE_ON -> {
                            // Climate on opens the presetting screen in climate mode.
                            // onActivityResult later reads isStopRequest from the result to decide
                            // between on and off.
                            startActivityForResult(
                                intentFor<SDMRemoteStartPresettingActivity>().putExtra("isClimate", true),
                                CLIMATE_REQUEST_CODE
                            )
                        }

                        EnumRemoteAction.MENU_ACTION_CLIMATE_OFF -> {
                            // Climate off opens the climate settings screen with the stop action,
                            // under the same request code.
                            startActivityForResult(
                                intentFor<SDMAEClimateSettingActivity>().putExtra("action", "stop"),
                                CLIMATE_REQUEST_CODE
                            )
                        }

                        else -> {
                        }
                    }
                }
            })

            // Negative counts are clamped to 0. A count of 7 shows 7 in both badges. A count of -2
            // sets the drawer text to 0 but hides it, because the raw value is not positive.
            it.unreadCountLive.observe(this, Observer { unreadCount ->
                var max = 0
                if (unreadCount > max) max = unreadCount
                updateUnreadBadge(max)
                findViewById<TextView>(R.id.tvMenuMessageCount).apply {
                    text = max.toString()
                    visibility = if (unreadCount <= 0) View.GONE else View.VISIBLE
                }
            })

            // When remote actions become enabled, the home scroll view scrolls to the bottom after
            // its next layout pass, so the scroll uses the updated content height. A false value
            // does nothing.
            it.getRemoteActionEnabled().observe(this, Observer { isEnabled ->
                if (isEnabled)
                    findViewById<NestedScrollView>(R.id.svHomeScrollView).apply {
                        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // The listener removes itself, so each emission scrolls once.
                                findViewById<NestedScrollView>(R.id.svHomeScrollView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                                findViewById<NestedScrollView>(R.id.svHomeScrollView).fullScroll(View.FOCUS_DOWN)

                            }
                        })

                    }
            })

            // Each refresh signal goes through requestLocation, with startLocationUpdates as the
            // block that call runs.
            it.getRefreshEnabled().observe(this, Observer {
                requestLocation {
                    viewModel.startLocationUpdates()
                }
            })

            it.permissionRequestLive.observe(this, Observer {
                // If calendar access is denied, the top entry of the view model's navigation stack
                // is popped when the stack is not empty. The grant block is empty.
                requestCalendar(
                        QuickPermissionsOptions(
                                permissionsDeniedMethod = {
                                    if (!viewModel.getNavigationStack().empty()) {
                                        viewModel.getNavigationStack().pop()
                                    }
                                }
                        ), {

                }
                )
            })

            // The digital-key prompt appears only when dkCapable equals Y in any letter case. Null
            // details count as not capable.
            it.getAdditionalVehicleDetailsLive().observe(this, Observer { additionalVehicleDetails ->
                checkDigitalKeyAccess("Y".equals(additionalVehicleDetails?.dkCapable, true), {
                    showDigitalKeyEnrollment(additionalVehicleDetails)
                })
            })

            // Both answers record the message id through addUserMessageId, so the message is
            // marked whichever button is picked. Only yes opens its page.
            it.userMessageLive.observe(this, Observer { messageItem ->
                Utils.showCancelableDialog(this, messageItem.title, messageItem.message, getString(R.string.controls_label_yes), getString(R.string.later_string), object : DialogCallback {
                    override fun onConfirm() {
                        viewModel.addUserMessageId(messageItem.id)
                        startActivity(Intent(this@SDMHomeActivity, SDMWebViewActivity::class.java).apply {
                            putExtra("title", messageItem.title)
                            putExtra("url", messageItem.url)
                            putExtra("icon", R.drawable.icon_globe)
                        })
                    }

                    override fun onCancel() {
                        viewModel.addUserMessageId(messageItem.id)
                    }

                }, false)
            })

            // Shows a three-button profile reminder. Remind-me-later calls postponeProfileUpdate.
            // Visit-profile and looks-good both call postponeProfileUpdateLongTerm, and only
            // visit-profile also opens SDMProfileActivity.
            it.bannerTextLive.observe(this, Observer { message ->
                AnalyticsTracker.logEvent("ViewProfileUpdateReminder")
                DialogHelper.showCustomDialog(
                        this,
                        null,
                        getString(R.string.update_your_preferences_string),
                        Gravity.START,
                        message,
                        getString(R.string.remind_me_later_string),
                        getString(R.string.update_your_profile_string),
                        getString(R.string.looks_good_string),
                        object : ThreeButtonDialog2.ThreeButtonListener {
                            override fun onFirstButtonClick() {
                                AnalyticsTracker.logEvent("ProfileUpdateOptionRemindMeLater")
                                ProfileUpdateReminder.INSTANCE.postponeProfileUpdate()
                            }

                            override fun onSecondButtonClick() {
                                AnalyticsTracker.logEvent("ProfileUpdateOptionVisitProfile")
                                ProfileUpdateReminder.INSTANCE.postponeProfileUpdateLongTerm()
                                startActivity(Intent(this@SDMHomeActivity, SDMProfileActivity::class.java))
                            }

                            override fun onThirdButtonClick() {
                                AnalyticsTracker.logEvent("ProfileUpdateOptionLooksGood")
                                ProfileUpdateReminder.INSTANCE.postponeProfileUpdateLongTerm()
                            }
                        }
                )
            })

            // Builds the service-offers page address. With a dealer it carries dealer-code, VIN
            // and dealerNme, and with null only VIN. appendQueryParameter encodes each value, so a
            // dealer name with spaces arrives as a single parameter.
            it.getDealerLive().observe(this, Observer { dealer ->
                val builder = Uri.parse("https://owners.example/content/owners/us/en/service-offers.html").buildUpon()
                if (dealer != null) {
                    builder
                            .appendQueryParameter("dealer-code", dealer.dealerCode)
                            .appendQueryParameter("VIN", viewModel.vin)
                            .appendQueryParameter("dealerNme", dealer.dealerName)
                } else {
                    builder
                            .appendQueryParameter("VIN", viewModel.vin)
                }
                openBrowser(builder.build().toString())
            })
        }
    }

    /**
     * Location updates run only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopLocationUpdates()
    }

    override fun onResume() {
        // The remote-status visibility is refreshed before super.onResume runs.
        remoteViewModel.updateStatusVisibility()
        super.onResume()
        // When a vehicle is selected, its generation and details are sent to the wear side as an
        // enrollment message. With none selected, nothing is sent.
        UserInfo.getInstance().also {
            if (it.selectedVehicleDetail != null) {
                val vehicleGeneration = it.selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
                WearCommandSender.sendGetEnrollment(vehicleGeneration, it.selectedVehicleDetail)
            }
        }
        // Paired with stopLocationUpdates in onPause.
        viewModel.startLocationUpdates()

    }

    /**
     * Both view models write into the same Bundle, so their keys must not clash.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
        remoteViewModel.saveState(outState)
    }

    /**
     * Mirrors onSaveInstanceState, restoring both view models from the same Bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.restoreState(savedInstanceState)
        remoteViewModel.restoreState(savedInstanceState)
    }

    override fun onBackPressed() {
        // Registered back callbacks are served first. After that an open drawer closes, and
        // otherwise FeatureHelper sends the app to the background. super.onBackPressed is never
        // called, so this path never finishes the activity.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
            return
        }

        if (findViewById<DrawerLayout>(R.id.dlMainLayout).isDrawerVisible(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.dlMainLayout).closeDrawer(GravityCompat.START)
        } else {
            FeatureHelper.sendToBackground(this)
        }
    }

    /**
     * A new intent may carry a notification tag or a remote type. Both are read from the parameter
     * before setIntent, which makes later getIntent calls return this intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleGcmIntent(intent)
        handleRemoteTypeIntent(intent)
        setIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
                .also { DataBindingUtil.findBinding<ActivitySdmhomeBinding>(it)?.homeRemoteViewModel = remoteViewModel }
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
                .also { DataBindingUtil.findBinding<ActivitySdmhomeBinding>(it)?.homeViewModel = viewModel }

        StatusBarHelper.setLightMode(this, true)

        // startEndIconResId of 0 leaves the message-center button without an icon, so
        // updateUnreadBadge shows it only while there are unread messages. In demo mode that
        // button shows an info dialog instead of the message center, and the support button does
        // nothing.
        setupBaseLayout(
                iconTitle = R.drawable.base_logomark,
                shouldShowStartTopIcon = true,
                shouldShowStartEndIcon = true,
                shouldSetWhiteStatusBar = true,
                startTopIconOnClick = {
                    findViewById<DrawerLayout>(R.id.dlMainLayout).openDrawer(GravityCompat.START)
                },
                startEndIconResId = 0,
                startEndIconOnClick = {
                    if (viewModel.isDemoMode) {
                        val message = getString(R.string.demo_module_gen1_feature_message)
                        Utils.showCancelableDialog(
                                this,
                                null,
                                message,
                                getString(R.string.confirmOk),
                                null,
                                null)
                    } else {
                        startActivity(Intent(this, SDMMessageCenterActivity::class.java))
                    }
                },
                endTopIconResId = R.drawable.icon_support,
                endTopIconOnClick = {
                    if (!viewModel.isDemoMode) {
                        val vaIntent = Intent(this, SDMWebViewActivity::class.java)
                        AnalyticsTracker.logEvent("VirtualAssistantDashboard")
                        vaIntent.putExtra("title", getString(R.string.virtual_assistant_title))
                        vaIntent.putExtra("url", AppConfig.virtualAssistantConfig.dashboardUrl())
                        vaIntent.putExtra("icon", R.drawable.icon_support)
                        vaIntent.putExtra("flurryAfterTag", "VirtualAssistantDashboard")
                        vaIntent.putExtra("show_bottombar", true)
                        startActivity(vaIntent)
                    }
                }
        )

        // Views and listeners are set up before the vehicle panel is placed into vVehicleLayout.
        initViews()
        showVehicleFragment()

        WidgetUpdater.sendUpdateAllBroadcast(this)

        // The launch intent can set a remote action straight away, which the remoteActionLiveData
        // observer then dispatches.
        handleGcmIntent(intent)
        handleRemoteTypeIntent(intent)

        // navController is assigned only here, so navigateToHomeFragment cannot work before this
        // call.
        initBottomNavigation()

        // With a saved Bundle, both view models reload their own state.
        if (savedInstanceState != null) {
            remoteViewModel.restoreState(savedInstanceState)
            viewModel.restoreState(savedInstanceState)
        }
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    /**
     * Opening the drawer clears any earlier choice, hides the keyboard and takes focus from the
     * search box.
     */
    override fun onDrawerOpened(drawerView: View) {
        selectedMenuAction = 0
        Utils.hideKeyboard(this)
        findViewById<AutoCompleteTextView>(R.id.tvSearchText).clearFocus()
    }

    /**
     * Performs the item that onMenuItemClick recorded, once the drawer has finished closing.
     */
    override fun onDrawerClosed(drawerView: View) {

        // The drawer's own scroll view returns to the top, ready for the next opening.
        findViewById<NestedScrollView>(R.id.svScrollView).fullScroll(View.FOCUS_UP)

        when (selectedMenuAction) {

            DrawerMenuActions.PARKING_METER -> {
                AnalyticsTracker.logEvent("ParkingMeter")
                PreferenceProvider.getSharePreference().parkingMeterRegister = false
                // parkingMeterRegister is cleared first. Without an active parking timer the meter
                // setup screen opens, otherwise the show screen opens. An OK result marks
                // CountDownHelper as running.
                startActivityForResult(
                        (if (!hasActiveParkingTimer())
                            intentFor<SDMParkingMeterActivity>()
                        else
                            intentFor<SDMParkingMeterShowActivity>())
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        , REQUEST_CODE_PARKING_METER
                )

            }

            DrawerMenuActions.VALET_MODE -> {
                if (viewModel.isDemoMode) {
                    showCustomDialog(getString(R.string.demo_valet_unavailable_message))
                } else {
                    startActivity(Intent(this, SDMValetModeActivity::class.java))
                }
            }

            DrawerMenuActions.PREFERRED_DEALER -> {
                // Contact info loads only when checkDealerSelection passes.
                refreshPreferredDealer()
            }

            DrawerMenuActions.DEALER_SEARCH -> {
                // The map opens only when MapUtils.checkPlayServices passes and
                // Utils.checkNonConnectedVehicle is false.
                if (MapUtils.checkPlayServices(this) && !Utils.checkNonConnectedVehicle(this)) {
                    val dealerIntent = intentFor<SDMMapActivity>().putExtra("PreferDealerSearchIn", true)
                    dealerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(dealerIntent)
                }
            }

            DrawerMenuActions.DIGITAL_KEY -> {
                // Uses the latest details held by the view model. Null details lead to the
                // enrollment dialog.
                showDigitalKeyEnrollment(viewModel.getAdditionalVehicleDetailsLive().value)
            }

            DrawerMenuActions.ACCESSORIES_MENU -> {
                AnalyticsTracker.logEvent("Accessories")
                // Assigning intent calls setIntent, so later getIntent calls return this web-view
                // intent rather than the launch intent. The same holds in the PROFILE, ALERTS,
                // ABOUT and SWITCH_VEHICLE branches.
                intent = Intent(this, SDMWebViewActivity::class.java)
                intent.putExtra("title", getString(R.string.accessories_string))
                intent.putExtra("url", "http://www.accessories.example/")
                intent.putExtra("icon", R.drawable.accessories_icon)
                intent.putExtra("show_bottombar", true)
                startActivity(intent)
            }

            DrawerMenuActions.MESSAGE_CENTER -> {
                if (viewModel.isDemoMode) {
                    // Demo mode shows the same dialog as the header's message-center button.
                    Utils.showCancelableDialog(this, null, getString(R.string.demo_module_gen1_feature_message), getString(R.string.confirmOk), null, null)
                } else {
                    startActivity(Intent(this, SDMMessageCenterActivity::class.java))
                }
            }

            DrawerMenuActions.VA_MENU -> {
                if (!viewModel.isDemoMode) {
                    AnalyticsTracker.logEvent("VirtualAssistantMenu")
                    val vaIntent = Intent(this, SDMWebViewActivity::class.java)
                    vaIntent.putExtra("title", getString(R.string.virtual_assistant_title))
                    vaIntent.putExtra("url", AppConfig.virtualAssistantConfig.menuUrl())
                    vaIntent.putExtra("icon", R.drawable.icon_support)
                    vaIntent.putExtra("flurryAfterTag", "VirtualAssistantMenu")
                    vaIntent.putExtra("show_bottombar", true)
                    startActivity(vaIntent)
                }
            }

            DrawerMenuActions.MANAGE_SUB -> {
                // Only requests the SSO token. The ssoBodyWithUrl observer opens the page once the
                // token arrives.
                ssoViewModel.sendGetSSOTokenRequest("1")
            }

            DrawerMenuActions.PROFILE -> {
                intent = Intent(this, SDMProfileActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            DrawerMenuActions.ALERTS -> {
                if (viewModel.isDemoMode) {
                    RemoteUtil.showGenericErrorDialog(this)
                } else {
                    // Any one of the four alert features opens the alert settings. With none
                    // enabled, the dialog describes the speed-alert feature for the vehicle's
                    // device status.
                    if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.SPEED_SETTINGS_ALERT)
                            || RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.CURFEW_ALERT_SETTINGS)
                            || RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.VALET_ALERT_SETTINGS)
                            || RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.GEOFENCE_SETTINGS_ALERT)
                    ) {
                        intent = Intent(this, SDMAlertSettingActivity::class.java)
                        startActivity(intent)
                    } else {
                        val holder = PreferenceProvider.getSharePreference().featureHolder
                        val deviceStatus = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.deviceStatus
                        val feature = holder?.getFeature(VehicleFeature.EnumFeature.SPEED_SETTINGS_ALERT)
                        FeatureUtil.showFeatureDialog(this, deviceStatus, feature)
                    }
                }
            }

            DrawerMenuActions.SETTINGS -> {
                if (viewModel.isDemoMode) {
                    RemoteUtil.showGenericErrorDialog(this)
                } else {
                    startActivity(Intent(this, SDMSettingsActivity::class.java))
                }
            }

            DrawerMenuActions.ABOUT -> {
                intent = Intent(this, SDMAboutSupportActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            DrawerMenuActions.SWITCH_VEHICLE -> {
                // The selected VIN is cleared before the next screen is chosen.
                UserInfo.getInstance().clearSelectVin()
                if (viewModel.isDemoMode) {
                    // if the user is in demo mode now, go to a specific activity depending on their current user type
                    intent = if (UserInfo.getInstance().selectedVehicleDetail?.isIsNonConnectedVehicle == true) {
                        Intent(this, SDMSelectVehicleActivity::class.java)
                    } else {
                        Intent(
                                this,
                                /* if the user is child of CC, go to  CCSelectVehicleActivity; otherwise, go to SDMDemoSelectVehicleActivity */
                                if (isCcUser()) CCSelectVehicleActivity::class.java else SDMDemoSelectVehicleActivity::class.java
                        )
                    }
                    startActivity(intent.apply {
                        if (isCcUser()) {

                        }
                        AnalyticsTracker.logEvent("SwitchVehicle")
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    })
                } else {
                    // Outside demo mode every user goes to SDMSelectVehicleActivity.
                    AnalyticsTracker.logEvent("SwitchVehicle")
                    intent = Intent(this, SDMSelectVehicleActivity::class.java)
                    startActivity(intent.apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    })
                }
            }


        }
    }

    /**
     * Handles only the search action. The text is read before the box is cleared. The first
     * suggestion, if any, opens the map on that place. Otherwise non-empty text starts a keyword
     * search, so typing cafe with no suggestions sends POIKeywords cafe. The method always returns
     * false, so the editor's default handling still runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchString = findViewById<AutoCompleteTextView>(R.id.tvSearchText).text.toString()
            Utils.hideKeyboard(this)
            findViewById<AutoCompleteTextView>(R.id.tvSearchText).clearFocus()
            findViewById<AutoCompleteTextView>(R.id.tvSearchText).setText("")
            // If the Play Services check fails, nothing opens, although the box has already been
            // cleared.
            if (MapUtils.checkPlayServices(this)) {
                if (autoCompleteAdapter.count > 0) {
                    val location = autoCompleteAdapter.getItem(0) as AutoCompletePlace
                    val intent = Intent(this, SDMMapActivity::class.java)
                    intent.putExtra("POIInputSearchIn", true)
                    intent.putExtra("POIPlaceId", location.place_id)
                    intent.putExtra("POISrc", location.src)
                    intent.putExtra("POIInput", location.description)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(intent)
                } else if (!TextUtils.isEmpty(searchString)) {
                    val intent = Intent(this, SDMMapActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("POISearchIn", true)
                    intent.putExtra("POIKeywords", searchString)
                    startActivity(intent)
                }
            }
        }
        return false
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivSearchClean -> findViewById<AutoCompleteTextView>(R.id.tvSearchText).setText("")
            // The search icon behaves like the keyboard search key.
            R.id.ivSearch -> onEditorAction(null, EditorInfo.IME_ACTION_SEARCH, null)
            R.id.btnCloseValetMode -> {
                // Closing valet mode asks for PIN or biometry. A biometric success sends the close
                // request with a null PIN.
                FeatureHelper.startPinWithBiometry(
                    this,
                    getString(R.string.title_enter_valet_pin),
                    R.drawable.validate_icon,
                    REQUEST_CODE_CLOSE_VALET,
                    object : BiometryUtil.BiometryCallback {
                        override fun onSuccess(signature: Signature?) {
                            remoteViewModel.sendCloseValetModeRequest(null)
                        }

                        override fun onFailure() {
                        }

                        // After a biometric lockout the PIN screen opens. Its OK result arrives
                        // under REQUEST_CODE_CLOSE_VALET and sends the typed PIN.
                        override fun onLockout() {
                            val pinIntent = Intent(this@SDMHomeActivity, SDMEnterPinActivity::class.java)
                            pinIntent.putExtra("SubTitle", getString(R.string.title_enter_valet_pin))
                            pinIntent.putExtra("SubIcon", R.drawable.validate_icon)
                            startActivityForResult(pinIntent, REQUEST_CODE_CLOSE_VALET)
                        }

                    }
                )
            }

            R.id.ivCloseRemoteStatus -> {
                // Hides the remote-status banner through the view model.
                remoteViewModel.hideRemoteStatus()
            }

            // Taps outside the search box dismiss the keyboard and drop focus from the box.
            R.id.headerToolbar, R.id.homeBaseLayout, R.id.vVehicleLayout -> {
                Utils.hideKeyboard(this)
                findViewById<AutoCompleteTextView>(R.id.tvSearchText).clearFocus()
            }

            R.id.clConnectedWarning -> {
                AnalyticsTracker.logEvent("VehicleConnectivityWarning")
                val remoteStartWakeUp = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.remoteStartWakeupDays
                // The wake-up days value fills the message, and when it is null the word four is
                // used.
                val message = getString(R.string.connected_warning_message, remoteStartWakeUp ?: "four")

                DialogHelper.showTextDialog(
                        this,
                        {
                            // Navigate to the car connected activity
                            startActivity(Intent(this, SDMVehicleConnectedWarningActivity::class.java))
                        },
                        {
                            AnalyticsTracker.logEvent("VehicleConnectivityWarningDismiss")
                            // Dismissing clears connectedWarning in the home data and records the
                            // dismissal with ConnectWarningReminder.
                            this.viewModel.getHomeData().connectedWarning.set(false)
                            ConnectWarningReminder.INSTANCE.dismissConnectWarningBanner()
                        },
                        message
                )

            }
        }
    }

    /**
     * The dealer contact loads only when checkDealerSelection returns true. Its result reaches the
     * observer set in setupViewModelObservers.
     */
    private fun refreshPreferredDealer() {
        if (checkDealerSelection(this))
            preferredDealerViewModel.loadDealerContactInfo()
    }

    /**
     * dkEnrolled equal to Y in any letter case opens the digital key app or its store entry. Any
     * other value, null included, shows an enroll prompt whose yes button opens the
     * getting-started page.
     */
    private fun showDigitalKeyEnrollment(additionalVehicleDetails: AdditionalVehicleDetails?) {
        if ("Y".equals(additionalVehicleDetails?.dkEnrolled, true)) {
            Utils.openAppOrMarket(this, "com.hyundaiusa.hyundai.digitalcarkey")
        } else {
            Utils.showCancelableDialog(
                    this,
                    null,
                    "Please complete enrollment to use Example Motors Digital Key.",
                    getString(R.string.controls_label_yes),
                    getString(R.string.later_string),
                    object : DialogCallback {
                        override fun onCancel() {

                        }

                        override fun onConfirm() {
                            startActivity(Intent(this@SDMHomeActivity, SDMWebViewActivity::class.java).apply {
                                putExtra("title", "Example Motors Digital Key")
                                putExtra("url", "https://owners.example/content/owners/us/en/resources/multimedia-and-navigation/getting-started-with-digital-key.html")
                                putExtra("icon", R.drawable.icon_globe)
                            })
                        }

                    },
                    false)
        }
    }

    /**
     * Only RESULT_OK is handled. Any other result, cancel included, does nothing, including for
     * the image picker. The PIN defaults to an empty string when the extra is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val pin = data?.getStringExtra("PinResult") ?: ""
            val actionData = data?.getParcelableExtra<Parcelable>("ActionData")
            when (requestCode) {
                FEATURE_REQUEST_CODE -> {
                    // The action sent is whatever remoteActionLiveData holds now, so it must not
                    // change between starting the PIN or biometry step and this result.
                    val action = viewModel.remoteActionLiveData.value
                    remoteViewModel.sendRemoteRequest(action, pin, actionData, viewModel.isInitialLoad())
                }
                CLIMATE_REQUEST_CODE -> {
                    val isStopRequest = data?.getBooleanExtra("isStopRequest", false) ?: false
                    // For example, isStopRequest true sends CLIMATE_OFF, and a missing extra sends
                    // CLIMATE_ON.
                    val action = if (isStopRequest) EnumRemoteAction.MENU_ACTION_CLIMATE_OFF else EnumRemoteAction.MENU_ACTION_CLIMATE_ON
                    remoteViewModel.requestRemoteAction(action, pin, actionData)
                }
                REQUEST_CODE_CLOSE_VALET -> remoteViewModel.sendCloseValetModeRequest(pin)
                // Any request code not listed here is passed to the image picker as its result.
                REQUEST_CODE_PARKING_METER -> CountDownHelper.getInstance().isRunning = true
                else -> imagePicker.onActivityResult(this, requestCode, resultCode, data)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The picker receives the permission result before super does.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The drawer's click handler, called with the tapped view. Items that act at once return early
     * and leave the drawer open. Items that map to a DrawerMenuActions code store it and close the
     * drawer, so onDrawerClosed performs them. Unknown ids return without closing the drawer.
     */
    fun onMenuItemClick(view: View) {
        when (view.id) {
            R.id.ivCircleImage -> {
                // Picks a photo and crops it to a 1:1 rectangle with no guidelines and no auto
                // zoom. The cropped file path goes to updatePhoto, or an empty string when the URI
                // is null.
                imagePicker.pickImage(this, object : ImagePicker.PickerCallback() {
                    override fun onImagePicked(imageUri: Uri?) {
                    }

                    override fun onCropSuccess(imageUri: Uri?) {
                        viewModel.updatePhoto(imageUri?.path ?: "")
                    }

                    override fun onCropResult(cropImageBuilder: CropImage.CropImageBuilder?) {
                        cropImageBuilder?.setAutoZoomEnabled(false)
                                ?.setGuidelines(CropImageView.Guidelines.OFF)
                                ?.setCropShape(CropImageView.CropShape.RECTANGLE)
                                ?.setAspectRatio(1, 1)
                    }
                })
                return
            }
            R.id.capBtnHomeMenu -> {
                handleMenuAction()
                return
            }
            R.id.tvRememberFeed -> {
                // Shows the roadside-call dialog and leaves the drawer open.
                RemoteUtil.showCallRoadSideDialog(this)
                return
            }

            R.id.tvVin, R.id.llShowMessages -> {
                findViewById<TextView>(R.id.tvVin).clearFocus()
                return
            }
            // Close and header taps only close the drawer. selectedMenuAction keeps its value,
            // which is 0 after a fresh opening, so nothing runs afterwards.
            R.id.ivCloseMenu, R.id.ivMenuHeader -> {
            }
            R.id.flMenuAlerts -> selectedMenuAction = DrawerMenuActions.ALERTS
            R.id.flMenuFavorites -> selectedMenuAction = DrawerMenuActions.ACCESSORIES_MENU
            R.id.flMenuSettings -> selectedMenuAction = DrawerMenuActions.SETTINGS
            R.id.flMenuProfile -> selectedMenuAction = DrawerMenuActions.PROFILE
            R.id.clMenuMessage -> selectedMenuAction = DrawerMenuActions.MESSAGE_CENTER
            R.id.tvMenuPreferredDealer -> selectedMenuAction = DrawerMenuActions.PREFERRED_DEALER
            R.id.tvMenuFindDealer -> selectedMenuAction = DrawerMenuActions.DEALER_SEARCH
            R.id.tvMenuAbout -> selectedMenuAction = DrawerMenuActions.ABOUT
            R.id.flMenuSwitchVehicle -> selectedMenuAction = DrawerMenuActions.SWITCH_VEHICLE
            R.id.flMenuParkingMeter -> selectedMenuAction = DrawerMenuActions.PARKING_METER
            R.id.flMenuVaMenu -> selectedMenuAction = DrawerMenuActions.VA_MENU
            R.id.flMenuValetMode -> selectedMenuAction = DrawerMenuActions.VALET_MODE
            R.id.tvMenuManageSubscriptions -> selectedMenuAction = DrawerMenuActions.MANAGE_SUB
            R.id.flDigitalKey -> selectedMenuAction = DrawerMenuActions.DIGITAL_KEY
            else -> return
        }
        // Closing the drawer fires onDrawerClosed, which performs the recorded action.
        findViewById<DrawerLayout>(R.id.dlMainLayout).closeDrawer(GravityCompat.START)
    }

    // The menu button in the drawer's header closes the drawer when it is open and opens it otherwise.
    private fun handleMenuAction() {
        val drawer = findViewById<DrawerLayout>(R.id.dlMainLayout)
        if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START) else drawer.openDrawer(GravityCompat.START)
    }

    /**
     * A notification tagged DoorsUnlocked offers the door lock action. Any other tag, or a null
     * intent, is ignored.
     */
    private fun handleGcmIntent(intent: Intent?) {
        when {
            intent?.getStringExtra("GCM_TAG") == "DoorsUnlocked" -> viewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_DOOR_LOCK)
            else -> return
        }

    }

    /**
     * A missing RemoteType extra leaves the action unchanged. ClimateStart selects climate on, and
     * any other value selects remote start.
     */
    private fun handleRemoteTypeIntent(intent: Intent?) {
        when(intent?.getStringExtra("RemoteType")) {
            null -> return
            "ClimateStart" -> viewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_CLIMATE_ON)
            else -> viewModel.setRemoteAction(EnumRemoteAction.MENU_ACTION_START)
        }
    }

    /**
     * Kotlin initializes this property when the activity is constructed, so it already exists when
     * initViews attaches it. Unlike onEditorAction, it uses the tapped suggestion rather than the
     * first one.
     */
    private val placeItemClickListener = AdapterView.OnItemClickListener { adapterView, _, i, _ ->
        Utils.hideKeyboard(this)
        findViewById<AutoCompleteTextView>(R.id.tvSearchText).clearFocus()
        findViewById<AutoCompleteTextView>(R.id.tvSearchText).setText("")
        findViewById<AutoCompleteTextView>(R.id.tvSearchText).clearFocus()
        val location = adapterView.getItemAtPosition(i) as AutoCompletePlace
        if (MapUtils.checkPlayServices(this)) {
            val intent = Intent(this, SDMMapActivity::class.java)
            intent.putExtra("POIInputSearchIn", true)
            intent.putExtra("POIPlaceId", location.place_id)
            intent.putExtra("POISrc", location.src)
            intent.putExtra("POIInput", location.description)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * Biometry callback for the PIN-protected remote actions whose request is sent from
     * onActivityResult. It keeps the prompt's title, icon and request code for the retry case.
     */
    private inner class PendingBiometryCallback(
        private val title: String,
        private val iconResId: Int,
        private val requestCode: Int
    ) : BiometryUtil.BiometryCallback {

        override fun onSuccess(signature: Signature?) {
            // A success is replayed as an OK result with an empty Intent, so the request goes out
            // with an empty PIN and null action data. Any exception is logged rather than thrown
            // into the biometry helper.
            try {
                // by sending a request result on to onActivityResult, the pin result can flow through
                // the same logic as if a separate activity was started.
                onActivityResult(FEATURE_REQUEST_CODE, Activity.RESULT_OK, Intent())
            } catch (e: Exception) {
                e.printLogTrace(CommonLog.Logger.enabled)
            }
        }

        override fun onFailure() {
        }

        /**
         * A lockout opens the retry prompt with the stored title, icon and request code.
         */
        override fun onLockout() {
            BiometryFeatures.showRetryPromptActivity(this@SDMHomeActivity, title, iconResId, requestCode)
        }
    }

    /**
     * Created by setupBaseLayout only when the message-center button is requested.
     * updateUnreadBadge does nothing while this is null.
     */
    private var unreadBadge: TextView? = null

    /**
     * Fills the home header (headerToolbar): the logo in the middle, on the start side the drawer
     * button and the message-center button that carries the unread badge (updateUnreadBadge), on
     * the end side the support button. A resource of 0 leaves that button without an icon.
     */
    private fun setupBaseLayout(
            iconTitle: Int,
            shouldShowStartTopIcon: Boolean,
            shouldShowStartEndIcon: Boolean,
            shouldSetWhiteStatusBar: Boolean,
            startTopIconOnClick: () -> Unit,
            startEndIconResId: Int,
            startEndIconOnClick: () -> Unit,
            endTopIconResId: Int,
            endTopIconOnClick: () -> Unit
    ) {
        // The status bar is painted white only when requested.
        if (shouldSetWhiteStatusBar) window.statusBarColor = android.graphics.Color.WHITE
        val toolbar = findViewById<Toolbar>(R.id.headerToolbar)
        // Each call adds a new ImageView to the toolbar, and a resource of 0 leaves it blank.
        // Views are added in call order: menu, message-center badge, logo, then support.
        fun icon(res: Int, gravity: Int, onClick: () -> Unit) = ImageView(this).apply {
            if (res != 0) setImageResource(res)
            setOnClickListener { onClick() }
            toolbar.addView(this, Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, gravity))
        }
        if (shouldShowStartTopIcon) icon(R.drawable.sdm_menu_ic, Gravity.START, startTopIconOnClick)
        if (shouldShowStartEndIcon) {
            unreadBadge = TextView(this).apply {
                // The icon goes into the start compound slot, which updateUnreadBadge checks when
                // it decides visibility.
                setCompoundDrawablesRelativeWithIntrinsicBounds(startEndIconResId, 0, 0, 0)
                visibility = if (startEndIconResId != 0) View.VISIBLE else View.GONE
                setOnClickListener { startEndIconOnClick() }
                toolbar.addView(this, Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.START))
            }
        }
        // The logo is always added, with a click handler that does nothing.
        icon(iconTitle, Gravity.CENTER, {})
        if (endTopIconResId != 0) icon(endTopIconResId, Gravity.END, endTopIconOnClick)
    }

    // The header's message-center button shows the unread count; with no icon it shows only then.
    private fun updateUnreadBadge(count: Int) {
        unreadBadge?.apply {
            text = if (count > 0) count.toString() else ""
            // For example, a count of 3 shows 3 and makes the badge visible. A count of 0 clears
            // the text and hides the badge unless an icon sits in the start slot.
            visibility = if (count > 0 || compoundDrawablesRelative[0] != null) View.VISIBLE else View.GONE
        }
    }

    // Only a digital-key capable vehicle is offered the digital key.
    private fun checkDigitalKeyAccess(isDkCapable: Boolean, onCapable: () -> Unit) {
        // Runs the callback right away, or never.
        if (isDkCapable) onCapable()
    }

    // A guest who skipped sign-in (CC user) switches vehicles through the CC screens.
    private fun isCcUser(): Boolean = PreferenceProvider.getSharePreference().isSaveSkip

    // actions run once the drawer has closed
    private object DrawerMenuActions {
        /**
         * Values only need to be distinct and nonzero, because 0 marks no selection in
         * selectedMenuAction.
         */
        const val ALERTS = 1
        const val PREFERRED_DEALER = 2
        const val ACCESSORIES_MENU = 3
        const val PARKING_METER = 4
        const val ABOUT = 5
        const val SETTINGS = 6
        const val SWITCH_VEHICLE = 7
        const val PROFILE = 8
        const val DIGITAL_KEY = 9
        const val VALET_MODE = 16
        const val DEALER_SEARCH = 17
        const val MESSAGE_CENTER = 18
        const val VA_MENU = 19
        const val MANAGE_SUB = 20
    }

    companion object {
        /**
         * onActivityResult routes on these four codes and sends any other code to the image
         * picker, so codes used by the picker must differ from them.
         */
        private const val FEATURE_REQUEST_CODE = 273
        private const val CLIMATE_REQUEST_CODE = 1
        private const val REQUEST_CODE_CLOSE_VALET = 2
        private const val REQUEST_CODE_PARKING_METER = 17
    }

}
