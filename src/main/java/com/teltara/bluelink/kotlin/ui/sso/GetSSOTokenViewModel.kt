/*
 * Requests an SSO token for a reference id and exposes it as LiveData. sendGetSSOTokenRequest
 * launches in viewModelScope, shows progress around the repository call, and identifies the device
 * by its UUID. A returned token is mapped into an SSOBodyWithUrl (web body plus reroute URL) and
 * set on ssoBodyWithUrl. Errors in the result go separately to postCommonError, so a result
 * carrying both a token and an error triggers both.
 */
package com.teltara.bluelink.kotlin.ui.sso

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.teltara.bluelink.app.SDMApplication
import com.teltara.bluelink.kotlin.repository.hma.HMARepositoryFactory
import com.teltara.bluelink.kotlin.ui.SDMBaseViewModel
import com.teltara.bluelink.model.web.SSOBodyWithUrl
import com.teltara.bluelink.model.web.SSOWebBody
import com.teltara.bluelink.util.common.Utils
import kotlinx.coroutines.launch

class GetSSOTokenViewModel : SDMBaseViewModel() {
    private val mutableSsoBody = MutableLiveData<SSOBodyWithUrl>()



    /**
     * A read-only view for observers; only this class writes the backing field.
     */
    val ssoBodyWithUrl: LiveData<SSOBodyWithUrl> = mutableSsoBody

    fun sendGetSSOTokenRequest(refId: String) {
        viewModelScope.launch {
            showProgressDialog()
            val repository = HMARepositoryFactory.createOthersRepository()
            val appDeviceId = Utils.getDeviceUuid(SDMApplication.getInstance())
            val result = repository.getSsoToken(appDeviceId, refId)
            // Hidden before the result is inspected, so the dialog closes on both the success and
            // error paths.
            hideProgressDialog()
            val ssoToken = result?.response
            if(ssoToken != null) {
                val ssoTokenBodyWithUrl = SSOBodyWithUrl(
                    ssoWebBody = SSOWebBody(
                        refID = refId,
                        vin = ssoToken.vin,
                        sso = ssoToken.ssoToken,
                        userName = ssoToken.username
                    ),
                    url = ssoToken.cwpRerouteUrl

                )
                // Setting value directly works because viewModelScope runs on the main dispatcher.
                mutableSsoBody.value = ssoTokenBodyWithUrl
            }
            // Checked independently of the token, so an error is posted even if a token was also
            // delivered.
            val commonError = result?.error
            if(commonError != null) {
                postCommonError(commonError)
            }
        }
    }
}
