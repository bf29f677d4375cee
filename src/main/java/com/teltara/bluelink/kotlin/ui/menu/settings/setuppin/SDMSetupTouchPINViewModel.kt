/*
 * Exchanges the entered PIN, the stored login id (empty when null) and the device UUID for PIN
 * tokens in a viewModelScope coroutine, with a progress dialog shown around the call. On a
 * response it stores both tokens, turns on PIN and login touch ID, records the expiry and then
 * posts true. On an error it reports it through postCommonError and posts false.
 */
package com.teltara.bluelink.kotlin.ui.menu.settings.setuppin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.appstate.PinTokenExpiry
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import com.teltara.bluelink.util.common.Utils
import kotlinx.coroutines.launch

class SDMSetupTouchPINViewModel : SDMBaseViewModel() {

    private val pinResultLiveData = MutableLiveData<Boolean>()

    fun getPinResult(): LiveData<Boolean> {
        return pinResultLiveData
    }

    fun sendAuthPinToken(pin: String) {
        viewModelScope.launch {
            showProgressDialog()
            val pinRepo = HMARepositoryFactory.createBiometryRepository()
            val resultRs = pinRepo.getPinToken(pin,
                    UserInfo.getInstance().loginId ?: "",
                    Utils.getDeviceUuid(SDMApplication.getInstance()))

            val response = resultRs?.response
            val error = resultRs?.error
            if (response != null) {
                UserInfo.getInstance().pinAuthToken = response.accessToken
                UserInfo.getInstance().pinRefreshToken = response.refresh_token
                UserInfo.getInstance().isEnablePINTouchID = true
                UserInfo.getInstance().isEnableLoginTouchID = true
                PinTokenExpiry.setPinTokenExpiry(response.expires_in)
                pinResultLiveData.value = true
            }
            // The two checks run independently: when there is neither a response nor an error no
            // result is posted, and the dialog is still hidden below.
            if (error != null){
                postCommonError(error)
                pinResultLiveData.value = false
            }
            hideProgressDialog()
        }
    }

}
