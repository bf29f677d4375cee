/*
 * Backs the alert settings screen by fetching the speed, valet, curfew and geofence alert
 * configurations, building a mixed list of alert items from them, and applying the vehicle's
 * on/off switch status to that list. Loading starts in onCreate, either at once or only after a
 * download-status check reports the alerts as downloaded. The fetches run one after another in a
 * single coroutine, and the status request comes last so its results land on items that already
 * exist. Two maps keyed by alert type hold the working and the last confirmed switch states;
 * sendSetStatusRequest sends the working map and, on success, copies it into the confirmed one.
 * The item list, error text, save result and download-status prompt reach the UI through LiveData.
 */
package com.teltara.bluelink.kotlin.ui.menu.alertsetting

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.AlertStatusEnum
import com.dalsania.servermodule.model.VehicleSwitchStatusItem
import com.dalsania.servermodule.model.response.CurfewAlertGetResponse
import com.dalsania.servermodule.model.response.GeofenceAlertGetResponse
import com.dalsania.servermodule.model.response.SpeedAlertGetResponse
import com.dalsania.servermodule.model.response.ValetAlertGetResponse
import com.dalsania.servermodule.model.response.VehicleSwitchStatusRes
import com.teltara.bluelink.R
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.model.entity.alertsetting.CheckAlertDownloadedItem
import com.teltara.bluelink.kotlin.model.entity.alertsetting.CurfewAlertItem
import com.teltara.bluelink.kotlin.model.entity.alertsetting.GeoFenceAlertItem
import com.teltara.bluelink.kotlin.model.entity.alertsetting.SpeedAlertItem
import com.teltara.bluelink.kotlin.model.entity.alertsetting.ValetAlertItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.alert.AlertToggleSaveData
import com.teltara.bluelink.model.feature.VehicleFeature
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.features.RemoteUtil
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * State lives in plain fields mutated from viewModelScope coroutines, which run on the main
 * dispatcher, so the LiveData values are set directly rather than posted.
 */
class SDMAlertSettingViewModel : SDMBaseViewModel() {
    
    /**
     * Holds items of the four alert item classes in the order they were fetched; code finds each
     * kind with filterIsInstance and firstOrNull, so only the first item of a class is updated
     * after it is added.
     */
    private var alertItems = ArrayList<Any>()
    
    /**
     * Last successful fetch of each alert kind, kept for the response getters below; each stays
     * null until its fetch succeeds.
     */
    private var curfewAlertResponse: CurfewAlertGetResponse? = null
    private var speedAlertResponse: SpeedAlertGetResponse? = null
    private var geofenceAlertResponse: GeofenceAlertGetResponse? = null
    private var valetAlertResponse: ValetAlertGetResponse? = null
    /**
     * Each flag turns true on a successful fetch of that alert or when the switch status reports
     * it ON, and no code here sets it back to false.
     */
    private var speedEnabled = false
    private var curfewEnabled = false
    private var valetEnabled = false
    private var geofenceEnabled = false
    /**
     * Message of the most recent failing initial fetch; sendGetAlertsStatusRequest posts it to
     * errorMessageLiveData.
     */
    private var errorMessage: String? = null
    
    private val savedLiveData = MutableLiveData<Boolean>()
    private val errorMessageLiveData = MutableLiveData<String>()
    /**
     * Always set to the same alertItems instance, so observers get the mutated list rather than a
     * copy; LiveData still notifies on every set even when the instance is unchanged.
     */
    private val alertItemsLiveData = MutableLiveData<ArrayList<Any>>()
    private val downloadStatusLiveData = MutableLiveData<CheckAlertDownloadedItem>()
    
    /**
     * Fixed order in which sendSetStatusRequest builds its request entries.
     */
    private val alertTypes = arrayOf("CURFEW", "VALET", "SPEED", "GEOFENCE")
    /**
     * Both maps are lateinit and filled by initStatusMaps, so reading them, or calling
     * updateAlertItemStates, before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var currentStatusMap: MutableMap<String, String>
    private lateinit var originalSwitchStatusMap: MutableMap<String, String>
    
    override fun onCreate() {
        super.onCreate()
        loadAlerts()
        initStatusMaps()
    }
    
    /**
     * Re-applies currentStatusMap to the items each time the screen resumes, so edits made to the
     * map elsewhere show up as checked states.
     */
    override fun onResume() {
        super.onResume()
        updateAlertItemStates()
    }
    
    /**
     * TextUtils.equals accepts null, so a vehicle with no generation value takes the
     * download-status path; only generation "1" skips that check and fetches the profiles
     * directly.
     */
    private fun loadAlerts() {
        val vehicleGeneration = UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.vehicleGeneration
        if (TextUtils.equals("1", vehicleGeneration)) {
            sendGetProfileRequests()
        } else {
            sendGetAppDownloadStatusRequest()
        }
    }
    
    /**
     * Both maps start with all four types OFF, so a missing or failed status response leaves every
     * switch OFF in the request that sendSetStatusRequest builds.
     */
    private fun initStatusMaps() {
        originalSwitchStatusMap = hashMapOf(
            "CURFEW" to "OFF",
            "SPEED" to "OFF",
            "GEOFENCE" to "OFF",
            "VALET" to "OFF"
        )
        
        currentStatusMap = hashMapOf(
            "CURFEW" to "OFF",
            "SPEED" to "OFF",
            "GEOFENCE" to "OFF",
            "VALET" to "OFF"
        )
    }
    
    /**
     * Only isChecked is touched here; isEnable stays as the fetch and status code left it.
     * Matching ignores case, so "on" checks an item just like "ON". A map key other than the four
     * upper-case types matches no branch and is skipped, and a type with no item in the list is
     * skipped by firstOrNull.
     */
    fun updateAlertItemStates() {
        currentStatusMap.forEach { (alertType, status) ->
            when (alertType) {
                "CURFEW" -> {
                    alertItems.filterIsInstance<CurfewAlertItem>().firstOrNull()?.apply {
                        isChecked = status.equals("ON", ignoreCase = true)
                    }
                }
                "VALET" -> {
                    alertItems.filterIsInstance<ValetAlertItem>().firstOrNull()?.apply {
                        isChecked = status.equals("ON", ignoreCase = true)
                    }
                }
                "SPEED" -> {
                    alertItems.filterIsInstance<SpeedAlertItem>().firstOrNull()?.apply {
                        isChecked = status.equals("ON", ignoreCase = true)
                    }
                }
                "GEOFENCE" -> {
                    alertItems.filterIsInstance<GeoFenceAlertItem>().firstOrNull()?.apply {
                        isChecked = status.equals("ON", ignoreCase = true)
                    }
                }
            }
        }
        alertItemsLiveData.value = alertItems
    }
    
    // Getters for LiveData
    val loading: LiveData<Boolean> get() = savedLiveData
    /**
     * Set only from sendGetAlertsStatusRequest, with the message kept by the initial fetches.
     */
    val error: LiveData<String> get() = errorMessageLiveData
    val items: LiveData<ArrayList<Any>> get() = alertItemsLiveData
    /**
     * Set only by the download-status check, so nothing is posted for generation "1" vehicles or
     * when the status is DOWNLOADED.
     */
    val downloadStatus: LiveData<CheckAlertDownloadedItem> get() = downloadStatusLiveData
    
    /**
     * The trace spans the whole coroutine, but for DOWNLOADED it stops as soon as
     * sendGetProfileRequests has launched its own coroutine, not when the profiles arrive. Loading
     * is hidden before the result is examined, and a null response or null status posts nothing.
     */
    private fun sendGetAppDownloadStatusRequest() {
        viewModelScope.launch {
            AnalyticsTracker.startTrace("blAlert")
            showLoading()
            
            val response = HMARepositoryFactory.createAlertsRepository().getAlertStatus(UserInfo.getInstance())
            hideLoading()
            
            val responseT = response?.response
            val error = response?.error
            
            responseT?.let {
                when (it) {
                    AlertStatusEnum.NO_VERIFIED_ITEMS -> {
                        // NO_VERIFIED_ITEMS and OTHER_STATUS post the same message-only prompt
                        // with no title.
                        downloadStatusLiveData.value = CheckAlertDownloadedItem(
                            null,
                            getString(R.string.no_data_available),
                            true,
                            null
                        )
                    }
                    // Only this outcome goes on to fetch the alert profiles; the other listed
                    // statuses post a prompt instead, and unlisted ones do nothing.
                    AlertStatusEnum.DOWNLOADED -> {
                        sendGetProfileRequests()
                    }
                    AlertStatusEnum.COMING_SOON -> {
                        downloadStatusLiveData.value = CheckAlertDownloadedItem(
                            getString(R.string.alert_setting_upcoming_modal_title),
                            getString(R.string.alert_setting_upcoming_modal_subtitle),
                            true,
                            null
                        )
                    }
                    AlertStatusEnum.APPLICABLE -> {
                        // APPLICABLE is the only case that passes false as the third argument and
                        // a non-null fourth argument.
                        downloadStatusLiveData.value = CheckAlertDownloadedItem(
                            getString(R.string.alert_download_popup_title),
                            getString(R.string.alert_download_popup_description),
                            false,
                            "18005550100"
                        )
                    }
                    AlertStatusEnum.OTHER_STATUS -> {
                        downloadStatusLiveData.value = CheckAlertDownloadedItem(
                            null,
                            getString(R.string.no_data_available),
                            true,
                            null
                        )
                    }
                    else -> { /* do nothing */ }
                }
            }
            AnalyticsTracker.stopTrace("blAlert")
        }
    }
    
    /**
     * Runs after all profile fetches so the items it looks up already exist, and an empty list
     * returns early leaving the maps at their defaults. Example: SPEED/ON sets speedEnabled, marks
     * the speed item enabled and checked, writes "ON" to both maps under "SPEED" and persists it;
     * SPEED/OFF sets isChecked false and isEnable to whatever speedEnabled already was.
     */
    private fun applyAlertStatus(response: VehicleSwitchStatusRes?) {
        response?.alertStatus?.let { alertStatusItems ->
            if (alertStatusItems.isEmpty()) return
            
            alertStatusItems.forEach { item ->
                val isOn = "ON".equals(item.status, ignoreCase = true)
                
                when {
                    "CURFEW".equals(item.alertType, ignoreCase = true) -> {
                        val curfewAlertItem = alertItems.filterIsInstance<CurfewAlertItem>().firstOrNull()
                        if (isOn) curfewEnabled = true
                        curfewAlertItem?.apply {
                            isEnable = curfewEnabled
                            isChecked = isOn
                        }
                    }
                    "VALET".equals(item.alertType, ignoreCase = true) -> {
                        val valetAlertItem = alertItems.filterIsInstance<ValetAlertItem>().firstOrNull()
                        if (isOn) valetEnabled = true
                        valetAlertItem?.apply {
                            isEnable = valetEnabled
                            isChecked = isOn
                        }
                    }
                    "GEOFENCE".equals(item.alertType, ignoreCase = true) -> {
                        val geofenceAlertItem = alertItems.filterIsInstance<GeoFenceAlertItem>().firstOrNull()
                        if (isOn) geofenceEnabled = true
                        geofenceAlertItem?.apply {
                            isEnable = geofenceEnabled
                            isChecked = isOn
                        }
                    }
                    "SPEED".equals(item.alertType, ignoreCase = true) -> {
                        val speedAlertItem = alertItems.filterIsInstance<SpeedAlertItem>().firstOrNull()
                        if (isOn) speedEnabled = true
                        speedAlertItem?.apply {
                            isEnable = speedEnabled
                            isChecked = isOn
                        }
                    }
                }
                
                // Keys use alertType exactly as received and a null type becomes the empty key, so
                // a lower-case "speed" adds a new key beside "SPEED", while the branches above
                // match case-insensitively.
                currentStatusMap[item.alertType ?: ""] = if (isOn) "ON" else "OFF"
                originalSwitchStatusMap[item.alertType ?: ""] = if (isOn) "ON" else "OFF"
                // Persists the raw status string, not the normalised ON or OFF written to the
                // maps.
                saveAlertToggle(item.alertType, item.status)
            }
        }
    }

    /**
     * Stores the switch state together with the current user name and VIN through the shared
     * preference provider, keyed by alert type.
     */
    private fun saveAlertToggle(alertType: String?, status: String?) {
        val toggleData = AlertToggleSaveData().apply {
            this.onoff = status
            this.userName = UserInfo.getInstance().userName
            this.vin = UserInfo.getInstance().vin
        }
        
        PreferenceProvider.getSharePreference().apply {
            setAlertToggleSaveData(alertType, toggleData)
        }
    }
    
    // Additional alert-related methods
    fun sendGetGeoFenceRequestFromBackActivity(isFromBackHandler: Boolean) {
        // Passing true makes the fetch update the existing geofence item in place and publish the
        // list; errors are then ignored, with no message stored and no item added. Passing false
        // takes the append path used during the initial load.
        viewModelScope.launch {
            showLoading()
            sendGetGeoFenceRequest(isFromBackHandler)
            hideLoading()
        }
    }
    
    fun sendGetCurfewRequestFromBackActivity(isFromBackHandler: Boolean) {
        // Same pattern as the geofence refresh, applied to the curfew item.
        viewModelScope.launch {
            showLoading()
            sendGetCurfewRequest(isFromBackHandler)
            hideLoading()
        }
    }
    
    fun sendGetValetRequestFromBackActivity(isServiceCallingBackhandler: Boolean) {
        // Same pattern as the geofence refresh, applied to the valet item.
        viewModelScope.launch {
            showLoading()
            sendGetValetRequest(isServiceCallingBackhandler)
            hideLoading()
        }
    }
    
    fun sendGetSpeedRequestFromBackActivity(isServiceCallingBackhandler: Boolean) {
        // Same pattern as the geofence refresh, applied to the speed item.
        viewModelScope.launch {
            showLoading()
            sendGetSpeedRequest(isServiceCallingBackhandler)
            hideLoading()
        }
    }
    
    /**
     * All four fetches and the status request run in sequence in one coroutine, since each suspend
     * call finishes before the next starts. Items are appended in the order speed, valet, curfew,
     * geofence, and only for features RemoteUtil reports enabled. The list is published after each
     * step so partial results appear while the rest load.
     */
    private fun sendGetProfileRequests() {
        viewModelScope.launch {
            showLoading()
            
            // Get speed alert
            if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.SPEED_SETTINGS_ALERT)) {
                sendGetSpeedRequest(false)
            }
            alertItemsLiveData.value = alertItems
            
            // Get valet alert
            if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.VALET_ALERT_SETTINGS)) {
                sendGetValetRequest(false)
            }
            alertItemsLiveData.value = alertItems
            
            // Get curfew alert
            if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.CURFEW_ALERT_SETTINGS)) {
                sendGetCurfewRequest(false)
            }
            alertItemsLiveData.value = alertItems
            
            // Get geofence alert
            if (RemoteUtil.isFeatureEnabled(VehicleFeature.EnumFeature.GEOFENCE_SETTINGS_ALERT)) {
                sendGetGeoFenceRequest(false)
            }
            alertItemsLiveData.value = alertItems
            
            // Get alerts status
            sendGetAlertsStatusRequest()
            alertItemsLiveData.value = alertItems
            
            hideLoading()
        }
    }
    
    /**
     * With false, as on initial load, a result appends a new item and an error appends a
     * placeholder with limit 0 and empty strings. With true, an error is ignored and a result
     * updates the first SpeedAlertItem, doing nothing if there is none.
     */
    private suspend fun sendGetSpeedRequest(isServiceCallingBackhandler: Boolean) {
        val response = HMARepositoryFactory.createAlertsRepository().getSpeedAlert(UserInfo.getInstance())
        
        val err = response?.error
        val speedAlertResponse = response?.response
        
        err?.let {
            if (!isServiceCallingBackhandler) {
                // Only the last failing fetch's message is kept. It is posted by
                // sendGetAlertsStatusRequest.
                errorMessage = it.errorMessage
                // The placeholder takes speedEnabled as it stands, false unless an earlier fetch
                // or status set it.
                alertItems.add(SpeedAlertItem(false, speedEnabled, 0, "", "", ""))
            }
        }
        
        speedAlertResponse?.let { speedResponse ->
            this.speedAlertResponse = speedResponse
            speedEnabled = true
            
            if (isServiceCallingBackhandler) {
                val speedAlertItem = alertItems.filterIsInstance<SpeedAlertItem>().firstOrNull()
                speedAlertItem?.apply {
                    isEnable = speedEnabled
                    alertStatus = speedResponse.alertStatus ?: ""
                    configId = speedResponse.configId ?: ""
                    speedLimit = speedResponse.speedLimit
                    speedUnit = speedResponse.speedUnit ?: ""
                }
                alertItemsLiveData.value = alertItems
            } else {
                // A null unit, configId or status becomes an empty string here, as in the update
                // branch.
                alertItems.add(SpeedAlertItem(
                    false,
                    speedEnabled,
                    speedResponse.speedLimit,
                    speedResponse.speedUnit ?: "",
                    speedResponse.configId ?: "",
                    speedResponse.alertStatus ?: ""
                ))
            }
        }
    }
    
    /**
     * Same two modes as sendGetSpeedRequest; the placeholder added after an error has empty
     * content.
     */
    private suspend fun sendGetValetRequest(isServiceCallingBackhandler: Boolean) {
        val response = HMARepositoryFactory.createAlertsRepository().getValetAlert(UserInfo.getInstance())
        
        val err = response?.error
        val valetAlertResponse = response?.response
        
        err?.let {
            if (!isServiceCallingBackhandler) {
                errorMessage = it.errorMessage
                alertItems.add(ValetAlertItem(false, valetEnabled, ""))
            }
        }
        
        valetAlertResponse?.let { valetResponse ->
            this.valetAlertResponse = valetResponse
            valetEnabled = true
            
            // First valet's distance as "<value> <unit>"; a missing distance gives "null null"
            val content = valetResponse.valetList?.firstOrNull()?.let { valetList ->
                String.format("%s %s", valetList.distance?.value, valetList.distance?.unit?.lowercase(Locale.ENGLISH))
            } ?: ""
            
            if (isServiceCallingBackhandler) {
                val valetAlertItem = alertItems.filterIsInstance<ValetAlertItem>().firstOrNull()
                valetAlertItem?.apply {
                    isEnable = valetEnabled
                    valetContent = content
                }
                alertItemsLiveData.value = alertItems
            } else {
                alertItems.add(ValetAlertItem(false, true, content))
            }
        }
    }
    
    /**
     * Same two modes as sendGetSpeedRequest; a null curfewList becomes an empty list in both the
     * update and the append branch.
     */
    private suspend fun sendGetCurfewRequest(isServiceCallingBackhandler: Boolean) {
        val response = HMARepositoryFactory.createAlertsRepository().getCurfewAlert(UserInfo.getInstance())
        
        val err = response?.error
        val curfewAlertResponse = response?.response
        
        err?.let {
            if (!isServiceCallingBackhandler) {
                errorMessage = it.errorMessage
                alertItems.add(CurfewAlertItem(false, curfewEnabled, ArrayList()))
            }
        }
        
        curfewAlertResponse?.let { curfewResponse ->
            this.curfewAlertResponse = curfewResponse
            curfewEnabled = true
            
            if (isServiceCallingBackhandler) {
                val curfewAlertItem = alertItems.filterIsInstance<CurfewAlertItem>().firstOrNull()
                curfewAlertItem?.apply {
                    isEnable = curfewEnabled
                    curfewList = curfewResponse.curfewList ?: ArrayList()
                }
                alertItemsLiveData.value = alertItems
            } else {
                alertItems.add(CurfewAlertItem(
                    false,
                    false,
                    curfewResponse.curfewList ?: ArrayList()
                ))
            }
        }
    }
    
    /**
     * Same two modes as sendGetSpeedRequest; a null profile list becomes an empty list in both
     * branches.
     */
    private suspend fun sendGetGeoFenceRequest(isServiceCallingBackhandler: Boolean) {
        val response = HMARepositoryFactory.createAlertsRepository().getGeofenceAlert(UserInfo.getInstance())
        
        val err = response?.error
        val geofenceAlertResponse = response?.response
        
        err?.let {
            if (!isServiceCallingBackhandler) {
                errorMessage = it.errorMessage
                alertItems.add(GeoFenceAlertItem(false, geofenceEnabled, ArrayList()))
            }
        }
        
        geofenceAlertResponse?.let { geofenceResponse ->
            this.geofenceAlertResponse = geofenceResponse
            geofenceEnabled = true
            
            if (isServiceCallingBackhandler) {
                val geofenceAlertItem = alertItems.filterIsInstance<GeoFenceAlertItem>().firstOrNull()
                geofenceAlertItem?.apply {
                    isEnable = geofenceEnabled
                    geoFenceProfiles = geofenceResponse.geoFenceProfiles ?: ArrayList()
                }
                alertItemsLiveData.value = alertItems
            } else {
                alertItems.add(GeoFenceAlertItem(
                    false,
                    true,
                    geofenceResponse.geoFenceProfiles ?: ArrayList()
                ))
            }
        }
    }
    
    /**
     * Its own error goes through postCommonError, and then any message kept by the preceding
     * fetches is posted, so both can surface from one load. errorMessage is not cleared after
     * posting.
     */
    private suspend fun sendGetAlertsStatusRequest() {
        val response = HMARepositoryFactory.createAlertsRepository().getVehicleSwitchStatus(UserInfo.getInstance())
        
        val err = response?.error
        val responseBody = response?.response
        
        err?.let {
            postCommonError(it)
        }
        errorMessage?.let {
            errorMessageLiveData.value = it
        }
        
        // Applying the status needs a body. Without one, both maps keep their OFF defaults.
        responseBody?.let { body ->
            applyAlertStatus(body)
        }
    }
    
    /**
     * Sends all four types in alertTypes order with the values currently in currentStatusMap, and
     * a type missing from the map is sent with a null status. On success the confirmed map takes
     * the sent values and savedLiveData emits true; on an error or a null body the confirmed map
     * keeps its previous values.
     */
    fun sendSetStatusRequest() {
        viewModelScope.launch {
            showLoading()
            
            val vehicleSwitchStatuses = ArrayList<VehicleSwitchStatusItem>()
            
            for (alertType in alertTypes) {
                val vehicleSwitchStatusReq = VehicleSwitchStatusItem()
                vehicleSwitchStatusReq.alertType = alertType
                vehicleSwitchStatusReq.status = currentStatusMap[alertType]
                vehicleSwitchStatuses.add(vehicleSwitchStatusReq)
            }
            
            val response = HMARepositoryFactory.createAlertsRepository().updateVehicleSwitchStatus(UserInfo.getInstance(), vehicleSwitchStatuses)
            
            val response1 = response?.response
            val error = response?.error
            
            error?.let {
                postCommonError(it)
            }
            
            response1?.let {
                savedLiveData.value = true
                
                // A missing current value is stored as OFF, so after a save the confirmed map
                // holds an entry for each of the four types.
                for (alertType in alertTypes) {
                    originalSwitchStatusMap[alertType] = currentStatusMap[alertType] ?: "OFF"
                }
            }
            
            hideLoading()
        }
    }
    
    // Getter methods for responses
    fun getCurfewAlertGetResponse(): CurfewAlertGetResponse {
        // Returns a new empty response when no fetch has succeeded, so callers never receive null;
        // the empty object is not stored.
        return curfewAlertResponse ?: CurfewAlertGetResponse()
    }
    
    fun getSpeedAlertGetResponse(): SpeedAlertGetResponse {
        return speedAlertResponse ?: SpeedAlertGetResponse()
    }
    
    fun getGeofenceAlertGetResponse(): GeofenceAlertGetResponse {
        return geofenceAlertResponse ?: GeofenceAlertGetResponse()
    }
    
    fun getValetAlertGetResponse(): ValetAlertGetResponse {
        return valetAlertResponse ?: ValetAlertGetResponse()
    }
    
    // Getter methods for enabled states
    fun getSpeedEnabled(): Boolean = speedEnabled
    fun getCurfewEnabled(): Boolean = curfewEnabled
    fun getValetEnabled(): Boolean = valetEnabled
    fun getGeofenceEnabled(): Boolean = geofenceEnabled
    
    // Getter methods for maps
    fun getCurrentStatusMap(): MutableMap<String, String> = currentStatusMap
    /**
     * Both map getters hand out the live maps rather than copies: edits through
     * getCurrentStatusMap change what updateAlertItemStates applies and what sendSetStatusRequest
     * sends.
     */
    fun getOriginalSwitchStatusMap(): MutableMap<String, String> = originalSwitchStatusMap
    /**
     * Returns the array itself, so writing into it changes the types and order that
     * sendSetStatusRequest uses.
     */
    fun getAlertTypes(): Array<String> = alertTypes
}
