package com.teltara.bluelink.kotlin.ui.menu.settings

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.NotificationAlert
import com.dalsania.servermodule.model.NotificationEnrollVehicle
import com.dalsania.servermodule.model.NotificationSettingItem
import com.dalsania.servermodule.model.request.NotificationSettingRequest
import com.dalsania.servermodule.model.response.NotificationAlertGetResponse
import com.dalsania.servermodule.model.response.NotificationSettingResponse
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.alert.NotificationAlertItem
import com.teltara.bluelink.util.common.AnalyticsTracker
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * SDMSettingsViewModel
 *
 * ViewModel for managing user notification settings and consent preferences.
 * Handles:
 *   - Loading / saving notification settings of the enrolled vehicle
 *   - Loading / saving per-alert notification preferences grouped by package type
 *   - User consent
 *   - Group-level toggling of all alerts for a package
 *   - Individual alert selection toggling
 */
class SDMSettingsViewModel : SDMBaseViewModel() {
    private val settingsMutableLiveData = MutableLiveData<ArrayList<NotificationSettingItem>>()
    val settingsLiveData: LiveData<ArrayList<NotificationSettingItem>>
        get() = settingsMutableLiveData

    private val alertsMutableLiveData = MutableLiveData<ArrayList<ArrayList<NotificationAlertItem>>>()
    val alertsLiveData: LiveData<ArrayList<ArrayList<NotificationAlertItem>>>
        get() = alertsMutableLiveData

    private val saveResultMutableLiveData = MutableLiveData<Boolean>()
    val saveResultLiveData: LiveData<Boolean>
        get() = saveResultMutableLiveData

    /** Enrolled vehicle matching the current VIN, loaded from the server */
    var enrolledVehicle: NotificationEnrollVehicle? = null
        private set

    var alertGetResponse: NotificationAlertGetResponse? = null
        private set

    /**
     * Notification alert list grouped by package type.
     * Index 0 = first package group, Index 1 = second package group, etc.
     */
    private var notificationList = ArrayList<ArrayList<NotificationAlertItem>>()

    /** Whether the vehicle generation is empty, affecting the SMS preference format */
    private val isGenerationEmpty = "" == UserInfo.instance.selectedVehicleDetail?.vehicleDetails?.vehicleGeneration

    /**
     * Request all user settings on initialization.
     * Note: sendGetNotificationSettingsRequest() internally also calls
     * sendGetNotificationAlerts().
     */
    override fun onCreate() {
        super.onCreate()
        sendGetNotificationSettingsRequest()
    }

    /**
     * Load the notification settings of the current vehicle, then the notification alerts.
     */
    private fun sendGetNotificationSettingsRequest() {
        viewModelScope.launch {
            showProgressDialog()

            if (!isGenerationEmpty) {
                val response = HMARepositoryFactory.createOthersRepository().getNotificationSettings(UserInfo.instance)
                val notificationSettingResponse = response?.response as NotificationSettingResponse?
                val error = response?.error

                if (notificationSettingResponse != null) {
                    val vehicles = notificationSettingResponse.enrolledVehicles
                    vehicles?.forEach { vehicle ->
                        if (TextUtils.equals(UserInfo.instance.vin, vehicle.vin)) {
                            enrolledVehicle = vehicle
                            settingsMutableLiveData.value = vehicle.deviceDetails
                        }
                    }
                }

                if (error != null) {
                    postCommonError(error)
                }
            }

            sendGetNotificationAlerts()

            hideProgressDialog()
        }
    }

    private fun sendSetNotificationAlerts() {
        viewModelScope.launch {
            showProgressDialog()
            AnalyticsTracker.logBeforeEvent("EditNoti")

            val request = NotificationAlertGetResponse()
            request.preferencesList = buildNotificationAlerts()

            alertGetResponse?.let { getResponse ->
                request.notificationEmail = getResponse.notificationEmail
                request.notificationMobileCarrier = getResponse.notificationMobileCarrier
                request.notificationMobileNo = getResponse.notificationMobileNo
            }

            val error = HMARepositoryFactory.createAlertsRepository().updateNotificationAlert(UserInfo.instance, request)?.error

            AnalyticsTracker.logAfterEvent("EditNoti")

            if (error != null) {
                postCommonError(error)
                // Not saved: show the server's preferences again, not the changed ones
                sendGetNotificationAlerts()
            } else {
                alertsMutableLiveData.value = notificationList
            }

            hideProgressDialog()
        }
    }

    /**
     * Build the flat notification alert request list from the current
     * notificationList.
     * Iterates all package groups and converts each item to a
     * NotificationAlert API model
     * with channel settings (Email, SMS, inbox, Push).
     *
     * @return Flat list of all NotificationAlert requests for save
     */
    private fun buildNotificationAlerts(): ArrayList<NotificationAlert> {
        val sourceList = ArrayList<NotificationAlertItem>()

        notificationList.forEach { subList ->
            sourceList.addAll(subList)
        }

        val destinationList = ArrayList<NotificationAlert>()

        sourceList.forEach { source ->
            val destination = NotificationAlert()
            destination.featureId = source.notificationAlert?.featureId ?: 0

            // Email channel: "Yes" if selected, empty string if not
            destination.preferredEmail = if (source.isEmailSelected) "Yes" else ""

            // SMS channel format depends on the vehicle generation:
            // empty generation uses "Enable"/"Disable", otherwise "Yes"/""
            destination.preferredSms = if (source.isSMSSelected) {
                if (isGenerationEmpty) "Enable" else "Yes"
            } else {
                if (isGenerationEmpty) "Disable" else ""
            }

            destination.preferredMyHInbox = source.notificationAlert?.preferredMyHInbox
            destination.pushNotification = if (source.isAppSelected) "Yes" else ""
            destination.featureName = source.notificationAlert?.featureName
            destination.serviceName = source.notificationAlert?.serviceName
            destination.featureStatus = source.notificationAlert?.featureStatus
            destination.packageType = source.notificationAlert?.packageType

            destination.enablePrefEmail = source.notificationAlert?.enablePrefEmail
            destination.enablePrefPns = source.notificationAlert?.enablePrefPns
            destination.enablePrefSms = source.notificationAlert?.enablePrefSms

            destinationList.add(destination)
        }
        return destinationList
    }

    /**
     * Load the notification alert preferences and group them by package type.
     */
    suspend fun sendGetNotificationAlerts() {
        val response = HMARepositoryFactory.createAlertsRepository().getNotificationAlert(UserInfo.instance)

        val notificationAlertResponse = response?.response as NotificationAlertGetResponse?
        val error = response?.error

        if (notificationAlertResponse != null) {
            alertGetResponse = notificationAlertResponse
            val preferencesList = notificationAlertResponse.preferencesList
            if (preferencesList?.isNotEmpty() == true) {
                alertsMutableLiveData.value = groupAlertsByPackage(preferencesList)
            }
        }

        if (error != null) {
            postCommonError(error)
        }
    }

    /**
     * Transform the flat notification alert list into a grouped-by-package
     * structure.
     * All items of the same package go into one sublist. Each item is converted
     * from API [NotificationAlert] to UI [NotificationAlertItem] with boolean
     * selection states.
     *
     * @param alertsResponse Flat list of alerts from the API
     * @return Grouped list: outer list = package groups, inner = items within
     *         group
     */
    private fun groupAlertsByPackage(alertsResponse: ArrayList<NotificationAlert>):
        ArrayList<ArrayList<NotificationAlertItem>> {
        notificationList.clear()

        // Each inner ArrayList holds items belonging to the same package group
        val notificationsList = ArrayList<ArrayList<NotificationAlertItem>>()

        // Tracks package types already added; index in this list = index in notificationsList
        val itemsId = ArrayList<String>()

        alertsResponse.forEach { alert ->
            val packageType = alert.packageType ?: ""

            // Skip alerts without a package type
            if (TextUtils.isEmpty(packageType)) {
                return@forEach
            }

            // Create the UI item and copy selection states from API response
            val notificationItem = NotificationAlertItem()

            // Name and SMS format depend on the vehicle generation
            notificationItem.name = if (isGenerationEmpty) alert.serviceName else alert.featureName

            notificationItem.isSMSSelected = if (isGenerationEmpty) {
                "Enable".equals(alert.preferredSms, true)
            } else {
                "Yes".equals(alert.preferredSms, true)
            }

            notificationItem.isEmailSelected = "Yes".equals(alert.preferredEmail, true)
            notificationItem.isAppSelected = "Yes".equals(alert.pushNotification, true)
            notificationItem.notificationAlert = alert

            // Check if this package group already exists
            val index = itemsId.indexOf(packageType)
            if (index == -1) {
                // First item of a new package group
                itemsId.add(packageType)
                val list = ArrayList<NotificationAlertItem>()
                list.add(notificationItem)
                notificationsList.add(list)
            } else {
                // Additional item for an existing package group
                notificationsList[index].add(notificationItem)
            }
        }

        notificationList.addAll(notificationsList)

        return notificationsList
    }

    /**
     * Save the notification settings to the server.
     *
     * @param request The notification setting request with updated channel flags
     */
    fun sendSetNotificationSettings(request: NotificationSettingRequest) {
        viewModelScope.launch {
            showProgressDialog()

            val response = HMARepositoryFactory.createOthersRepository().updateNotificationSettings(UserInfo.instance, request)

            val notificationSettingResponse = response?.response as ResponseBody?
            val error = response?.error

            if (notificationSettingResponse != null) {
                saveResultMutableLiveData.value = true
            }

            if (error != null) {
                saveResultMutableLiveData.value = false
            }

            hideProgressDialog()
        }
    }

    /**
     * Set all items in a package group to the same selection state for a given
     * channel type.
     * Updates local list, then pushes the change to the server.
     *
     * @param listPosition The package group index
     * @param on Whether to enable (true) or disable (false) all items in the
     *           group
     * @param type Channel type: "APP", "SMS" or "EMAIL"
     */
    fun setGroupSelected(listPosition: Int, on: Boolean, type: String) {
        // Group at the given position, or null if there is none
        val notificationAlertItems = notificationList.getOrNull(listPosition)

        // Apply the toggle state to all items in the group
        when (type) {
            "APP" -> {
                notificationAlertItems?.forEach { notificationItem ->
                    notificationItem.isAppSelected = on
                }
            }
            "SMS" -> {
                notificationAlertItems?.forEach { notificationItem ->
                    notificationItem.isSMSSelected = on
                }
            }
            "EMAIL" -> {
                notificationAlertItems?.forEach { notificationItem ->
                    notificationItem.isEmailSelected = on
                }
            }
        }

        notificationList[listPosition] = notificationAlertItems ?: arrayListOf()

        // Push the updated state to the server
        sendSetNotificationAlerts()
    }

    /**
     * Toggle a single alert item's selection for a given channel type.
     * Called when user taps an individual alert's toggle.
     * Flips the current state and pushes the change to the server.
     *
     * @param listPosition The package group index
     * @param itemPosition The item index within the group
     * @param type Channel type: "APP", "SMS" or "EMAIL"
     */
    fun toggleItemSelection(listPosition: Int, itemPosition: Int, type: String) {
        val notificationAlertItem = notificationList[listPosition][itemPosition]

        // Flip the current boolean state for the specified channel
        when (type) {
            "APP" -> notificationAlertItem.isAppSelected = !notificationAlertItem.isAppSelected
            "SMS" -> notificationAlertItem.isSMSSelected = !notificationAlertItem.isSMSSelected
            "EMAIL" -> notificationAlertItem.isEmailSelected = !notificationAlertItem.isEmailSelected
        }

        // Store the updated item and push to server
        notificationList[listPosition][itemPosition] = notificationAlertItem

        sendSetNotificationAlerts()
    }

    /**
     * Save the user consent value to the server.
     *
     * @param consentValue The consent value to set
     */
    fun sendSetUserConsentRequest(consentValue: String) {
        viewModelScope.launch {
            showProgressDialog()
            val error = HMARepositoryFactory.createRemoteRepository().sendSetUserConsentRequest(UserInfo.instance, consentValue)?.error
            if (error != null) {
                postCommonError(error)
            }
            hideProgressDialog()
        }
    }
}
