/*
 * Backs the remote-start setting screen. onCreate reads the screen's saved-state arguments and
 * picks between editing a stored preset and creating a new one, then exposes the result through
 * read-only LiveData. savePresetting sends one preset to the remote repository on viewModelScope
 * and republishes the preset list that comes back. sendSetUserConsentRequest forwards a consent
 * value and reads no reply.
 */
package com.teltara.bluelink.kotlin.ui.home.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.PresetRequestItem
import com.dalsania.servermodule.model.PresettingItem
import com.dalsania.servermodule.model.response.PresetResponse
import com.teltara.bluelink.helper.PreferenceProvider
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.model.remote.EngineStatus
import kotlinx.coroutines.launch

class SDMRemoteSettingViewModel : SDMBaseViewModel() {
    /**
     * Only onCreate sets this to true, when saved state carries isEdit = true; callers can read it
     * but not write it.
     */
    var isEdit = false
        private set

    private val engineStatus = MutableLiveData<EngineStatus>()
    val engineStatus2: LiveData<EngineStatus>
        get() = engineStatus
    private val _presettingItem = MutableLiveData<PresettingItem>()
    val presettingItem: LiveData<PresettingItem>
        get() = _presettingItem
    private val _presettingList = MutableLiveData<ArrayList<PresettingItem>>()
    val presettingList: LiveData<ArrayList<PresettingItem>>
        get() = _presettingList
    private val _editing = MutableLiveData<Boolean>()
    val editing: LiveData<Boolean>
        get() = _editing
    private val _climate = MutableLiveData<Boolean>()
    val climate: LiveData<Boolean>
        get() = _climate

    fun savePresetting(presettingItem: PresettingItem) {
        viewModelScope.launch {
            showLoading()
            presettingItem.let {
                val presetList = arrayListOf<PresettingItem>()
                presetList.add(it)
                val iRemoteRepo = HMARepositoryFactory.createRemoteRepository()
                val response = iRemoteRepo.saveRemoteStartPresettingRequest(UserInfo.getInstance(), PresetRequestItem(presetList))
                // The progress dialog is hidden before the response is checked, so it also closes
                // when the response is null.
                hideProgressDialog()
                response?.let {
                    val resultPreset = response.response as PresetResponse?
                    val resultError = response.error

                    resultPreset?.let {
                        // A null or empty configList keeps the previous presettingList; for
                        // example, a reply with three configs replaces the list with those three.
                        if (!it.configList.isNullOrEmpty()) {
                            _presettingList.value = it.configList
                        }
                    }

                    // Result and error are checked separately, so a reply carrying both updates
                    // the list and posts the error.
                    resultError?.let {
                        postCommonError(it)
                    }
                }
            }
        }
    }

    fun sendSetUserConsentRequest(consentValue: String) {
        viewModelScope.launch {
            // Fire-and-forget: the repository's return value is ignored and nothing is published.
            val iRemoteRepo = HMARepositoryFactory.createRemoteRepository()
            iRemoteRepo.sendSetUserConsentRequest(UserInfo.getInstance(), consentValue)
        }
    }

    override fun onCreate() {
        super.onCreate()
        _climate.value = savedState.getBoolean("isClimate", false)

        // Edit mode needs isEdit to be present and true. Any other case, including a missing key,
        // takes the new-preset branch, which loads the cached engine status instead of a preset.
        if (savedState.containsKey("isEdit") && savedState.getBoolean("isEdit")) {
            isEdit = true
            _editing.value = true
            val presettingItemI = savedState.getParcelable<PresettingItem>("presettingItem")
            _presettingItem.value = presettingItemI
        } else {
            _editing.value = false
            engineStatus.value = PreferenceProvider.getSharePreference().getEngineStatus(null)
        }
    }
}
