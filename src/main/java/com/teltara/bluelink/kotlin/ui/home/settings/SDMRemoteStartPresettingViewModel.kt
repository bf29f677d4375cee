/*
 * Loads the remote start presets for the current user through the remote repository inside
 * viewModelScope, copies them into presetList and publishes them through LiveData after adding UI
 * rows to each one. onCreate reads the climate flag from savedState before it starts the load,
 * because both the request and the row building depend on that flag. Callers track the chosen
 * preset by index with selectPresetItem. They can also replace the list with updatePresetList or
 * send a consent value to the repository.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evernote.android.state.State
import com.dalsania.servermodule.model.PresetUIItem
import com.dalsania.servermodule.model.PresettingItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import java.util.Locale
import kotlinx.coroutines.launch

/** ViewModel for remote start presetting. Drives preset list, climate vs normal mode, and consent. */
class SDMRemoteStartPresettingViewModel : SDMBaseViewModel() {

    @State
    var currentPosition: Int = 0

    /** True when opened for climate presetting. Not persisted across process death. */
    var climateEnabled: Boolean = false
        private set

    /**
     * Holds the same item objects that buildPresetUiItems decorates, so items here also carry
     * their presetUIList after a load.
     */
    @State
    var presetList: ArrayList<PresettingItem> = arrayListOf()

    private val presetLiveData = MutableLiveData<ArrayList<PresettingItem>>()

    fun getPresetData(): LiveData<ArrayList<PresettingItem>> = presetLiveData

    override fun onCreate() {
        super.onCreate()
        // This must run before loadPresettingData, since the repository request and
        // buildPresetUiItems both read climateEnabled.
        climateEnabled = savedState.getBoolean("isClimate", false)
        loadPresettingData()
    }

    private fun loadPresettingData() {
        viewModelScope.launch {
            showProgressDialog()
            val repo = HMARepositoryFactory.createRemoteRepository()
            val result = repo.getRemoteStartPresettingRequest(UserInfo.getInstance(), climateEnabled)
            // A missing or empty configList leaves the previous presetList and LiveData unchanged.
            result?.response?.let { response ->
                response.configList?.takeIf { it.isNotEmpty() }?.let { list ->
                    presetList.clear()
                    presetList.addAll(list)
                    presetLiveData.value = buildPresetUiItems(list)
                }
            }
            // The error is checked separately from the response, so a result that carries both
            // updates the list and also posts the error.
            result?.error?.let { postCommonError(it) }
            hideProgressDialog()
        }
    }

    /** Attaches to each preset the UI rows it shows, based on the selected vehicle's features. */
    private fun buildPresetUiItems(list: ArrayList<PresettingItem>): ArrayList<PresettingItem> {
        val selectedDetail = UserInfo.getInstance().selectedVehicleDetail
        // Any null link in the chain turns the comparison into null, and the == true check makes
        // that false.
        val isCombinedHeatSettings = selectedDetail?.vehicleDetails
            ?.additionalVehicleDetails?.combinedHeatSettingsEnable
            ?.equals("", ignoreCase = true) == true
        val result = arrayListOf<PresettingItem>()
        for (item in list) {
            val frontDefroster = "".equals(
                item.temperaturePreference?.frontDefroster,
                ignoreCase = true
            )
            // The vehicle-level flag decides which heating field is used for this item.
            val sideMirrorEnabled = if (isCombinedHeatSettings) {
                "".equals(item.heatingSettings?.combinedSettings, ignoreCase = true)
            } else {
                "".equals(item.heatingSettings?.rearWindowSideMirror, ignoreCase = true)
            }
            // Climate mode always uses combinedSettings, whatever the vehicle flag says.
            val heatingNotEnabled = if (climateEnabled) {
                "".equals(item.heatingSettings?.combinedSettings, ignoreCase = true)
            } else {
                sideMirrorEnabled
            }
            val seatConfigurationEnable = "".equals(
                item.seatConfigurations?.seatConfigurationEnable,
                ignoreCase = true
            )
            // Only whether this value is present is used. takeIf turns an empty value into null,
            // so isNullOrEmpty here is really a null check.
            val fatcModel = UserInfo.getInstance()
                .selectedVehicleDetail
                ?.vehicleDetails
                ?.fatcAvailable
                ?.takeIf { it.isNotEmpty() }
                ?.uppercase(Locale.ENGLISH)
            val isFatcAvailable = !fatcModel.isNullOrEmpty()
            // This can be true only when FATC is available, so without FATC row 1 is always added.
            val temperatureNotEnabled = isFatcAvailable &&
                "".equals(item.temperaturePreference?.tempSetting, ignoreCase = true)
            val showSeatScreen = UserInfo.getInstance()
                .selectedVehicleDetail
                ?.vehicleDetails
                ?.hasSeatFunction() == true
            val showEditOption = UserInfo.getInstance()
                .selectedVehicleDetail
                ?.vehicleDetails
                ?.hasHeatServiceFunction() == true

            // Rows are added in the fixed order 1, 3, 4, 5. For example, climate mode with no FATC
            // and with both seat and heat functions gives rows 1 and 5 only.
            val uiList = arrayListOf<PresetUIItem>()
            if (!temperatureNotEnabled) {
                uiList.add(
                    PresetUIItem(1)
                )
            }
            if (isFatcAvailable) {
                uiList.add(PresetUIItem(3, isSelect = frontDefroster))
            }
            if (showSeatScreen && !climateEnabled) {
                uiList.add(PresetUIItem(4, isSelect = seatConfigurationEnable))
            }
            if (showEditOption) {
                uiList.add(PresetUIItem(5, isSelect = heatingNotEnabled))
            }
            // This assigns the rows to the input item itself, so the returned list holds the same
            // objects as the input.
            item.presetUIList = uiList
            result.add(item)
        }
        return result
    }

    /**
     * A null position reuses currentPosition. An out-of-range position is still stored, and the
     * call returns null.
     */
    fun selectPresetItem(position: Int? = null): PresettingItem? {
        val pos = position ?: currentPosition
        currentPosition = pos
        return presetList.getOrNull(pos)
    }

    /**
     * The repository result is ignored, and no progress dialog or error is shown.
     */
    fun sendUserConsent(consentValue: String) {
        viewModelScope.launch {
            val repo = HMARepositoryFactory.createRemoteRepository()
            repo.sendSetUserConsentRequest(UserInfo.getInstance(), consentValue)
        }
    }

    /** Replaces presetList with the given items when they are not empty. */
    fun updatePresetList(items: ArrayList<PresettingItem>?) {
        // A null or empty list keeps the current presets.
        if (items.isNullOrEmpty()) return
        presetList.clear()
        presetList.addAll(items)
        presetLiveData.value = buildPresetUiItems(items)
    }
}
