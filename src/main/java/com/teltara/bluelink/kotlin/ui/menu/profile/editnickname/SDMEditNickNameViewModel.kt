/*
 * Sends a nickname update for the current user's login and the selected VIN through the profile
 * repository. On success it copies the new name into the shared UserInfo singleton and publishes
 * it through nicknameData. Errors go to the base class's common error path, and a progress dialog
 * is shown for the whole request.
 */
package com.teltara.bluelink.kotlin.ui.menu.profile.editnickname

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.request.UpdateNicknameRequest
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.repository.hma.ProfileRepository as IProfileRepository
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.AnalyticsTracker
import kotlinx.coroutines.launch

class SDMEditNickNameViewModel : SDMBaseViewModel() {

    private val nicknameData = MutableLiveData<String>()

    fun getNicknameData() : LiveData<String> {
        return nicknameData
    }

    /**
     * Runs in viewModelScope, so the request is cancelled if the view model is cleared. Error and
     * success are checked separately: a null response, or one with neither set, posts nothing but
     * still hides the dialog.
     */
    fun sendUpdateNicknameRequest(nickname: String) {
        viewModelScope.launch {
            showProgressDialog()

            val request = UpdateNicknameRequest()
            request.loginId = UserInfo.getInstance().userName
            request.vin = vin
            request.nickName = nickname

            AnalyticsTracker.logBeforeEvent("UpadteVehicleNickname")
            val repository: IProfileRepository = HMARepositoryFactory.createProfileRepository()
            val response = repository.updateNickname(UserInfo.getInstance(), request)
            response?.error?.let {
                postCommonError(it)
            }
            response?.response?.let {
                // The cached selected vehicle is updated before nicknameData is set, so code that
                // reads UserInfo after the screen closes sees the new name.
                val vehicle = UserInfo.getInstance().selectedVehicleDetail
                vehicle?.vehicleDetails?.nickName = nickname
                UserInfo.getInstance().selectedVehicleDetail = vehicle
                // Setting value directly relies on viewModelScope running on the main thread.
                nicknameData.value = nickname
            }
            AnalyticsTracker.logAfterEvent("UpadteVehicleNickname")
            hideProgressDialog()
        }
    }
}
