/*
 * Loads the driver's profile settings when the view model is created and exposes them to the
 * screen as two LiveData lists: grouped setting rows and a point-of-interest list padded to fixed
 * slots. Every fetch or save funnels its response through dealWithResponse. That method stores the
 * response in ProfileSettingSingleton, maps it to groups on the IO dispatcher, and may prepend a
 * calendar group at index 0. The save methods rebuild the lists from the caller's edited response
 * rather than re-fetching. calendarEnabled must be read in onCreate before the first fetch,
 * because dealWithResponse consults it.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.driversetting

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.profilesetting.POISettings
import com.dalsania.servermodule.model.response.profilesetting.ProfileSettingResponse
import com.dalsania.servermodule.model.request.ProfileSettingRequest
import com.teltara.bluelink.R
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.iea.SyncCalendarLauncher
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.profilesetting.CalendarBinderItem
import com.teltara.bluelink.model.profilesetting.GroupSettingsItem
import com.teltara.bluelink.model.profilesetting.ProfileSettingSingleton
import com.teltara.bluelink.util.common.AnalyticsTracker
import com.teltara.bluelink.util.features.ProfileSettingMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Locale

class SDMDriverSettingsViewModel : SDMBaseViewModel() {

    val groupSettings: LiveData<ArrayList<GroupSettingsItem>>
        get() = groupSettingsLiveData

    val poiSettings: LiveData<ArrayList<POISettings>>
        get() = poiSettingsLiveData

    /**
     * Decides whether a calendar group may be shown at all; it is false when any link in the
     * vehicle-detail chain is null.
     */
    private var calendarEnabled = false
    private val groupSettingsLiveData = MutableLiveData<ArrayList<GroupSettingsItem>>()
    private val poiSettingsLiveData = MutableLiveData<ArrayList<POISettings>>()
    /**
     * Working list that is published directly to groupSettingsLiveData, so in-place edits in
     * addCalendarGroup change the list observers already hold.
     */
    private var groupSettingsItems = ArrayList<GroupSettingsItem>()

    override fun onCreate() {
        super.onCreate()
        val selectedVehicleDetail = UserInfo.getInstance().selectedVehicleDetail

        calendarEnabled = selectedVehicleDetail?.vehicleDetails?.additionalVehicleDetails?.getCalendarEnable() ?: false

        sendGetProfileSettingRequest()
    }

    /**
     * Keeps the first entry per recType, marks kept entries isExist, and fills missing recTypes 0
     * to 4 with defaults. For example, input recTypes [1, 1, 3] yields Home, the first server 1,
     * Favorite 1, server 3, Favorite 3. Null input yields the five defaults only. Extra recTypes
     * outside 0 to 4 are kept.
     */
    private fun normalizePoiSettings(poiSettings: ArrayList<POISettings>?): ArrayList<POISettings> {
        val result = ArrayList<POISettings>()

        val sparseArray = SparseArray<POISettings?>()
        if (poiSettings != null) {
            for (item in poiSettings) {
                if (sparseArray.indexOfKey(item.recType) < 0) {
                    item.isExist = true
                    sparseArray.put(item.recType, item)
                }
            }
        }

        for (i in 0..4) {
            if (sparseArray.indexOfKey(i) < 0) {
                val poi = POISettings()
                poi.recType = i
                poi.pOIName = when (i) {
                    0 -> "Home"
                    1 -> "Work"
                    else -> String.format(Locale.ENGLISH, "Favorite %d", i - 1)
                }
                sparseArray.put(i, poi)
            }
        }

        for (i in 0 until sparseArray.size()) {
            val key = sparseArray.keyAt(i)
            // get the object by the key.
            val obj = sparseArray.get(key)
            result.add(obj!!)
        }
        // Orders the result by recType ascending.
        result.sortWith(Comparator { first, second -> first.recType - second.recType })

        return result
    }

    private fun sendGetProfileSettingRequest() {
        viewModelScope.launch {
            showProgressDialog()

            val repository = HMARepositoryFactory.createProfileRepository()
            val commonResponse = repository.getProfileSettings(UserInfo.getInstance(), false)

            // The progress dialog is hidden before the result is inspected, so it closes on both
            // outcomes.
            hideProgressDialog()

            val error = commonResponse?.error
            val response = commonResponse?.response

            // Both branches run when the result carries an error and a response.
            if (error != null) {
                postCommonError(error)

                // After an error, an empty response still drives both lists, so the screen gets
                // default groups and the padded POI slots.
                val errorRes = ProfileSettingResponse()
                dealWithResponse(errorRes)
                poiSettingsLiveData.value = normalizePoiSettings(errorRes.poisettings)
            }

            if (response != null) {
                dealWithResponse(response)
                poiSettingsLiveData.value = normalizePoiSettings(response.poisettings)
            }
        }
    }

    // Inserts or replaces the calendar settings group at the top of the list
    fun addCalendarGroup(calendarSync: Boolean, modifyData: Boolean, isExpand: Boolean) {
        val groupSettingsItem = GroupSettingsItem()
        groupSettingsItem.title = "Calendar Settings"
        groupSettingsItem.isExpand = isExpand

        val tempForBinder = ArrayList<CalendarBinderItem>()
        tempForBinder.add(CalendarBinderItem(calendarSync))
        groupSettingsItem.items = tempForBinder

        if (modifyData) {
            groupSettingsItems[0] = groupSettingsItem
        } else {
            groupSettingsItems.add(0, groupSettingsItem)
        }

        groupSettingsLiveData.value = groupSettingsItems
    }

    /**
     * The same object becomes both the origin and the current response in the singleton.
     */
    private suspend fun dealWithResponse(profileSettingResponse: ProfileSettingResponse) {
        ProfileSettingSingleton.getInstance().setOriginProfileSettingResponse(profileSettingResponse)
        ProfileSettingSingleton.getInstance().profileSettingResponse = profileSettingResponse

        // Replaces the working list with a fresh mapping, discarding any calendar group added
        // earlier.
        groupSettingsItems = withContext(Dispatchers.IO) {
            ProfileSettingMapper.buildGroupSettings(profileSettingResponse)
        }

        if (profileSettingResponse.calendarSetting?.getOrNull(0) != null
            && calendarEnabled
        ) {
            val calendarSync = profileSettingResponse.calendarSetting?.getOrNull(0)?.calendarSync
            // Only "Yes", in any letter case, turns sync on; null or any other text counts as off.
            val isOpen = "Yes".equals(calendarSync, ignoreCase = true)
            // modifyData is false because the freshly mapped list holds no calendar group yet.
            addCalendarGroup(isOpen, modifyData = false, isExpand = false)
        } else {
            groupSettingsLiveData.value = groupSettingsItems
        }
    }

    fun sendSetProfileCalendarRequest(
        request: ProfileSettingRequest,
        changedResponse: ProfileSettingResponse,
        calendarSync: Boolean
    ) {
        viewModelScope.launch {
            showProgressDialog()

            val repository = HMARepositoryFactory.createProfileRepository()
            val commonResponse = repository.setProfileSettings(
                UserInfo.getInstance(), request
            )

            hideProgressDialog()

            val error = commonResponse?.error
            val response = commonResponse?.response

            if (error != null) {
                postCommonError(error)
                // On failure, the lists are rebuilt from changedResponse as passed, without
                // copying the request's calendar setting into it.
                dealWithResponse(changedResponse)
            }

            if (response != null) {
                // The sync job is scheduled or cancelled only after the server accepts the change.
                if (calendarSync) {
                    // schedule calendar sync to enable it
                    SyncCalendarLauncher.scheduleSync(
                        SDMApplication.getInstance(),
                        UserInfo.getInstance().userName,
                        vin,
                        UserInfo.getInstance().selectedVehicleDetail?.vehicleDetails?.regid
                    )
                } else {
                    // cancel the scheduled calendar sync
                    SyncCalendarLauncher.cancelSync(SDMApplication.getInstance())
                }

                // This copy makes the rebuilt calendar group reflect the saved choice.
                changedResponse.calendarSetting = request.calendarSetting
                dealWithResponse(changedResponse)

                showToast(getString(R.string.sdm_setting_saved_successfully))
            }
        }
    }

    fun sendSetProfileSettingRequest(
        request: ProfileSettingRequest, changedResponse: ProfileSettingResponse,
        eventName: String
    ) {
        viewModelScope.launch {
            showProgressDialog()

            // Before and after events bracket the request. The after event is logged whatever the
            // outcome.
            AnalyticsTracker.logBeforeEvent(eventName)
            val repository = HMARepositoryFactory.createProfileRepository()
            val commonResponse = repository.setProfileSettings(
                UserInfo.getInstance(), request
            )

            hideProgressDialog()

            val error = commonResponse?.error
            val response = commonResponse?.response

            // An error here only reports the failure; the lists keep their previous contents.
            if (error != null) {
                postCommonError(error)
            }

            if (response != null) {
                showToast(getString(R.string.sdm_setting_saved_successfully))
                dealWithResponse(changedResponse)
            }
            AnalyticsTracker.logAfterEvent(eventName)
        }
    }

}
