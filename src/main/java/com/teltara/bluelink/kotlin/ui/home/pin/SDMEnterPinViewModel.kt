/*
 * Sends a PIN to the remote repository and publishes the outcome through LiveData fields for the
 * screen to observe. sendAuthByPinRequest runs in viewModelScope and shows a progress dialog. It
 * posts any error carried by the response, then either records a rate-limiter failure and emits an
 * error item or resets the limiter and stores the accepted PIN. onCreate fills enterPinItem from
 * the saved state.
 */
package com.teltara.bluelink.kotlin.ui.home.pin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalsania.servermodule.model.response.RemoteResponse
import com.teltara.bluelink.helper.ErrorRateLimiter5Sync
import com.teltara.bluelink.kotlin.model.entity.home.EnterPinErrorUIItem
import com.teltara.bluelink.kotlin.model.entity.home.EnterPinUIItem
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.UserInfo
import kotlinx.coroutines.launch

class SDMEnterPinViewModel : SDMBaseViewModel() {
   val loading2: MutableLiveData<Boolean> = MutableLiveData()
   val enterPinItem: MutableLiveData<EnterPinUIItem> = MutableLiveData()
   val enterPinError: MutableLiveData<EnterPinErrorUIItem> = MutableLiveData()
   val lastPin: MutableLiveData<String> = MutableLiveData()

    fun sendAuthByPinRequest(pin: String) {
        viewModelScope.launch {
            showProgressDialog()
            val remoteRepo = HMARepositoryFactory.createRemoteRepository()
            // A missing user name or auth token is sent as an empty string rather than stopping
            // the request.
            val response = remoteRepo.sendPINRequest(
                UserInfo.instance.userName ?: "",
                pin,
                UserInfo.instance.authToken ?: "")

            response?.error?.let {
                postCommonError(it)
            }

            (response?.response as RemoteResponse?)?.let {
                // A non-null isBlueLinkServicePinValid counts as a failed attempt. The error is
                // recorded before isAllowed() is read, so the emitted item already includes this
                // attempt.
                if (it.isBlueLinkServicePinValid != null) {
                    ErrorRateLimiter5Sync.getInstance().recordError()
                    enterPinError.value = EnterPinErrorUIItem(ErrorRateLimiter5Sync.getInstance().isAllowed(), it.invalidAttemptMessage ?: "")
                } else {
                    ErrorRateLimiter5Sync.getInstance().reset()
                    lastPin.value = pin
                }
            }
            // loading2 becomes true after every request that returns, whether the response failed,
            // succeeded or was null.
            loading2.value = true
            hideProgressDialog()
        }
    }

    override fun onCreate() {
        super.onCreate()
        enterPinItem.value = EnterPinUIItem(
                savedState.getInt("SubIcon", 0),
                savedState.getString("SubTitle") ?: "",
                savedState.getBoolean("NeedRequest", false),
                savedState.getBoolean("", false))
    }

}
