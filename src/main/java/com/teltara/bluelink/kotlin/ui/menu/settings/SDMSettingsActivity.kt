/*
 * Drives the settings screen for notification opt-in, biometric verification for PIN and login,
 * and the remote lock/start consent. initViews fills the widgets from the UserInfo singleton and
 * attaches this activity as the checked-change listener. The view-model observers then bind this
 * device's notification entry and the alert list, and confirm or roll back saves. Switch and
 * checkbox handlers write their new state to UserInfo and send requests through
 * SDMSettingsViewModel. The biometric switch is kept equal to the OR of the PIN and login flags.
 * The PIN flag becomes true only after SDMSetupTouchPINActivity returns RESULT_OK.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kyleduo.switchbutton.SwitchButton
import com.dalsania.servermodule.model.NotificationSettingItem
import com.dalsania.servermodule.model.NotificationSettingRequestItem
import com.dalsania.servermodule.model.request.NotificationSettingRequest
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.ui.SDMBaseActivity
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.kotlin.ui.menu.settings.changepin.SDMChangePinStep1Activity
import com.teltara.bluelink.kotlin.ui.menu.settings.device.SDMSettingsDevicesActivity
import com.teltara.bluelink.kotlin.ui.menu.settings.prefercontact.SDMPreferContactActivity
import com.teltara.bluelink.kotlin.ui.menu.settings.setuppin.SDMSetupTouchPINActivity
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity
import com.teltara.bluelink.kotlin.ui.sso.GetSSOTokenViewModel
import com.teltara.bluelink.kotlin.util.BiometryUtil
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.alert.NotificationAlertItem
import com.teltara.bluelink.model.web.SSOBodyWithUrl
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.common.Utils
import com.teltara.bluelink.util.features.BiometryFeatures
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.security.Signature
import java.util.ArrayList

class SDMSettingsActivity : SDMBaseActivity(R.layout.sdm_activity_settings),
    NotificationSettingAdapter.AlertActionListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Created in initViews; the alertsLiveData observer calls replaceData on it, so it must be
     * assigned before that observer first delivers data.
     */
    private lateinit var adapter: NotificationSettingAdapter
    private lateinit var viewModel: SDMSettingsViewModel
    private lateinit var ssoViewModel: GetSSOTokenViewModel
    private val userInfo: UserInfo = UserInfo.getInstance()
    /**
     * Set only when bindCurrentDevice finds an entry for this device, and left unchanged
     * otherwise; while it is null, toggling the notification switch sends nothing.
     */
    private var requestItem: NotificationSettingRequestItem? = null
    /**
     * Keeps only items whose appType matches one of the two app names, ignoring case. A null list
     * gives an empty result, and an item with a null appType is dropped because the comparison
     * returns false.
     */
    private fun filterNotificationItems(list: ArrayList<NotificationSettingItem>?): ArrayList<NotificationSettingItem> {
        val filtered = ArrayList<NotificationSettingItem>()
        list?.forEach {
            if ("Blue Link".equals(it.appType, ignoreCase = true) || "MyHyundai".equals(it.appType, ignoreCase = true)) {
                filtered.add(it)
            }
        }
        return filtered
    }

    private fun initViews() {
        AnalyticsTracker.logEvent("Settings")
        // If any link in the vehicle detail chain is null, the comparison is false, so the
        // notification section stays visible.
        val isE01 = "" == UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
        findViewById<LinearLayout>(R.id.llNotification).visibility =
            if (isE01) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvNotificationAccount).text =
            String.format("Registered Devices for %s", userInfo.userName)
        val cbPin = findViewById<CheckBox>(R.id.cbPin)
        // On first display the PIN option counts as on only if a PIN auth token exists; the later
        // recomputations of the biometric switch check the flags alone.
        cbPin.isChecked = userInfo.isEnablePINTouchID && userInfo.pinAuthToken != null
        // The checked states are set before the listeners are attached below, so this initial
        // binding never reaches onCheckedChanged.
        findViewById<CheckBox>(R.id.cbLogin).isChecked = userInfo.isEnableLoginTouchID
        findViewById<SwitchButton>(R.id.sbTouchIDSwitch).isChecked =
            userInfo.isEnableLoginTouchID ||
                    userInfo.isEnablePINTouchID && userInfo.pinAuthToken != null
        findViewById<RecyclerView>(R.id.rvNotificationContent).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvNotificationContent).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this).color(
                getColor(R.color.redArrow)
            ).size(4).build()
        )
        adapter = NotificationSettingAdapter(this, isE01)
        findViewById<RecyclerView>(R.id.rvNotificationContent).adapter = adapter
        findViewById<ConstraintLayout>(R.id.clLockStartSetting).visibility =
            if (UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.getRemoteStartLockCapable() == true) View.VISIBLE else View.GONE
        // The no-event setter keeps this initial value from triggering a consent request; if the
        // vehicle detail chain is missing, the switch starts off.
        findViewById<SwitchButton>(R.id.sbLockStart).setCheckedImmediatelyNoEvent(
            UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails
                ?.getRemoteLockStartConsent()
                ?: false
        )
        findViewById<CheckBox>(R.id.cbLogin).setOnCheckedChangeListener(this)
        findViewById<SwitchButton>(R.id.sbNotificationSwitch).setOnCheckedChangeListener(this)
        findViewById<SwitchButton>(R.id.sbTouchIDSwitch).setOnCheckedChangeListener(this)
        findViewById<SwitchButton>(R.id.sbLockStart).setOnCheckedChangeListener(this)
    }

    /**
     * Finds this device's entry by matching device UUID, OS SDK level and app version name. For
     * example, SDK_INT 33 must equal the stored string "33". The first match wins and the method
     * returns early. If nothing matches, the switch is disabled and covered.
     */
    private fun bindCurrentDevice(all: ArrayList<NotificationSettingItem>?) {
        filterNotificationItems(all).forEach {
            if (it.deviceMeid.equals(Utils.getDeviceUuid(this)) && it.deviceOsVersion.equals(
                    Build.VERSION.SDK_INT.toString()
                ) && it.appVersion.equals(Utils.getVersionName(this).toString())
            ) {
                findViewById<SwitchButton>(R.id.sbNotificationSwitch).isEnabled = true
                // setCheckedNoEvent updates the switch without calling onCheckedChanged, so
                // showing the stored state does not send a save request. Both the "OPT-IN" and
                // "OPTIN" spellings count as opted in.
                findViewById<SwitchButton>(R.id.sbNotificationSwitch).setCheckedNoEvent(
                    TextUtils.equals(
                        "OPT-IN",
                        it.optinStatus
                    ) || TextUtils.equals(
                        "OPTIN",
                        it.optinStatus
                    )
                )
                findViewById<TextView>(R.id.tvDeviceName).text = it.deviceName
                // A fresh request item holds only the identifiers of the matched entry;
                // onCheckedChanged later adds the status and timestamp.
                requestItem = NotificationSettingRequestItem()
                requestItem?.requestDeviceMeid = it.deviceMeid
                requestItem?.userDeviceId = it.userDeviceId
                findViewById<View>(R.id.vMockView).visibility = View.GONE
                return
            }
        }
        // No entry for this device: the switch stays disabled and covered
        findViewById<SwitchButton>(R.id.sbNotificationSwitch).isEnabled = false
        findViewById<View>(R.id.vMockView).visibility = View.VISIBLE
    }

    /**
     * position and pos are passed through unchanged; the tapped icon picks the channel, and any
     * other view id is ignored.
     */
    override fun onAlertItemClick(view: View, position: Int, pos: Int) {
        when (view.id) {
            R.id.ivItemEmail -> viewModel.toggleItemSelection(position, pos, "EMAIL")
            R.id.ivItemSMS -> viewModel.toggleItemSelection(position, pos, "SMS")
            R.id.ivItemApp -> viewModel.toggleItemSelection(position, pos, "APP")
        }
    }

    /**
     * A group's all-channel control sets every item in group position to isChecked for that one
     * channel.
     */
    override fun onAlertItemToggle(view: View, position: Int, isChecked: Boolean) {
        when (view.id) {
            R.id.tvAllEmail -> viewModel.setGroupSelected(position, isChecked, "EMAIL")
            R.id.tvAllSMS -> viewModel.setGroupSelected(position, isChecked, "SMS")
            R.id.tvAllApp -> viewModel.setGroupSelected(position, isChecked, "APP")
        }
    }

    override fun setupViewModelObservers() {
        val model = getViewModel(SDMSettingsViewModel::class.java
        )
        // Each view model is registered with the base activity through setupBaseViewModel before
        // it is cast and observed.
        if (model is SDMBaseViewModel) {
            setupBaseViewModel(model)
        }
        viewModel = model as SDMSettingsViewModel
        viewModel.settingsLiveData.observe(
            this,
            { data: ArrayList<NotificationSettingItem>? ->
                bindCurrentDevice(
                    data
                )
            }
        )
        viewModel.alertsLiveData.observe(this) { data: ArrayList<ArrayList<NotificationAlertItem>> ->
            adapter.replaceData(
                data
            )
            // An empty list hides the recycler entirely instead of showing an empty list.
            findViewById<RecyclerView>(R.id.rvNotificationContent).visibility =
                if (data.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.saveResultLiveData.observe(this) { done: Boolean? ->
            if (done!!) {
                // On success, the status just sent is copied into the cached enrolledVehicle's
                // entry for this device. The same object is passed as "EnrollVehicle" when the
                // devices screen is opened, so that screen receives the updated status.
                if (viewModel.enrolledVehicle != null && viewModel.enrolledVehicle!!
                        .deviceDetails != null &&
                    requestItem != null
                ) {
                    for (item in viewModel.enrolledVehicle!!
                        .deviceDetails!!) {
                        if (item.deviceMeid.equals(Utils.getDeviceUuid(this)) && item.deviceOsVersion.equals(
                                Build.VERSION.SDK_INT.toString()
                            ) && item.appVersion.equals(Utils.getVersionName(this).toString())
                        ) {
                            item.optinStatus = requestItem!!.optInStatus
                        }
                    }
                }
                Toast.makeText(this, getString(R.string.saved_successfully), Toast.LENGTH_LONG)
                    .show()
            } else {
                // On failure, the switch is flipped back to its previous position without firing
                // an event, so the rollback does not send another request.
                findViewById<SwitchButton>(R.id.sbNotificationSwitch).setCheckedImmediatelyNoEvent(
                    !findViewById<SwitchButton>(
                        R.id.sbNotificationSwitch
                    ).isChecked
                )
            }
        }
        val ssoModel = getViewModel(GetSSOTokenViewModel::class.java
        )
        if (ssoModel is SDMBaseViewModel) {
            setupBaseViewModel(ssoModel)
        }
        ssoViewModel = ssoModel as GetSSOTokenViewModel
        // Each SSO response opens the web view, posting ssoWebBody to the returned url with a
        // title and the bottom bar shown.
        ssoViewModel.ssoBodyWithUrl.observe(
            this,
            { response: SSOBodyWithUrl ->
                AnalyticsTracker.logEvent("SSOChangePassword")
                startActivity(
                    Intent(this, SDMWebViewActivity::class.java).putExtra(
                        "PostData",
                        response.ssoWebBody
                    ).putExtra("url", response.url)
                        .putExtra("title", getString(R.string.profile_setting)).putExtra(
                            "show_bottombar", true
                        )
                )
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 11: result of SDMSetupTouchPINActivity
        if (requestCode == 11) {
            // In both branches the PIN flag and checkbox follow the setup result. The biometric
            // switch is then recomputed, so it stays on if login biometrics is still enabled.
            if (resultCode == RESULT_OK) {
                userInfo.isEnablePINTouchID = true
                findViewById<CheckBox>(R.id.cbPin).isChecked = true
                findViewById<SwitchButton>(R.id.sbTouchIDSwitch).isChecked =
                    userInfo.isEnableLoginTouchID || userInfo.isEnablePINTouchID
            } else {
                userInfo.isEnablePINTouchID = false
                findViewById<CheckBox>(R.id.cbPin).isChecked = false
                findViewById<SwitchButton>(R.id.sbTouchIDSwitch).isChecked =
                    userInfo.isEnableLoginTouchID || userInfo.isEnablePINTouchID
            }
        }
    }

    /**
     * This one handler serves all four controls attached in initViews and dispatches on the
     * sender's id. Programmatic isChecked changes on these controls also arrive here.
     */
    override fun onCheckedChanged(button: CompoundButton?, value: Boolean) {
        when (button?.id) {
            R.id.sbNotificationSwitch -> if (requestItem != null) {
                val request = NotificationSettingRequest()
                val deviceList = ArrayList<NotificationSettingRequestItem>()
                // The timestamp is in whole seconds, so 12,345 ms becomes "12". requestItem is
                // changed in place and stays the same object that the save observer reads.
                requestItem!!.optTimeStamp =
                    (System.currentTimeMillis() / 1000).toString()
                requestItem!!.optInStatus = if (value) "OPTIN" else "OPTOUT"
                deviceList.add(requestItem!!)
                request.deviceDetails = deviceList
                // The request carries a single-entry device list; the outcome arrives through
                // saveResultLiveData.
                viewModel.sendSetNotificationSettings(request)
            }
            R.id.cbLogin -> {
                if (value) {
                    AnalyticsTracker.logEvent("EnableBiometricVerificationForLogin")
                }
                userInfo.isEnableLoginTouchID = value
                // The master switch is derived from both flags, so unchecking login leaves it on
                // while PIN biometrics remains enabled.
                findViewById<SwitchButton>(R.id.sbTouchIDSwitch).isChecked =
                    userInfo.isEnableLoginTouchID || userInfo.isEnablePINTouchID
            }
            // Turning the switch on changes no flags; if neither option is selected, it only shows
            // a prompt asking the user to choose one.
            R.id.sbTouchIDSwitch -> if (value) {
                if (!userInfo.isEnablePINTouchID && !userInfo.isEnableLoginTouchID) {
                    Utils.showDialog(
                        this,
                        null,
                        "Please select to use Biometric Verification for PIN, Login or both",
                        getString(R.string.ok), null, null
                    )
                }
            } else {
                // Turning the switch off clears both flags. Unchecking cbLogin re-enters this
                // handler through its listener, which recomputes the switch as off, the value it
                // already has.
                userInfo.isEnablePINTouchID = false
                userInfo.isEnableLoginTouchID = false
                findViewById<CheckBox>(R.id.cbLogin).isChecked = false
                findViewById<CheckBox>(R.id.cbPin).isChecked = false
            }
            R.id.sbLockStart -> {
                if (value) {
                    // Enabling consent records that the tips have been shown; disabling leaves
                    // that preference as it is.
                    PreferenceProvider.getSharePreference().hadShownStartLockTips = true
                }
                // The consent value is updated in the shared vehicle details before the request is
                // sent, and it is not reverted by anything shown here.
                UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.setRemoteLockStartConsent(
                    value)
                viewModel.sendSetUserConsentRequest(if (value) "Yes" else "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The only lambda passed closes the screen when invoked.
        setupToolbar(
            R.drawable.left_dark_p,
            0,
            false,
            false,
            false,
            null,
            0,
            0,
            null,
            { finish() },
            null,
            null
        )
        setupTitle(
            getString(R.string.settings_subtitle),
            R.drawable.logo,
            0,
            null,
            true,
            null,
            null,
            null
        )
        initViews()
    }


    /**
     * Biometric enrollment is checked on every resume, so the section appears or disappears if
     * enrollment changes while the screen is in the background.
     */
    override fun onResume() {
        super.onResume()
        val llTouchID = findViewById<LinearLayout>(R.id.llTouchID)
        llTouchID.visibility = if (BiometryFeatures.hasBiometryEnrolled(this)) View.VISIBLE else View.GONE
    }

    /**
     * Handles clicks by view id. The cbPin click is read after the checkbox has toggled, so
     * isChecked is the state the user asked for.
     */
    fun onSettingClick(view: View) {
        when (view.id) {
            R.id.cbPin -> {
                if (findViewById<CheckBox>(R.id.cbPin).isChecked) {
                    BiometryFeatures.authenticateWithBiometry(this, object : BiometryUtil.BiometryCallback {
                        // The checkbox and flag are cleared here on purpose: onActivityResult sets
                        // them back to true only when PIN setup returns RESULT_OK.
                        override fun onSuccess(signature: Signature?) {
                            AnalyticsTracker.logEvent("EnableBiometricVerificationForPIN")
                            findViewById<CheckBox>(R.id.cbPin).isChecked = false
                            userInfo.isEnablePINTouchID = false
                            findViewById<SwitchButton>(R.id.sbTouchIDSwitch).isChecked =
                                userInfo.isEnableLoginTouchID || userInfo.isEnablePINTouchID
                            startActivityForResult(
                                Intent(
                                    this@SDMSettingsActivity,
                                    SDMSetupTouchPINActivity::class.java
                                ), 11
                            )
                        }

                        // Lockout and failure both leave PIN biometrics off and recompute the
                        // master switch.
                        override fun onLockout() {
                            findViewById<CheckBox>(R.id.cbPin).isChecked = false
                            userInfo.isEnablePINTouchID = false
                            findViewById<SwitchButton>(R.id.sbTouchIDSwitch).isChecked =
                                userInfo.isEnableLoginTouchID || userInfo.isEnablePINTouchID
                        }

                        override fun onFailure() {
                            findViewById<CheckBox>(R.id.cbPin).isChecked = false
                            userInfo.isEnablePINTouchID = false
                            findViewById<SwitchButton>(R.id.sbTouchIDSwitch).isChecked =
                                userInfo.isEnableLoginTouchID || userInfo.isEnablePINTouchID
                        }
                    })
                } else {
                    // Unchecking needs no authentication; the flag is cleared directly.
                    userInfo.isEnablePINTouchID = false
                    findViewById<SwitchButton>(R.id.sbTouchIDSwitch).isChecked =
                        userInfo.isEnableLoginTouchID || userInfo.isEnablePINTouchID
                }
            }
            R.id.llPreferContact -> {
                // Assigns the activity's own intent property before launching, passing the alert
                // response cached in the view model.
                intent = Intent(this, SDMPreferContactActivity::class.java)
                intent!!.putExtra(
                    "NotificationAlertGetResponse",
                    viewModel.alertGetResponse
                )
                startActivity(intent)
            }
            R.id.llDevices -> {
                intent = Intent(this, SDMSettingsDevicesActivity::class.java)
                intent!!.putExtra("EnrollVehicle", viewModel.enrolledVehicle)
                startActivity(intent)
            }
            // The SSO result is handled by the ssoBodyWithUrl observer set up in
            // setupViewModelObservers.
            R.id.btnUpdatePassword -> ssoViewModel.sendGetSSOTokenRequest("2")
            R.id.btnChangeUserPin -> {
                startActivity(Intent(this, SDMChangePinStep1Activity::class.java))
            }
        }
    }
}
